/*
 * Feedback submit handler for the advance screen. With a network, it trims the entered text, saves
 * it as a one-field JSON record through MainDataManager and shows a confirmation dialog. Blank
 * input only asks for content.
 */
package com.jalvoza.client;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.jalvoza.andong.MainDataManager;
import com.jalvoza.net2.WebApi;
import com.jalvoza.util.ShareDialog;

import org.json.JSONObject;

class SubmitListener implements OnClickListener {

	final AdvanceActivity	activity;

	SubmitListener(final AdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Feedback is saved only when WebApi.isNetworkConnected returns true. Otherwise the
		// network-failure toast is shown.
		if (WebApi.isNetworkConnected(this.activity.context3)) {
			final EditText advanceEditText = (EditText) this.activity.findViewById(R.id.advance_EditText);
			final String feedbackText = advanceEditText.getText().toString().trim();
			if (feedbackText.length() == 0) {
				this.activity.showToast("请输入反馈内容，谢谢！");
			} else {
				// the text is quoted so that it cannot break out of the JSON value
				final String jsonBody = "{\"feedback\":" + JSONObject.quote(feedbackText) + "}";
				// Example: the input  hi "there"  is trimmed and stored as {"feedback":"hi
				// \"there\""} under the record type "feedback".
				MainDataManager.getInstance().saveRecord(this.activity.context3, "feedback", jsonBody);

				final ShareDialog dialog = ShareDialog.create(this.activity.context3);

				dialog.setupLayout("提交成功", 0.9d, R.layout.ui_dialog_confirm);
				dialog.setAlertMessage("感谢您的反馈，祝您生活愉快！\n");
				dialog.setAdapter((BaseAdapter) null);
				// Hiding confirm_btn2 leaves confirm_btn1 as the dialog's only button, wired to a
				// DialogCloseListener.
				dialog.findViewById(R.id.confirm_btn2).setVisibility(View.GONE);
				dialog.findViewById(R.id.confirm_btn1).setOnClickListener(new DialogCloseListener(this, dialog));
				dialog.show();
			}
		} else {
			this.activity.showToast("发送失败，请检查网络是否正常！");
		}
	}
}
