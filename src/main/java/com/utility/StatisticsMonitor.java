package com.utility;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer between start() and stop() (onResume/onPause of the play screen) and
 * calls the listener once per shake of the device. Callers debounce further by time.
 */
public class StatisticsMonitor implements SensorEventListener {
	/** Acceleration, in multiples of gravity, that counts as a shake. */
	private static final float SHAKE_G = 2.2f;
	/** Shakes closer together than this are one shake. */
	private static final long SHAKE_GAP_MS = 1000;

	private final SensorManager sensorManager;
	private TickListener listener;
	private long lastShake = 0;

	public StatisticsMonitor(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setListener(TickListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0] / SensorManager.GRAVITY_EARTH;
		float y = event.values[1] / SensorManager.GRAVITY_EARTH;
		float z = event.values[2] / SensorManager.GRAVITY_EARTH;
		double g = Math.sqrt(x * x + y * y + z * z);
		long now = System.currentTimeMillis();
		if (g > SHAKE_G && now - lastShake > SHAKE_GAP_MS) {
			lastShake = now;
			if (listener != null) {
				listener.onTick();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
