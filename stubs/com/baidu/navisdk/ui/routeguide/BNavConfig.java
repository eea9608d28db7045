package com.baidu.navisdk.ui.routeguide;

/**
 * Stand-in for the navigation SDK's guidance settings (plain stand-in). pRGLocateMode 1 is GPS
 * guidance, 2 simulated guidance; BNavigator.init sets it from the launch bundle.
 */
public class BNavConfig {
	public static int pRGLocateMode = 1;
	public static boolean pRGNetRefreshEnable = true;
	public static boolean pRGRoadConditionEnable = true;
}
