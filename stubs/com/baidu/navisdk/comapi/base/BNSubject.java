package com.baidu.navisdk.comapi.base;

import java.util.ArrayList;
import java.util.List;

import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;

/**
 * Stand-in for the navigation SDK's observable base (plain stand-in: keeps its observers and tells
 * them of a change).
 */
public class BNSubject {

	private final List<BNDayNightChangedObserver> observers = new ArrayList<BNDayNightChangedObserver>();

	public void addObserver(BNDayNightChangedObserver observer) {
		observers.add(observer);
	}

	public void deleteObservers() {
		observers.clear();
	}

	public void notifyObservers(int what, int style, Object obj) {
		for (BNDayNightChangedObserver observer : new ArrayList<BNDayNightChangedObserver>(observers)) {
			observer.update(this, what, style, obj);
		}
	}
}
