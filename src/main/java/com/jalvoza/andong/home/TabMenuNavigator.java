/*
 * Maps taps on home-screen controls to screens. handleTabClick chooses a target activity by view
 * id and passes a new Intent, the package and class names, and a "0" or "1" flag to
 * BaseHelper.openActivityWith.
 */
package com.jalvoza.andong.home;

import android.content.Context;
import android.content.Intent;

import com.jalvoza.client.R;
import com.jalvoza.model.BaseHelper;

public class TabMenuNavigator extends BaseHelper {

	private static TabMenuNavigator instance;

	public static TabMenuNavigator getInstance() {
		if (instance == null) {
			instance = new TabMenuNavigator();
		}

		return instance;
	}

	public void handleTabClick(Context context, int buttonId) {
		// A new Intent is built on each call, so the extras added for the score tile never carry
		// over to another tap.
		Intent intent = new Intent();
		switch (buttonId) {
			case R.id.tab1_button_login: // "登陆"
				openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.LoginActivity", "0");
				break;
			case R.id.tab1_huafeiyue: // "话费余额"
				openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.BillActivity", "1");
				break;
			case R.id.tab1_shengyuliuliang: // "剩余流量"
				openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.GprsActivity", "1");
				break;
			case R.id.tab1_dangqianjifen: // "当前积分"
				// Only the score tile adds extras: a title and the page URL for SubPageActivity to
				// load.
				intent.putExtra("title", "积分详情");
				intent.putExtra("url", "http://wap.carrier.example/app?service=page/app.scorebusi.ScoreQuery&listener=initPage");

				openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.SubPageActivity", "1");
				break;
			case R.id.tab1_saoyisao: // 扫一扫
				openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.ZBarActivity", "0");
				break;
			case R.id.home_message_icon: // "消息中心"
				openActivityWith(context, intent, "com.jalvoza.client", "com.jalvoza.client.MessageActivity", "0");
				break;
			// Ids not listed here are ignored.
			default:
				break;
		}
	}

}
