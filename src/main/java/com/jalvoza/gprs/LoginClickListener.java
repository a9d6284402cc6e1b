/*
 * Click handler that opens the login activity with the quickjump flag through MainDataManager,
 * then dismisses the panel's host.
 */
package com.jalvoza.gprs;

import android.content.Intent;
import android.view.View;

import com.jalvoza.andong.MainDataManager;

class LoginClickListener implements View.OnClickListener {
	
	final GprsPanel panel;
	
	LoginClickListener(GprsPanel aPanel){
	 this.panel=aPanel;
	}

	@Override
 public void onClick(View v) {
	 MainDataManager.getInstance().openActivityWithFlag(panel.context, new Intent(), "com.jalvoza.client.LoginActivity","quickjump", true);
	 panel.host.dismiss();
	}

}
