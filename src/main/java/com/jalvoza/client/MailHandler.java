/*
 * Applies MailLoadThread's outcome on the UI thread. Code -1 shows the error module, hides the web
 * view and dismisses the dialog. Code 200 shows the web view, attaches the mail web view and
 * chrome clients, and opens the mail sign-on page for the stored phone number.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalvoza.net2.WebApi;

import java.net.URLEncoder;

@SuppressLint("HandlerLeak")
class MailHandler extends Handler {

	final MailActivity activity;

	MailHandler(MailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case -1:
			activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
			activity.webView.setVisibility(View.GONE);
			activity.loadingDialog.dismiss();
			break;
		case 200:
			activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
			activity.webView.setWebViewClient(new MailWebViewClient(activity));
			activity.webView
					.setWebChromeClient(new MailWebChromeClient(activity));
			// Both query values are URL-encoded. message.obj holds the SSO id that MailLoadThread
			// placed there with code 200.
			activity.webView
					.loadUrl("https://wapmail.operator.example/wapsso2?Mobile_No="
							+ URLEncoder.encode(WebApi.getTelno(activity.context))
							+ "&Flag=2&SSOID=" + URLEncoder.encode(String.valueOf(message.obj)));
			break;
		}
	}
}
