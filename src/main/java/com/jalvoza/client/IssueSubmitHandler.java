/*
 * Main-thread handler for the complaint form, driven by IssueSubmitTask codes. 0 shows the loading
 * dialog. 200 dismisses it, shows a success toast and finishes the activity. 201 dismisses it and
 * shows a failure toast. Both outcomes set canSubmit back to true.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class IssueSubmitHandler extends Handler {

	final IssueRecordActivity	activity;

	IssueSubmitHandler(final IssueRecordActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.loadingDialog.show();
			break;
		case 200:
			this.activity.loadingDialog.dismiss();
			Toast.makeText(this.activity.getApplicationContext(), "投诉提交成功,我们会尽快处理,谢谢!",
					Toast.LENGTH_SHORT).show();
			this.activity.canSubmit = true;
			this.activity.finish();
			break;
		case 201:
			this.activity.loadingDialog.dismiss();
			Toast.makeText(this.activity.getApplicationContext(), "数据提交失败,请稍后再试!",
					Toast.LENGTH_SHORT).show();
			this.activity.canSubmit = true;
			break;
		}
	}
}
