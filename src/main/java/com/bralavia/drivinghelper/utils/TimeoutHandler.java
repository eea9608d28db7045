/*
 * Handles the what=1 timeout message sent by TimeoutRunnable.
 */
package com.bralavia.drivinghelper.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 超时处理器
 * 
 *
 */
class TimeoutHandler extends Handler {
	final NetworkRequest owner;

	TimeoutHandler(NetworkRequest owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// requesting turns false in onPostExecute, so only a dialog for a request still
			// running is cancelled; modes 3 and 4 are never cut off.
			if (owner.dialog != null && owner.requesting == true && owner.mode != 3 && owner.mode != 4) {
					LogUtils.logDebug("超时", "因延迟而取消对话框");
					CommonUtils.showToast(owner.context, "网络连接失败，请稍后再试！");
					owner.dialog.cancel();
			}
		}
	}
}
