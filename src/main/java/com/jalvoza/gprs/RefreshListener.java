/*
 * Starts a QuotaRefreshTask on a new thread each time the scroll view reports a completed pull.
 */
package com.jalvoza.gprs;

import com.jalvoza.model.OnCompleteListener;

class RefreshListener implements OnCompleteListener {
	
	@Override public void onComplete() {
					new Thread(new QuotaRefreshTask(this)).start();
	}

}
