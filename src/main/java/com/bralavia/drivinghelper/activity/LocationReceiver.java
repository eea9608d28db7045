/*
 * Receives location fixes from the Baidu location client and pushes them into the location
 * activity. Each fix updates the default POI, the stored fix, the overlay data and the route start
 * point, then the map is redrawn. The city field and map camera follow the fix only on the first
 * fix or while a locating request is pending.
 */
package com.bralavia.drivinghelper.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class LocationReceiver implements BDLocationListener {
	final MyLocationActivity activity;

	LocationReceiver(MyLocationActivity myLocationActivity) {
		activity = myLocationActivity;
	}

	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		activity.defaultPoi.address = location.getAddrStr();
		activity.defaultPoi.city = location.getCity();
		activity.defaultPoi.name = location.getStreet();
		activity.bdLocation = location;
		activity.locData.latitude = location.getLatitude();
		activity.locData.longitude = location.getLongitude();
		activity.locData.accuracy = location.getRadius();
		activity.locData.direction = location.getDerect();
		activity.locationOverLay.setData(activity.locData);
		activity.mapView.refresh();
		activity.startName = location.getAddrStr();
		activity.startLongitude = location.getLongitude();
		activity.startLatitude = location.getLatitude();
		// firstLocate is cleared after every fix and locating after the recentre, so later fixes
		// update the data without moving the camera.
		if (activity.firstLocate || activity.locating) {
			activity.cityName = location.getCity();
			activity.cityEdit.setText(activity.cityName);
			// GeoPoint takes microdegrees, so degrees are scaled by 1e6 and truncated. For
			// example, 39.915 becomes 39915000.
			activity.mapController.animateTo(new GeoPoint(
					(int) (location.getLatitude() * 1e6), (int) (location
							.getLongitude() * 1e6)));
			activity.locating = false;
		}
		activity.firstLocate = false;
	}

	public void onReceivePoi(BDLocation location) {

	}
}
