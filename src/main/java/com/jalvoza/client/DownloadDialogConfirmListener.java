/*
 * When confirmed, opens the download page in the SubPageActivity screen through the search
 * listener's activity, then closes the prompt dialog it was built with.
 */
package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import com.jalvoza.util.ShareDialog;

/**
 * 下载灵犀语音的确定监听者
 */
class DownloadDialogConfirmListener implements View.OnClickListener {
	private final ShareDialog dialog;
	final SearchButtonListener parent;
	
	DownloadDialogConfirmListener(SearchButtonListener parent, ShareDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	/**
	 * 下载灵犀语音助手
	 */
	@Override
	public void onClick(View v) {
		// The page address travels in the url extra; the dialog is dismissed only after navigation
		// has been requested.
		Intent i = new Intent();
		i.putExtra("url",
				"http://download.example/app?listener=initPage&service=page/app.download.SoftList&id=501540");
		parent.activity.navigate(parent.activity.context16, i,
				"com.jalvoza.client.SubPageActivity");
		dialog.dismiss();
	}
}
