/*
 * Listens to the device's default light sensor and keeps the most recent reading in lightLevel.
 * The SensorManager given to the constructor is used both to look up the sensor and, in
 * startListening, to register this object at normal delay. After that, each light event overwrites
 * lightLevel.
 */
package com.bralavia.drivinghelper.hardware;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 功能：完成对光感的检测
 */
public class LightSensorListener implements SensorEventListener {
	
    private SensorManager sensorManager=null;

    Sensor lightSensor = null;

    public LightSensorListener(SensorManager sensorManager)
    {
        this.sensorManager = sensorManager;
        // getDefaultSensor returns null on devices without a light sensor.
        lightSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }
    //注册监听事件
    public void startListening() {
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    private static float cachedLightValue = 0;
    
    private float lightLevel;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        int sensorType = sensor.getType();
        switch(sensorType) {
            case Sensor.TYPE_LIGHT:
                break;

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // For light sensors, values[0] is the ambient illuminance in lux.
            lightLevel = event.values[0];
        }
    }
}
