/*
 * Persists weather values as strings in the private "WeatherInfo" preferences and rebuilds typed
 * objects from them. Setters each commit one key. getWeather gathers location, image path,
 * temperature, data time and a parsed AirQuality into one Weather. getInstance hands out one
 * cached store, but the public constructor can also make separate stores over the same file.
 */
package com.bralavia.drivinghelper.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralavia.drivinghelper.utils.CommonUtils;

//WeatherStore 天气数据的存储
public class WeatherStore {
    //单例以及SharedPreferences和Editor
    private static WeatherStore instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    //构造方法，打开WeatherInfo配置
    public WeatherStore(Context context){
        prefs = context.getSharedPreferences("WeatherInfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
//获取单例，不存在时新建
    public static WeatherStore getInstance(Context context) {
        // Only the first call's context is used. Later calls return the cached store and ignore
        // their argument.
        if (instance == null) {
            instance = new WeatherStore(context);
        }
        return instance;
    }

    /***
     * 获取位置信息
     * @return
     */
    public String getLocation(){

        // setLocation writes this same key "loction", so the two must stay in step.
        return prefs.getString("loction", "");
    }

    /***
     * 设置位置信息
     * @param location
     */
    public void setLocation(String location){

        this.editor.putString("loction", location);
        editor.commit();
    }

    /***
     * 获取天气的图片路径
     * @return 天气图片路径
     */
    public String getImagePath(){

        return this.prefs.getString("ImagePath","");
    }

    /***
     * 设置天气的图片路径
     * @param file   天气图片路径
     */
    public void setImagePath(String file){

        this.editor.putString("ImagePath", file);
        editor.commit();
    }

    /***
     * 获取天气对象
     * @return 天气对象
     */
    public Weather getWeather(){
        Weather  weather =  new Weather();
        weather.airQuality = this.getAirQuality();
        weather.imagePath = this.getImagePath();
        weather.location = this.getLocation();
        weather.temperature = this.getTemperature();
        String time = this.getCurrentDataTime();
        // An empty stored time becomes 0. Any other text must be a decimal long, such as "12345"
        // giving 12345L, or Long.valueOf throws NumberFormatException.
        if(!time.equals("")){
            weather.dataTime = Long.valueOf(time);
        }else{
            weather.dataTime = 0;
        }
        return weather;
    }

    /***
     * 设置空气质量
     * @param airQuality
     */
    public void setAirQuality(String airQuality){
        this.editor.putString("AirQuality", airQuality);
        editor.commit();
    }

    /***
     * 获取空气质量
     * @return
     */
    public AirQuality getAirQuality(){
        AirQuality quality = new AirQuality();
        String air = prefs.getString("AirQuality", "");
        // A stored string such as "85" gives aqi 85, and CommonUtils then supplies the matching
        // label and colour. Non-numeric text makes Integer.valueOf throw.
        if(!air.equals("")){
            quality.aqi = Integer.valueOf(air);
            quality.label = CommonUtils.getAirQualityText(quality.aqi);
            quality.color = CommonUtils.getAirQualityColor(quality.aqi);
        }else{
            // aqi 0 with color -1 marks that no air quality value is stored.
            quality.aqi = 0;
            quality.label = "空气质量：暂无";
            quality.color = -1;
        }

        return quality;
    }


//设置温度
    public void setTemperature(String temperature){
        editor.putString("Temperature", temperature);
        editor.commit();
    }
    //获取温度
    public String getTemperature(){
        return prefs.getString("Temperature", "");


    }
    //设置天气的数据时间
    public void setCurrentDataTime(String dataTime){
        // Stored as text; getWeather later parses it as a long.
        editor.putString("CurrentDataTime", dataTime);
        editor.commit();
    }
    //获取天气的数据时间
    public String getCurrentDataTime(){
        return prefs.getString("CurrentDataTime", "");
    }
}
