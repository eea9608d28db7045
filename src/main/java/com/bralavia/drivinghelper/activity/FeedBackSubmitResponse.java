/*
 * Interprets the server's reply to a feedback submission and reports the outcome with toasts. The
 * reply string is parsed into a map whose code field picks the branch, and a success reply also
 * clears both input fields.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.ResultCallback;

import java.util.Map;

/**
 * 用户意见反馈提交响应处理
 * 
 */
class FeedBackSubmitResponse implements ResultCallback {
	final MyFeedBackActivity activity;

	FeedBackSubmitResponse(MyFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		// A null or non-string result counts as a network error. A string whose code matches none
		// of the three values shows no message at all.
		if (result != null && result instanceof String) {
			Map<String, Object> map = CommonUtils
					.parseLoginResult((String) result);
			if (map.get("code").toString().equals("0x0013")) {
				CommonUtils.showToast(activity, "提交失败，提交间隔需超过5分钟");
			} else if (map.get("code").toString().equals("0x0015")) {
				// Code 0x0015 is the success case, so the two fields are emptied before the
				// thank-you toast.
				activity.suggestionEdit.setText("");
				activity.addressEdit.setText("");
				CommonUtils.showToast(activity, "感谢您的提议，我们将继续改进");
			} else if (map.get("code").toString().equals("0x0014")) {
				CommonUtils.showToast(activity, "提交失败，内容中可能含有特殊字符");
			}
		} else {
			CommonUtils.showToast(activity, "网络连接错误");
		}
	}
}
