package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Plain stand-in for the Baidu offline map module: the download server cannot be had, so no map
 * data is fetched. It offers its own small list of packages, keeps each started city's state and
 * advances one download at a time by 10% every half second on the main thread, telling the
 * listener (TYPE_DOWNLOAD_UPDATE with the cityID, as the app's listener reads it) after each
 * step. It knows of no newer versions, so no update is ever offered.
 */
public class MKOfflineMap {

	public static final int TYPE_DOWNLOAD_UPDATE = 0;
	public static final int TYPE_VER_UPDATE = 1;
	public static final int TYPE_NEW_OFFLINE = 2;

	private static final long STEP_MS = 500;

	/** cityID, name, parent cityID (0 for a top-level package), size in KB (0: no package of its own). */
	private static final Object[][] PACKAGES = {
		{ 1, "全国基础包", 0, 5600 },
		{ 11, "北京市", 0, 86000 },
		{ 12, "天津市", 0, 42000 },
		{ 31, "上海市", 0, 78000 },
		{ 50, "重庆市", 0, 51000 },
		{ 32, "江苏省", 0, 0 },
		{ 3201, "南京市", 32, 31000 },
		{ 3202, "无锡市", 32, 18000 },
		{ 3205, "苏州市", 32, 27000 },
		{ 33, "浙江省", 0, 0 },
		{ 3301, "杭州市", 33, 29000 },
		{ 3302, "宁波市", 33, 21000 },
		{ 3303, "温州市", 33, 17000 },
		{ 44, "广东省", 0, 0 },
		{ 4401, "广州市", 44, 45000 },
		{ 4403, "深圳市", 44, 39000 },
		{ 4404, "珠海市", 44, 12000 },
	};

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LinkedHashMap<Integer, MKOLUpdateElement> elements = new LinkedHashMap<Integer, MKOLUpdateElement>();
	private MKOfflineMapListener listener;
	private boolean stepping;

	private final Runnable step = new Runnable() {
		public void run() {
			stepping = false;
			MKOLUpdateElement current = null;
			for (MKOLUpdateElement e : elements.values()) {
				if (e.status == 1) {
					current = e;
					break;
				}
				if (current == null && e.status == 2) {
					current = e;
				}
			}
			if (current == null) {
				return;
			}
			current.status = 1;
			current.ratio = Math.min(100, current.ratio + 10);
			if (current.ratio == 100) {
				current.status = 4;
			}
			schedule();
			if (listener != null) {
				listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, current.cityID);
			}
		}
	};

	public boolean init(MapController controller, MKOfflineMapListener listener) {
		this.listener = listener;
		return true;
	}

	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
		for (Object[] p : PACKAGES) {
			MKOLSearchRecord record = new MKOLSearchRecord();
			record.cityID = (Integer) p[0];
			record.cityName = (String) p[1];
			if ((Integer) p[2] == 0) {
				list.add(record);
				continue;
			}
			for (MKOLSearchRecord parent : list) {
				if (parent.cityID == (Integer) p[2]) {
					if (parent.childCities == null) {
						parent.childCities = new ArrayList<MKOLSearchRecord>();
					}
					parent.childCities.add(record);
				}
			}
		}
		return list;
	}

	/** Queues the city; a paused one goes on from where it stopped. */
	public boolean start(int cityID) {
		Object[] p = find(cityID);
		if (p == null || (Integer) p[3] == 0) {
			return false;
		}
		MKOLUpdateElement e = elements.get(cityID);
		if (e == null) {
			e = new MKOLUpdateElement();
			e.cityID = cityID;
			elements.put(cityID, e);
		}
		if (e.status == 4) {
			return false;
		}
		if (e.status != 1) {
			e.status = 2;
		}
		schedule();
		return true;
	}

	public boolean pause(int cityID) {
		MKOLUpdateElement e = elements.get(cityID);
		if (e == null || e.status == 4) {
			return false;
		}
		e.status = 3;
		return true;
	}

	/**
	 * remove only forgets the state in this stub, since no map files were ever stored to delete.
	 */
	public boolean remove(int cityID) {
		return elements.remove(cityID) != null;
	}

	public MKOLUpdateElement getUpdateInfo(int cityID) {
		return elements.get(cityID);
	}

	/** null when no city was ever started. */
	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		return elements.isEmpty() ? null : new ArrayList<MKOLUpdateElement>(elements.values());
	}

	/** Releases the module: downloading stops and the listener is no longer told. */
	public void destroy() {
		handler.removeCallbacks(step);
		stepping = false;
		listener = null;
	}

	private void schedule() {
		if (!stepping) {
			for (MKOLUpdateElement e : elements.values()) {
				if (e.status == 1 || e.status == 2) {
					stepping = true;
					handler.postDelayed(step, STEP_MS);
					return;
				}
			}
		}
	}

	private static Object[] find(int cityID) {
		for (Object[] p : PACKAGES) {
			if ((Integer) p[0] == cityID) {
				return p;
			}
		}
		return null;
	}
}
