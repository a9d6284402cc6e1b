package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalvoza.andong.home.WebViewConfigurator;
import com.jalvoza.net2.WebApi;

@SuppressLint("HandlerLeak") 
class SubPageHandler extends Handler{
	final SubPageActivity activity;
    SubPageHandler(SubPageActivity activity){
    	this.activity = activity;
    }
	@SuppressLint("NewApi") public void handleMessage(Message msg) {
		switch(msg.what){
		case -1:
    		activity.loadingDialog.show();
    		activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
    		activity.webView.setVisibility(View.GONE);
        	activity.loadingDialog.dismiss();
        	break;
		case 0:
			activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
			break;
		case 1:
		    activity.loadingDialog.show();
		    activity.webView.setWebViewClient(new SubPageWebViewClient(activity));// 设置Web视图
		    activity.webView.setWebChromeClient(new ProgressWebChromeClient(activity));
		    if(!activity.url.startsWith("http://wap.portal.example/")){
				activity.url = "http://wap.portal.example/appclient/app/redirect.do?msg="+WebApi.encryptMessage("{\"url\":\""+activity.url+"\"}");
				String header = activity.url;
				WebViewConfigurator.syncCookies(activity.context32, header);
				activity.webView.loadUrl(header);
			}else{
				if(activity.url.startsWith("http://wap.portal.example/appclient/")){
					String header = activity.url;
					WebViewConfigurator.syncCookies(activity.context32, header);
					activity.webView.loadUrl(header);
				}else if(activity.url.startsWith("http://wap.portal.example/")){
					String header = activity.url;
					activity.webView.loadUrl(header, WebViewConfigurator.getSessionHeaders(activity.context32));
				}
			}
			break;
		case 900:
			String url = String.valueOf(msg.obj);
			WebViewConfigurator.syncCookies(activity.context32, url);
			activity.webView.loadUrl(url);
			break;
		case 910:
			String url2 = String.valueOf(msg.obj);
			activity.webView.loadUrl(url2, WebViewConfigurator.getSessionHeaders(activity.context32));
			break;
		case 901:
			activity.loadingDialog.dismiss();
			activity.webView.loadUrl("about:blank");
			activity.showToast("服务器会话创建失败，请稍后再试。");
			break;
		case 920:
			activity.loadingDialog.dismiss();
			activity.finish();
			break;
		}

    }
}
