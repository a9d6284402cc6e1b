/*
 * Shows the message centre as one row per message type, built from the local t_cd_msg cache.
 * loadMessages runs on every onResume: it queries undeleted rows whose type is not "POPS", sorts
 * them by type and then id descending, and merges each run of rows with the same type into one row
 * carrying an unread count. deleteMessages marks every row of a type as deleted and read, then
 * reloads the list. A local broadcast receiver for "MESSAGE" is registered in onCreate and removed
 * in onDestroy.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.jalvoza.adapter.MultiTypeListAdapter;
import com.jalvoza.db.CacheDao;
import com.jalvoza.db.CdMessage;
import com.jalvoza.model.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity {
	/** Context */
	private Context context = this;
	/** 多种列表的数据的适配器 */
	private MultiTypeListAdapter adapter = null;
	/** 消息列表 */
	private ArrayList<HashMap<String, Object>> messageList = null;

	/**
	 * 开始消息列表画面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化画面
		initView();
		// 初始化广播接收，处理接收到的信息
		registerMessageReceiver();
	}

	/**
	 * 清空消息页
	 * 
	 * @param type
	 *            类型
	 */
	void deleteMessages(String type) {
		// The type is passed as a bound argument to the type=? selection.
		String[] args = { type };
		String selection = "type=?";
		// 打开数据库
		CacheDao cd = new CacheDao(context);
		// 设定被更新的数据
		ContentValues updatedValues = new ContentValues();
		// The delete is soft: rows stay in the table but fail loadMessages' is_delete filter, and
		// being marked read keeps them out of any unread count.
		updatedValues.put("is_delete", "y");
		updatedValues.put("is_read", "y");
		// 更新为删除状态
		cd.update("t_cd_msg", updatedValues, selection, args);
		// The DAO is closed before reloading, because loadMessages opens its own.
		cd.close();
		// 刷新列表
		loadMessages();
	}

	/**
	 * 显示消息列表
	 */
	final void loadMessages() {
		// Adapter的资源
		LinearLayoutForListView listView = (LinearLayoutForListView) findViewById(R.id.my_list);
		// Old rows are cleared before the list is rebuilt from the database.
		listView.removeAllViews();
		messageList = new ArrayList<HashMap<String, Object>>();
		// 打开数据库
		CacheDao cd = new CacheDao(context);
		// 筛选条件说明
		String rawQuery = "is_delete=? and type!=?";
		// 筛选条件
		String[] args = { "n", "POPS" };
		// Sorting by type puts rows of one type next to each other, which lets the loop group them
		// by comparing each row with the previous one; within a type the highest id comes first
		// and supplies the row's icon, title and detail.
		String sortType = "type,id desc";
		List<CdMessage> messages = cd.query(rawQuery, args, null,
				null, sortType);
		cd.close();
		if (messages.size() != 0) {
			findViewById(R.id.scroll_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.tips_no_message).setVisibility(View.GONE);
			// beforeType holds the type of the group most recently added to messageList.
			String beforeType = "";
			for (int i = 0; i < messages.size(); i++) {
				CdMessage cm = messages.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				// 已经存在类型~~
				if (beforeType.equals(cm.getType())) {
					// Because rows are sorted by type, the last entry in messageList is the group
					// for this row.
					HashMap<String, Object> beforeMap = messageList
							.get(messageList.size() - 1);

					// Only rows whose read flag equals "n", ignoring case, add to the count, which
					// is stored as a string. For example, read flags n, y, n within one type give
					// "1", then "1", then "2".
					if (cm.getRead().equalsIgnoreCase("n")) {
						int num = Integer.parseInt((String) beforeMap.get("num"));
						num++;
						beforeMap.put("num", String.valueOf(num));
						messageList.set(messageList.size() - 1, beforeMap);
					}
				} else {
					beforeType = cm.getType();

					// The message type is stored under "user_id", while "type" holds the fixed row
					// tag msg_1.
					map.put("user_id", cm.getType());
					map.put("type", "msg_1");

					if (cm.getRead().equalsIgnoreCase("n")) {
						map.put("num", "1");
					} else {
						map.put("num", "0");
					}
					map.put("icon", cm.getIcon());
					map.put("title", cm.getTitle());
					map.put("detail", cm.getDetail());
					map.put("create_time", cm.getCreateTime());
					messageList.add(map);
				}
			}
			// Empty from and to arrays and layout 0 are passed, so all row mapping is left to
			// MultiTypeListAdapter.
			String[] from = {};
			int[] to = {};
			adapter = new MultiTypeListAdapter(context, messageList, 0, from, to);
			listView.removeAllViews();
			listView.setAdapter(adapter, 0);
		} else {
			// With no matching rows, the list is hidden and the no-message tip is shown.
			findViewById(R.id.scroll_layout).setVisibility(View.GONE);
			findViewById(R.id.tips_no_message).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 释放资源
	 */
	@Override
	protected void onDestroy() {
		// Unregistering a receiver that is not registered can throw; the exception is ignored.
		super.onDestroy();
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
		} catch (Exception e) {

		}
	}

	/**
	 * 初始化画面
	 */
	@Override
	protected void onResume() {
		// The list is rebuilt on every resume, so read flags set by MessageDetailActivity appear
		// when the user returns.
		super.onResume();
		// 刷新列表
		loadMessages();
	}

	/**
	 * 初始化广播接收，处理接收到的信息
	 */
	private void registerMessageReceiver() {
		// The receiver is registered through LocalBroadcastManager, so it only gets "MESSAGE"
		// broadcasts sent inside this app; it is a field initialized at construction.
		IntentFilter filter1 = new IntentFilter("MESSAGE");
		LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter1);
	}

	/** 处理接收到的信息 */
	private final BroadcastReceiver messageReceiver = new MessageBroadcastReceiver(
			MessageActivity.this);

	/**
	 * 初始化画面
	 */
	private void initView() {
		// 初始化画面
		setContentView(R.layout.activity_message);
		// 页面名称
		setTitleText("消息中心");
		// 设定回退按钮
		setBackButtonVisible(true);
		// 不能双击退出
		setDoubleBackExit(false);
		// 设定功能键
		setTitleMenuVisible(true);
	}

}
