/*
 * Receives Baidu location fixes for LocationTracker and writes them straight into the tracker's
 * package-private state: lastLocation, latitude and longitude. When a weather refresh is due it
 * also hands the fix's city to WeatherStore. It then feeds the coordinates to SpeedCalculator and
 * asks the tracker to recompute speed.
 */
package com.bralavia.drivinghelper.hardware;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bralavia.drivinghelper.data.WeatherStore;
import com.bralavia.drivinghelper.utils.WeatherUpdateChecker;

class BaiduLocationAdapter implements BDLocationListener {

    final LocationTracker tracker;

    BaiduLocationAdapter(LocationTracker locationtracker) {
        super();
        tracker = locationtracker;
    }

    public void onReceiveLocation(BDLocation bdLocation) {
        // Null fixes are dropped, so the previous position and speed stay in place.
        if (bdLocation != null) {
            tracker.lastLocation = bdLocation;
            tracker.logLocation(bdLocation);

            //需要更新天气信息时设置当前城市
            if (WeatherUpdateChecker
                    .needsWeatherUpdate(tracker.context)) {
                WeatherStore store = WeatherStore
                        .getInstance(tracker.context);
                // A fix that has no city name stores the fixed default city instead of null.
                store.setLocation(bdLocation.getCity() == null ? "北京"
                        : bdLocation.getCity());
            }
            tracker.latitude = bdLocation.getLatitude();
            tracker.longitude = bdLocation.getLongitude();
            // Speed is refreshed only when a SpeedCalculator exists. updateLocation takes
            // latitude first, then longitude.
            if (tracker.speedProvider != null) {
                tracker.speedProvider.updateLocation(tracker.latitude,
                        tracker.longitude);
                // updateSpeed reads lastLocation, which is assigned above, so this call must stay
                // after that assignment.
                tracker.updateSpeed();
            }
        }
    }

    public void onReceivePoi(BDLocation bdlocation) {
    }
}
