/*
 * Adapter that lists MGprsTc cards with an icon, title, detail, use type and buy type. Each bind
 * fills a cached TrafficCardViewHolder, loads the icon through displayImage and attaches a
 * TrafficCardClickListener that opens the card's page. Fields follow the model's getters as they
 * stand: apn is the title, mask the use type, dns the detail, type the buy type and password the
 * image source.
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

public class TrafficCardAdapter extends ListAdapterBase {
	public TrafficCardAdapter(Context context, ArrayList<Object> items){
		super(context, items) ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MGprsTc entity = (MGprsTc) items.get(position);

		TrafficCardViewHolder holder ;
		if (convertView == null) {  
            convertView = LayoutInflater.from(context)  
                    .inflate(R.layout.gprs_tc_list_item, null);
            holder = new TrafficCardViewHolder(this);
            
            holder.iconView = (ImageView) convertView.findViewById(R.id.my_list_item_icon);  
            holder.titleView = (TextView) convertView.findViewById(R.id.my_list_item_title);  
            holder.detailView = (TextView) convertView.findViewById(R.id.my_list_item_detail);
            holder.useTypeView = (TextView) convertView.findViewById(R.id.my_list_item_usetype);
            holder.buyTypeView = (TextView) convertView.findViewById(R.id.my_list_item_buytype);
            
            convertView.setTag(holder) ;  
        }else {
        	holder = (TrafficCardViewHolder) convertView.getTag() ; 
        }
        
        holder.titleView.setText(entity.getApn());
        holder.useTypeView.setText(entity.getMask());
        holder.detailView.setText(entity.getDns());
        holder.buyTypeView.setText(entity.getType());        
        displayImage(context, entity.getPassword(), holder.iconView) ;
    	// The click target is looked up on each bind instead of being cached. It gets a new
    	// listener bound to the current card, so recycled rows open the right page.
    	View contentView = convertView.findViewById(R.id.my_list_item);
    	contentView.setOnClickListener(new TrafficCardClickListener(this, entity)) ;
		return convertView;
	}
}
