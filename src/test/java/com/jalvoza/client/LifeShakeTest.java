package com.jalvoza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.jalvoza.net2.AesCrypto;
import com.jalvoza.net2.WebApi;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shake for a prize, opened by a web page's "yao" return code (here on the My tab's points page): wait, shake, the prize page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { StartRealTabs.RealTabHost.class, StartRealTabs.RealTabSpec.class, StartRealTabs.RealTabActivity.class, StartRealTabs.RealActivityGroup.class })
public class LifeShakeTest {

	private SensorManager sensors;
	private Sensor accelerometer;

	/** Opens the My tab's points page, whose page goes to its shake link, and the shake screen it starts. */
	private ActivityController<ShakeActivity> openShake() throws Exception {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		StartScreens.login(RuntimeEnvironment.getApplication());
		StartScreens.openTab(4).findViewById(R.id.tab1_dangqianjifen).performClick();
		SubPageActivity points = StartScreens.follow(SubPageActivity.class);
		StartScreens.waitFor(() -> shadowOf(points.webView).getLastLoadedUrl() != null);
		// the page goes to its shake link, the values ciphered with the app's key as the portal gives them
		String key = WebApi.fetchMapKey(points);
		String[] values = { "return_code", "yao", "desc", "摇一摇赢流量", "url_suc", "http://wap.portal.example/yao/win.html",
				"url_fal", "http://wap.portal.example/yao/lose.html", "is_allow", "1", "probability", "100", "wait_time", "5000" };
		String link = "http://wap.portal.example/app?service=page/app.yao&listener=initPage";
		for (int i = 0; i < values.length; i += 2) {
			link += "&" + values[i] + "=" + AesCrypto.encrypt(URLEncoder.encode(values[i + 1], "UTF-8"), key);
		}
		shadowOf(points.webView).getWebViewClient().onPageStarted(points.webView, link, null);
		Intent next = StartScreens.nextStarted();
		assertEquals(ShakeActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ShakeActivity.class, next).setup();
	}

	private void shake() throws Exception {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 0 }).build());
		Thread.sleep(100);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 30, 30 }).build());
	}

	@Test
	public void waitsThenAShakeOpensThePrizePage() throws Exception {
		final ShakeActivity shake = openShake().get();
		final TextView tip = (TextView) shake.findViewById(R.id.textView_yao_t1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shake.isActive);
		assertTrue(tip.getText().toString().startsWith("请等待时间 "));
		StartScreens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shake.isActive;
			}
		});
		assertEquals("摇动手机，马上有惊喜！", tip.getText().toString());

		shake();
		assertTrue(shake.isFinishing());
		Intent page = StartScreens.next(shake);
		assertEquals("com.jalvoza.client.SubPageActivity", page.getComponent().getClassName());
		assertEquals("http://wap.portal.example/yao/win.html", page.getStringExtra("url"));
	}

	@Test
	public void shakesAfterLeavingTheScreenAndComingBack() throws Exception {
		ActivityController<ShakeActivity> screen = openShake();
		final ShakeActivity shake = screen.get();
		// left during the wait, the wait starts again on coming back
		screen.pause().stop().restart().start().resume();
		StartScreens.waitFor(() -> shake.isActive);
		// left once shaking is allowed, a shake still counts on coming back
		screen.pause().stop().restart().start().resume();
		shake();
		assertTrue(shake.isFinishing());
	}
}
