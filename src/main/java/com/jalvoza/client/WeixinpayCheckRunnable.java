/*
 * Checks a WeChat payment for one order and token on a background thread, reporting to payHandler.
 * It first posts 0 so the loading dialog appears. It then posts 200 or 201 with the reply's second
 * element as obj. Any other code, or an exception, posts nothing further, so the dialog stays
 * open.
 */
package com.jalvoza.client;

import android.content.Context;
import android.os.Message;

import com.jalvoza.net2.WebApi;

class WeixinpayCheckRunnable implements Runnable{

	final WeixinpayMobileActivity activity;
	
    private final Context context;
    private final String orderId;
    private final String token;
    /**
     * Overwritten by every send, so it holds only the most recently posted message.
     */
    Message message;
    
    WeixinpayCheckRunnable(WeixinpayMobileActivity a, Context c, String id, String code){
    	activity = a;
        context = c;
        orderId = id;
        token = code;
        message = null;
    }
    
    @Override
    public void run(){
         try{
             sendStatus(0);
             // pair[0] is the status code and pair[1] its payload. Code 200 leads to activity.pay;
             // 201 leads to toasts.
             String pair[] = WebApi.payWechat(context, orderId, token);
             if (pair[0].equals("201")) {
            	 message = activity.payHandler.obtainMessage();
            	 message.what = 201;
            	 message.obj = pair[1];
            	 activity.payHandler.sendMessage(message);
             }else if (pair[0].equals("200")) {
            	 message = activity.payHandler.obtainMessage();
            	 message.what = 200;
            	 message.obj = pair[1];
            	 activity.payHandler.sendMessage(message);
             }
         }catch(Exception e){
             e.printStackTrace();
         } 
    }

    /**
     * Posts a bare status code with no obj.
     */
    public void sendStatus(int what){
    	message = activity.payHandler.obtainMessage();
        message.what = what;
        activity.payHandler.sendMessage(message);
    }
}
