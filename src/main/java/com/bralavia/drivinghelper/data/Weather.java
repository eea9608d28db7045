/*
 * Weather snapshot filled by WeatherStore.getWeather. dataTime is 0 when unset.
 */
package com.bralavia.drivinghelper.data;

//Weather文件用来接收天气的数据
public class Weather {
    public AirQuality airQuality;
    public String imagePath;
    public long dataTime;
    public String location;
    public String temperature;
}
