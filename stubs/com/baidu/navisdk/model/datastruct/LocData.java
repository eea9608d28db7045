package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the navigation SDK's location record (plain stand-in).
 */
public class LocData {
	public double longitude;
	public double latitude;
}
