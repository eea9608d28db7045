/*
 * Moves the video player to the next file in videoPaths when the next button is released. Pressing
 * dims the button background, and release restores it. Unless the player is already at the last
 * index, release then clears the GPS points, loads the points for the next file, sets the shown
 * date from its path, plays it and increments index. At the end of the list it only shows a toast.
 */
package com.bralavia.drivinghelper.activity;

import android.view.MotionEvent;
import android.view.View;

import com.bralavia.drivinghelper.utils.CommonUtils;

import java.io.File;

class NextVideoTouchListener implements View.OnTouchListener {
	final VideoPlayerActivity videoPlayerActivity;

	NextVideoTouchListener(VideoPlayerActivity videoPlayerActivity) {
		this.videoPlayerActivity = videoPlayerActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			videoPlayerActivity.nextButton.getBackground().setAlpha(115);
		}
			break;
		case MotionEvent.ACTION_UP: {
			videoPlayerActivity.nextButton.getBackground().setAlpha(255);

			try {
				if (videoPlayerActivity.index != videoPlayerActivity.videoPaths
						.size() - 1) {
					videoPlayerActivity.gpsPoints.clear();
					String videoPath = videoPlayerActivity.videoPaths
							.get(videoPlayerActivity.index + 1);
					// Keeps the part after the last '/', so "a/b/clip.mp4" gives "clip.mp4". With
					// no '/', lastIndexOf returns -1 and the whole path is kept.
					String fileName = videoPath.substring(
							videoPath.lastIndexOf("/") + 1, videoPath.length());

					videoPlayerActivity.loadGpsPoints(fileName);

					String[] timeParts = videoPlayerActivity
							.parseTimeParts(videoPath);
					videoPlayerActivity.setVideoDate(timeParts);

					videoPlayerActivity.playVideo(new File(videoPath));
					// index is advanced only after playVideo returns, so an exception while
					// loading or playing leaves index on the current video.
					videoPlayerActivity.index++;
				} else {
					CommonUtils.showToast(videoPlayerActivity, "没有了");
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
			break;
		}
		// Returning false leaves the event unconsumed for other handlers.
		return false;
	}
}
