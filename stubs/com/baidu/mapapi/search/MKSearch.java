package com.baidu.mapapi.search;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Small working replacement for the Baidu place search service (which cannot be had here): it
 * searches its own small list of places by keyword (in the name or the address), by city and by
 * distance, and answers through MKSearchListener.onGetPoiResult on the main thread, with error 0
 * when places were found and 100 when none were. An in-city search that finds places only in other
 * cities answers with error 0, no places, TYPE_CITY_LIST and the number of those cities.
 */
public class MKSearch {

	public static final int TYPE_CITY_LIST = 1;
	private static final int TYPE_POI_LIST = 0;
	private static final int ERROR_NOT_FOUND = 100;

	/** name, address, city, phone, post code, latitude, longitude (degrees). */
	private static final String[][] PLACES = {
		{ "天安门广场", "北京市东城区东长安街", "北京市", "", "100006", "39.9100", "116.4040" },
		{ "北京站", "北京市东城区北京站街", "北京市", "12306", "100005", "39.9092", "116.4335" },
		{ "北京西站", "北京市丰台区莲花池东路", "北京市", "12306", "100055", "39.9010", "116.3280" },
		{ "北京南站", "北京市丰台区车站路", "北京市", "12306", "100075", "39.8710", "116.3850" },
		{ "王府井步行街", "北京市东城区王府井大街", "北京市", "", "100006", "39.9180", "116.4170" },
		{ "中关村", "北京市海淀区中关村大街", "北京市", "", "100080", "39.9900", "116.3230" },
		{ "颐和园", "北京市海淀区新建宫门路", "北京市", "", "100091", "40.0060", "116.2820" },
		{ "首都国际机场", "北京市顺义区机场路", "北京市", "", "100621", "40.0860", "116.6100" },
		{ "外滩", "上海市黄浦区中山东一路", "上海市", "", "200002", "31.2450", "121.4970" },
		{ "人民广场", "上海市黄浦区人民大道", "上海市", "", "200003", "31.2380", "121.4820" },
		{ "东方明珠", "上海市浦东新区世纪大道", "上海市", "", "200120", "31.2450", "121.5060" },
		{ "上海站", "上海市静安区秣陵路", "上海市", "12306", "200070", "31.2560", "121.4620" },
		{ "上海虹桥站", "上海市闵行区申贵路", "上海市", "12306", "201105", "31.2000", "121.3270" },
		{ "广州塔", "广州市海珠区阅江西路", "广州市", "", "510310", "23.1120", "113.3310" },
		{ "广州站", "广州市越秀区环市西路", "广州市", "12306", "510010", "23.1550", "113.2640" },
		{ "广州南站", "广州市番禺区石壁街道", "广州市", "12306", "511442", "22.9960", "113.2760" },
		{ "深圳北站", "深圳市龙华区致远中路", "深圳市", "12306", "518131", "22.6150", "114.0360" },
		{ "世界之窗", "深圳市南山区深南大道", "深圳市", "", "518053", "22.5430", "113.9800" },
		{ "西湖", "杭州市西湖区龙井路", "杭州市", "", "310013", "30.2490", "120.1560" },
		{ "杭州东站", "杭州市上城区天城路", "杭州市", "12306", "310020", "30.2960", "120.2190" },
	};

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return listener != null;
	}

	/** Places whose name or address holds key, within radius metres of centre. */
	public int poiSearchNearBy(String key, GeoPoint centre, int radius) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (String[] place : PLACES) {
			// Only the fixed PLACES list is searched, not the SDK's place service. A null centre
			// finds nothing, and radius is compared in metres with the straight-line distance.
			if (matches(place, key) && centre != null && distance(centre, place) <= radius) {
				found.add(toPoi(place));
			}
		}
		return answer(found, 0);
	}

	/** Places of the city (with or without its trailing "市") whose name or address holds key. */
	public int poiSearchInCity(String city, String key) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		HashSet<String> otherCities = new HashSet<String>();
		for (String[] place : PLACES) {
			if (!matches(place, key)) {
				continue;
			}
			// City names are compared with a trailing 市 cut from both sides, so "北京" and "北京市"
			// both match 北京市. A null city counts every match as another city.
			if (city != null && bare(place[2]).equals(bare(city.trim()))) {
				found.add(toPoi(place));
			} else {
				otherCities.add(place[2]);
			}
		}
		return answer(found, otherCities.size());
	}

	/** Answers with the places found or, when there are none, the number of other cities that have some. */
	private int answer(final ArrayList<MKPoiInfo> found, final int cityListNum) {
		if (listener == null) {
			return -1;
		}
		handler.post(new Runnable() {
			public void run() {
				if (found.isEmpty() && cityListNum > 0) {
					listener.onGetPoiResult(new MKPoiResult(found, cityListNum), TYPE_CITY_LIST, 0);
				} else if (found.isEmpty()) {
					listener.onGetPoiResult(null, TYPE_POI_LIST, ERROR_NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(found, 0), TYPE_POI_LIST, 0);
				}
			}
		});
		return 0;
	}

	private static boolean matches(String[] place, String key) {
		// A null or blank key matches nothing. Otherwise the key is trimmed and then looked for as
		// a substring of the name or the address.
		return key != null && key.trim().length() > 0
				&& (place[0].contains(key.trim()) || place[1].contains(key.trim()));
	}

	private static String bare(String city) {
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	/** Distance in metres. */
	private static float distance(GeoPoint centre, String[] place) {
		float[] result = new float[1];
		Location.distanceBetween(centre.getLatitudeE6() / 1e6, centre.getLongitudeE6() / 1e6,
				Double.parseDouble(place[5]), Double.parseDouble(place[6]), result);
		return result[0];
	}

	private static MKPoiInfo toPoi(String[] place) {
		MKPoiInfo poi = new MKPoiInfo();
		poi.name = place[0];
		poi.address = place[1];
		poi.city = place[2];
		poi.phoneNum = place[3];
		poi.postCode = place[4];
		poi.pt = new GeoPoint((int) (Double.parseDouble(place[5]) * 1e6),
				(int) (Double.parseDouble(place[6]) * 1e6));
		return poi;
	}
}
