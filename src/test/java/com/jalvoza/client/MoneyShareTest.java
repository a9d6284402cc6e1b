package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Share the app from a screen's title menu (payment history, from the "My" grid): the chat app's two targets and the contacts are offered, and a tap hands the link to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class MoneyShareTest {

	@Test
	public void shareDialogOffersChatAppTargets() throws Exception {
		// the chat app is on the phone
		ResolveInfo chat = new ResolveInfo();
		chat.activityInfo = new ActivityInfo();
		chat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
		chat.activityInfo.packageName = "com.tencent.mm";
		chat.activityInfo.applicationInfo = new ApplicationInfo();
		chat.activityInfo.applicationInfo.packageName = "com.tencent.mm";
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, chat);

		StartScreens.login(RuntimeEnvironment.getApplication());
		Activity screen = StartScreens.myItem("交费历史", ChargeHistoryActivity.class);
		screen.findViewById(R.id.title_menu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.menu_share).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		ListView targets = (ListView) share.findViewById(R.id.dialog_list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < targets.getAdapter().getCount(); i++) {
			titles.add(((TextView) targets.getAdapter().getView(i, null, targets).findViewById(R.id.my_list_icon_text)).getText().toString());
		}
		assertEquals("[微信, 微信朋友圈, 手机联系人]", titles.toString());
		targets.getAdapter().getView(0, null, targets).findViewById(R.id.relayiconid).performClick();
		assertFalse(share.isShowing());
	}
}
