package com.jalvoza.client;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.jalvoza.adapter.NavGridAdapter;
import com.jalvoza.db.DatabaseHelper;
import com.jalvoza.model.ItemConfig;
import com.jalvoza.model.MyNavGridView;

import java.util.ArrayList;

/**
 * 自定义首页图标：长按拖动调整顺序，拖到下方隐藏；点击下方未显示的图标重新显示
 */
public class Tab1NavIconActivity extends BaseActivity {
	SQLiteDatabase db;
	GridView gridView;
	GridView hiddenGridView;
	View headerView;
	boolean orderChanged = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_nav_icon);
		setTitleResText(R.string.nav_icon_title);
		setBackButtonVisible(true);
		db = DatabaseHelper.getInstance(context, "CQMCDB").getWritableDatabase();
		headerView = findViewById(R.id.nav_icon_header);
		gridView = (GridView) findViewById(R.id.nav_icon_grid);
		hiddenGridView = (GridView) findViewById(R.id.nav_icon_hidden_grid);
		hiddenGridView.setOnItemClickListener(new IconShowClickListener(this));
		reloadIcons();
		refreshIconViews();
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	/**
	 * 重新读取显示中的图标（按 orderid 排序）
	 */
	void reloadIcons() {
		NavGridAdapter adapter = new NavGridAdapter(context, loadIcons(1));
		gridView.setAdapter(adapter);
		((MyNavGridView) gridView).setOnChangeListener(new IconOrderListener(this, adapter));
	}

	/**
	 * 重新读取未显示的图标
	 */
	void refreshIconViews() {
		hiddenGridView.setAdapter(new NavGridAdapter(context, loadIcons(0)));
	}

	private ArrayList<Object> loadIcons(int visible) {
		ArrayList<Object> items = new ArrayList<Object>();
		Cursor cursor = db.rawQuery("select * from T_tab1_icon where is_visible=? order by orderid",
				new String[] { String.valueOf(visible) });
		while (cursor.moveToNext()) {
			ItemConfig item = new ItemConfig();
			item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			item.setSubtitle(cursor.getString(cursor.getColumnIndex("img_url")));
			item.setViewType(cursor.getInt(cursor.getColumnIndex("id")));
			item.setSortOrder(cursor.getInt(cursor.getColumnIndex("orderid")));
			items.add(item);
		}
		cursor.close();
		return items;
	}

	int getViewHeight(View view) {
		return view.getHeight();
	}
}
