/*
 * Routes a tap on a share icon by its label: the two labels handled first send through
 * shareToWeChat with their scene route, the third opens the contact page, and any other label
 * shares by intent.
 */
package com.jalvoza.adapter;

import android.view.View;

import com.jalvoza.model.AppEntry;

class ShareClickListener implements View.OnClickListener {
	final ShareAdapter owner;
	private final String text;
	private final AppEntry item;

	ShareClickListener(final ShareAdapter owner,final String text,final AppEntry item) {
		this.owner=owner;
		this.text=text;
		this.item=item;
	}
	@Override
	public void onClick(View v) {
		if(text.equals("微信朋友圈"))
			this.owner.shareToWeChat("CircleOfFriends");
		else if(text.equals("微信"))
			this.owner.shareToWeChat("weixin");
		else if(text.equals("手机联系人"))
			this.owner.openContactPage(item);
		else
			this.owner.shareByIntent(item);
		
		// The dialog is dismissed after every branch, once the chosen action has been started.
		this.owner.dialog.dismiss();
	}
}
