package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.base.BNSubject;

/**
 * Stand-in for the navigation SDK's day/night observer type (plain stand-in). what 1 is a style
 * change; style 2 is day, 3 is night.
 */
public interface BNDayNightChangedObserver {
	void update(BNSubject subject, int what, int style, Object obj);
}
