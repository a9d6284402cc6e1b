/*
 * Applies background results on the UI thread. It handles code-request outcomes 100 to 102, login
 * outcomes 200 to 202, and countdown ticks 901 and 902 from CountdownThread. Branches 102 and 200
 * to 202 dismiss the loading dialog and set whether the login button can be pressed before they
 * show a toast.
 */
package com.jalvoza.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.jalvoza.andong.home.LoginManager;

@SuppressLint("HandlerLeak")
public class LoginHandler extends Handler {

	final LoginActivity activity;

	public LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// Code 100 makes the code button unclickable and calls startSessionCheck. Only the 902
			// branch makes the button clickable again.
			activity.findViewById(R.id.btn_getcode).setClickable(false);
			activity.startSessionCheck();
			activity.showToast("随机密码已经发送!");
			break;
		case 101:
			activity.showToast("获取随机密码失败，请稍后再试!");
			break;
		case 102:
			activity.loadingDialog.dismiss();
			((Button) activity.findViewById(R.id.btn_login)).setClickable(true);
			activity.showToast("请输入正确的手机号码!");
			break;
		case 200:
			activity.loadingDialog.dismiss();
			activity.showToast("登录成功!");
			((Button) activity.findViewById(R.id.btn_login)).setClickable(false);
			// After a successful login the login button stays unclickable, and LoginManager's
			// startRebalance is called with the activity context.
			LoginManager.getInstance().startRebalance(activity.context);
			break;
		case 201:
			activity.loadingDialog.dismiss();
			((Button) activity.findViewById(R.id.btn_login)).setClickable(true);
			activity.showToast("验证失败，请稍后再试!");
			break;
		case 202:
			activity.loadingDialog.dismiss();
			((Button) activity.findViewById(R.id.btn_login)).setClickable(true);
			activity.showToast("请输入正确的随机码!");
			break;
		// Each tick relabels the code button with the seconds left. For example, a
		// countdownSeconds of 42 shows 42 followed by the seconds character.
		case 901:
			((Button) activity.findViewById(R.id.btn_getcode))
					.setText(String
							.valueOf(new StringBuilder(String
									.valueOf(activity.countdownSeconds))
									.toString()) + "秒");
			break;
		// When the countdown ends, the code button is made clickable, its default label is
		// restored and the code field is cleared.
		case 902:
			((Button) activity.findViewById(R.id.btn_getcode)).setClickable(true);
			((Button) activity.findViewById(R.id.btn_getcode)).setText("点击获取");
			((EditText) activity.findViewById(R.id.edit_code)).setText("");
			break;
		}
	}

}
