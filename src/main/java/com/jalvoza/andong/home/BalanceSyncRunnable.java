/*
 * Background task that fetches data through WebApi.fetchEnjoyBusiness. Only on result code 100
 * does it replace the INFO1_TAB1_ZYX preferences with the result message under "jsonstr" and send
 * message 10004, carrying the Result, to the handler. Any other code sends nothing.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.jalvoza.net2.WebApi;
import com.jalvoza.net.Result;

//与服务器同步数据
class BalanceSyncRunnable implements Runnable{
	private final Handler handler;
	private final Context context;
	BalanceSyncRunnable(HomeTab1Binder binder, Handler handler,Context context){
		this.handler = handler;
		this.context = context;
	}
	
	public void run() {
		Message msg = handler.obtainMessage();
		Result t = WebApi.fetchEnjoyBusiness(this.context);
		if(t.getCode() == 100){
			SharedPreferences collections = context.getSharedPreferences("INFO1_TAB1_ZYX",Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor = collections.edit();  
			// clear() drops older keys so only the fresh jsonstr remains; commit() writes
			// synchronously, before the handler is notified.
			editor.clear();
			editor.putString("jsonstr", t.getMessage());
			editor.commit();
			msg.what = 10004;
			msg.obj = t;
			handler.sendMessage(msg);
			
		}
	}
}
