/*
 * Adapter listing SendRecord entries as SMS send results; each row shows the record id as the
 * number, plus the record's status text. It keeps its own context and list instead of extending
 * ListAdapterBase, and uses list positions as ids. The two text views are cached in an
 * SmsViewHolder so recycled rows skip lookups.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.SendRecord;

import java.util.ArrayList;

public class SmsAdapter extends BaseAdapter {
	Context context ;
	ArrayList<SendRecord> contacts ;
	
	public SmsAdapter(Context context, ArrayList<SendRecord> contacts){
		this.context = context ;
		this.contacts = contacts ;
	}
	
	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SendRecord entity = contacts.get(position);
		
		SmsViewHolder holder ;
		if (convertView == null) {  
            convertView = LayoutInflater.from(context)  
                    .inflate(R.layout.layout_sendsms_item, null);
            holder = new SmsViewHolder(this);
                                 
            holder.telnoView = (TextView) convertView.findViewById(R.id.sendsms_item_telno);
            holder.statusView = (TextView) convertView.findViewById(R.id.sendsms_item_status);
            convertView.setTag(holder) ;  
        }else {
        	holder = (SmsViewHolder) convertView.getTag() ; 
        }

        // Both texts are set on every bind, so a recycled row never keeps the previous entry's
        // number or status.
        holder.telnoView.setText(entity.getRecordId());
        
        holder.statusView.setText(entity.getStatusText()) ;

		return convertView;
	}
}
