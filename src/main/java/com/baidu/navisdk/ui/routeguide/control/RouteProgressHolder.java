/*
 * Process-wide holder for one planned route's progress values, written together by setRoute and
 * read back one field at a time through the getters.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * The planned route's progress: remaining distance (m) and time (s), total distance (m), route
 * name and id. The route planner fills it; startNavigation reads it.
 */
public class RouteProgressHolder {

	/**
	 * Created lazily under the class lock by getInstance, so concurrent first calls get the same
	 * object.
	 */
	private static RouteProgressHolder instance;

	private int remainDist;
	private int remainTime;
	private int totalDist;
	private String routeName;
	private int routeId;

	public static synchronized RouteProgressHolder getInstance() {
		if (instance == null) {
			instance = new RouteProgressHolder();
		}
		return instance;
	}

	/**
	 * All five values are replaced in one locked call, so no single read sees a half-written
	 * route; separate getter calls can still fall on either side of a setRoute.
	 */
	public synchronized void setRoute(int remainDist, int remainTime, int totalDist,
			String routeName, int routeId) {
		this.remainDist = remainDist;
		this.remainTime = remainTime;
		this.totalDist = totalDist;
		this.routeName = routeName;
		this.routeId = routeId;
	}

	public synchronized int getRemainDist() {
		return remainDist;
	}

	public synchronized int getRemainTime() {
		return remainTime;
	}

	public synchronized int getTotalDist() {
		return totalDist;
	}

	public synchronized String getRouteName() {
		return routeName;
	}

	public synchronized int getRouteId() {
		return routeId;
	}
}
