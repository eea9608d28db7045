/*
 * Posts the app's status-bar notifications through NotificationManager. showUpdateNotification
 * posts id 1, which opens the given path with ACTION_VIEW and clears itself when tapped.
 * showRecordNotification posts id 0, an ongoing notice that brings FunctionActivity back. Each
 * show method fetches the manager again, and cancelNotification works only after one of them or
 * initDownloadView has stored it. initDownloadView inflates the download layout and keeps
 * references to its logo, text, progress bar and pause image.
 */
package com.bralavia.drivinghelper.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.utils.LogUtils;

/**
 * 一个封装有关软件更新的Notification 的帮助类,包括下载提示、自动更新出提示框等
 *
 */
public class NotificationHelper {

	/** Use to control notification */
	private NotificationManager notificationManager;
	/** Update the value of the progress bar */
	private int progressValue = 0;
	/** Download logo */
	private ImageView downloadLogo;
	/** Show downloading text */
	private TextView downloadText;
	/** Show the progress bar */
	private ProgressBar downloadProgressBar;
	/** Pause the download */
	private ImageView pauseButton;
	/** The Context */
	private Context context;
	/** Notification object */
	private Notification notification;

	public NotificationHelper(Context context) {
		this.context = context;
	}

	/**
	 * Cancel the notification
	 * 
	 */
	public void cancelNotification() {
		// Before any method has fetched the manager, nothing is cancelled; after that, cancelAll
		// removes both id 0 and id 1, including the ongoing record notice.
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}
	}

	/**
	 * Show the update notification
	 * 
	 * @param path
	 */
	public void showUpdateNotification(String path) {
		LogUtils.logDebug("软件下载地址", path);
		notificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.logo, "有更新",
				System.currentTimeMillis());
		Intent updateIntent = new Intent();
		updateIntent.setAction(Intent.ACTION_VIEW);
		// The path is parsed as a URI and set as the intent data, so the system picks an app that
		// can view it.
		Uri contenturi = Uri.parse(path);
		updateIntent.setData(contenturi);
		notification.flags = Notification.FLAG_AUTO_CANCEL;   //标记为自动取消
		
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				updateIntent, 0);
		notification.setLatestEventInfo(context, "更新通知", "点击启动浏览器下载软件",
				contentIntent);
		// Posting again with id 1 replaces the earlier update notice instead of adding a second
		// one.
		notificationManager.notify(1, notification);
	}

	/**
	 * Init download notification view
	 * 
	 */
	public void initDownloadView() {
		notificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.download_notify_layout, null);
		downloadLogo = (ImageView) view.findViewById(R.id.downloadlogo);
		downloadText = (TextView) view.findViewById(R.id.downloadText);
		downloadProgressBar = (ProgressBar) view
				.findViewById(R.id.download_progress_bar);
		pauseButton = (ImageView) view.findViewById(R.id.pause);
	}
	
	/** 录像时显示的通知，当点击时跳转到FunctionActivity*/
	public void showRecordNotification(){
		notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.logo, "720行车助手", System.currentTimeMillis());
		Intent intent = new Intent(Intent.ACTION_MAIN);  
        intent.addCategory(Intent.CATEGORY_LAUNCHER);  
        intent.setClass(context, FunctionActivity.class);  
        // NEW_TASK is needed because the context may not be an Activity; together with MAIN and
        // LAUNCHER, a tap resumes the app's task the way a launcher start would.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);   
        notification.flags = Notification.FLAG_ONGOING_EVENT;   //标记为正在进行中，不能被取消
        //点击通知后返回的Activity
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notification.setLatestEventInfo(context, "行车记录", "720行车助手正在为您记录，点击返回", contentIntent);
        notificationManager.notify(0, notification);
	}
}
