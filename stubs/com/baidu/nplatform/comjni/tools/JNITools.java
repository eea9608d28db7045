package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

/**
 * Stand-in for the navigation platform's native coordinate tools (small working replacement:
 * longitude/latitude to spherical Mercator metres).
 */
public class JNITools {

	private static final double HALF_WORLD = 20037508.34;

	/** Returns the Mercator point under "MCx" and "MCy". */
	public static Bundle LL2MC(double longitude, double latitude) {
		double x = longitude * HALF_WORLD / 180.0;
		double y = Math.log(Math.tan((90.0 + latitude) * Math.PI / 360.0)) / (Math.PI / 180.0);
		y = y * HALF_WORLD / 180.0;
		Bundle bundle = new Bundle();
		bundle.putInt("MCx", (int) Math.round(x));
		bundle.putInt("MCy", (int) Math.round(y));
		return bundle;
	}
}
