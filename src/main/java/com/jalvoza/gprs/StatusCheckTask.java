/*
 * Status check for GprsPanel. It reads the bound number and syncs in mode 2, posting codes to that
 * panel's own handler rather than the controller's.
 */
package com.jalvoza.gprs;

import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.jalvoza.net2.WebApi;

class StatusCheckTask implements Runnable {
	
	final GprsPanel panel;
	Message message = null;
	
	StatusCheckTask(GprsPanel owner){
		this.panel=owner;
		
	}

	@Override
	public void run() {
		try{
			String telnoApp = 
					panel.context.getSharedPreferences("com.jalvoza.client.my",
						(Build.VERSION.SDK_INT>8)?Context.MODE_MULTI_PROCESS:0).getString("telno_app", null);
			if(!WebApi.isNetworkConnected(panel.context)){
				postStatus(-100);
			}
			if (telnoApp == null) { // 未绑定
				postStatus(0);
				// An unbound number shows the loading state for two seconds, then posts the
				// failure code.
				Thread.sleep(2000L);
				postStatus(-1);
			} else {
				postStatus(0);
				queryAndNotify();
			}
    
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//查询和通知
	public void queryAndNotify(){
		try{
		int code = GprsDataStore.getInstance().syncQuotaData(panel.context,2);
		if(code==100){
			postStatus(101);
		}
		else if(code==-1){
			postStatus(102);
		}else{
			postStatus(103);
		}
	}catch(Exception e){
		e.printStackTrace();
		postStatus(103);
	}
	}
	
	public void postStatus(int status){
		message = panel.handler.obtainMessage();
  message.what = status;
  panel.handler.sendMessage(message);
	}

}
