package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 0：联系人读取完毕；1：选中的号码已拼好，转到发送页面；2：没有选中联系人
 */
@SuppressLint("HandlerLeak")
class ContactActivityHandler extends Handler {

	final ContactActivity activity;

	ContactActivityHandler(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			if (activity.selectedContacts.size() == 0) {
				activity.infoText.setText("没有找到可以分享的联系人");
				break;
			}
			activity.infoText.setText("共" + activity.selectedContacts.size() + "位联系人");
			activity.setupAdapter();
			activity.bindListeners();
			activity.shareButton.setOnClickListener(new ShareSendClickListener(activity));
			activity.shareButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			Intent intent = new Intent();
			intent.putExtra("telnos", (String) msg.obj);
			intent.putExtra("smsContent", activity.shareText);
			intent.putExtra("itemCode", activity.itemCode);
			intent.putExtra("isSyn", activity.isSync);
			intent.setClass(activity, ContactSendSMSActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(), "请选择要分享的联系人.", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
