package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre, fed by the pushed messages: the home badge, groups with unread counts, opening a message, deleting one and a group. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class })
public class AccountMessageTest {

	@Test
	public void pushedMessagesAreCountedGroupedOpenedAndDeleted() throws Exception {
		Activity home = StartScreens.openTab(0);
		// the home tab's load saves the stand-in's pushed messages; the badge counts them while the tab stays shown
		TextView badge = (TextView) home.findViewById(R.id.num_msg);
		StartScreens.waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("3"));

		home.findViewById(R.id.home_message_icon).performClick();
		MessageActivity messages = StartScreens.follow(MessageActivity.class);
		LinearLayoutForListView groups = (LinearLayoutForListView) messages.findViewById(R.id.my_list);
		assertEquals(2, groups.getChildCount());
		TextView unread = (TextView) groups.getChildAt(1).findViewById(R.id.unread_msg);
		assertEquals(View.VISIBLE, unread.getVisibility());
		assertEquals("2", unread.getText().toString());

		groups.getChildAt(1).findViewById(R.id.item).performClick();
		MessageDetailActivity detail = StartScreens.follow(MessageDetailActivity.class);
		CacheDao dao = new CacheDao(detail);
		List<CdMessage> notice = dao.query("type=?", new String[] { "notice" }, null, null, null);
		assertEquals("y", notice.get(0).getRead());
		ListView list = (ListView) detail.findViewById(R.id.common_list);
		assertEquals(3, list.getAdapter().getCount()); // two messages and the closing row

		// a message the server knows opens its target with its parameters
		list.performItemClick(null, 0, 0);
		Intent next = StartScreens.nextStarted();
		assertEquals(SubPageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("pushnotice"));
		assertEquals("新手指南", next.getStringExtra("title"));
		assertTrue(next.getStringExtra("url").endsWith("guide.html"));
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
		groups.getChildAt(0).findViewById(R.id.item).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn1).performClick();
		StartScreens.waitFor(() -> groups.getChildCount() == 1);
		assertEquals(1, dao.query("is_delete=? and (type=? or type=?)", new String[] { "n", "bill", "notice" }, null, null, null).size());
		dao.close();
	}
}
