/*
 * Handles the function screen's record and photo buttons. img_start either starts recording,
 * capturing the floating-window service and starting videoRecorder when one is set, or calls
 * stopRecording when already recording. Start and stop each send their own message to
 * FunctionActivity's handler and show a toast. surfaceRecorder runs a TakePictureTask on a new
 * thread, but only while recording, and the static recordingActive mirrors the instance flag.
 */
package com.bralavia.drivinghelper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.adapter.RecordAdapter;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.hardware.VideoRecorder;
import com.bralavia.drivinghelper.service.MediaRecorderInBackService;
import com.bralavia.drivinghelper.utils.CommonUtils;

/**
 * @todo : 视频录制和暂停
 */
 
public class RecordingController implements View.OnClickListener {
	public static boolean recordingActive = false;
	private Intent intent;
	public boolean recording;
	VideoRecorder videoRecorder;
	double screenX;
	double screenY;
	
	private Context context;
	private MediaRecorderInBackService backService;
	private Handler handler;
	private FunctionActivity functionActivity;

	public RecordingController(FunctionActivity functionActivity) {
		this.functionActivity = functionActivity;
		this.context = functionActivity;
		this.handler = functionActivity.getHandler();
	}

	/**
	 * Relies on backService and videoRecorder from an earlier start. The recorder is stopped
	 * before it and then the camera are released, and the field is nulled, so the next start needs
	 * videoRecorder assigned again.
	 */
	public void stopRecording() {
        backService.onBind(intent);
	    backService.onDestroy();
        handler.sendEmptyMessage(769);
		videoRecorder.stopRecording();  
		videoRecorder.releaseRecorder();
		videoRecorder.releaseCamera();
		videoRecorder = null; 
		CommonUtils.showToast(context,"停止录制");
		RecordAdapter.showingVideos = false;
		functionActivity.getVideoRecorder().stopRecording();
		recording = false;
		recordingActive = recording;//静态变量记录状态
		System.gc();//系统自动回收垃圾
	}
	
	@SuppressLint("NewApi")
	public void onClick(View v) {//录像和拍照的按钮控制
		switch (v.getId()) {
		case R.id.surfaceRecorder:
			if (recording) {
				Thread t = new Thread(new TakePictureTask(this));
				t.start();
			} else {
				CommonUtils.showToast(context,"还未开始录制");
			}
			break;
		case R.id.img_start:
			if (!recording) {
				if (videoRecorder != null) {
					// stopRecording ends the service shown with the floating window
					backService = FunctionActivity.floatWindow;
					videoRecorder.start();
					recording = true;
					recordingActive = recording;//静态变量记录状态
				}
				handler.sendEmptyMessage(768);
				CommonUtils.showToast(context,"开始录制");
			} else {
				stopRecording();
			}
			break;
		}
	}
}
