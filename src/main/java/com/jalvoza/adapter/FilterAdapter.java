/*
 * Renders each filter condition as a row with a name, an arrow and a three-column grid of keyword
 * chips driven by a HotkeyAdapter. Each row is a HashMap whose IS_OPEN string picks both the arrow
 * and whether the grid shows. A click on the name passes that same map to FilterToggleListener,
 * which flips IS_OPEN and calls notifyDataSetChanged, so getView runs again and redraws the row
 * from the new value.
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
import com.jalvoza.model.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterAdapter extends ListAdapterBase {

	public FilterAdapter(Context context, ArrayList<Object> items) {
		super(context, items);

	}

	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HashMap map = (HashMap) this.items.get(position);
		ArrayList<Object> keyWords=(ArrayList<Object>) map.get("SEARCH_ITEM");
		// A new HotkeyAdapter is built on every bind, but it wraps the same keyword list stored in
		// the map, so chip selections kept in those maps survive rebinding.
		HotkeyAdapter hotkeyAdapter=new HotkeyAdapter(this.context,keyWords);
		// IS_OPEN must be a non-null String or equals throws; only "0" means closed, giving the
		// down arrow and a GONE grid, while "1" or any other value gives the up arrow and a
		// visible grid.
		int imageId = (((String) map.get("IS_OPEN")).equals("0"))?R.drawable.mall_arrow_down:R.drawable.mall_arrow_up;
		int gridVisibility=(((String) map.get("IS_OPEN")).equals("0"))?View.GONE:View.VISIBLE;
		FilterViewHolder viewHolder;
		if (convertView == null) {
			convertView=LayoutInflater.from(this.context).inflate(R.layout.adapter_mall_filter_item,null);
			viewHolder=new FilterViewHolder(this);
			viewHolder.nameText=(TextView)  convertView.findViewById(R.id.SEARCH_CONDITION_NAME);
			viewHolder.panel=(RelativeLayout) convertView.findViewById(R.id.searchCondtionItem);
			viewHolder.arrowImage=(ImageView)  convertView.findViewById(R.id.searchConditionArrow);
			viewHolder.gridView=(MyGridView)  convertView.findViewById(R.id.filterGridView);
			
			convertView.setTag(viewHolder);
		}else{
			// Rows after the first inflation reuse the holder stored as the tag, so no child view
			// is searched again.
			viewHolder=(FilterViewHolder) convertView.getTag();
		}
		viewHolder.gridView.setVisibility(gridVisibility);
		viewHolder.gridView.setAdapter(hotkeyAdapter);
		viewHolder.gridView.setNumColumns(3);
		viewHolder.arrowImage.setImageResource(imageId);
		viewHolder.nameText.setText((String) map.get("SEARCH_CONDITION_NAME"));
		viewHolder.nameText.setOnClickListener(new FilterToggleListener(this,map));
		
		
		

		return convertView;
	}
}
