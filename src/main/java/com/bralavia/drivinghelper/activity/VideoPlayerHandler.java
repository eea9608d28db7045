/*
 * Drives VideoPlayerActivity's UI from messages. what 1 installs VideoPreparedListener and plays
 * currentPath. what 2 refreshes the seek bar, the elapsed time, the clock label and the GPS text
 * from the MediaPlayer position. what 3 hides the controls if they are visible.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bralavia.drivinghelper.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

class VideoPlayerHandler extends Handler {
	final VideoPlayerActivity videoPlayerActivity;

	VideoPlayerHandler(VideoPlayerActivity videoPlayerActivity) {
		this.videoPlayerActivity = videoPlayerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			// The prepared listener is set before playVideo, so the duration, the seek bar max and
			// totalTime are filled in once the file is ready.
			videoPlayerActivity.mediaPlayer
					.setOnPreparedListener(new VideoPreparedListener(this));

			try {
				videoPlayerActivity.playVideo(new File(
						videoPlayerActivity.currentPath));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
			break;
		case 2: {
			try {
				// A max of 100 means VideoPreparedListener has not yet replaced it with the
				// duration in milliseconds, so no update happens before then or while paused.
				if (videoPlayerActivity.progressSeekBar.getMax() != 100
						&& videoPlayerActivity.mediaPlayer.isPlaying()) {
					videoPlayerActivity.progressSeekBar
							.setProgress(videoPlayerActivity.mediaPlayer
									.getCurrentPosition());

					int alreadySec = videoPlayerActivity.mediaPlayer
							.getCurrentPosition() / 1000;
					String curSec = String.valueOf(alreadySec);
					if (curSec.length() < 2) {
						curSec = "0" + alreadySec;
					}

					// For example, position 125400 ms gives alreadySec 125, minutes 2 shown as
					// "02" and seconds 5 shown as "05", so playedTime is "02:05". The padded
					// curSec set earlier is replaced here.
					int minutes = alreadySec / 60;
					String curMinute = String.valueOf(minutes);
					if (curMinute.length() < 2) {
						curMinute = "0" + minutes;
					}
					int seconds = alreadySec % 60;
					curSec = String.valueOf(seconds);
					if (curSec.length() < 2) {
						curSec = "0" + seconds;
					}

					videoPlayerActivity.playedTime = curMinute + ":"
							+ curSec;

					videoPlayerActivity.playProgressText.setText(
							videoPlayerActivity.playedTime + "/"
									+ videoPlayerActivity.totalTime);

					// The clock label is the start time held in videoDate plus the elapsed
					// seconds, formatted with timeFormat.
					Date currentDate = videoPlayerActivity.addSeconds(
							videoPlayerActivity.videoDate, alreadySec);
					videoPlayerActivity.playTimeText.setText(CommonUtils
							.formatDate(videoPlayerActivity.timeFormat, currentDate));

					// one GPS point is stored for every five seconds of video
					videoPlayerActivity.gpsIndex = alreadySec / 5;
					// With 125 s elapsed, this reads gpsPoints.get(25). An index past the end
					// throws, and the empty catch skips the rest of this update.
					if (videoPlayerActivity.gpsPoints.size() != 0) {
						videoPlayerActivity.gpsInfoText
								.setText("GPS: "
										+ videoPlayerActivity.gpsPoints
												.get(videoPlayerActivity.gpsIndex));
					}
				}
			} catch (Exception e) {
			}
		}
			break;
		case 3: {
			// Acts only when the controls are visible, so a message that arrives after they are
			// hidden has no effect.
			if (videoPlayerActivity.playProgressLayout.getVisibility() == View.VISIBLE) {
				videoPlayerActivity.hideControls();
			}
		}
			break;
		}
	}
}
