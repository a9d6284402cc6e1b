/*
 * Caches the number and status views of one SmsAdapter row.
 */
package com.jalvoza.adapter;

import android.widget.TextView;

class SmsViewHolder {
	TextView telnoView, statusView;
	final SmsAdapter owner;
	
	SmsViewHolder(SmsAdapter owner){
		this.owner = owner ;
	}
}
