package com.jalvoza.client;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;

import com.jalvoza.util.ShareDialog;

/**
 * 非本公司网址：先提示确认，确认后交给手机浏览器打开；取消则关闭提示
 */
class OpenUntrustedUrlListener implements View.OnClickListener {
	final QcodeMessageShowActivity activity;
	private ShareDialog dialog;

	OpenUntrustedUrlListener(QcodeMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm_btn1) {
			dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.url));
			activity.startActivity(intent);
			activity.finish();
		} else if (v.getId() == R.id.confirm_btn2) {
			dialog.dismiss();
		} else {
			dialog = ShareDialog.create(activity.context27);
			dialog.setupLayout("安全提示", 0.9d, R.layout.ui_dialog_confirm);
			dialog.setAlertMessage("该网址并非示例通信提供，确定要打开吗？\n" + activity.url);
			dialog.setAdapter((BaseAdapter) null);
			dialog.findViewById(R.id.confirm_btn1).setOnClickListener(this);
			dialog.findViewById(R.id.confirm_btn2).setOnClickListener(this);
			dialog.show();
		}
	}
}
