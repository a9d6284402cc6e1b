/*
 * Supplies one row per entry of activity.titles. Each row takes its icon from activity.icons at
 * the same index, so icons must have at least as many entries as titles. getItem and getItemId
 * both return the position itself.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ServiceListAdapter extends BaseAdapter {
	
	final ServiceFieldActivity activity;
	
	ServiceListAdapter(ServiceFieldActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		
		return activity.titles.length;
	}

	@Override
	public Object getItem(int i) {
		
		return i;
	}

	@Override
	public long getItemId(int i) {
		
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		
		ServiceViewHolder holder;
		// The reuse path expects a RelativeLayout to carry a ServiceViewHolder tag. Any other or
		// null view is inflated afresh from list_service_show, and its two children are cached in
		// a new holder.
		if (view != null && view instanceof RelativeLayout) {
			holder = (ServiceViewHolder) view.getTag();
		} else {
			holder = new ServiceViewHolder();
			view = View.inflate(activity.getApplicationContext(), R.layout.list_service_show, null);
			holder.image = (ImageView)view.findViewById(R.id.iv_service_img);
			holder.name = (TextView)view.findViewById(R.id.tv_service_name);
			view.setTag(holder);
		}
		
		holder.image.setImageResource(activity.icons[i]);
		holder.name.setText(activity.titles[i]);
		return view;
	}

}
