/*
 * Holds two app-wide static boolean flags: flagTwo starts true, flagOne false.
 */
package com.bralavia.drivinghelper.ui;

/**
 * App中用到的公共标记
 * 
 *
 */
public class AppFlags {
	public static boolean flagTwo = true;
	public static boolean flagOne = false;
}
