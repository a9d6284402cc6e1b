package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.db.CacheDao;
import com.jalvoza.db.CdSend;
import com.jalvoza.util.CqmcService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About, customer service with feedback (sent by the polling service), and the title-bar menu, reached from the "My" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class })
public class AccountHelpScreensTest {

	private static Object openRow(int row, Class<? extends android.app.Activity> type) throws Exception {
		ViewGroup rows = (ViewGroup) StartScreens.openTab(4).findViewById(R.id.my_listview);
		rows.getChildAt(row).performClick();
		return StartScreens.follow(type);
	}

	private static String dialogTitle() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle)).getText().toString();
	}

	@Test
	public void aboutShowsTheVersionRatesAndChecksForUpdates() throws Exception {
		AboutUsActivity about = (AboutUsActivity) openRow(2, AboutUsActivity.class);
		assertEquals("关于", ((TextView) about.findViewById(R.id.title_text_id)).getText().toString());
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertEquals(version, ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());

		about.findViewById(R.id.about_us_pingfen).performClick();
		Intent rate = StartScreens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + about.getPackageName(), rate.getDataString());

		about.findViewById(R.id.about_us_check_update).performClick();
		StartScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && "软件更新".equals(dialogTitle()));
	}

	@Test
	public void feedbackIsKeptForUploadAndTheMenuLikesAndShares() throws Exception {
		StartScreens.login(RuntimeEnvironment.getApplication());
		ServiceFieldActivity service = (ServiceFieldActivity) openRow(1, ServiceFieldActivity.class);
		ListView list = (ListView) service.findViewById(R.id.service_list);
		assertEquals(4, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("问题受理须知", dialogTitle());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn2).performClick();

		list.performItemClick(null, 3, 3);
		AdvanceActivity advance = StartScreens.follow(AdvanceActivity.class);
		assertEquals("意见反馈", ((TextView) advance.findViewById(R.id.title_text_id)).getText().toString());
		advance.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入反馈内容，谢谢！", ShadowToast.getTextOfLatestToast());
		((EditText) advance.findViewById(R.id.advance_EditText)).setText("希望增加夜间模式");
		advance.findViewById(R.id.btn_submit).performClick();
		assertEquals("提交成功", dialogTitle());
		Dialog thanks = ShadowDialog.getLatestDialog();
		thanks.findViewById(R.id.confirm_btn1).performClick();
		assertTrue(advance.isFinishing());

		advance.findViewById(R.id.title_menu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.menu_dianzan).performClick();
		assertEquals("谢谢您的点赞 :-)", ShadowToast.getTextOfLatestToast());
		advance.findViewById(R.id.title_menu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.menu_share).performClick();
		assertEquals("分享应用", dialogTitle());

		CacheDao dao = new CacheDao(advance);
		List<CdSend> records = dao.queryCdSends(null, null, null, null, "id");
		dao.close();
		assertEquals(2, records.size());
		assertEquals("feedback", records.get(0).getType());
		assertTrue(new String(records.get(0).getData(), "UTF-8").contains("希望增加夜间模式"));
		assertEquals("praise", records.get(1).getType());
		assertTrue(new String(records.get(1).getData(), "UTF-8").contains("意见反馈"));

		// the polling service that the start runs sends them; each is deleted when the server takes it
		ServiceController<CqmcService> polling = Robolectric.buildService(CqmcService.class).create();
		StartScreens.waitFor(() -> new CacheDao(advance).queryCdSends(null, null, null, null, null).isEmpty());
		polling.destroy();
	}
}
