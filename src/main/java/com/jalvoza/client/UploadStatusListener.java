/*
 * Writes each upload callback into the activity's messageText; for example, a rate of 42 is shown
 * as "42%". These calls touch a view, so the uploader must invoke them on the UI thread.
 */
package com.jalvoza.client;

import com.jalvoza.util.UploadListener;

class UploadStatusListener implements UploadListener {

	final UpLoadActivity activity;
	
	UploadStatusListener(UpLoadActivity a) {
		activity = a;
	}
	
	@Override
	public void onProgress(Integer rate) {
		activity.messageText.setText(rate+"%");
	}
	
	@Override
	public void onSuccess(String result) {
		activity.messageText.setText("上传完毕");
	}
	
	@Override
	public void onStart() {
		activity.messageText.setText("开始上传");
	}
	
	@Override
	public void onError(String error) {
		// The error text is not shown; only a fixed word replaces the message.
		activity.messageText.setText("error");
	}
}
