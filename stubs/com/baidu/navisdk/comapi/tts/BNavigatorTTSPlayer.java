package com.baidu.navisdk.comapi.tts;

/**
 * Stand-in for the navigation SDK's guidance speech hook (plain stand-in: keeps the listener the
 * app gives it).
 */
public class BNavigatorTTSPlayer {

	private static IBNTTSPlayerListener listener;

	public static void setTTSPlayerListener(IBNTTSPlayerListener ttsListener) {
		listener = ttsListener;
	}
}
