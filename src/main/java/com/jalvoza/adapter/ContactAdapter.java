/*
 * Adapter that lists SendRecord contacts in rows with a name, number, status button, share count
 * and checkbox. getView fills or reuses a ContactViewHolder and picks one of three row states from
 * the record's delete flag and sent state. It then attaches a ContactItemClickListener that
 * toggles the record's delivered flag, which is the checkbox selection.
 */
package com.jalvoza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvoza.client.R;
import com.jalvoza.model.SendRecord;

import java.util.ArrayList;

public class ContactAdapter  extends BaseAdapter {
	Context context ;
	ArrayList<SendRecord> contacts ;
	
	public ContactAdapter(Context context, ArrayList<SendRecord> contacts){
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
		final SendRecord entity = contacts.get(position) ;
		ContactViewHolder holder ;
		if (convertView == null) {  
            convertView = LayoutInflater.from(context)  
                    .inflate(R.layout.layout_contact_item, null);
            holder = new ContactViewHolder(this);
            
            holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.my_contact_layout); 
            holder.nameView = (TextView) convertView.findViewById(R.id.my_contact_name);  
            holder.telnoView = (TextView) convertView.findViewById(R.id.my_contact_telno);  
            holder.usedView = (TextView) convertView.findViewById(R.id.my_contact_used);  
            holder.shareView = (TextView) convertView.findViewById(R.id.my_contact_sharecount);  
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.my_contact_checkbox);
            
            convertView.setTag(holder) ;  
        }else {
        	holder = (ContactViewHolder) convertView.getTag() ; 
        }
		        
        // The phone field goes in the name view and the record id goes in the number view.
        holder.nameView.setText(entity.getPhone());
        holder.telnoView.setText(entity.getRecordId());
        holder.usedView.setBackgroundResource(R.drawable.app_list_corner_btn) ;
        holder.shareView.setText("已分享:" + entity.getRemark() + "次");
        // The checkbox is set from the record's delivered flag on every bind, so the selection
        // survives row recycling.
        holder.checkBox.setChecked(entity.isDelivered()) ;//选中状态
        
		// There are three states. A delete flag of "Y" shows "选择" with the checkbox and hides the
		// share count. Otherwise a sent record shows "正在使用" with neither, and an unsent one shows
		// "邀请朋友" with the checkbox.
		if (entity.getDeleteFlag().equals("Y")) {
			holder.usedView.setText("选择");
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.shareView.setVisibility(View.GONE);
		} else {
	        if (entity.isSent()) {
				holder.shareView.setVisibility(View.GONE);//使用中	 
				holder.checkBox.setVisibility(View.GONE);
				holder.usedView.setText("正在使用");
			} else {
				// A remark of "-1" hides the share count; any other remark is shown, so "3" gives
				// "已分享:3次".
				int visible = entity.getRemark().equals("-1") ? View.GONE : View.VISIBLE ;
				
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.usedView.setText("邀请朋友");
				holder.shareView.setVisibility(visible);
			}
		}

        // A new listener is attached on every bind so that it targets the record now shown in this
        // row.
        holder.layoutView.setOnClickListener(new ContactItemClickListener(this, entity, holder));
        
		return convertView;
	}
}
