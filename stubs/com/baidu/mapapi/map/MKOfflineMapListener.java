package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu offline map callback (part of the offline map stand-in). For
 * MKOfflineMap.TYPE_DOWNLOAD_UPDATE the state is the cityID whose download moved on.
 */
public interface MKOfflineMapListener {

	void onGetOfflineMapState(int type, int state);
}
