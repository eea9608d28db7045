package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the navigation SDK's sensor record (plain stand-in: only the type the app's
 * listener names; nothing sends one).
 */
public class SensorData {
}
