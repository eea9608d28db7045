/*
 * Runnable meant for a background thread: it blocks for 3000 ms, then sends message 3 to the video
 * player's progressHandler.
 */
package com.bralavia.drivinghelper.activity;

/**
 * 控制栏显示后等待一段时间，再通知 progressHandler 隐藏它（消息3）
 */
class ControlsTimeoutRunnable implements Runnable {
	final VideoPlayerTouchListener listener;

	ControlsTimeoutRunnable(VideoPlayerTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			// An interrupted sleep is only logged; message 3 is still sent, just early.
			e.printStackTrace();
		}
		listener.videoPlayerActivity.progressHandler.sendEmptyMessage(3);
	}
}
