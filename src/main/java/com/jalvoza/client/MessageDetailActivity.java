/*
 * Shows every undeleted message of one type, where the type arrives in the "user_id" extra set by
 * the message list. onCreate sets the layout and then marks all messages of that type read;
 * onResume, which runs after it, rebuilds the list from the cache, adds a trailing row, scrolls to
 * the end and attaches click listeners. fetchDetail starts a worker thread with a fresh handler.
 * deleteDetails soft-deletes one row by its id and rebuilds the list.
 */
package com.jalvoza.client;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.db.CacheDao;
import com.jalvoza.db.CdMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息详细
 */
public class MessageDetailActivity extends BaseActivity {
	/** 进度窗 */
	MessageResultHandler progressDialog2;
	/** Context */
	Context context24 = this;
	// 列表
	ArrayList<HashMap<String, Object>> detailList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化画面
		initView();
		// 消息阅读处理
		markAsRead();
	}


	/**
	 * 消息阅读处理
	 */
	private void markAsRead() {
		// The "user_id" extra holds the message type, matching what MessageActivity stores under
		// that key.
		String user_id = this.getIntent().getStringExtra("user_id");
		String selection = "type=?";
		String[] args = { user_id };

		// 打开数据库
		CacheDao cd = new CacheDao(context);
		// 设定被更新的数据
		ContentValues updatedValues = new ContentValues();
		// Only the read flag changes, so these rows still appear in this screen's list.
		updatedValues.put("is_read", "y");
		// 更新
		cd.update("t_cd_msg", updatedValues, selection, args);
		cd.close();
	}

	/**
	 * 初始化画面
	 */
	private void initView() {
		// 初始化画面
		setContentView(R.layout.activity_message_detail);
		// 页面名称
		setTitleText(this.getIntent().getStringExtra("title"));
		// 设定回退按钮
		setBackButtonVisible(true);
		// 不能双击退出
		setDoubleBackExit(false);
		// 设定功能键
		setTitleMenuVisible(true);
	}

	/**
	 * 刷新消息内容
	 */
	private void loadDetails() {

		// The list is rebuilt from scratch on every call.
		detailList = new ArrayList<HashMap<String, Object>>();
		// 打开数据库
		CacheDao cd = new CacheDao(context);
		// 筛选条件说明
		String rawQuery = "is_delete=? and type=?";
		// 筛选条件
		String[] args = { "n", this.getIntent().getStringExtra("user_id") };

		List<CdMessage> messages = cd.query(rawQuery, args, null,
				null, "");
		cd.close();
		for (int i = 0; i < messages.size(); i++) {
			CdMessage cm = messages.get(i);
			HashMap<String, Object> detailMap = new HashMap<String, Object>();
			// Each row carries the fields the adapter and click listeners use; numeric ids are
			// turned into strings.
			detailMap.put("user_id", cm.getType());
			detailMap.put("type", "msg_2");
			detailMap.put("noticeid", String.valueOf(cm.getNoticeId()));
			detailMap.put("id", String.valueOf(cm.getId()));
			detailMap.put("detail", cm.getDetail());
			detailMap.put("create_time", cm.getCreateTime());
			detailMap.put("packageName", cm.getPackageName());
			detailMap.put("activityName", cm.getActivityName());
			detailMap.put("param", cm.getParam());
			detailList.add(detailMap);
		}
		// A trailing row with type msg_2 and a null user_id is added only when at least one
		// message exists. For example, 3 messages give 4 items.
		if (detailList.size() > 0) {
			HashMap<String, Object> detailMap = new HashMap<String, Object>();
			detailMap.put("type", "msg_2");
			detailMap.put("user_id", null);
			detailList.add(detailMap);
		}
		ListView listView = (ListView) findViewById(R.id.common_list);
		OrderListAdapter detail_adapter = new OrderListAdapter(
				context, detailList);
		listView.setAdapter(detail_adapter);
		listView.setVerticalScrollBarEnabled(true);
		listView.setHorizontalScrollBarEnabled(false);
		// 滚动到一下画面
		if (detail_adapter.getCount() > 1) {
			// A count above 1 means at least one real message is present; the list scrolls to the
			// last item, which is the trailing row (index 3 of 4 in the example).
			listView.setSelection(detail_adapter.getCount() - 1);
		}
		// Both listeners are replaced each time the list is rebuilt.
		listView.setOnItemClickListener(new MessageItemClickListener(
				MessageDetailActivity.this));
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(
				MessageDetailActivity.this));
	}

	/**
	 * 取消息内容
	 * 
	 * @param reqParam
	 *            传递的参数
	 * @param position
	 *            位置
	 */
	void fetchDetail(String reqParam, int position) {
		// A new handler is stored in the field before the thread starts; position is passed
		// through to the thread.
		progressDialog2 = new MessageResultHandler(MessageDetailActivity.this);
		new FetchMessageThread(MessageDetailActivity.this, reqParam, position)
				.start();
	}

	/**
	 * 删除detail
	 * 
	 * @param reqParam
	 *            传递的参数
	 */
	void deleteDetails(String reqParam) {
		// This deletes a single row by its id, unlike MessageActivity, which deletes every row of
		// a type.
		String selection = "id=?";
		String[] args = { reqParam };
		// 打开数据库
		CacheDao cd = new CacheDao(context);
		// 设定被更新的数据
		ContentValues updatedValues = new ContentValues();
		updatedValues.put("is_delete", "y");
		updatedValues.put("is_read", "y");
		// 更新
		cd.update("t_cd_msg", updatedValues, selection, args);
		// The DAO is closed before loadDetails opens its own.
		cd.close();
		// 刷新列表
		loadDetails();
	}

	/**
	 * 此方法已被加入活动堆栈时调用
	 */
	@Override
	protected void onResume() {
		// onCreate has already marked the messages read by the time this first load runs.
		super.onResume();
		// 消息内容显示
		loadDetails();
	}
}
