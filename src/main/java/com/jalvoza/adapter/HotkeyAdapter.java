/*
 * Binds the keyword chips shown in a filter row's grid, each item a HashMap with IS_SELECTED and
 * SEARCH_VALUE_NAME. Background and text colour follow IS_SELECTED, and every bind attaches a
 * HotkeyClickListener holding the position and map, which updates selection across the list and
 * rebinds this adapter.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoza.client.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HotkeyAdapter extends ListAdapterBase {

	public HotkeyAdapter(Context context, ArrayList<Object> items) {
		super(context, items);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HashMap map = (HashMap) this.items.get(position);
		
		// Only "0" counts as unselected: gray circle with #999999 text; any other value gives the
		// red circle with #f3f3f3 text, and a null flag throws.
		int panelColor = (((String) map.get("IS_SELECTED")).equals("0"))?R.drawable.circular_gray:R.drawable.circular_red;
		String textColor=(((String) map.get("IS_SELECTED")).equals("0"))?"#999999":"#f3f3f3";
		HotkeyViewHolder viewHolder;
		if (convertView == null) {
			convertView=LayoutInflater.from(this.context).inflate(R.layout.adapter_mall_hotkey,null);
			viewHolder=new HotkeyViewHolder(this);
			viewHolder.text=(TextView)  convertView.findViewById(R.id.hotkey_text);
			viewHolder.panel=(LinearLayout) convertView.findViewById(R.id.hotkeyPanel);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(HotkeyViewHolder) convertView.getTag();
		}
		viewHolder.panel.setBackgroundResource(panelColor);
		viewHolder.text.setText((String) map.get("SEARCH_VALUE_NAME"));
		viewHolder.text.setTextColor(Color.parseColor(textColor));
		viewHolder.panel.setOnClickListener(new HotkeyClickListener(this,position,map));
		
		
		

		return convertView;
	}
}
