package com.baidu.navisdk.comapi.tts;

/**
 * Stand-in for the navigation SDK's guidance speech hook (plain stand-in: nothing is spoken, so the
 * listener the app gives it is never asked).
 */
public class BNavigatorTTSPlayer {

	public static void setTTSPlayerListener(IBNTTSPlayerListener ttsListener) {
	}
}
