/*
 * Cancels the owner activity's progressDialog, then opens a share dialog using layout_share with
 * 0.8 passed to setupLayout. The dialog lists CqmcUtils.getShareTargets through a ShareAdapter,
 * which also receives the dialog.
 */
package com.jalvoza.client;

import android.view.View;

import com.jalvoza.adapter.ShareAdapter;
import com.jalvoza.util.CqmcUtils;
import com.jalvoza.util.ShareDialog;

class ShareClickListener implements View.OnClickListener {
	
	final MenuClickListener owner;
	
	ShareClickListener(MenuClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		owner.activity.progressDialog.cancel();
		ShareDialog dialog = ShareDialog.create(owner.activity.context);
		dialog.setupLayout("分享应用", 0.8, R.layout.layout_share);
		
		ShareAdapter adapter = new ShareAdapter(owner.activity.context, CqmcUtils.getShareTargets(owner.activity.context), dialog);
		dialog.setAdapter(adapter);
		dialog.show();
	}
	
}
