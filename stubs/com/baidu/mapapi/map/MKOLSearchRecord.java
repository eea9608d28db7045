package com.baidu.mapapi.map;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu offline map package record (part of the offline map stand-in): a
 * province or city, with the cities of a province in childCities (null when it has none).
 */
public class MKOLSearchRecord {

	public int cityID;
	public String cityName;
	public ArrayList<MKOLSearchRecord> childCities;
}
