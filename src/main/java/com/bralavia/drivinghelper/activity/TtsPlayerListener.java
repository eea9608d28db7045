/*
 * Bridges the navigation SDK's TTS player interface to BNTTSPlayer. State queries and text
 * playback pass straight through and return its results, while phone calling and hang-up events
 * are ignored.
 */
package com.bralavia.drivinghelper.activity;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

class TtsPlayerListener implements IBNTTSPlayerListener
{

	final BNavigatorActivity activity;

	TtsPlayerListener(BNavigatorActivity bNavigatorActivity)
	{
		this.activity = bNavigatorActivity;
	}

	@Override
	public void phoneHangUp()
	{
	}

	@Override
	public void phoneCalling()
	{
	}

	@Override
	public int getTTSState()
	{
		return BNTTSPlayer.getTTSState();
	}

	@Override
	public int playTTSText(String ttsStr, int playType)
	{
		return BNTTSPlayer.playTTSText(ttsStr, playType);
	}
}
