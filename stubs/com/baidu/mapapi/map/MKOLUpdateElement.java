package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu offline map download state of one city (part of the offline map
 * stand-in): status 1 downloading, 2 waiting, 3 paused, 4 done; ratio the downloaded percent;
 * size the package size in bytes; serversize the size of a newer version (0: none).
 */
public class MKOLUpdateElement {

	public int cityID;
	public String cityName;
	public int status;
	public int ratio;
	public int size;
	public int serversize;
}
