package com.baidu.nplatform.comapi.basestruct;

/**
 * Stand-in for the navigation platform's map view state (plain stand-in: the fields the guidance
 * code sets).
 */
public class MapStatus {
	public int _Rotation;
	public int _Overlooking;
	public int _Xoffset;
	public int _Yoffset;
	public int _CenterPtX;
	public int _CenterPtY;
}
