package com.jalvoza.client;

import static com.jalvoza.client.AccountTestSupport.NUMBER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Logging in by SMS code, from the "My" tab's login link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AccountRealTabs.RealTabActivity.class, AccountRealTabs.RealActivityGroup.class,
		AccountRealTabs.RealTabHost.class, AccountRealTabs.RealTabSpec.class })
public class AccountLoginTest {
	private Tab2NewActivity my;

	private LoginActivity openLogin() throws Exception {
		my = (Tab2NewActivity) AccountTestSupport.openTab(4);
		TextView link = (TextView) my.findViewById(R.id.tab2_mytelno);
		assertEquals("【立即登录】", link.getText().toString());
		link.performClick();
		return AccountTestSupport.follow(LoginActivity.class);
	}

	private static void toastIs(final String text) throws Exception {
		AccountTestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void setNetwork(Context context, boolean up) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		}
	}

	@Test
	public void requestCodeAnswersEachNumber() throws Exception {
		LoginActivity login = openLogin();
		EditText telno = (EditText) login.findViewById(R.id.edit_telno);
		Button getCode = (Button) login.findViewById(R.id.btn_getcode);

		telno.setText("1380000");
		getCode.performClick();
		toastIs("请输入正确的手机号码!");

		telno.setText("13612345678");
		getCode.performClick();
		toastIs("获取随机密码失败，请稍后再试!");

		setNetwork(login, false);
		getCode.performClick();
		toastIs("亲，网络不给力呀，请检察网络状态是否正常！");
		setNetwork(login, true);

		telno.setText(NUMBER);
		getCode.performClick();
		toastIs("随机密码已经发送!");
		assertFalse(getCode.isClickable());
		AccountTestSupport.waitUntil(() -> getCode.getText().toString().endsWith("秒"));
		assertEquals(6, AccountTestSupport.smsCode(NUMBER).length());
	}

	@Test
	public void loginWithTheCodeFromTheSms() throws Exception {
		LoginActivity login = openLogin();
		EditText telno = (EditText) login.findViewById(R.id.edit_telno);
		EditText code = (EditText) login.findViewById(R.id.edit_code);
		Button loginButton = (Button) login.findViewById(R.id.btn_login);

		telno.setText(NUMBER);
		loginButton.performClick();
		toastIs("请输入正确的随机码!");

		login.findViewById(R.id.btn_getcode).performClick();
		toastIs("随机密码已经发送!");
		String right = AccountTestSupport.smsCode(NUMBER);
		code.setText(right.equals("000000") ? "111111" : "000000");
		loginButton.performClick();
		toastIs("验证失败，请稍后再试!");
		assertFalse(WebApi.isLoggedIn(login));

		// the SMS receiver hands the code on; the screen fills it in
		login.findViewById(R.id.btn_getcode).performClick();
		AccountTestSupport.waitUntil(() -> !AccountTestSupport.smsCode(NUMBER).equals(right));
		Intent sms = new Intent("SMS_RECEIVER");
		sms.putExtra("type", "random_code");
		sms.putExtra("sms", AccountTestSupport.smsCode(NUMBER));
		login.sendBroadcast(sms);
		AccountTestSupport.waitUntil(() -> code.getText().toString().equals(AccountTestSupport.smsCode(NUMBER)));

		loginButton.performClick();
		toastIs("登录成功!");
		AccountTestSupport.waitUntil(() -> login.isFinishing());
		assertTrue(WebApi.isLoggedIn(login));
		assertEquals(NUMBER, WebApi.getTelno(login));
		// the "My" tab hears of the login and fetches the balance
		TextView balance = (TextView) my.findViewById(R.id.new_yue);
		AccountTestSupport.waitUntil(() -> balance.getText().toString().equals("56.30 元"));
	}
}
