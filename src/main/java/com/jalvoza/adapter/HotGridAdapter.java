/*
 * Binds the hot-item grid from HashMap rows: each cell shows the row's "title" and loads its "img"
 * through displayImage. Each bind also sets the image height from the current screen width. View
 * holders kept in cell tags let recycled cells skip their view lookups.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HotGridAdapter extends ListAdapterBase {

	public HotGridAdapter(Context context, ArrayList<Object> items) {
		super(context, items);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, String> map = (HashMap<String, String>) items.get(position);
		HotGridHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tab1_hot_grid, null);
			holder = new HotGridHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.gridview_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.gridview_title);
			convertView.setTag(holder);
		} else {
			holder = (HotGridHolder)convertView.getTag();
		}
		// 每行三列，按屏幕宽度计算图片高度
		int height = (CqmcUtils.getScreenSize(context)[0] - WebApi.dpToPx(context, 40.0F)) / 3;
		// The cast only works if the image's parent in the layout is a RelativeLayout; the new
		// height is written into the view's existing params object.
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)holder.imageView.getLayoutParams();
		params.height = height;
		// Title and image are bound for every requested position.
		holder.titleView.setText(map.get("title"));     //显示名称
		displayImage(context, map.get("img"), holder.imageView);

		return convertView;
	}
}
