package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.net.URLDecoder;
import java.util.HashMap;

import com.jalvoza.andong.home.WebViewConfigurator;
import com.jalvoza.net2.WebApi;
import com.jalvoza.net2.AesCrypto;
import com.jalvoza.net2.HttpUtil;

class SubPageWebViewClient extends WebViewClient{// 改写父类的shouldOverrideUrlLoading	
	final SubPageActivity activity;
	SubPageWebViewClient(SubPageActivity activity){
		this.activity = activity;
	}
	@SuppressLint("NewApi")
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		boolean result = false;
		activity.webView.getSettings().setLoadsImagesAutomatically(false);
		if(url.startsWith("http://wap.portal.example/app?service=page/directcharge.directpay&listener=initPage")||url.startsWith("http://wap.portal.example/app?service=page/app.directcharge.directpay&listener=initPage")){
			Intent it = new Intent();
			it.putExtra("url", url);
			activity.navigate(activity.context32, it, "com.jalvoza.client.ChargeActivity");
			((Activity)activity.context32).finish();
			result = true;
		}else if(url.contains("closeme")){
			((Activity)activity.context32).finish();
			result = true;
		}else if (url.contains(".3gp") || url.contains(".mp4") || url.contains(".flv")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			view.getContext().startActivity(intent);
			result = true;
		}else{
			if (url.equals("")) {
				result = super.shouldOverrideUrlLoading(view, url);
			}else if(url.startsWith("http://wap.portal.example/appclient/")){
				result = true;
				WebViewConfigurator.syncCookies(activity.context32, url);
				activity.webView.loadUrl(url);
			}else if(url.startsWith("http://wap.portal.example/")){
				result = true;
				activity.webView.loadUrl(url, WebViewConfigurator.getSessionHeaders(activity.context32));
			}else {
				result = true;
				activity.webView.loadUrl(url);
			}
		}
		return result;
	}
	

	@SuppressLint("NewApi")
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		HttpUtil.logHttp("访问页面开始:", "", url, activity.context32, true);
		if(url.contains("http://wap.portal.example/life/pay/callback.jsp?listener=pay_result")){
			activity.webView.clearHistory();
		}
		if(url.contains("return_code")){
			String param = url.substring(url.indexOf("?")+1);
			String[] seperated = param.split("&");
			HashMap<String,String> params = new HashMap<String,String>();
			String[] temp;
			for(int i=0;i<seperated.length;i++){
				int index = seperated[i].indexOf("=");
				if(index>0){
					temp = new String[2];
					temp[0] = seperated[i].substring(0, index);
					if(!(temp[0].equals("service")||temp[0].equals("listener"))){
						temp[1] = seperated[i].substring(index+1,seperated[i].length());
						params.put(temp[0], temp[1]);
					}
				}else{
					((Activity)activity.context32).finish();
				}
			}
			String sdcard = WebApi.fetchMapKey(activity.context32);
			String codeCipher = params.get("return_code");
			String code = codeCipher;
			try{
				code = AesCrypto.decrypt(codeCipher, sdcard);
				code = URLDecoder.decode(code);
			}catch(Exception e){
				((Activity)activity.context32).finish();
			}
			if("yao".equals(code)){
				String waitTimeCipher = params.get("wait_time");
				String probabilityCipher = params.get("probability");
				String url_sucCipher = params.get("url_suc");
				String url_falCipher = params.get("url_fal");
				String is_allowCipher = params.get("is_allow");				
				String descCipher = params.get("desc");
				try{
					String waitTime = AesCrypto.decrypt(waitTimeCipher, sdcard);
					String probability = AesCrypto.decrypt(probabilityCipher, sdcard);
					String url_suc = AesCrypto.decrypt(url_sucCipher, sdcard);
					String url_fal = AesCrypto.decrypt(url_falCipher, sdcard);
					String is_allow = AesCrypto.decrypt(is_allowCipher, sdcard);
					String desc = AesCrypto.decrypt(descCipher, sdcard);
					
					waitTime = URLDecoder.decode(waitTime);
					probability = URLDecoder.decode(probability);
					url_suc = URLDecoder.decode(url_suc);
					url_fal = URLDecoder.decode(url_fal);
					is_allow = URLDecoder.decode(is_allow);
					desc = URLDecoder.decode(desc);
					Intent i = new Intent();
					i.putExtra("title",activity.webView.getTitle());
					i.putExtra("desc", desc);
					i.putExtra("url_suc",url_suc);
					i.putExtra("url_fal", url_fal);
					i.putExtra("is_allow", is_allow);
					i.putExtra("probability", probability);
					i.putExtra("wait_time", waitTime);

					activity.navigate(activity.context32, i, "com.jalvoza.client", "com.jalvoza.client.ShakeActivity", "0");
					((Activity)activity.context32).finish();
				}catch(Exception e){
					((Activity)activity.context32).finish();
				}
			}else{
				((Activity)activity.context32).finish();
			}
		}else if(url.contains("pagehandler.jsp")&&!url.contains("code=1")){
			if(url.contains("code=0")){
				String returnUrl = "http://wap.portal.example/";
				returnUrl = returnUrl+URLDecoder.decode(url.substring(url.indexOf("return_url=")+11, url.length()));
				HttpUtil.logHttp("h5页面会话过期:", "", returnUrl, activity.context32, true);
				activity.webView.clearHistory();
				if(returnUrl.startsWith("http://wap.portal.example/appclient/")){
					activity.webView.stopLoading();
					activity.loadPage(returnUrl, 0);
					activity.goingBack = true;
				}else if(returnUrl.startsWith("http://wap.portal.example/")){
					activity.webView.stopLoading();
					activity.loadPage(returnUrl, 1);
					activity.goingBack = true;
				}else{
					activity.webView.loadUrl(returnUrl);
				}
			}
		}
	}
	
	
	public void onPageFinished(WebView view, final String url) {
		HttpUtil.logHttp("访问页面结束:", "", url, activity.context32, true);
        
		if(url.contains("https://netpay.cmbchina.com/netpayment")){
			activity.registerSubPageReceiver();
		}else{
			try{
				activity.unregisterReceiver(activity.subPageReceiver);
			}catch(Exception ex){
				
			}
		}
	    if(activity.webView.canGoBack()){
	    	((ImageView)activity.findViewById(R.id.brower_back_id)).setImageResource(R.drawable.selector_brower_return);
	    }else{
	    	((ImageView)activity.findViewById(R.id.brower_back_id)).setImageResource(R.drawable.pub_back_disable);
	    }
	    if(activity.webView.canGoForward()){
	    	((ImageView)activity.findViewById(R.id.brower_forward_id)).setImageResource(R.drawable.selector_brower_next);
	    }else{
	    	((ImageView)activity.findViewById(R.id.brower_forward_id)).setImageResource(R.drawable.mini_webview_forward_disable);
	    }
	    String temp = "";
	    if(activity.webView.getTitle()!=null&&!activity.webView.getTitle().equals("")){
	    	temp = activity.webView.getTitle().replaceAll("cqmc-client","");
	    }
	    activity.webView.getSettings().setLoadsImagesAutomatically(true);//设置图片自动加载
	    if(temp!=null&&!temp.equals("")){
	    	activity.errorCount = 0;
	    	activity.loadCount = 0;
	    	activity.lastClickTime = System.currentTimeMillis();
	    	if(!url.contains("wlanuserip")&& !temp.equals("找不到网页")){
	    		 if(activity.titleText.getText().toString().equals("")){
			    	activity.titleText.setText(temp);
			    }
			    activity.findViewById(R.id.errormodule).setVisibility(View.GONE);
		   	    activity.webView.setVisibility(View.VISIBLE);
	       }else{
	    	   activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
	    	   activity.webView.setVisibility(View.GONE);
	       }
	       activity.loadingDialog.dismiss();
	    }else{
	    	activity.webView.setVisibility(View.VISIBLE);
    		if(!activity.fromContact){
    			activity.loadingDialog.dismiss();
    		}
	    	if(url.equals("about:blank")){
	    		activity.findViewById(R.id.errormodule).setVisibility(View.VISIBLE);
		    	activity.webView.setVisibility(View.GONE);
	    	}
	    }
	    activity.goingBack = false;
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.titleText.setText("");
	}
}
