/*
 * Handles image-loading results for ImagePagerActivity on the looper of the thread that created
 * it, so showImage and the toast run there.
 */
package com.bralavia.drivinghelper.activity;

import android.os.Handler;
import android.os.Message;

import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.utils.CommonUtils;

/**
 * 图片加载结果的处理：10 显示到对应页面，-100 加载出错
 */
class ImagePagerHandler extends Handler {
	final ImagePagerActivity activity;

	ImagePagerHandler(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes other than 10 and -100 are ignored.
		switch (msg.what) {
		case 10:
			MapPayload payload = (MapPayload) msg.obj;
			activity.showImage(payload.getValues().get("witchImg").toString());
			break;
		case -100:
			activity.ready = true;
			CommonUtils.showToast(activity, "图片加载失败");
			break;
		}
	}
}
