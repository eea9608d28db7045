package com.bralavia.drivinghelper.data;

//AirQuality的空气质量
public class AirQuality {
    /**
     * aqi is 0 and color is -1 when no air quality value is stored.
     */
    public int aqi;
    public String label;
    public int color;
}
