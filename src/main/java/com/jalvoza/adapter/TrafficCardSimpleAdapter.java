/*
 * Reduced form of TrafficCardAdapter. It inflates the same row layout but fills only the icon,
 * title and detail, and leaves that layout's use-type and buy-type views as they are. Clicks go to
 * TrafficCardSimpleClickListener, which opens the same page.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.MGprsTc;

import java.util.ArrayList;

public class TrafficCardSimpleAdapter extends ListAdapterBase {
	public TrafficCardSimpleAdapter(Context context, ArrayList<Object> items){
		super(context, items) ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MGprsTc entity = (MGprsTc) items.get(position);

		TrafficCardSimpleViewHolder holder ;
		if (convertView == null) {  
            convertView = LayoutInflater.from(context)  
                    .inflate(R.layout.gprs_tc_list_item, null);
            holder = new TrafficCardSimpleViewHolder(this);
            
            holder.iconView = (ImageView) convertView.findViewById(R.id.my_list_item_icon);  
            holder.titleView = (TextView) convertView.findViewById(R.id.my_list_item_title);  
            holder.detailView = (TextView) convertView.findViewById(R.id.my_list_item_detail);
            
            convertView.setTag(holder) ;  
        }else {
        	holder = (TrafficCardSimpleViewHolder) convertView.getTag() ; 
        }
        
        // apn is the title and dns the detail; password is the image source passed to
        // displayImage.
        holder.titleView.setText(entity.getApn());
        holder.detailView.setText(entity.getDns());  
        displayImage(context, entity.getPassword(), holder.iconView) ;
    	// A new listener on each bind keeps the click tied to the card currently shown in the row.
    	View contentView = convertView.findViewById(R.id.my_list_item);
    	contentView.setOnClickListener(new TrafficCardSimpleClickListener(this, entity)) ;
		return convertView;
	}
}
