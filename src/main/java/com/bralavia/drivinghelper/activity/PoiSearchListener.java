/*
 * Handles POI search results for the location activity; only the POI result callback has a body. A
 * successful search replaces the map's overlays with one marker overlay, appends located POIs to
 * the shared data list and, when the destination field has text, binds a fresh adapter to the
 * result list and shows it. Error 100 and every other failure show a toast and hide the list.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

import com.bralavia.drivinghelper.adapter.PoiAdapter;
import com.bralavia.drivinghelper.entity.PoiTapOverlay;

/**
 * poi搜索监听
 */
class PoiSearchListener implements MKSearchListener{
	final MyLocationActivity activity;
	PoiSearchListener(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
		
	}

	public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
		
	}

	public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
		
	}

	public void onGetPoiDetailSearchResult(int arg0, int arg1) {
		
	}

	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		// 100: 未找到结果
		if (error == 100) {
			// Returning here skips all overlay and list updates for the no-result case.
			activity.showToast("抱歉，未找到结果,请检查城市设置是否正确！");
			if (activity.resultList.getVisibility() == View.VISIBLE) {
				activity.resultList.setVisibility(View.INVISIBLE);
			}
			return;
		}
		// Success needs error 0, a non-null result and a map view. Any other combination falls
		// through to the address-error toast below.
		if (error == 0 && res != null && activity.mapView != null) {
			PoiTapOverlay poiOverlay = new PoiTapOverlay(activity,
					activity.mapView);
			poiOverlay.setData(res.getAllPoi());
			// Clearing first removes every overlay the map held, including markers from an earlier
			// search.
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(poiOverlay);
			activity.mapView.refresh();
			for (MKPoiInfo p : res.getAllPoi()) {
				// POIs without a coordinate are kept out of data but were still handed to
				// the overlay above.
				if (p.pt != null) {
					// data is appended to, not reset, here. The search button and text watcher
					// clear it before each search.
					activity.data.add(p);
				}
			}
			// With an empty destination field the result list is left as it was, so only the map
			// shows the markers.
			if (!activity.des.getText().toString().equals("")) {
				// Both branches end by setting a new PoiAdapter over data on the list. The visible
				// branch first notifies the old adapter, and the hidden branch also makes the list
				// visible.
				if (activity.resultList.getVisibility() == View.VISIBLE) {
					activity.adapter.notifyDataSetChanged();
					activity.adapter.notifyDataSetInvalidated();
					activity.adapter = new PoiAdapter(activity,
							activity.data);
					activity.resultList.setAdapter(activity.adapter);
				} else {
					activity.adapter = new PoiAdapter(activity,
							activity.data);
					activity.resultList.setAdapter(activity.adapter);
					activity.resultList.setVisibility(View.VISIBLE);
				}
			}
			return;
		}
		// Reached for any error other than 0 or 100, and for error 0 without a result or map view.
		activity.showToast("地址输入错误,请检查城市设置是否正确！");
		if (activity.resultList.getVisibility() == View.VISIBLE) {
			activity.resultList.setVisibility(View.INVISIBLE);
		}
	}

	public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {
		
	}

	public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
		
	}

	public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
		
	}

	public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
		
	}
}
