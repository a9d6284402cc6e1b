/*
 * Binds grid cells from ItemConfig items. Each cell shows the item's title. A subtitle equal to
 * "add" selects the built-in add icon; any other subtitle is passed to displayImage as the image
 * source. Holders kept in cell tags let recycled cells reuse their view lookups.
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

public class GridAdapter extends ListAdapterBase {

	public GridAdapter(Context context, ArrayList<Object> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemConfig item = (ItemConfig) items.get(position);
		GridHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tab1_grid, null);
			holder = new GridHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.gridview_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.gridview_title);
			convertView.setTag(holder);
		} else {
			holder = (GridHolder)convertView.getTag();
		}
		// Views are bound for every requested position.
		holder.titleView.setText(item.getTitle());     //显示名称
		// equals is called on the subtitle, so every item needs a non-null subtitle.
		if(item.getSubtitle().equals("add")){
			holder.imageView.setBackgroundResource(R.drawable.icon_tab1_add);
		}else{
			// Clears an add-icon background that a recycled cell may still carry, so the loaded
			// image does not show over it.
			holder.imageView.setBackgroundResource(0);
			displayImage(context, item.getSubtitle(), holder.imageView);
		}

		return convertView;
	}
}
