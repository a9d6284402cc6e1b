/*
 * Click handler placed on the account panel's phone-number text when isConnected is false. It asks
 * the panel to open the client's LoginActivity with an empty intent and flag "0".
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class AccountLoginClickListener implements View.OnClickListener{
	private final Context context;
	final AccountPanel panel;
	
	AccountLoginClickListener(AccountPanel panel,Context context){
		this.panel = panel;
		this.context = context;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		panel.openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.LoginActivity", "0");
	}	
}
