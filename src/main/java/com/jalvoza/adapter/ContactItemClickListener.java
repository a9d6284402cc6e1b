/*
 * Click handler for a contact row that flips the record's delivered flag and the row checkbox
 * together; it ignores clicks on rows whose record is already sent.
 */
package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.model.SendRecord;

class ContactItemClickListener implements View.OnClickListener {
	private final SendRecord contact ;
	private final ContactViewHolder holder ;
	
	final ContactAdapter owner;	
	ContactItemClickListener(ContactAdapter owner, SendRecord contact, ContactViewHolder holder){
		this.owner = owner ;
		this.contact = contact ;
		this.holder = holder ;
	}
	
	@Override
	public void onClick(View v) {
        if (!contact.isSent()) {          	
        	// The record and the view are updated together so that a later rebind shows the same
        	// state.
        	if (contact.isDelivered()) {
        		contact.setDelivered(false);
				holder.checkBox.setChecked(false);//不选中
			} else {
				contact.setDelivered(true);
				holder.checkBox.setChecked(true);//选中
			}
		} 
	}
}
