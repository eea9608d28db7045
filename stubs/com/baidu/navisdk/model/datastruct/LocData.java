package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the navigation SDK's location record (plain stand-in: only the type the app's
 * listener names; nothing sends one).
 */
public class LocData {
}
