/*
 * Opens SubPageActivity for a card through the adapter's openActivity and context, passing the
 * card's username as the "url" extra and its apn as the "title" extra.
 */
package com.jalvoza.adapter;

import android.content.Intent;
import android.view.View;

import com.jalvoza.model.MGprsTc;

class TrafficCardClickListener implements View.OnClickListener {
	private final MGprsTc card ;
	
	final TrafficCardAdapter owner;
	TrafficCardClickListener(TrafficCardAdapter owner, MGprsTc card){
		this.owner = owner ;
		this.card = card ;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", card.getUsername()) ;
		intent.putExtra("title", card.getApn()) ;
		owner.openActivity(owner.context, intent, "com.jalvoza.client.SubPageActivity");
	}
}
