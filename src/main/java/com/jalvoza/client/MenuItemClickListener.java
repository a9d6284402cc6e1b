package com.jalvoza.client;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.adapter.ShareAdapter;
import com.jalvoza.andong.MainDataManager;
import com.jalvoza.model.ListViewHelper;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcApplication;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final BusinessActivity activity;
	
	MenuItemClickListener(final BusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		@SuppressWarnings("unchecked")
		final HashMap<String, String> entry =
				(HashMap<String, String>) activity.listView.getItemAtPosition(position);
		// The url chooses the branch below; every row needs a url value.
		final String url = entry.get("url");
		if (url.equals("*")) {
			Toast.makeText(activity.context.getApplicationContext(), "即将开放，敬请关注!", Toast.LENGTH_SHORT).show();
			return;
		} else if (url.contains("http://") || url.contains("https://")) {
			final Intent intent = new Intent();
			final String strTitle = entry.get("title");
			intent.putExtra("title", strTitle);
			intent.putExtra("url", url);
			// The row's package_name, activity_name and login values decide which screen
			// MainDataManager opens for the url.
			MainDataManager.getInstance().openActivityWith(activity.context, intent, entry.get("package_name"),
					entry.get("activity_name"), entry.get("login"));
			
			// 如果是礼品盒则清除已有的礼品盒提示信息
			if (strTitle.contains("礼品盒")) {
				// The badge view is looked up inside the tapped row, so only that row's count is
				// zeroed and hidden.
				final TextView giftView = (TextView) view.findViewById(R.id.my_list_item_gift);
				giftView.setText("0");
				giftView.setVisibility(View.GONE);
				((CqmcApplication)activity.context.getApplicationContext()).setRetryCount(0);
				// Any receiver registered for the TAB1_RECEIVER action is told of the click
				// through the "type" extra Gift_click.
				final Intent sendIntent = new Intent("TAB1_RECEIVER");
				sendIntent.putExtra("type", "Gift_click");
				activity.context.sendBroadcast(sendIntent);
			}
			
			return;
		} else if (url.equals("#")) {
			final String title = entry.get("title");
			// Three fixed titles get built-in handling. One opens a share dialog, and the other
			// two open screens in this package with login values "0" and "1". Any other title goes
			// through the row's own package, activity and login values, with only the title as an
			// extra.
			if (title.equals("分享应用")) {
				final ArrayList<Object> items = CqmcUtils.getShareTargets(activity.context);
				// The dialog is created and laid out before its adapter is attached, and the
				// adapter also keeps a reference to the dialog.
				final ShareDialog dialog = ShareDialog.create(activity.context);
				dialog.setupLayout("分享应用", 0.8, R.layout.layout_share);
				final ShareAdapter adapter = new ShareAdapter(activity.context, items, dialog);
				dialog.setAdapter(adapter);
				dialog.show();
			} else if (title.equals("关于")) {
				MainDataManager.getInstance().openActivityWith(activity.context, new Intent(), "com.jalvoza.client", "com.jalvoza.client.AboutUsActivity", "0");
			} else if (title.equals("流量管家")) {
				MainDataManager.getInstance().openActivityWith(activity.context, new Intent(), "com.jalvoza.client", "com.jalvoza.client.GprsActivity", "1");
			} else {
				final Intent intent = new Intent();
				intent.putExtra("title", entry.get("title"));
				MainDataManager.getInstance().openActivityWith(activity.context, intent, entry.get("package_name"),
						entry.get("activity_name"), entry.get("login"));
			}
		} else if (url.equals("sub")) {
			// 显示子菜单
			final String content = entry.get("content");
			// Each sub_item block in the content becomes one row map, and sub-menu rows are always
			// of type "common".
			final List<String> subInfo = WebApi.extractAllTags("sub_item", content);
			final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
			for (int j = 0; j < subInfo.size(); j++) {
				final String item = subInfo.get(j);
				HashMap<String, String> subEntry = new HashMap<String, String>();
				final HashMap<String, Object> map = new HashMap<String, Object>();
				
				map.put("title", WebApi.extractTag("title", item));
				map.put("detail", WebApi.extractTag("detail", item));
				map.put("url", WebApi.extractTag("url", item));
				map.put("img", WebApi.extractTag("img", item));
				map.put("type", "common");
				map.put("package_name", WebApi.extractTag("package_name", item));
				map.put("activity_name", WebApi.extractTag("activity_name", item));
				map.put("login", WebApi.extractTag("login", item));
				
				items.add(map);
			}
			
			final ListViewHelper helper = new ListViewHelper(activity.context);
			// The sub-menu list gets a new adapter on every tap, which replaces the rows shown
			// before.
			helper.bindList(activity.menuListView, new OrderListAdapter(activity.context, items));
			// The old selected row is reset before the tapped row is painted. If the same row is
			// tapped again, it still ends up highlighted because it is painted last. getChildAt
			// counts only laid-out rows, so the old row is found relative to the first visible
			// position and skipped when it is off screen.
			final View oldRow = activity.listView.getChildAt(activity.selectedIndex - activity.listView.getFirstVisiblePosition());
			if (oldRow != null) {
				oldRow.findViewById(R.id.listview_view_common_menu_bg).setBackgroundColor(Color.parseColor("#f5f5f5"));
				oldRow.findViewById(R.id.listview_item_split_line_right).setBackgroundColor(Color.parseColor("#dddddd"));
				((TextView)(oldRow.findViewById(R.id.my_list_item_text))).setTextColor(Color.parseColor("#333333"));
			}
			
			// The tapped row's background and divider turn white and its text turns blue, the same
			// colors MenuHandler gives the selected row.
			view.findViewById(R.id.listview_view_common_menu_bg).setBackgroundColor(Color.parseColor("#ffffff"));
			view.findViewById(R.id.listview_item_split_line_right).setBackgroundColor(Color.parseColor("#ffffff"));
			((TextView)(view.findViewById(R.id.my_list_item_text))).setTextColor(Color.parseColor("#3598EF"));
			
			// The next "sub" tap uses this position to reset this row's colors.
			activity.selectedIndex = position;
			return;
		}
	}
	
}
