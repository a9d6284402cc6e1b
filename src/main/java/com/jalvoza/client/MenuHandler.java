/*
 * Handles message 1027 for the business activity. It finds the first menu entry whose url is "sub"
 * and parses that entry's content into sub-menu rows. It then highlights the entry's row, binds
 * the rows to the sub-menu list and records the entry's index as selected. Other message codes do
 * nothing. The parsing is the same as the one MenuItemClickListener performs when a "sub" row is
 * tapped.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalvoza.adapter.OrderListAdapter;
import com.jalvoza.model.ListViewHelper;
import com.jalvoza.net2.WebApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
class MenuHandler extends Handler {

	final BusinessActivity activity;
	
	MenuHandler(final BusinessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 1027:
				for (int i = 0; i < activity.menuItems.size(); i++) {
					@SuppressWarnings("unchecked")
					final HashMap<String, String> entry = (HashMap<String, String>) activity.menuItems.get(i);
					// Only the first "sub" entry is handled, because the break below ends the
					// scan. Every entry must have a url value for this comparison.
					if (entry.get("url").equals("sub")) {
						final String strContent = entry.get("content");
						final List<String> subInfo = WebApi.extractAllTags("sub_item", strContent);
						final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
						for (int j = 0; j < subInfo.size(); j++) {
							final String item = subInfo.get(j);
							HashMap<String, String> subEntry = new HashMap<String, String>();
							final HashMap<String, Object> map = new HashMap<String, Object>();
							
							// Each sub_item block becomes one row map. The type is always
							// "common", and every other field is copied from the tag of the same
							// name.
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
						// When no laid-out child exists at index i, the row is not recolored, but
						// the list is still bound and the index is still recorded.
						final View row = activity.listView.getChildAt(i);
						if (row != null) {
							row.findViewById(R.id.listview_view_common_menu_bg).setBackgroundColor(Color.parseColor("#ffffff"));
							row.findViewById(R.id.listview_item_split_line_right).setBackgroundColor(Color.parseColor("#ffffff"));
							((TextView)row.findViewById(R.id.my_list_item_text)).setTextColor(Color.parseColor("#3598EF"));
						}
						final ListViewHelper helper = new ListViewHelper(activity.context);
						helper.bindList(activity.menuListView, new OrderListAdapter(activity.context, items));
						// A later "sub" tap in MenuItemClickListener uses this index to reset this
						// row's colors.
						activity.selectedIndex = i;
						break;
					}
				}
				break;
		}
	}
	
}
