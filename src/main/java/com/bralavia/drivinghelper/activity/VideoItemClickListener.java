/*
 * Opens the video player for a recorded file once recording has finished, passing all of the
 * activity's file names plus this file's index; an unfinished file only shows a toast.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bralavia.drivingassistant720.R;

import java.io.File;

class VideoItemClickListener implements OnClickListener {
	final RecordBackPlayActivity activity;

	VideoItemClickListener(RecordBackPlayActivity activity, boolean finished,
			File file) {
		this.activity = activity;
		this.finished = finished;
		this.file = file;
	}

	private final boolean finished;
	private final File file;

	@Override
	public void onClick(View v) {
		if (finished) {
			Intent intent = new Intent(activity, VideoPlayerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("videoPath", activity.fileNames);
			int index = 0;
			// The index stays 0 when the absolute path matches no name, so the player then starts
			// at the first file; a path found at position 3 gives index 3.
			for (int i = 0; i < activity.fileNames.size(); i++) {
				if (activity.fileNames.get(i).equals(file.getAbsolutePath())) {
					index = i;
					break;
				}
			}
			bundle.putInt("index", index);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.head_in,
					R.anim.head_out);
		} else {
			Toast.makeText(activity, "该视频正在录制，无法播放！",
					Toast.LENGTH_SHORT).show();
		}
	}

}
