/*
 * Singleton that runs two location sources at once and shares their output with registered
 * Handlers. startLocating asks Android's LocationManager for GPS updates, which go to
 * LocationChangeListener. startScheduling then starts a Baidu LocationClient that feeds
 * BaiduLocationAdapter, and a Timer that runs LocationPushTask every scanInterval. These helpers
 * read and write the package-private latitude, longitude, lastLocation, listeners and firstPush
 * fields directly, so a push carries whichever source wrote last. stopLocating undoes the
 * registrations and discards the singleton.
 */
package com.bralavia.drivinghelper.hardware;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationTracker {

    private LocationClientOption clientOption = null;
    private LocationClient locationClient = null;
    private BaiduLocationAdapter baiduListener = new BaiduLocationAdapter(this);
    private MapController mapController;
    private LocationData locationData = null;
    /**
     * Both location sources overwrite these values, and LocationPushTask reads them from the
     * Timer's thread.
     */
    double latitude, longitude;   //纬度，经度

    /**
     * 3000 ms serves as the Baidu scan span, the GPS minimum update time, and the push timer's
     * delay and period.
     */
    private int scanInterval = 3000;    //扫描间隔
    /**
     * running covers the whole schedule (client plus timer), while clientStarted guards only the
     * Baidu client.
     */
    private boolean running = false;
    private boolean clientStarted = false;  //定位客户端是否已经启动

    private static LocationTracker instance = null;
    /**
     * Raw list that must hold only android.os.Handler instances; both the system listener and the
     * push task cast each element.
     */
    public List listeners = new ArrayList();
    public BDLocation lastLocation;
    private Timer timer = null;
    private TimerTask pushTask = null;
    private double speed;   //速度
    /**
     * LocationPushTask reads and clears this flag. Only a new tracker, built after stopLocating,
     * starts with it true again.
     */
    boolean firstPush = true;

    //定位策略
    private LocationManager locationManager;
    /**
     * Static and replaced on every getInstance call, including with null through the one-argument
     * overload, so initMapZoom uses whichever MapView was passed last.
     */
    private static MapView mapView;
    Context context;
    SpeedCalculator speedProvider;
    LocationListener systemListener = new LocationChangeListener(
            this);

    private LocationTracker() {
        speedProvider = SpeedCalculator.getInstance(null);
    }

    private LocationTracker(Context context) {
        this.context = context;
        speedProvider = SpeedCalculator.getInstance(null);
    }

    public static LocationTracker getInstance(Context context) {
        return LocationTracker.getInstance(null, context);
    }

    /**
     * Lazy singleton: context is captured only when the instance is first built. Later calls
     * ignore their context but still replace mapView.
     */
    public static LocationTracker getInstance(MapView mapView, Context context) {
        LocationTracker.mapView = mapView;
        if (instance == null) {
            instance = new LocationTracker(context);
        }

        return instance;
    }

    /**
     * Builds a description from the fix's time, type code, province, coordinates and radius. GPS
     * fixes add speed and satellite count; network fixes add the address.
     */
    void logLocation(BDLocation bdLocation) {
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(bdLocation.getTime());
        sb.append("\nerror code : ");
        sb.append(bdLocation.getLocType());
        sb.append("\nerror Province : ");
        sb.append(bdLocation.getProvince());
        sb.append("\nlatitude : ");
        sb.append(bdLocation.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(bdLocation.getLongitude());
        sb.append("\nradius : ");
        sb.append(bdLocation.getRadius());
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
            sb.append("\nspeed : ").append(bdLocation.getSpeed())
                    .append("\nsatellite : ")
                    .append(bdLocation.getSatelliteNumber());
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
            sb.append("\naddr : ").append(bdLocation.getAddrStr());
        }
    }

    private void ensureTimer() {
        if (timer == null) {
            timer = new Timer();
        }
    }

    private void ensurePushTask() {
        if (pushTask == null) {
            pushTask = new LocationPushTask(this);
        }
    }

    private void ensureTasks() {
        ensureTimer();
        ensurePushTask();
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped here and
     * ensureTasks builds fresh ones on the next start.
     */
    private void resetTasks() {
        timer = null;
        pushTask = null;
    }

    /**
     * 开始定位调度
     */
    private void startScheduling() {
        // Any failure, including the IllegalStateException from startLocationClient, is swallowed
        // here and running stays false, so a later call tries again.
        try {
            if (!running) {
                startLocationClient();
                ensureTasks();
                timer.schedule(pushTask, this.scanInterval, this.scanInterval);
                running = true;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 停止定位调度
     */
    private void stopScheduling() {
        try {
            if (running) {
                stopLocationClient();
                pushTask.cancel();
                timer.cancel();
                resetTasks();
                running = false;
            }
        } catch (Exception ex) {
        }
    }

    private void startLocationClient() {
        try {
            if (!clientStarted) {
                locationClient = new LocationClient(context);
                locationClient.registerLocationListener(baiduListener);
                clientOption = new LocationClientOption();
                clientOption.setOpenGps(true); // 打开gps
                clientOption.disableCache(true);

                clientOption.setPriority(LocationClientOption.GpsFirst);
                clientOption.setCoorType("bd09ll");

                clientOption.setScanSpan(this.scanInterval);
                clientOption.setAddrType("all");

                locationClient.setLocOption(clientOption);
                locationClient.start();
                clientStarted = true;
            }
        } catch (Exception ex) {
            // Client setup failures surface as IllegalStateException, and clientStarted stays
            // false.
            throw new IllegalStateException(ex);
        }
    }

    private void stopLocationClient() {
        try {
            // Errors from stop are ignored; clientStarted is cleared only when stop returns
            // normally.
            locationClient.stop();
            clientStarted = false;
        } catch (Exception ex) {
        }
    }

    /**
     * 初始化地图缩放级别
     */
    public void initMapZoom() {
        // Does nothing unless the most recent getInstance call passed a MapView.
        if (mapView != null) {
            mapView.setBuiltInZoomControls(true);
            mapController = mapView.getController();
            mapController.setZoom(15);
        }
    }

    /**
     * 开始定位
     */
    public void startLocating() {
        // 获取系统位置服务
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 检查GPS和网络是否被允许
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        // stopLocating removes these updates again.
        if (!running) {
            // Requests GPS updates at most every scanInterval ms, with no distance threshold. Once
            // scheduling is running, further calls do not register the listener again.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    this.scanInterval, 0, systemListener);
        }

        this.startScheduling();

    }

    /**
     * 结束定位
     */
    public void stopLocating() {
        // Teardown runs only if scheduling had started, but the singleton is dropped either way.
        // The next getInstance therefore builds a new tracker with an empty listener list and
        // firstPush true.
        if (running) {
            this.stopScheduling();
            locationManager.removeUpdates(systemListener);
        }

        instance = null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 刷新当前速度
     */
    public void updateSpeed() {
        // GPS速度计算
        if (lastLocation.getSpeed() != 0.0f) {
            // A nonzero Baidu speed wins. lastLocation must be non-null here, which
            // BaiduLocationAdapter ensures by assigning it before calling.
            this.speed = lastLocation.getSpeed();
        } else if (speedProvider != null) {
            // A zero Baidu speed falls back to SpeedCalculator, and to 0 when there is none.
            this.speed = speedProvider.getSpeed();
        } else {
            this.speed = 0;
        }
    }

    /**
     * 获取当前速度
     */
    public double getSpeed() {
        return this.speed;
    }

}
