/*
 * Detects shakes from accelerometer readings, notifies the ShakeListener set through
 * setShakeListener, and vibrates for 500 ms. The constructor registers for accelerometer events at
 * game rate. An event is accepted only if it comes at least 70 ms after the last accepted one; it
 * is then compared with the previous sample, and a large enough change per millisecond triggers
 * onShake.
 */
package com.jalvoza.andong.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class ShakeDetector implements SensorEventListener {

	private Context context;
	private ShakeListener listener;

	public ShakeDetector(Context context) {
		this.context = context;
		registerSensors();
	}

	private SensorManager sensorManager;
	private Sensor sensor;
	private Vibrator vibrator;

	public void registerSensors() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// No listener is registered when the device has no accelerometer.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	public void unregisterSensors() {
		sensorManager.unregisterListener(this);
	}

	public void setShakeListener(ShakeListener listener) {
		this.listener = listener;
	}

	private long lastTime;
	private float lastX = 0, lastY = 0, lastZ = 0;
	private static final int SPEED_THRESHOLD = 3000;
	private static final int UPTATE_INTERVAL_TIME = 70;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// 传感器精度改变时执行该方法
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// 传感器信息改变时执行该方法
		long currentTime = System.currentTimeMillis();
		long timeInterval = currentTime - lastTime;

		// Events closer than 70 ms to the last accepted one are dropped without updating any
		// stored sample.
		if (timeInterval < UPTATE_INTERVAL_TIME) {
			return;
		}

		lastTime = currentTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		float dx = x - lastX;
		float dy = y - lastY;
		float dz = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// The size of the change per millisecond, scaled by 10000. For example, a change of 21
		// over 70 ms gives 21 / 70 * 10000 = 3000, which just meets the threshold. The first event
		// is measured against zeros over the whole time since the epoch, so it stays far below the
		// threshold.
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / timeInterval
				* 10000;

		if (speed >= SPEED_THRESHOLD) {
			listener.onShake();
			vibrator.vibrate(500);
		}

	}
}
