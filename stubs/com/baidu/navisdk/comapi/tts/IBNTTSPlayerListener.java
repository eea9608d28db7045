package com.baidu.navisdk.comapi.tts;

/**
 * Stand-in for the navigation SDK's speech callback type (plain stand-in).
 */
public interface IBNTTSPlayerListener {
	void phoneHangUp();

	void phoneCalling();

	int getTTSState();

	int playTTSText(String ttsStr, int playType);
}
