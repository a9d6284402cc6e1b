package com.jalvoza.client;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 选择要上传的图片，结果在 onActivityResult（requestCode 1）中处理
 */
class UploadSubmitListener implements OnClickListener {

	final UpLoadActivity activity;

	UploadSubmitListener(UpLoadActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
	}
}
