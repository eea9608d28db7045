package com.bralavia.drivinghelper.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * poi结果显示列表监听类
 */
class PoiItemClickListener implements OnItemClickListener {
	final MyLocationActivity activity;

	PoiItemClickListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		activity.startGoButton.setText("到这里去..");
		activity.requestingLocation = true;
		// data must still hold the tapped entries; clearResults runs only after every
		// read of them.
		activity.showPoiDetails(activity.data.get(index));
		activity.selectedPoi = activity.data.get(index);
		activity.mapController.animateTo(activity.data.get(index).pt);
		activity.endName = activity.data.get(index).address;
		// E6 values are integer microdegrees, so 31230416 becomes 31.230416 degrees.
		activity.endLongitude = activity.data.get(index).pt
				.getLongitudeE6() * 1E-6;
		activity.endLatitude = activity.data.get(index).pt
				.getLatitudeE6() * 1E-6;
		activity.des.setText(activity.data.get(index).name);
		activity.clearResults();
		activity.navigating = true;
		activity.drawerEnabled = true;
		// defaultLocation is overwritten with the destination, not the device position.
		activity.defaultLocation.longitude = activity.endLongitude;
		activity.defaultLocation.latitude = activity.endLatitude;
		activity.refreshOverlays();
	}
}
