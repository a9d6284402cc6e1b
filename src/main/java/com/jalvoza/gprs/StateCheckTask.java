/*
 * Refreshes the order list's data on a worker thread and reports each step to the static handler
 * of OrderListFragment as a message code. -200 is sent first. -100 is sent when offline, but the
 * task continues. With no stored telno, it fetches a serial number and sends 0 and then -1 or 100.
 * Otherwise, cached data older than 60 s is synced again after 300 and 0; newer data sends 101.
 */
package com.jalvoza.gprs;

import android.os.Message;

import com.jalvoza.model.MGprsData;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.CqmcUtils;

class StateCheckTask implements Runnable {

	Message message;
    final OrderListFragment shellWindow__subFrame;
	
	StateCheckTask(OrderListFragment ms) {
		shellWindow__subFrame = ms;
		message = null;
	}
	
	@Override
	public void run() {

		try {
			String telno;
			
			sendResult(-200);
			Thread.sleep(500);
			
			telno = OrderListFragment.prefs.getString("telno_app", null);

			if (!WebApi.isNetworkConnected(OrderListFragment.context)) {
				sendResult(-100);
			}
			
			if (telno == null) {
				sendResult(0);
				
				if (WebApi.fetchSerialNumber(OrderListFragment.context).equals("-1")) {
					sendResult(-1);
				} else {
					sendResult(100);
					reportStatus();
				}
				
			} else {

				OrderListFragment.dataList = GprsDataStore.getInstance().getWlanList(OrderListFragment.context);
								
				if (OrderListFragment.dataList != null) {
					// Only the first list entry's time is checked. An empty list throws here and
					// ends in -1.
					long dds = CqmcUtils.parseDateTime(OrderListFragment.dataList.get(0).getTime());
					long su = System.currentTimeMillis();
					
					// cached data older than one minute is synced again
				    if ((su - dds) > 60000L) {

				    	sendResult(300);
						sendResult(0);
						
						reportStatus();
						
				    } else {
				    	sendResult(101);
				    }
				} else {
					reportStatus();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendResult(-1);
		}
		
	}
	
	/**
	 * Maps the sync result to a code: 100 gives 101, -1 gives 102, -2 gives 1021, and any other
	 * result or an exception gives 103.
	 */
	public void reportStatus() {
		
		try {
			int ret = GprsDataStore.getInstance().syncRemoteData(OrderListFragment.context);

			if (ret == 100) {
				
				sendResult(101);

			} else if (ret == -1) {

				sendResult(102);

			} else if (ret == -2) {

				sendResult(1021);			

			} else {

				sendResult(103);			

			}
			
        } catch (Exception ee) {
			ee.printStackTrace();
			sendResult(103);
		}		
		
	}
	
	public void sendResult(int code) {
		message = OrderListFragment.handler.obtainMessage();
		message.what = code;
		OrderListFragment.handler.sendMessage(message);		
	}
	
}
