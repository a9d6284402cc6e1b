package com.jalvoza.client;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class BlockBackKeyListener implements OnKeyListener{
	final UpdateHandler handler;
	BlockBackKeyListener(UpdateHandler handler){
		this.handler = handler;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}
}
