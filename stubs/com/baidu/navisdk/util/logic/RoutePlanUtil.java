package com.baidu.navisdk.util.logic;

/**
 * Stand-in for the navigation SDK's route text helper (small working replacement: distance
 * formatting).
 */
public class RoutePlanUtil {

	/** Languages of the distance units. */
	public enum UnitLangEnum {
		ZH, EN
	}

	/** Appends the distance in metres, or in kilometres with one decimal from 1000 m on. */
	public static void formatDistance(int meters, UnitLangEnum lang, StringBuffer out) {
		boolean zh = lang == UnitLangEnum.ZH;
		if (meters < 1000) {
			out.append(meters).append(zh ? "米" : "m");
		} else {
			out.append(String.format(java.util.Locale.US, "%.1f", meters / 1000.0))
					.append(zh ? "公里" : "km");
		}
	}
}
