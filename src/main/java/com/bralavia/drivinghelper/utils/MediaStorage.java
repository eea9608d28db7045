/*
 * Creates and tracks media file paths under a .media720 folder in external storage. createDirs
 * sets the static Video, picture and midVideo directories, and saveMedia calls it before naming a
 * timestamped photo or video file. New videos go into midVideo and are announced to a Handler;
 * moveMidVideos later moves that folder's contents into Video. The public static fields keep the
 * latest file and timestamp for other classes.
 */
package com.bralavia.drivinghelper.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个根据不同的媒体格式来保存不同文件的状态到合适路径的帮助类，
 * 方便数据库或卡空间的操作
 * 
 *
 */
public class MediaStorage {
	
	/** The video directory */
	static File videoDir = null;
	static File pictureDir = null;
	/** The middle video's directory */
	static File midVideoDir = null;
	
	public static File currentFile = null;
	public static String timestamp;
	public static File lastVideoFile = null;
	public static boolean recording = false;
	
	/**
	 * 根据媒体类型（1 照片，2 视频）创建带时间戳的媒体文件，
	 * 视频文件创建后通过Handler发出通知
	 * 
	 */
	public static File saveMedia(int mediaType, double longitude, double latitude, final Handler handler) {
		try {
			//目录的创建工作
			createDirs();
			//目录里媒体文件的创建
			timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			// Type 1 gives picture/IMG720_<yyyyMMdd_HHmmss>.jpg and type 2 gives
			// midVideo/VID720_<same>.mp4; any other type returns null after the directories are
			// made.
			if (mediaType == 1) {
				//如果是照片
				currentFile = new File(pictureDir.getPath() + File.separator + "IMG720_" + timestamp + ".jpg");
			} else if (mediaType == 2) {
				//如果是视频，先保存到中间视频文件夹中
				currentFile = new File(midVideoDir.getPath() + File.separator + "VID720_" + timestamp + ".mp4");
				lastVideoFile = currentFile;
				LogUtils.logDebug("录制完成", "录制完成1111111111111");
				// The what-18 message carries the file's midVideo path, its target path in
				// CommonUtils.videoSavePath under the same name, and the File itself; only the
				// name is built here, and no file is written.
				final Message msg = handler.obtainMessage();
				Map<String, Object> fileMap = new HashMap<String, Object>();
				fileMap.put("oldPath", currentFile.getAbsolutePath());
				fileMap.put("newPath", CommonUtils.videoSavePath + currentFile.getName());
				fileMap.put("file", currentFile);
				msg.obj = fileMap;
				msg.what = 18;
				handler.sendMessage(msg);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions are printed, not rethrown, and the method then returns whatever currentFile
		// already held.
		return currentFile;
	}

	/** 将中间视频文件夹的文件移动到视频存储目录 */
	public static void moveMidVideos(){
		// Depends on videoDir having been set by an earlier createDirs call made while storage was
		// mounted.
		CommonUtils.moveFolderContents(CommonUtils.getSdcardRootPath() + ".media720" + File.separator + "midVideo" + File.separator, videoDir.getPath());
	}
	
	/**
	 * To create media720files director
	 * 
	 * @return the successful mark
	 */
	public static int createDirs() {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				/*1. 创建视频保存外部根目录*/
				String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".media720";
				/*2. 创建分目录视频目录与图片目录*/
				videoDir = new File(rootPath + File.separator + "Video");
				pictureDir = new File(rootPath + File.separator + "picture");
				midVideoDir = new File(rootPath + File.separator + "midVideo");
				
				/*to create the directors*/
				if (!videoDir.exists()) {
					videoDir.mkdirs();
				}
				if(!midVideoDir.exists()){
					midVideoDir.mkdirs();
				}
				if (!pictureDir.exists()) {
					pictureDir.mkdirs();
				}
				return 0;
			} else {
				/*External storage is not available*/
				return -1;
			}
		} catch (Exception e) {
			throw e;
		}
	}
}
