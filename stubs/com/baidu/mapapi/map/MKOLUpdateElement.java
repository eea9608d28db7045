package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu offline map download state of one city (part of the offline map
 * stand-in): status 1 downloading, 2 waiting, 3 paused, 4 done; ratio the downloaded percent.
 */
public class MKOLUpdateElement {

	public int cityID;
	public int status;
	public int ratio;
}
