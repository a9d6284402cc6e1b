/*
 * Binds one row of the Tab2 list view. It reads the row's map from the list data by position, sets
 * the title text, and shows the "img" value as the icon background through ImageDisplayer.
 */
package com.jalvoza.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.andong.image.ImageDisplayer;
import com.jalvoza.net2.WebApi;
import com.jalvoza.model.OnItemActionListener;

import java.util.HashMap;

class Tab2ItemBinder implements OnItemActionListener {
	
	final Tab2NewActivity activity;

	Tab2ItemBinder(Tab2NewActivity context) {
		activity = context;
	}
	
	@Override
	public void onItemAction(Integer position, View view) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) activity.listView.getData().get(position);
		((TextView) view.findViewById(R.id.my_list_item_text)).setText((String) item.get("title"));
		ImageView icon = (android.widget.ImageView) view.findViewById(R.id.listview_item_icon);
		// The icon's existing RelativeLayout params are edited in place to 20 dp by 20 dp,
		// converted to pixels for tabContext.
		android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) icon.getLayoutParams();
		layoutParams.width = WebApi.dpToPx(activity.tabContext, 20.0F);
		layoutParams.height =WebApi.dpToPx(activity.tabContext, 20.0F);
		String type=(String) item.get("img");
		ImageDisplayer.getInstance().setBackground(activity.tabContext,type,icon);
	}

}
