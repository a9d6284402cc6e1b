/*
 * Binds the navigation grid from ItemConfig items. Each cell shows the item's title. A subtitle
 * equal to "add" sets the built-in add icon as background; any other subtitle is passed to
 * displayImage. Holders kept in cell tags let recycled cells reuse their view lookups.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.ItemConfig;

import java.util.ArrayList;

public class NavGridAdapter extends ListAdapterBase {

	public NavGridAdapter(Context context, ArrayList<Object> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemConfig item = (ItemConfig) items.get(position);
		NavGridHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tab1_nav_grid, null);
			holder = new NavGridHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.gridview_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.gridview_title);
			convertView.setTag(holder);
		} else {
			holder = (NavGridHolder)convertView.getTag();
		}
		// Views are bound on every call, including recycled cells.
		holder.titleView.setText(item.getTitle());     //显示名称
		// equals is called on the subtitle, so every item needs a non-null subtitle.
		if(item.getSubtitle().equals("add")){
			holder.imageView.setBackgroundResource(R.drawable.icon_tab1_add);
		}else{
			displayImage(context, item.getSubtitle(), holder.imageView);
		}

		return convertView;
	}
}
