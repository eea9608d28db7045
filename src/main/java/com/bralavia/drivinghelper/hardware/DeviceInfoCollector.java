/*
 * Collects device identity and a GPS position into one shared static map and copies the same
 * values into a DeviceInfoStore. The Context constructor must run first. It fills the static
 * TelephonyManager, LocationManager and Context that collectDeviceInfo, waitForGpsFix and the
 * static helpers all read. collectDeviceInfo first blocks in waitForGpsFix until a non-zero
 * coordinate is reported, then adds the build, phone, id and version fields. Because the map is
 * static, every instance writes into and returns the same map.
 */
package com.bralavia.drivinghelper.hardware;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.bralavia.drivinghelper.data.DeviceInfoStore;
import com.bralavia.drivinghelper.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 功能：完成对设备信息的采集
 */
public class DeviceInfoCollector {
	/**
	 * These managers and the context are static, so the most recent Context constructor call sets
	 * them for all instances.
	 */
	private static TelephonyManager telephonyManager;
    private static Context context;
    private static LocationManager locationManager;
    private DeviceInfoStore dataStore;

    /**
     * 用来保存设备信息
     */
    public static Map deviceInfo = new HashMap();


    /**
     * Sets nothing, so dataStore stays null and the static fields keep whatever an earlier Context
     * constructor stored.
     */
    public DeviceInfoCollector(){
    	
    };

    public DeviceInfoCollector(Context context) {
    	DeviceInfoCollector.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	DeviceInfoCollector.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    	DeviceInfoCollector.context = context;
        this.dataStore = new DeviceInfoStore(context);
    }
    
    /**
     * nextInt(999999999) already returns 0 to 999999998, so the modulo leaves the number as it is.
     * The result is the fixed prefix, then the number, then a trailing "1"; for example, 42 gives
     * the prefix followed by "421".
     */
    private String generateFallbackId() {
        return "未知   " + (new Random().nextInt(999999999) % 999999999) + "1";
    }

    /**
     * 采集设备信息
     */
    public Map collectDeviceInfo() {
        // Blocks until a fix is seen, so the "gps" entry is always in the map before the other
        // fields are written.
        waitForGpsFix();
        String brand = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;
        String osVer = android.os.Build.VERSION.RELEASE;

        deviceInfo.put("model", model);
        // getLine1Number may return null. The map then gets "", but the store at the end receives
        // the raw value.
        String phoneNumber = telephonyManager.getLine1Number();
        if (phoneNumber != null) {
            deviceInfo.put("phone_number", phoneNumber);
        } else {
            deviceInfo.put("phone_number", "");
        }
        deviceInfo.put("osver", osVer);
        String imei = telephonyManager.getDeviceId();
        // A null, empty or all-zero id is replaced by the random fallback, so the map never holds
        // an empty IMEI.
        if (imei == null || imei.equals("") || imei.equals("000000000000000")) {
            imei = generateFallbackId();
        } else {
            imei = telephonyManager.getDeviceId();
        }
        deviceInfo.put("IMEI", imei);
        deviceInfo.put("appver", CommonUtils.getVersionName(context));
        deviceInfo.put("brand", brand);

        //保存设备信息到持久化存储器
        dataStore.setModel(model);
        dataStore.setImei(imei);
        dataStore.setAndroidSdk(osVer);
        dataStore.setAppVersion(CommonUtils.getVersionName(context));
        dataStore.setBrand(brand);
        dataStore.setPhoneNumber(phoneNumber);
        return deviceInfo;
    }

    /**
     * 等待GPS定位结果并保存坐标
     */
    public void waitForGpsFix() {
    	// If neither provider is on, the broadcast is sent; the wait below starts either way.
    	if (!isLocationEnabled()) {
            triggerSettingsBroadcast();//如果GPS被关闭，则启动广播打开GPS
        }
        double longitude = 0.0d;
        double latitude = 0.0d;
        //循环等待GPS校准
        while (true) {
        	longitude = LocationTracker.getInstance(context).getLongitude();
            latitude = LocationTracker.getInstance(context).getLatitude();
            // Only when both coordinates are exactly 0.0 does the loop treat the position as not
            // yet known.
            if (longitude != 0.0 || latitude != 0.0) {
                break;
            }
            
            try {
                // Polls every 5 seconds with no limit; an interrupt is only logged and the loop
                // continues.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Stored as "longitude_latitude", for example 116.4 and 39.9 give "116.4_39.9".
        deviceInfo.put("gps", longitude + "_" + latitude);
    }

    //检查GPS或网络定位是否开启
    private static boolean isLocationEnabled(){
        // Either the GPS or the network provider being enabled counts as location enabled.
        boolean gps =  locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if(gps || network){
            return true;
        } else{
            return false;
        }
    }
    
    //打开GPS的广播事件
    private static void triggerSettingsBroadcast() {
        // Builds an explicit intent for a component of the system settings app and sends it as a
        // broadcast through a PendingIntent; any failure is only printed.
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
        intent.addCategory("android.intent.category.ALTERNATIVE");
        intent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, intent, 0).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
