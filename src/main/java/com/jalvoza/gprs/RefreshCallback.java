/*
 * Each reported completion starts a new thread running RefreshTask with this callback.
 */
package com.jalvoza.gprs;

import com.jalvoza.model.OnCompleteListener;

class RefreshCallback implements OnCompleteListener{

	@Override
	public void onComplete() {
		new Thread(new RefreshTask(this)).start();
	}
	
}
