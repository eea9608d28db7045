/*
 * Turns accelerometer events into shake notifications for registered ShakeListeners.
 * startListening registers at game rate. Events arriving less than 100 ms after the last processed
 * one are dropped. For the rest, the change from the previous sample is scaled into a speed, and
 * all listeners get onShake in the order they were added when that speed exceeds threshold.
 * stopListening unregisters from the sensor but keeps the listener list.
 */
package com.bralavia.drivinghelper.hardware;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 功能：完成加速度感应器的加速度信息
 */
public class ShakeDetector implements SensorEventListener {
    long lastTime;// 上一次保存的时间
    float lastX;//上一次保存X的坐标
    float lastY;//上一次保存的Y坐标
    float lastZ;//上一次保存的Z坐标
    /**
     * Compared against the scaled value computed in onSensorChanged, not against raw acceleration.
     */
    public int threshold = 5000;// 阀值
    Context context;
    SensorManager sensorManager;
    ArrayList listeners;

    public ShakeDetector(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(android.content.Context.SENSOR_SERVICE);
        listeners = new ArrayList();
    }

    // 注册“摇一摇”
    public void startListening() {
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    //添加摇动事件下的监听器
    public void addListener(ShakeListener listener) {
        // The same listener is added only once, so it is never notified twice for one shake.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    //停止运行
    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    //删除监听器
    public void removeListener(ShakeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    	//获取当前时间
        long currentTime = System.currentTimeMillis();
        // lastTime starts at 0, so the first event has a very large diffTime and a speed near
        // zero.
        long diffTime = currentTime - lastTime;
        if (diffTime < 100) {//如果小于100，则不触发摇动
            return;
        }
        lastTime = currentTime;
        //获取加速度变化
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        //计算加速信息
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        //计算位移速度
        float speed = FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY+ deltaZ * deltaZ) / diffTime * 10000.0F;
        if(speed > threshold) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        // Listeners are called synchronously on the sensor callback thread.
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ShakeListener listener = (ShakeListener) it.next();
            listener.onShake();
        }
    }
}
