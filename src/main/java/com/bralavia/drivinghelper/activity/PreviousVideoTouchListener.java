/*
 * Moves the video player back to the previous file in videoPaths when the previous button is
 * released. Release clears the GPS points, loads the points for the earlier file, sets the shown
 * date from its path, plays it and decrements index. At index 0 it only shows a toast.
 */
package com.bralavia.drivinghelper.activity;

import android.view.MotionEvent;
import android.view.View;

import com.bralavia.drivinghelper.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

class PreviousVideoTouchListener implements View.OnTouchListener {
	final VideoPlayerActivity videoPlayerActivity;

	PreviousVideoTouchListener(VideoPlayerActivity videoPlayerActivity) {
		this.videoPlayerActivity = videoPlayerActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			videoPlayerActivity.previousButton.getBackground().setAlpha(115);
		}
			break;
		case MotionEvent.ACTION_UP: {
			videoPlayerActivity.previousButton.getBackground().setAlpha(255);

			try {
				// Index 0 is the first video in the list, so there is no earlier file to play.
				if (videoPlayerActivity.index != 0) {
					videoPlayerActivity.gpsPoints.clear();
					String videoPath = videoPlayerActivity.videoPaths
							.get(videoPlayerActivity.index - 1);
					// Keeps the file name after the last '/', so "a/b/clip.mp4" gives "clip.mp4".
					String fileName = videoPath.substring(
							videoPath.lastIndexOf("/") + 1, videoPath.length());

					videoPlayerActivity.loadGpsPoints(fileName);

					String[] timeParts = videoPlayerActivity
							.parseTimeParts(videoPath);
					videoPlayerActivity.setVideoDate(timeParts);

					videoPlayerActivity.playVideo(new File(videoPath));
					// index moves only after playVideo returns. Only IOException is caught here,
					// so other runtime exceptions propagate out of onTouch.
					videoPlayerActivity.index--;
				} else {
					CommonUtils.showToast(videoPlayerActivity, "没有了");
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
			break;
		}
		return false;
	}
}
