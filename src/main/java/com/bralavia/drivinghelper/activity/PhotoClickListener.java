/*
 * Click listener bound to one photo file of RecordBackPlayActivity; the file is fixed at
 * construction, so each photo needs its own instance.
 */
package com.bralavia.drivinghelper.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.File;

class PhotoClickListener implements OnClickListener {
	final RecordBackPlayActivity activity;
	private final File file;

	PhotoClickListener(RecordBackPlayActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	/**
	 * 打开图片浏览页面，从被点击的图片开始
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		// The absolute path travels under the "photoPath" extra key, which the receiving activity
		// must read.
		intent.putExtra("photoPath", file.getAbsolutePath());
		activity.startActivity(intent);
	}
}
