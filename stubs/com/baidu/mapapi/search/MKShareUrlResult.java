package com.baidu.mapapi.search;

/**
 * Stand-in for a Baidu search result type the app's listeners name but never read (plain
 * stand-in; the place search replacement never answers with it).
 */
public class MKShareUrlResult {
}
