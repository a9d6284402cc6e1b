/*
 * Returns true for every key event, so the dialog consumes all keys, Back included. Only its
 * buttons can close it.
 */
package com.jalvoza.client;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	
	final ServiceItemClickListener owner;
	
	DialogKeyListener(ServiceItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		return true;
	}
	
}
