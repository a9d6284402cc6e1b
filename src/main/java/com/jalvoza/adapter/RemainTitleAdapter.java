/*
 * Shows one plain title per row, taken from the "title" key of each item map, as left-aligned gray
 * text on a white panel.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.client.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RemainTitleAdapter extends ListAdapterBase {
	
	public RemainTitleAdapter(Context context, ArrayList<Object> items) {
		super(context,items);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each item must be a HashMap or this cast throws.
		HashMap map = (HashMap) this.items.get(position);
		RemainTitleViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_remain_title, null);
			viewHolder = new RemainTitleViewHolder(this);
			viewHolder.title = (TextView) convertView.findViewById(R.id.adapter_remain_title_type);
			viewHolder.panel = (LinearLayout) convertView.findViewById(R.id.spanel);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RemainTitleViewHolder) convertView.getTag();
		}
		
		// These style values are constant and applied on every bind, so each row looks the same
		// whichever recycled view it receives.
		viewHolder.panel.setBackgroundColor(Color.parseColor("#ffffff"));
		viewHolder.title.setText((String) map.get("title"));
		viewHolder.title.setGravity(Gravity.LEFT);
		viewHolder.title.setTextColor(Color.parseColor("#7a7a7a"));

		return convertView;
	}

}
