package com.jalvoza.client;

import static com.jalvoza.client.StartScreens.NUMBER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvoza.net2.WebApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logging in by SMS code, from the "My" tab's login link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class,
		StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class })
public class AccountLoginTest {
	private Tab2NewActivity my;

	private LoginActivity openLogin() throws Exception {
		my = (Tab2NewActivity) StartScreens.openTab(4);
		TextView link = (TextView) my.findViewById(R.id.tab2_mytelno);
		assertEquals("【立即登录】", link.getText().toString());
		link.performClick();
		return StartScreens.follow(LoginActivity.class);
	}

	@Test
	public void requestCodeAnswersEachNumber() throws Exception {
		LoginActivity login = openLogin();
		EditText telno = (EditText) login.findViewById(R.id.edit_telno);
		Button getCode = (Button) login.findViewById(R.id.btn_getcode);

		telno.setText("1380000");
		getCode.performClick();
		StartScreens.waitToast("请输入正确的手机号码!");

		telno.setText("13612345678");
		getCode.performClick();
		StartScreens.waitToast("获取随机密码失败，请稍后再试!");

		StartScreens.setNetwork(login, false);
		getCode.performClick();
		StartScreens.waitToast("亲，网络不给力呀，请检察网络状态是否正常！");
		StartScreens.setNetwork(login, true);

		telno.setText(NUMBER);
		getCode.performClick();
		StartScreens.waitToast("随机密码已经发送!");
		assertFalse(getCode.isClickable());
		StartScreens.waitFor(() -> getCode.getText().toString().endsWith("秒"));
		assertEquals(6, StartScreens.smsCode("login").length());
	}

	@Test
	public void loginWithTheCodeFromTheSms() throws Exception {
		LoginActivity login = openLogin();
		EditText telno = (EditText) login.findViewById(R.id.edit_telno);
		EditText code = (EditText) login.findViewById(R.id.edit_code);
		Button loginButton = (Button) login.findViewById(R.id.btn_login);

		telno.setText(NUMBER);
		loginButton.performClick();
		StartScreens.waitToast("请输入正确的随机码!");

		login.findViewById(R.id.btn_getcode).performClick();
		StartScreens.waitToast("随机密码已经发送!");
		String right = StartScreens.smsCode("login");
		code.setText(right.equals("000000") ? "111111" : "000000");
		loginButton.performClick();
		StartScreens.waitToast("验证失败，请稍后再试!");
		assertFalse(WebApi.isLoggedIn(login));

		// the phone receives the code by SMS; the screen fills it in
		login.findViewById(R.id.btn_getcode).performClick();
		StartScreens.waitFor(() -> !StartScreens.smsCode("login").equals(right));
		StartScreens.receiveSms("1008688", "您的随机验证码是：" + StartScreens.smsCode("login") + "，1分钟内有效。");
		StartScreens.waitFor(() -> code.getText().toString().equals(StartScreens.smsCode("login")));

		loginButton.performClick();
		StartScreens.waitToast("登录成功!");
		StartScreens.waitFor(() -> login.isFinishing());
		assertTrue(WebApi.isLoggedIn(login));
		assertEquals(NUMBER, WebApi.getTelno(login));
		// the first login is the join date that the guide places among its milestones
		assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()),
				login.getSharedPreferences("FIRST_LOGIN_TIME", 0).getString("firstLoginTime", ""));
		// the "My" tab hears of the login and fetches the balance
		TextView balance = (TextView) my.findViewById(R.id.new_yue);
		StartScreens.waitFor(() -> balance.getText().toString().equals("56.30 元"));
	}
}
