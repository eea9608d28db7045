package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map overlay base type (plain stand-in; nothing is rendered).
 */
public class Overlay {
}
