package com.baidu.navisdk.comapi.tts;

/**
 * Stand-in for the navigation SDK's speech engine (plain stand-in: nothing is spoken).
 */
public class BNTTSPlayer {

	/** The player is idle. */
	public static final int STATE_IDLE = 1;

	public static void initPlayer() {
	}

	public static int getTTSState() {
		return STATE_IDLE;
	}

	public static int playTTSText(String ttsStr, int playType) {
		return 0;
	}
}
