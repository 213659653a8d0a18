/*
 * Listens to the first proximity sensor the device reports and turns its readings into onNear and
 * onFar calls on a ProximityListener. register must run before any events arrive, and unregister
 * detaches only if a sensor was found. onSensorChanged judges the first readings by their
 * direction of change and later ones against the capped sensor range.
 */
package com.bridetra.bb.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bridetra.res.BBApplication;
import com.bridetra.libs.util.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 距离传感器，用于触发相关事件
 *
 */
public class ProximitySensorManager implements SensorEventListener {

	private static final String TAG = "PositionSensorManager";

	private boolean isRegistered;
	private Context context;

	private float lastDistance = -1;
	/**
	 * Collects distinct readings; once three different values have been seen, decisions switch
	 * from direction of change to the range test.
	 */
	private Set<Float> recentValues = new HashSet<Float>();
	private float lastValue;
	private float maxRange;
	private float threshold;
	private SensorManager sensorManager;

	private ProximityListener listener;

	/**
	 * 营造一个接近传感器
	 *
	 * @param context
	 * @param listener
	 */
	public ProximitySensorManager(Context context, ProximityListener listener) {
        this.context = context;
        this.listener = listener;
    }

	/**
	 * 获取监听器
	 *
	 * @return listener
	 */
	public ProximityListener getListener() {
		return listener;
	}

	/**
	 * 设置监听器
	 *
	 * @param listener
	 */
	public void setListener(ProximityListener listener) {
		this.listener = listener;
	}

	/**
	 * 注册接近传感器
	 *
	 */
	public void register() {
		if (context == null) {
			context = BBApplication.getInstance().getApplicationContext();
        }
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		//返回设备支持的传感器的列表
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
		for (Sensor s : sensors) {
			//Sensor的类别
			if (s.getType() == Sensor.TYPE_PROXIMITY) {
				// Stays false when no proximity sensor exists, which makes unregister a no-op.
				isRegistered = true;
				maxRange = s.getMaximumRange();//获取传感器的最大范围
                LogUtils.logInfo(TAG, "max range:" + maxRange);
				// With the cap, any reading below 30 counts as near once the range test applies,
				// even on sensors that report a wider range.
				if (maxRange > 30) {//最大范围限制为30
					maxRange = 30;
				}
				sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
				break;
			}
		}
	}

	/**
	 * 注销接近传感器
	 *
	 */
	public void unregister() {
		if (isRegistered) {
			sensorManager.unregisterListener(this);
			isRegistered = false;
		}
	}

	//传感器改变
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {//类型为距离传感器
			float x = event.values[0];//获取距离值
            LogUtils.logInfo(TAG, "x:" + x);
			// Example from a fresh instance with max range 5, readings 5, 0, 5, 3: 5 gives onFar
			// because 0 > 5 fails, and 0 gives onNear because 5 > 0. The repeated 5 gives onFar,
			// since a duplicate keeps the set at two. Then 3 gives onNear: it is the third
			// distinct value and 3 < 5.
			if (recentValues.size() < 3) {//最近的列表
				recentValues.add(x);
			}
			if (recentValues.size() < 3) {//最近的列表小于3
				//假设，低是接近，靠近
				if (lastValue > x) {
					if (listener != null) {
						listener.onNear();
					}
				}else {
					if (listener != null) {
						listener.onFar();
					}
				}
			} else {
				if (x < maxRange) {
					if (listener != null) {
						listener.onNear();
					}
				} else {
					if (listener != null) {
						listener.onFar();
					}
				}
			}
			if (lastValue != x) {
				lastValue = x;
			}
		}

	}

	//传感器化精度发生改变
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

}
