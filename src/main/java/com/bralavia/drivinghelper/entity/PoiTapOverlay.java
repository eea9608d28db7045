/*
 * Baidu POI overlay whose tap handler passes the tapped POI to the hosting MyLocationActivity. It
 * disables the drawer, sets the POI as the destination, clears visible and shows the POI's info
 * before the default tap handling runs.
 */
package com.bralavia.drivinghelper.entity;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.bralavia.drivinghelper.activity.MyLocationActivity;

/**
 * 用于显示poi的overlay
 */
public class PoiTapOverlay extends PoiOverlay {

    MyLocationActivity activity = null;

    public PoiTapOverlay(Activity activity, MapView mapView) {
        super(activity, mapView);
        // The cast requires the host to be a MyLocationActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (MyLocationActivity) activity;
    }

    @Override
    protected boolean onTap(int index) {
        activity.setDrawerEnabled(false);
        activity.setDestination(getPoi(index));
        activity.visible = false;
        activity.showPoiInfo(getPoi(index));
        return super.onTap(index);
    }
}
