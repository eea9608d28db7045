/*
 * Holds the shared state of one request: context, mode, dialog, callback, item count and busy
 * flag. RequestTask, TimeoutHandler and TimeoutRunnable read and write this state. Set the
 * callback before calling execute so the result can be delivered.
 */
package com.bralavia.drivinghelper.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;

/**
 * 一个网络请求类，用来配合HttpUtils()等方法一同实现网络请求
 * 
 *
 */
public class NetworkRequest {

	Context context; //调用该方法的类对象的上下文
	boolean requesting = false; //标记是否正处在请求中
	int timeoutMs = 12000; //请求超时的豪秒数
	@SuppressLint("HandlerLeak")
	Handler timeoutHandler = new TimeoutHandler(this); //超时的回调消息
	DatabaseManager dataStore; //数据库管理实例
	UserInfoStore userInfoStore; //用户信息管理实例
	ResultCallback callback; //回调结果
	CustomDialog dialog; 
	int mode; 
	int totalCount; //需要保存的视频总个数
	String message; //对话框的提示文字

	private RequestTask task;

	public NetworkRequest(Context context, String message) {
		this.context = context;
		this.message = message;
		dataStore = new DatabaseManager(context);
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * 实现添加一个网络请求
	 * 
	 * @param obj 
	 * @param mode 在不同的mode下，服务器返回的信息类型也不同，主要是JSON格式
	 */
	@SuppressWarnings("unchecked")
	public void execute(Object obj, int mode, int itemCount) {
		if (task == null) {
			task = new RequestTask(this);
		}
		// These are set before task.execute because onPreExecute reads mode to choose the dialog,
		// and progress updates are reported against totalCount.
		this.mode = mode;
		this.totalCount = itemCount;
		task.execute(obj, mode);
	}
}
