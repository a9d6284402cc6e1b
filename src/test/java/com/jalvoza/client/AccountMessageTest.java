package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoza.db.CacheDao;
import com.jalvoza.db.CdMessage;
import com.jalvoza.model.LinearLayoutForListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre: groups with unread counts, opening a message, deleting one and a group. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class })
public class AccountMessageTest {

	private static void message(CacheDao dao, String noticeId, String type, String title, String param) {
		ContentValues v = new ContentValues();
		v.put("noticeid", noticeId);
		v.put("type", type);
		v.put("title", title);
		v.put("detail", title + "的内容");
		v.put("create_time", "2026-12-01 09:00:00");
		v.put("param", param);
		v.put("packageName", "com.jalvoza.client");
		v.put("activityName", "com.jalvoza.client.SubPageActivity");
		v.put("is_delete", "n");
		v.put("is_read", "n");
		dao.insert("t_cd_msg", null, v);
	}

	@Test
	public void groupsOpenMarkReadAndDelete() throws Exception {
		CacheDao dao = new CacheDao(RuntimeEnvironment.getApplication());
		message(dao, "1001", "bill", "账单提醒", "<url>http://wap.portal.example/app?service=page/app.bill</url><title>账单</title>");
		message(dao, "9999", "bill", "旧账单", "");
		message(dao, "2001", "notice", "活动通知", "");
		dao.close();

		StartScreens.openTab(0).findViewById(R.id.home_message_icon).performClick();
		MessageActivity messages = StartScreens.follow(MessageActivity.class);
		LinearLayoutForListView groups = (LinearLayoutForListView) messages.findViewById(R.id.my_list);
		assertEquals(2, groups.getChildCount());
		TextView unread = (TextView) groups.getChildAt(0).findViewById(R.id.unread_msg);
		assertEquals(View.VISIBLE, unread.getVisibility());
		assertEquals("2", unread.getText().toString());

		groups.getChildAt(0).findViewById(R.id.item).performClick();
		MessageDetailActivity detail = StartScreens.follow(MessageDetailActivity.class);
		dao = new CacheDao(detail);
		List<CdMessage> bill = dao.query("type=?", new String[] { "bill" }, null, null, null);
		assertEquals("y", bill.get(0).getRead());
		ListView list = (ListView) detail.findViewById(R.id.common_list);
		assertEquals(3, list.getAdapter().getCount()); // two messages and the closing row

		// a message the server knows opens its target with its parameters
		list.performItemClick(null, 0, 0);
		Intent next = StartScreens.nextStarted();
		assertEquals(SubPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("pushnotice"));
		assertEquals("账单", next.getStringExtra("title"));
		assertTrue(next.getStringExtra("url").endsWith("app.bill"));
		// one it no longer has gets the busy answer
		list.performItemClick(null, 1, 1);
		StartScreens.waitFor(() -> "服务器繁忙，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));

		// a long press asks, then deletes that message only
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirm_btn1).performClick();
		assertEquals(2, list.getAdapter().getCount());

		// back in the list, a long press on a group deletes the group
		detail.finish();
		groups.getChildAt(1).findViewById(R.id.item).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn1).performClick();
		StartScreens.waitFor(() -> groups.getChildCount() == 1);
		assertEquals(1, dao.query("is_delete=? and (type=? or type=?)", new String[] { "n", "bill", "notice" }, null, null, null).size());
		dao.close();
	}
}
