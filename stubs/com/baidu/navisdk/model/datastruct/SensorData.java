package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the navigation SDK's sensor record (plain stand-in).
 */
public class SensorData {
	public float direction;
}
