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

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shake for a prize, opened as a web page's "yao" return code opens it: wait, shake, the prize page. */
@RunWith(RobolectricTestRunner.class)
public class LifeShakeTest {

	@Test
	public void waitsThenAShakeOpensThePrizePage() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Intent yao = new Intent();
		yao.putExtra("title", "摇一摇");
		yao.putExtra("desc", "摇一摇赢流量");
		yao.putExtra("url_suc", "http://wap.portal.example/yao/win.html");
		yao.putExtra("url_fal", "http://wap.portal.example/yao/lose.html");
		yao.putExtra("is_allow", "1");
		yao.putExtra("probability", "100");
		yao.putExtra("wait_time", "5000");
		final ShakeActivity shake = StartScreens.start(ShakeActivity.class, yao);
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

		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 0 }).build());
		Thread.sleep(100);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 30, 30 }).build());
		assertTrue(shake.isFinishing());
		Intent page = StartScreens.next(shake);
		assertEquals("com.jalvoza.client.SubPageActivity", page.getComponent().getClassName());
		assertEquals("http://wap.portal.example/yao/win.html", page.getStringExtra("url"));
	}
}
