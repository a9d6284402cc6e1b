package com.jalvoza.client;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.jalvoza.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 业务办理：左侧一级菜单，右侧所选条目的二级菜单
 */
public class BusinessActivity extends BaseActivity {
	final Handler handler = new MenuHandler(this);
	List menuItems;
	ListView listView;
	ListView menuListView;
	int selectedIndex = 0;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business);
		setTitleText(getIntent().getStringExtra("title"));
		setBackButtonVisible(true);
		setDoubleBackExit(false);
		setTitleMenuVisible(true);
		listView = (ListView) findViewById(R.id.list_view_menu);
		menuListView = (ListView) findViewById(R.id.list_view);
		ArrayList<HashMap<String, Object>> items = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("listinfo");
		for (int i = 0; i < items.size(); i++) {
			items.get(i).put("type", "business");
		}
		menuItems = items;
		listView.setAdapter(new OrderListAdapter(context, items));
		listView.setOnItemClickListener(new MenuItemClickListener(this));
		new DelayedMessageThread(this, 1027, null, 500).start();
	}
}
