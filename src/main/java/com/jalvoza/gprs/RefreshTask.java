package com.jalvoza.gprs;

import android.os.Message;

/**
 * Sends 0 first, then one result from syncRemoteData: 100 maps to 101, -1 to 102, -2 to 1021, and
 * anything else to 103.
 */
class RefreshTask implements Runnable{

	final RefreshCallback callback;
	Message message=null;
	
	RefreshTask(RefreshCallback callback){
		this.callback=callback;
	}
	
	@Override
	public void run() {
		// If anything throws, the exception is printed and the load error result 103 is sent, so
		// the header does not stay loading.
		try{
			message = OrderListFragment.handler.obtainMessage();
			message.what = 0;//拼命加载
			OrderListFragment.handler.sendMessage(message);
			//重新加载数据
			int status = GprsDataStore.getInstance().syncRemoteData(OrderListFragment.context);
			if(status==100){
				//操作成功
				message = OrderListFragment.handler.obtainMessage();
				message.what = 101;//完全重新加载成功
				OrderListFragment.handler.sendMessage(message);
			}else if(status==-1){
				message = OrderListFragment.handler.obtainMessage();
				message.what = 102;//完全重新加载失败
				OrderListFragment.handler.sendMessage(message);
			}else if(status==-2){
				message = OrderListFragment.handler.obtainMessage();
				message.what = 1021;//用户未开通
				OrderListFragment.handler.sendMessage(message);
			}else{
				message = OrderListFragment.handler.obtainMessage();
				message.what = 103;//加载错误
				OrderListFragment.handler.sendMessage(message);
			}
		}catch (Exception e) {
			e.printStackTrace();
			message = OrderListFragment.handler.obtainMessage();
			message.what = 103;//加载错误
			OrderListFragment.handler.sendMessage(message);
		}
		
	}

}
