package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Gift of data from the data manager: refused with a wrong SMS code, sent with the one the server issued; then asking for data. */
@RunWith(RobolectricTestRunner.class)
public class GprsGiftTest {

	@After
	public void close() {
		StartScreens.closeAll();
	}

	@Test
	public void giftNeedsTheIssuedCode() throws Exception {
		Activity manager = StartScreens.open("com.jalvoza.client.GprsActivity");
		StartScreens.clickRow(manager.findViewById(R.id.vPager_main), "赠送和索取");
		Activity gift = StartScreens.startNext(manager);
		// the gift page (the other one asks for data: "立即索取")
		final View page = (View) StartScreens.find(gift.findViewById(R.id.vPager), "下一步").getParent();
		final GridView grid = (GridView) page.findViewById(R.id.gprs_gridview);
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
			}
		});
		((EditText) page.findViewById(R.id.mytelno)).setText("13900000002");

		assertTrue(send(page, "000000").contains("短信验证码错误"));
		assertTrue(send(page, null).contains("已成功向13900000002赠送100M流量"));

		// asking a friend for data needs no code
		View ask = StartScreens.find(gift.findViewById(R.id.vPager), "立即索取");
		((EditText) ((View) ask.getParent()).findViewById(R.id.mytelno)).setText("13900000002");
		ShadowDialog.reset();
		ask.performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		assertTrue(StartScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("已向13900000002索取100M流量"));
	}

	/** "下一步" asks for a code, then "确认" sends the gift with the given one (null: the one issued); returns the result shown. */
	private static String send(final View page, String code) throws Exception {
		final TextView submit = (TextView) page.findViewById(R.id.submit_ll);
		assertEquals("下一步", submit.getText().toString());
		submit.performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return submit.getText().toString().equals("确认");
			}
		});
		assertEquals(View.VISIBLE, page.findViewById(R.id.yzmPanel).getVisibility());
		((EditText) page.findViewById(R.id.yzm_edit)).setText(code != null ? code : StartScreens.smsCode("data gift"));
		ShadowDialog.reset();
		submit.performClick();
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		Dialog result = ShadowDialog.getLatestDialog();
		String shown = StartScreens.texts(result.getWindow().getDecorView()).toString();
		result.dismiss();
		return shown;
	}
}
