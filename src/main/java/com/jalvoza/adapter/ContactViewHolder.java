/*
 * Caches the views of one ContactAdapter row; ContactItemClickListener also uses it to update the
 * checkbox on click.
 */
package com.jalvoza.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ContactViewHolder {
	TextView nameView, telnoView, usedView, shareView; 
	CheckBox checkBox ;
	RelativeLayout layoutView ;
	
	final ContactAdapter owner;
	ContactViewHolder(ContactAdapter owner){
		this.owner = owner ;
	}
	
}
