package com.bralavia.drivinghelper.utils;

/**
 * A public enum to indicate whether phone is charging or not
 * 
 *
 */
public enum PowerSource { 
	/** Indicate that phone is charging */
	AC, 
	/** Indicate that phone was charged by the usb */
	USB, 
	/** Indicate phone is disconnect with the charge */
	Disconnect,
	/** Unkown */
	Unkown
}
