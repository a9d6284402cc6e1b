/*
 * Scanner entry screen: it opens CameraActivity for a result right away and routes the returned
 * "Code" string. Codes starting with either of two fixed page URLs (http or https) go to
 * QcodeLoginActivity when the network is up and to LoginActivity otherwise. Any other code goes to
 * QcodeMessageShowActivity with the code as its url extra.
 */
package com.jalvoza.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ZBarActivity extends BaseActivity 
{
	private Context context39;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ui_zbar);
		
		context39 = this;
		
		Intent cameraIntent = new Intent();
		cameraIntent.setClass(ZBarActivity.this, CameraActivity.class);
		startActivityForResult(cameraIntent, 0);	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A null data intent just finishes this activity without navigating anywhere.
		if (data == null)
		{
			((Activity) context39).finish();
		}
		else
		{
			String code = data.getStringExtra("Code");
			Intent result = new Intent();
			if (code.startsWith("http://wap.example/common/GetEweima.html")||
					code.startsWith("https://wap.example/common/GetEweima.html")){
				// Only the online branch and the other-code branch finish this activity. The
				// offline branch opens LoginActivity with no url extra and leaves this screen
				// open.
				if (isNetworkOk(context39)){
					result.putExtra("url", code);
					result.putExtra("login", "www");
					navigate(context39, result, "com.jalvoza.client.QcodeLoginActivity");
					((Activity) context39).finish();
				}	
				else{
					navigate(context39, result, "com.jalvoza.client.LoginActivity");
				}
			}
			else{
				result.putExtra("url", code);
				navigate(context39, result, "com.jalvoza.client.QcodeMessageShowActivity");
				((Activity) context39).finish();
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
