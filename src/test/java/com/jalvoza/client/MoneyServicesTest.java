package com.jalvoza.client;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My services (the "My" grid's 我的业务): subscribed services and privileges, then the SP tab where one subscription is cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MoneyServicesTest {

	@Test
	public void servicesPrivilegesAndCancelledSubscription() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		Activity services = StartScreens.myItem("我的业务", MyOrderBusinessActivity.class);
		final ViewGroup booked = (ViewGroup) services.findViewById(R.id.applist_my_list_btn1);
		final ViewGroup privileges = (ViewGroup) services.findViewById(R.id.applist_my_list_btn2);
		final ViewGroup sp = (ViewGroup) services.findViewById(R.id.applist_my_list_btn3);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return booked.getChildCount() == 2 && privileges.getChildCount() == 2;
			}
		});
		// a privilege with a page has a button to it, one without has none
		assertEquals(View.VISIBLE, privileges.getChildAt(0).findViewById(R.id.btn_cancel).getVisibility());
		assertEquals(View.GONE, privileges.getChildAt(1).findViewById(R.id.btn_cancel).getVisibility());

		services.findViewById(R.id.RelativeLayout_app_market_btn3).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sp.getChildCount() == 2 && sp.getVisibility() == View.VISIBLE;
			}
		});
		sp.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn1).performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "取消成功".equals(ShadowToast.getTextOfLatestToast()) && sp.getChildCount() == 1;
			}
		});
	}
}
