/*
 * Draws search keyword chips with the same chip layout as HotkeyAdapter, but labels them from
 * SEARCH_CONDITION_NAME and uses a white unselected style. No click listener is attached, so
 * IS_SELECTED is only read here and must be changed by other code before the list is refreshed.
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

public class SearchHotkeyAdapter extends ListAdapterBase {

	public SearchHotkeyAdapter(Context context, ArrayList<Object> items) {
		super(context, items);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HashMap map = (HashMap) this.items.get(position);
		
		// "0" gives the white circle with #7a7a7a text; any other value gives the red circle with
		// #f3f3f3 text, and a null flag throws.
		int panelColor = (((String) map.get("IS_SELECTED")).equals("0"))?R.drawable.circular_white:R.drawable.circular_red;
		String textColor=(((String) map.get("IS_SELECTED")).equals("0"))?"#7a7a7a":"#f3f3f3";
		SearchHotkeyViewHolder viewHolder;
		if (convertView == null) {
			convertView=LayoutInflater.from(this.context).inflate(R.layout.adapter_mall_hotkey,null);
			viewHolder=new SearchHotkeyViewHolder(this);
			viewHolder.text=(TextView)  convertView.findViewById(R.id.hotkey_text);
			viewHolder.panel=(LinearLayout) convertView.findViewById(R.id.hotkeyPanel);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(SearchHotkeyViewHolder) convertView.getTag();
		}
		viewHolder.panel.setBackgroundResource(panelColor);
		viewHolder.text.setText((String) map.get("SEARCH_CONDITION_NAME"));
		viewHolder.text.setTextColor(Color.parseColor(textColor));
		

		return convertView;
	}
}
