/*
 * Closes the voice assistant download prompt when its cancel button is clicked, and does nothing
 * else.
 */
package com.jalvoza.client;

import android.view.View;
import com.jalvoza.util.ShareDialog;

/**
 * 下载灵犀对话框监听者
 */
class DownloadDialogDismissListener implements View.OnClickListener {
	/**
	 * The same dialog instance that SearchButtonListener created and showed.
	 */
	private final ShareDialog dialog;
	final SearchButtonListener parent;
	
	DownloadDialogDismissListener(SearchButtonListener parent, ShareDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	/**
	 * 取消对话框
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
