/*
 * Click handler that closes the owning panel's host and then opens a target through
 * MainDataManager. It forwards param, method, activity name and login as intent extras. The launch
 * call always names the splash activity, and the requested activityName travels only in the
 * extras.
 */
package com.jalvoza.gprs;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jalvoza.andong.MainDataManager;

class JumpClickListener implements View.OnClickListener {
	
	private final String param;
	private final String method;
	private final String activityName;
	private final String login;
	private final Context context;
	
	final GprsPanelReceiver receiver;
	
	JumpClickListener(GprsPanelReceiver owner,String aParam,String aMethod,String aActName,String aLogin,
			Context aContext){
		receiver=owner;
		this.param=aParam;
		this.method=aMethod;
		this.activityName=aActName;
		this.login=aLogin;
		this.context=aContext;
	}

	@Override
 public void onClick(View v) {
		// Any exception thrown while dismissing or launching is caught and logged.
		try{
		// Dismissal happens before the launch, so if it throws, the launch is skipped.
		receiver.panel.host.dismiss();
		Intent intent = new Intent();
		intent.putExtra("param", param);
		intent.putExtra("method", method);
		intent.putExtra("packageName", "com.jalvoza.client");
		intent.putExtra("activityName", activityName);
		intent.putExtra("login", login);
       	MainDataManager.getInstance().openActivityWith(context, intent, "com.jalvoza.client","com.jalvoza.client.SplashActivity",login);
    	
	}catch(Exception e){Log.e("JumpClickListener", "Failed to dismiss panel or open jump target", e);}
	}

}
