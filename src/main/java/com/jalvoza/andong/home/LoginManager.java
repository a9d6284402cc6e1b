/*
 * Drives the phone-number login screen. requestSmsCode reads the number field and asks WebApi to
 * send a code, fillVerifyCode copies a code received by SMS into the code field, and login sends
 * both fields to WebApi.bindSerialNumber. Each call reports its outcome as a QueryResult code, and
 * startRebalance hands off to a ReBalanceThread.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;
import com.jalvoza.model.QueryResult;
import com.jalvoza.net2.WebApi;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager extends BaseHelper {

	private static LoginManager instance;

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();

		}
		return instance;
	}

	public void startRebalance(final Context context) {
		ReBalanceThread threadCheck = new ReBalanceThread(this, context);
		threadCheck.start();
	}

	/**
	 * Acts only on an intent with action SMS_RECEIVER and type extra random_code, and only when
	 * the sms extra is exactly six characters, the same length login requires.
	 */
	public void fillVerifyCode(Context context, Intent intent, View container) {
		if (intent.getAction().equals("SMS_RECEIVER")
				&& intent.getStringExtra("type").equals("random_code")) {
			String verifyCode = intent.getStringExtra("sms");
			if (verifyCode.length() == 6) {
				((EditText) container.findViewById(R.id.edit_code))
						.setText(verifyCode);
			}
		}
	}

	public QueryResult requestSmsCode(Context context, View container) {
		QueryResult result = new QueryResult();
		// 101 remains when the reply can't be parsed or its code isn't "100"; 102 means the number
		// isn't 11 characters and no request is sent.
		result.setResultCode(101);
		String telno = ((EditText) container.findViewById(R.id.edit_telno))
				.getText().toString();
		if (telno.length() == 11) {
			final String responseText = WebApi.sendRandomPassword(context, telno);
			try {
				JSONObject jObj = new JSONObject(responseText);
				String resultV = (String) jObj.get("code");
				if (resultV.equals("100")) {
					result.setResultCode(100);
				}
			} catch (JSONException e) {
			}
		} else {
			result.setResultCode(102);
		}
		return result;
	}

	public QueryResult login(Context context, View container) {
		QueryResult result = new QueryResult();
		// 201 remains when the bind call returns false. The number is checked before the code, so
		// a 10-character number with a 5-character code gives 102, not 202.
		result.setResultCode(201);
		String telno = ((EditText) container.findViewById(R.id.edit_telno))
				.getText().toString();
		String randomCode = ((EditText) container.findViewById(R.id.edit_code))
				.getText().toString();
		if (telno.length() == 11 && randomCode.length() == 6) {
			((Button) container.findViewById(R.id.btn_login))
					.setClickable(false);
			if (WebApi.bindSerialNumber(context, telno, randomCode)) {
				result.setResultCode(200);
			}
		} else {
			if (telno.length() != 11) {
				result.setResultCode(102);
			} else {
				if (randomCode.length() != 6) {
					result.setResultCode(202);
				}
			}
		}
		return result;
	}

}
