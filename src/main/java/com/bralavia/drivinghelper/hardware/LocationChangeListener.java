/*
 * Android LocationListener that LocationTracker.startLocating registers for GPS updates. Each fix
 * overwrites the tracker's latitude and longitude. It then posts both values to every registered
 * Handler as a what=2 message carrying a Bundle with "latitude" and "longitude" keys. The provider
 * and status callbacks do nothing.
 */
package com.bralavia.drivinghelper.hardware;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bralavia.drivinghelper.utils.LogUtils;

class LocationChangeListener implements LocationListener {
    final LocationTracker tracker;

    LocationChangeListener(LocationTracker locationtracker) {
        super();
        this.tracker = locationtracker;
    }

    public void onLocationChanged(Location location) {
        tracker.latitude = location.getLatitude();
        tracker.longitude = location.getLongitude();
        // Each element of listeners must be a Handler, or the cast fails. Each handler gets its
        // own obtained Message, because a Message can only be sent once.
        for (int i = 0; i < tracker.listeners.size(); i++) {
            Message message = ((Handler) tracker.listeners.get(i))
                    .obtainMessage();
            message.what = 2;
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", tracker.latitude);
            bundle.putDouble("longitude", tracker.longitude);
            message.obj = bundle;
            ((Handler) tracker.listeners.get(i)).sendMessage(message);
        }

        LogUtils.logDebug("经纬度改变", tracker.latitude + "  " + tracker.longitude);

    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
