/*
 * Writes the tapped number into the adapter's selectedText and closes the dialog; with showName
 * set and a non-empty name, the text reads "number (name)", for example "13800000000 (Ann)".
 */
package com.jalvoza.adapter;

import android.annotation.SuppressLint;
import android.view.View;

class ShareIconClickListener implements View.OnClickListener {
	final ShareIconAdapter adapter;
	private final String name;
	private final String telno;
	
	ShareIconClickListener(ShareIconAdapter adapter, String name, String telno){
		this.adapter = adapter;
		this.name = name;
		this.telno = telno;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		if(adapter.showName){
			if (name != null && !name.equals("")) {
				adapter.selectedText.setText(telno+" ("+name+")");
			} else {
				adapter.selectedText.setText(telno);
			}
		}else{
			adapter.selectedText.setText(telno);
		}
		adapter.dialog.dismiss();
	}
}
