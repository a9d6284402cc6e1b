/*
 * List adapter that shows each SalesItem as one selectable text row, using the view-holder
 * pattern. A new row is inflated and its TextView is cached in a ChargeViewHolder tag, while a
 * recycled row reuses the cached view. The row's border shows whether the item's detail flag is
 * "Y".
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.SalesItem;

import java.util.ArrayList;

public class ChargeAdapter extends ListAdapterBase {
	public ChargeAdapter(Context context, ArrayList<Object> items){
		super(context, items) ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Items must be SalesItem instances; any other type in the list fails this cast.
		final SalesItem entity = (SalesItem) items.get(position);
		
		ChargeViewHolder holder ;
		if (convertView == null) {  
            convertView = LayoutInflater.from(context)  
                    .inflate(R.layout.gprs_charge_item, null);
            holder = new ChargeViewHolder(this);
                        
            holder.textView = (TextView) convertView.findViewById(R.id.gprs_charge_itemtext);

            convertView.setTag(holder) ;  
        }else {
        	holder = (ChargeViewHolder) convertView.getTag() ; 
        }
        
        // A detail of "Y" selects the checked border and any other value selects the plain one; a
        // null detail throws here.
        int background =  entity.getDetail().equals("Y") ? 
        		R.drawable.radio_boder_checked : R.drawable.radio_boder;
        int padding = context.getResources().getDimensionPixelSize(R.dimen.radio_line_padding);

        holder.textView.setText(entity.getTitle()) ;
        holder.textView.setBackgroundResource(background) ;
    	holder.textView.setPadding(0, padding, 0, padding) ;
        
		return convertView;
	}
}
