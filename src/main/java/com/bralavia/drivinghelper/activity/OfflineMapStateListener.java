/*
 * Tracks offline map download progress. For each download or update event it fetches the city's
 * update info, records the ratio and city id, and refreshes the open city screen's list at
 * five-percent steps. At 100 percent it sets the city's list entry to download state 4 and drops
 * its cached row position.
 */
package com.bralavia.drivinghelper.activity;

import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;

import com.bralavia.drivinghelper.adapter.CityDownloadAdapter;

import java.util.Map;

/**
 * 地图状态
 */
class OfflineMapStateListener implements MKOfflineMapListener{
	final MyLocationActivity activity;
	OfflineMapStateListener(MyLocationActivity myLocationActivity){activity = myLocationActivity;}

	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		/**
		 * 离线地图下载或更新状态
		 */
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			MKOLUpdateElement update = MyLocationActivity.offlineMap.getUpdateInfo(state);
			if (update != null) {
				activity.downloadRatio = update.ratio;
				CityDownloadAdapter.pendingCityId = update.cityID;
				// The list is redrawn only when the ratio is a multiple of 5 and the city screen
				// is open. For example, 35 triggers a refresh and 36 does not.
				if (activity.downloadRatio % 5 == 0
						&& OfflineCity.currentInstance != null) {
					OfflineCity.currentInstance.cityAdapter
							.notifyDataSetChanged();
				}
				if (activity.downloadRatio == 100) {
					Map<String, Integer> tagMap = CityDownloadAdapter.tagCache
							.get(update.cityID + "");
					if (tagMap != null) {
						// tagCache maps a city id string to the group and child position of that
						// city's row in the list.
						int groupPosition = tagMap.get("groupPosition");
						int childPosition = tagMap.get("childPosition");
						/**
						 * 开启城市管理界面时
						 */
						if (OfflineCity.currentInstance != null) {
							// A childPosition of 1000 marks a group row, so the group entry gets
							// the state instead of a child.
							if (childPosition != 1000) {
								OfflineCity.currentInstance.cityAdapter.children
										.get(groupPosition).get(childPosition).downloadState = 4;
							} else {
								OfflineCity.currentInstance.cityAdapter.groups
										.get(groupPosition).downloadState = 4;
							}
						}
						// The entry is removed even when the city screen is closed, so a finished
						// city is handled only once.
						CityDownloadAdapter.tagCache.remove(update.cityID + "");
					}
				}
			}
		}
			break;
		default:
			break;
		}
	}
}
