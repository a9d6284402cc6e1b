/*
 * Pull-to-refresh worker. It posts 0 to show loading, runs syncQuotaData in mode 0 and posts 101,
 * 102 or 103 by result, using the same mapping as LoadTask.queryStatus.
 */
package com.jalvoza.gprs;

import android.os.Message;

class QuotaRefreshTask implements Runnable {
	
	final RefreshListener listener;
	Message message = null;

	QuotaRefreshTask(RefreshListener listener){
		this.listener=listener;
	}

	@Override
	public void run() {
		try {
			message = GprsPanelController.handler.obtainMessage();
			message.what = 0;
			GprsPanelController.handler.sendMessage(message);
			int result = GprsDataStore.getInstance().syncQuotaData(GprsPanelController.context, 0);
			if (result == 100) {
				message = GprsPanelController.handler.obtainMessage();
				message.what = 101;
				GprsPanelController.handler.sendMessage(message);
			}else if(result==-1){
				message = GprsPanelController.handler.obtainMessage();
				message.what = 102;
				GprsPanelController.handler.sendMessage(message);
			}
			else {
				message = GprsPanelController.handler.obtainMessage();
				message.what = 103;
				GprsPanelController.handler.sendMessage(message);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			message = GprsPanelController.handler.obtainMessage();
			message.what = 103;
			GprsPanelController.handler.sendMessage(message);
		}
	}

}
