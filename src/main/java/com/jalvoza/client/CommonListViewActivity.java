package com.jalvoza.client;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.model.ListViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonListViewActivity extends BaseActivity {
	private Context context = CommonListViewActivity.this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_commonlist);
		this.initTitleBar();
		ListView listView = (ListView) this.findViewById(R.id.common_list);
		// The "listinfo" extra must be an ArrayList. The cast is unchecked, and
		// OrderListAdapter gets the list exactly as it was sent.
		@SuppressWarnings("unchecked")
		ArrayList<HashMap<String, Object>> listInfo = (ArrayList<HashMap<String, Object>>) this.getIntent().getSerializableExtra("listinfo");
		ListViewHelper helper = new ListViewHelper(context);
		OrderListAdapter adapter = new OrderListAdapter(context, listInfo);
		helper.bindList(listView, adapter);
	}
	
	/**
	 * The title comes from the "title" extra. If that extra is absent, null is passed to
	 * setTitleText.
	 */
	public void initTitleBar() {
		String title = this.getIntent().getStringExtra("title");
		this.setTitleText(title);
		this.setBackButtonVisible(true);
		this.setDoubleBackExit(false);
		this.setTitleMenuVisible(true);
	}
	
}
