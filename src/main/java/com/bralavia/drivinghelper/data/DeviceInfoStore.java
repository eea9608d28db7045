/*
 * Keeps device and app details as strings in the private "deviceInfo" preferences. Each setter
 * puts one key and commits it at once, and each getter reads that key back, returning an empty
 * string if it was never written.
 */
package com.bralavia.drivinghelper.data;

import android.content.Context;
import android.content.SharedPreferences;

//DeviceInfoStore设备信息存储
public class DeviceInfoStore {
    private SharedPreferences prefs;
    /**
     * The editor is created once from prefs and shared by every setter. Each put is followed by
     * its own commit, so keys are saved one at a time.
     */
    private SharedPreferences.Editor editor;

    public DeviceInfoStore(Context context){
        prefs = context.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /***
     * 获取手机型号
     * @return 手机机型
     */
    public String getModel() {
        // The getter and setModel share the key "modle", so both must change together or stored
        // models stop being found.
        return prefs.getString("modle", "");
    }

    /***
     * 设置手机型号
     * @param model 手机型号
     */
    public void setModel(String model) {
        this.editor.putString("modle",model);
        // commit blocks the calling thread until the file is saved and reports success as a
        // boolean, which is not used here.
        editor.commit();
    }

    /***
     * 获取手机唯一标识
     * @return  手机IMEI
     */
    public String getImei() {
        return prefs.getString("IMEI", "");
    }

    /***
     * 设置手机唯一标识
     * @param imei
     */
    public void setImei(String imei) {
        this.editor.putString("IMEI",imei);
        editor.commit();
    }

    /***
     * 获取Android系统sdk版本号
     * @return
     */
    public String getAndroidSdk() {
        return prefs.getString("androidSDK", "");
    }

    /***
     * 设置Android系统sdk版本号
     * @param androidSdk
     */
    public void setAndroidSdk(String androidSdk){
        editor.putString("androidSDK",androidSdk);
        editor.commit();

    }

    /***
     * 获取APP版本号
     * @return APP版本号
     */
    public String getAppVersion() {
        return prefs.getString("AppVerion", "");
    }

    /***
     * 设置APP版本号
     * @param appVersion
     */
    public void setAppVersion(String appVersion) {
        editor.putString("AppVerion", appVersion);
        editor.commit();
    }

    /***
     * 获取设备的品牌
     * @return 设备品牌
     */
    public String getBrand() {
        return prefs.getString("Brand", "");
    }

    /***
     * 设置设备品牌
     * @param brand
     */
    public void setBrand(String brand) {
        editor.putString("Brand", brand);
        editor.commit();
    }


    /**
     * Returns an empty string until setPhoneNumber has stored a number.
     */
    public String getPhoneNumber() {
        return prefs.getString("phoneNumber", "");
    }

    public void setPhoneNumber(String phoneNumber) {
        editor.putString("phoneNumber",phoneNumber);
        editor.commit();
    }
}
