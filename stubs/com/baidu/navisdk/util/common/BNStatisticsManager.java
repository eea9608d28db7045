package com.baidu.navisdk.util.common;

import android.content.Context;

/**
 * Stand-in for the navigation SDK's usage statistics (plain stand-in: nothing is recorded or
 * sent).
 */
public class BNStatisticsManager {

	public static void onEvent(Context context, String eventId, String label) {
	}
}
