/*
 * Adapter that renders forecast rows from string maps holding an icon resource id, a name, an
 * estimated usage and a unit. New rows are inflated and their views cached in a
 * ForecastViewHolder, and recycled rows reuse the cache.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.client.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ForecastAdapter extends ListAdapterBase {
	public ForecastAdapter(Context context, ArrayList<Object> items){
		super(context, items) ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each item must be a HashMap; the generic cast is unchecked, so a non-String value fails
		// only when it is read.
		@SuppressWarnings("unchecked")
		final HashMap<String, String> entity = (HashMap<String, String>) items.get(position);
		
		ForecastViewHolder holder ;
		if (convertView == null) {  
            convertView = LayoutInflater.from(context)  
                    .inflate(R.layout.gprs_forecast_list_item, null);
            holder = new ForecastViewHolder(this);
            
            holder.iconView = (ImageView) convertView.findViewById(R.id.my_list_item_icon);  
            holder.titleView = (TextView) convertView.findViewById(R.id.my_list_item_title);  
            holder.forecastView = (TextView) convertView.findViewById(R.id.my_forecast);  
            holder.unitView = (TextView) convertView.findViewById(R.id.my_unit);  
            
            convertView.setTag(holder) ;  
        }else {
        	holder = (ForecastViewHolder) convertView.getTag() ; 
        }
        
        // The "icon" value must be a decimal resource id; a missing or non-numeric value throws
        // NumberFormatException.
        holder.iconView.setBackgroundResource(Integer.parseInt(entity.get("icon")));
        holder.titleView.setText(entity.get("name"));
        // The usage gets the prefix "约", so "120" shows as "约120".
        holder.forecastView.setText("约" + entity.get("use"));
        holder.unitView.setText(entity.get("unit")) ;

		return convertView;
	}
}
