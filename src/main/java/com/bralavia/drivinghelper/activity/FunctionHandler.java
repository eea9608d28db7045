package com.bralavia.drivinghelper.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.bralavia.drivinghelper.data.WeatherStore;
import com.bralavia.drivinghelper.ui.NotificationHelper;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.io.File;
import java.util.Map;

/**
 * Dispatches FunctionActivity's message codes on this handler's thread; unknown codes fall through
 * and are ignored.
 */
class FunctionHandler extends Handler
{
	final FunctionActivity activity;

	FunctionHandler(FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			// 当前天气是最新的，不需要更新
			case 2:
				LogUtils.logDebug("天气", "本地天气是最新的，无需更新");
				break;
			// 更新天气图片
			case 3:
				LogUtils.logDebug("接收", "立即更新天气图片");
				// If the service is not bound yet, the icon is dropped.
				if (activity.recordService != null)
				{
					//保存路径
					WeatherStore.getInstance(activity).setImagePath(CommonUtils.thumbnailDir
					        + "weatherIcon" + ".jpg");
					activity.recordService.showWeatherIcon((Bitmap) msg.obj);
				}
				break;
			// 保存成功提示信息
			case 6:
				CommonUtils.showToast(activity, "已保存");
				break;
			case 11:
				// arg1 of 1 shows "on"; any other value shows "off".
				if (msg.arg1 == 1)
				{
					CommonUtils.showToast(activity, "已开启");
				}
				else
				{
					CommonUtils.showToast(activity, "已关闭");
				}
				break;

			// 本地天气已过期，需更新
			case 13:
				LogUtils.logDebug("天气", "本地天气已过期，需更新");
				break;
			case 14:
				if (msg.arg1 == 0)
				{
				}
				else if (msg.arg1 == 1)
				{
				}
				else if (msg.arg1 == 2)
				{
				}
				else
				{

				}
				// arg2 is stored as the cache size whatever arg1 holds.
				activity.cacheSize = msg.arg2;
				// GpsInfoRecordTask keeps shouldFinish true during each pass, including its sleep,
				// so no second thread is started then.
				if (!activity.shouldFinish)
				{
					Thread record = new Thread(new GpsInfoRecordTask(this));
					record.start();
				}
				break;
			case 16:
				if (msg.obj != null)
				{
					Map map = CommonUtils
					        .parseServerResponse((String) msg.obj, activity);
					boolean flag = false;
					// A null parse result goes to the "no update" branch.
					if (map == null)
					{
						flag = false;
					}
					else
					{
						flag = true;
					}
					// The update notification appears only for code "0x0022"; the "url" entry is
					// passed on as the download address.
					if (flag && ((String) map.get("code")).equals("0x0022"))
					{
						LogUtils.logDebug("版本有更新", map.get("note"));
						activity.notification = new NotificationHelper(activity);
						activity.notification.initDownloadView();
						activity.notification.showUpdateNotification((String) map
						        .get("url"));
					}
					else
					{
						LogUtils.logDebug("版本没有更新", "11111111");
					}
				}
				else
				{
					LogUtils.logDebug("检查版本更新", "*************88" + msg.obj);
				}
				break;
			case 17:
				LogUtils.logDebug("启动更新天气的线程", "33333333333333");
				//更新天气信息
				Thread mWeatherFetchThread = new Thread(new WeatherFetchTask(activity));
				mWeatherFetchThread.start();

				break;
			case 18:
				// saveNextClip is set by ShakeProtectListener after a shake and cleared here, so
				// each shake saves at most one clip; arg1 counts the checks already made.
				if (activity.saveNextClip || msg.arg1 > 0)
				{
					activity.saveNextClip = false;
					Map map = (Map) msg.obj;
					int count = msg.arg1 + 1;
					// Checks for the file up to 6 times, one second apart, by sending this message
					// again, so the handler's thread is never blocked.
					File f = (File) map.get("file");
					if (f.exists())
					{
						LogUtils.logDebug("存在", "11111111111111");
						Thread saveFile = new Thread(new SaveFileTask(this, map));
						// The move runs on its own thread, off the handler's thread.
						saveFile.start();
					}
					else if (count <= 5)
					{
						sendMessageDelayed(obtainMessage(18, count, 0, map), 1000);
					}
				}
				break;
			case 19:
				CommonUtils.showToast(activity, "天气信息获取失败，请检查网络");
				break;

			case 100:
				if (activity.recordService != null)
				{
					activity.recordService.updateInfo();
				}
				break;

			case 101:
				activity.startCameraAndSensors();
				break;

			case 123:
				CommonUtils.showToast(activity, "截图成功！");
				// Sets shakeReady again so the next shake can take a photo.
				activity.shakeReady = true;
				break;
			case 124:
				if (activity.recordService != null)
				{
					activity.recordService.enableButtons();
				}
				break;
			case 125:
				// msg.obj is the result text of the weather update sent by WeatherFetchTask.
				CommonUtils.showToast(activity, msg.obj.toString());
				LogUtils.logDebug("更新天气", "1111111111111");
				if (activity.recordService != null)
				{
					LogUtils.logDebug("更新天气", "222222222222");
					activity.recordService.updateInfo();

					// Starts the icon download only when weatherImageResult is set; the bitmap
					// comes back as code 3.
					if (activity.weatherImageResult != null)
					{
						//启动下载线程
						Thread imageDownload = new Thread(new ImageDownloadTask(this));
						imageDownload.start();
					}
				}
				break;

			default:
				break;
		}

	}

}
