/*
 * Starts the video player from the play button, logging each click first; for a finished file it
 * passes all of the activity's file names and this file's index, otherwise it shows a toast.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.io.File;

class VideoPlayClickListener implements OnClickListener {
	final RecordBackPlayActivity activity;

	VideoPlayClickListener(RecordBackPlayActivity activity, boolean finished,
			File file) {
		this.activity = activity;
		this.finished = finished;
		this.file = file;
	}

	private final boolean finished;
	private final File file;

	@Override
	public void onClick(View v) {
		LogUtils.logDebug("播放按钮", "播放视频");
		if (finished) {
			Intent intent = new Intent(activity, VideoPlayerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("videoPath", activity.fileNames);
			int index = 0;
			// Names are compared with the full absolute path; with no match the index stays 0 and
			// playback starts at the first name.
			for (int i = 0; i < activity.fileNames.size(); i++) {
				if (activity.fileNames.get(i).equals(file.getAbsolutePath())) {
					index = i;
					break;
				}
			}
			bundle.putInt("index", index);
			intent.putExtras(bundle);
			// The animation override follows startActivity so it applies to this transition.
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.head_in,
					R.anim.head_out);
		} else {
			Toast.makeText(activity, "改视频正在录制，无法播放！",
					Toast.LENGTH_SHORT).show();
		}
	}

}
