/*
 * Collects static helpers for the app: fixed storage paths under a hidden ".media720" folder on
 * external storage, file moving, sizing and deletion, bitmap download, rounding and thumbnailing,
 * parsing of server JSON replies into maps, and small UI, version and date helpers. The path
 * fields are built once when the class loads, and getPathByType picks among them. getStorageQuota
 * and getStorageTier derive their limits from getSdcardAvailableMb. The only shared mutable state
 * is the cached toast and the reassignable videoSavePath.
 */
package com.bralavia.drivinghelper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.UserInfoStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

	// 视频目录
	public static final String videoDir = getSdcardRootPath() + ".media720"
			+ File.separator + "Video" + File.separator;
	// 图片目录
	public static final String pictureDir = getSdcardRootPath() + ".media720"
			+ File.separator + "picture" + File.separator;

	/**
	 * Read from MyApplication.prefs at class load, so prefs must already be set before CommonUtils
	 * is first touched; unlike the other paths it is not final and can be reassigned at run time.
	 */
	public static String videoSavePath = MyApplication.prefs.getString(
			"videoSavePath", getSdcardRootPath() + ".media720"
					+ File.separator + "newVideo" + File.separator);// 新视频保存的路径

	// 新图片保存路径
	public static final String newPictureDir = getSdcardRootPath()
			+ ".media720" + File.separator + "newPicture" + File.separator;

	// 缩略图保存路径
	public static final String thumbnailDir = getSdcardRootPath()
			+ ".media720" + File.separator + "thumbnail" + File.separator;

	// 崩溃日志保存路径
	public static final String crashLogFile = getSdcardRootPath()
			+ ".media720" + File.separator + "crash" + File.separator
			+ "crashDrivingHelper.log";

	// ==================== 获取sdcard跟目录
	public static String getSdcardRootPath() {
		// The trailing separator is what lets the path fields above join ".media720" without
		// adding one.
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator;
	}

	/**
	 * Shared across calls and created with the context passed to the first showToast call.
	 */
	public static Toast toast;

	// ===================== 显示自定义的toast
	// context 上下文，text 要显示的文本
	public static void showToast(Context context, String text) {

		// Reusing one Toast means a quick second call replaces the visible text instead of queuing
		// another toast behind it.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	// ======================= 解析服务端返回的json数据
	public static Map parseServerResponse(String data, Context context) {
		// Stays null when data is null or parsing fails, so callers must check for null before
		// reading "code".
		Map map = null;
		if (data != null) {
			try {
				// Every parsed reply gets "code"; extra keys are added only for the three codes
				// handled below, and any other code gives a map holding just "code".
				Map result = new HashMap();
				JSONObject jo = new JSONObject(data);
				String code = jo.getString("code");
				result.put("code", code);

				if (code.equals("0x0007")) {// 注册成功
					String datas = "";
					// getString throws JSONException when "data" is absent, which lands in the
					// catch and makes the method return null.
					if (null != jo.getString("data")) {
						datas = jo.getString("data");
					}
					JSONObject json = new JSONObject(datas);
					String uid = json.getString("uid");
					String name = json.getString("name");
					String nickname = json.getString("nickname");// 昵称

					result.put("uid", uid);
					result.put("name", name);
					result.put("nickname", nickname);// 昵称
				} else if (code.equals("0x0019")) {
					String datas = "";
					if (null != jo.getString("data")) {
						datas = jo.getString("data");
					}
					JSONObject json = new JSONObject(datas);
					String name = json.getString("name");
					result.put("name", name);
				} else if (code.equals("0x0022")) {// 软件更新信息
					String datas = "";
					if (null != jo.getString("data")) {
						datas = jo.getString("data");
					}
					JSONObject json = new JSONObject(datas);
					String vercode = json.getString("vercode");
					String vername = json.getString("vername");
					String note = json.getString("note");
					String time = json.getString("time");
					String url = json.getString("url");
					result.put("vercode", vercode);
					result.put("vername", vername);
					result.put("note", note);
					result.put("time", time);
					result.put("url", url);
				}
				map = result;
			} catch (JSONException e) {
				// Swallowed after logging, so a malformed reply or a missing field yields null
				// rather than a partial map.
				LogUtils.logDebug("注册页面JSON解析错误", e.getMessage());
				e.printStackTrace();

			}
		}
		return map;
	}

	// =============图片==================
	// 从网络上下载图片
	public static Bitmap downloadWeatherIcon(String url) {
		LogUtils.logDebug("下载图片的URL", url);
		Bitmap bitmap = null;
		try {
			URL weatherUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) weatherUrl
					.openConnection();
			// Blocking network I/O; on Android this must run off the main thread.
			conn.connect();
			InputStream is = conn.getInputStream();
			// decodeStream returns null for content it cannot decode, which skips the save and is
			// returned as is.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();

			if (bitmap != null) {
				// saveBitmap always replaces this fixed name, so the thumbnail folder holds only
				// the latest icon.
				saveBitmap("weatherIcon.jpg", bitmap);
			}

		} catch (IOException e) {

			// Returns null unless the IOException came after decoding, for example from close.
			LogUtils.logDebug("下载天气图片", "IO错误");
		}
		return bitmap;
	}

	// =====================保存图片到缩略图目录
	public static void saveBitmap(String name, Bitmap bitmap) {
		// The thumbnail folder is created on demand.
		File imageFile = new File(thumbnailDir, name);
		if (!imageFile.getParentFile().exists()) {
			imageFile.getParentFile().mkdirs();
		}
		// Only weatherIcon.jpg is overwritten; any other name that already exists is left
		// untouched and the new bitmap is not written.
		if ("weatherIcon.jpg".equals(name) && imageFile.exists()) {
			imageFile.delete();
		}
		// 检测文件是否存在，不存在则保存
		if (!imageFile.exists()) {
			try {
				FileOutputStream out = new FileOutputStream(imageFile);
				// PNG is lossless, so the quality value 90 has no effect; the file gets PNG data
				// whatever extension the name carries.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				// Write failures are printed and otherwise ignored; callers get no signal.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// ================计算文件夹的大小 单位 Mb
	// file 文件路径
	public static long getFolderSizeMb(File file) {
		// Returns 0 for a missing path or a plain file, because listFiles gives null there. Uses
		// decimal megabytes and truncates, so 2,500,000 bytes gives 2; a subfolder counts in whole
		// megabytes.
		long size = 0;
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSizeMb(fileList[i]) * 1000 * 1000;
				} else {
					size = size + fileList[i].length();
				}
			}
			return size / (1000 * 1000);
		} else {
			return size;
		}
	}

	// ============ 获取sdcard可用容量 返回Mb单位
	public static int getSdcardAvailableMb() {
		// 得到sdcard文件夹
		File root = Environment.getExternalStorageDirectory();// 得到根目录
		// Counts binary megabytes (1024 × 1024), unlike the decimal ones in getFolderSizeMb; e.g.
		// 500,000 free blocks of 4096 bytes give 1953.
		StatFs sf = new StatFs(root.getPath());
		// 获取单个数据块的大小(byte)
		long blockSize = sf.getBlockSize();
		// 空闲的数据块的数量
		long freeBlocks = sf.getAvailableBlocks();
		// 返回SD卡空闲大小
		return (int) ((freeBlocks * blockSize / 1024) / 1024);
	}

	// ====================对数组中的字符串排序并转成数组列表
	public static ArrayList sortToList(String[] videoNames) {
		// Sorts the caller's array in place, so the argument comes back reordered too; natural
		// String order turns {"b.mp4", "a.mp4"} into [a.mp4, b.mp4].
		Arrays.sort(videoNames);
		// Copied into a new ArrayList because Arrays.asList alone gives a fixed-size list backed
		// by the array.
		ArrayList tmpArrayList = new ArrayList(Arrays.asList(videoNames));
		return tmpArrayList;
	}

	// ================判断sdcard是否已挂载
	public static boolean isSdcardMounted() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	// 判断字符串是否完全匹配正则表达式
	public static boolean matchesRegex(String input, String regex) {
		// matches() requires the whole input to fit, so "abc" against "b" is false; the pattern is
		// recompiled on every call.
		return Pattern.compile(regex).matcher(input).matches();
	}

	// ======获取系统版本名
	public static String getVersionName(Context ctx) {
		String version;
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo vInfo = pm
					.getPackageInfo(ctx.getPackageName(), 0);
			version = vInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Any lookup failure yields the fallback "1".
			return "1";
		}
		return version;
	}

	// ================获取系统版本码
	public static int getVersionCode(Context ctx) {
		int versionCode;
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo vInfo;
			vInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionCode = vInfo.versionCode;
			return versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 0 marks a lookup failure.
		return 0;
	}

	// 四舍五入保留两位小数和整数
	// d 要保留小数的数字
	public static double roundToTwoDecimals(double d) {
		// Locale.US fixes the decimal separator to a dot, which Double.valueOf needs; "#0.##"
		// drops trailing zeros, so 3.14159 gives "3.14" then 3.14, and 2.0 gives "2" then 2.0.
		DecimalFormat twoDForm = new DecimalFormat("#0.##", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(twoDForm.format(d));
	}

	// 把图片设置成圆角
	// bitmapw 要修改圆角的图片
	public static Bitmap toRoundedBitmap(Bitmap mBitmap) {

		// Passes the bitmap width as both corner radii.
		Bitmap result = toRoundedBitmap(mBitmap, mBitmap.getWidth());
		return result;
	}

	// 把图片设置成圆角，圆角的大小通过radius来制定 bitmapw 要修改圆角的图片 int radius 圆角的弧度
	public static Bitmap toRoundedBitmap(Bitmap mBitmap, int radius) {

		Bitmap result = toRoundedBitmap(mBitmap, radius, radius);
		return result;
	}

	// 把图片设置成圆角，圆角的大小通过radiusX和radiusY来制定弧度
	public static Bitmap toRoundedBitmap(Bitmap mBitmap, int radiusX, int radiusY) {

		// ARGB_8888 keeps an alpha channel, so pixels outside the rounded shape stay transparent.
		Bitmap result = Bitmap.createBitmap(mBitmap.getWidth(),
				mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// The rounded rectangle is drawn first as a mask; SRC_IN below keeps source pixels only
		// where this mask already has coverage, so swapping the two draws would lose the rounding.
		canvas.drawRoundRect(rectF, radiusX, radiusY, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// A null source rect draws the whole bitmap into rect, which has the same size, so nothing
		// is rescaled.
		canvas.drawBitmap(mBitmap, null, rect, paint);
		return result;
	}

	// 获取指定缩略图 dstWidth 缩略图的宽 dstHeight 缩略图的高 return 返回指定的缩略图
	public static Bitmap decodeScaledThumbnail(String path, int dstWidth,
			int dstHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// First pass fills only outWidth and outHeight, without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false;
		int w = opts.outWidth;
		int h = opts.outHeight;
		int size = 1;
		// The smaller ratio keeps the decoded image at least the target size in both dimensions;
		// e.g. 1920×1080 into 320×240 gives min(6, 4) = 4, and ratios below 1 give 0, which
		// becomes 1.
		size = Math.min(w / dstWidth, h / dstHeight);
		opts.inSampleSize = size > 0 ? size : 1;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		// Crops to exactly dstWidth × dstHeight around the centre and, with OPTIONS_RECYCLE_INPUT,
		// recycles the decoded intermediate.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, dstWidth, dstHeight,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	// 获取视频缩略图
	// videoPath 视频路径 x 缩略图宽 y 缩略图高 kind
	// 缩略图的种类，如MICRO_KIND，MINI_KIND，FULL_SCREEN_KIND等
	public static Bitmap getVideoThumbnail(String videoPath, int x, int y,
			int kind) {
		Bitmap bitmap = null;
		// The platform thumbnail is then centre-cropped to x × y and the first bitmap recycled, as
		// in decodeScaledThumbnail.
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		// 将获取的视频缩略图变更为指定宽高的缩略图
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, x, y,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	// 把 "a/b" 形式的字符串计算成小数，为null时返回"0.0"
	public static String parseRatio(String ratio) {
		String result;
		if (null != ratio) {
			// Splits at the first "/", so "3/4" gives "0.75" and a zero denominator gives
			// "Infinity" or "NaN"; input without "/" makes substring throw
			// StringIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
			String numeratorString = ratio
					.substring(0, ratio.indexOf("/"));// 被除数
			String denominatorString = ratio.substring(ratio.indexOf("/") + 1,
					ratio.length());// 除数
			double numerator = Double.parseDouble(numeratorString);
			double denominator = Double.parseDouble(denominatorString);
			double tmp = numerator / denominator;
			result = String.valueOf(tmp);
		} else {
			result = "0.0";
		}
		return result;
	}

	// ===========删除相关文件====================================
	// files 一个集合，里面保存了oldPath和newPath；newPath为空时只删除oldPath
	public static void deleteFilesFromMap(Map files) {
		// "oldPath" must be non-null on both branches, because new File(null) throws
		// NullPointerException.
		LogUtils.logDebug("删除文件的判断", files.get("newPath"));
		// With newPath present both files are deleted; missing files are skipped and delete
		// results are not checked.
		if (files.get("newPath") != null) {

			LogUtils.logDebug("删除文件的判断", files.get("newPath").toString());

			String[] deletePaths = {
					(String) files.get("oldPath"),
					(String) files.get("newPath"),
			};
			// 逐个删除集合中的文件
			for (int i = 0; i < deletePaths.length; i++) {
				File tmpFile = new File(deletePaths[i]);
				if (tmpFile.exists()) {
					tmpFile.delete();
				}
			}
		} else {

			String path = (String) files.get("oldPath");
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	// 移动文件夹中的所有文件到指定文件夹
	public static void moveFolderContents(String sourcePath, String destPath) {

		try { // 如果文件夹不存在 则建立新文件夹

			// listFiles returns null for a missing or non-directory source, in which case nothing
			// happens and the destination is not created.
			File sourcePathFiles[] = new File(sourcePath).listFiles();

			if (null != sourcePathFiles) {
				(new File(destPath)).mkdirs();

				File[] fileList = sourcePathFiles;

				for (int i = 0; i < sourcePathFiles.length; i++) {
					// Subfolders are moved by recursion first, then the emptied source folder is
					// deleted.
					if (fileList[i].isDirectory()) {

						System.out.println(destPath + "//"
								+ fileList[i].getName() + ".......");
						moveFolderContents(fileList[i].getPath(), destPath
								+ "//" + fileList[i].getName());
						fileList[i].delete();

					}
					// File collapses the doubled slash, so this is destPath plus the entry's name.
					File movedFile = new File((new File(destPath).getPath())
							+ "//" + fileList[i].getName());
					// Deleting an existing target first lets renameTo take its place; renameTo
					// only succeeds within one filesystem.
					if (movedFile.exists()) {
						movedFile.delete();
					}
					fileList[i].renameTo(movedFile);

				}

			}
		} catch (Exception e) {
			// Any exception ends the walk and is only printed, so a move can stop partway.
			e.printStackTrace();
		}
	}

	// 移动一个文件到指定路径
	// filesPaths 一个集合，里面保存了oldPath和newPath
	public static void moveFileFromMap(Map filesPaths) {
		File srcFile = new File((String) filesPaths.get("oldPath"));
		File destFile = new File((String) filesPaths.get("newPath"));

		// 检测文件的上层目录是否存在，不存在则创建
		if (!destFile.getParentFile().exists()) {
			destFile.getParentFile().mkdirs();
		}
		// The boolean from renameTo is dropped, so callers cannot tell whether the file moved.
		srcFile.renameTo(destFile);

	}

	// ========= 网络是否可用==========
	public static boolean isNetworkAvailable(Activity activity) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives false; otherwise the active network's availability decides.
		if (connectivityManager.getActiveNetworkInfo() != null) {
			return connectivityManager.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

	// ========获取屏幕的一半宽高
	public static int[] getScreenCenter(Context context) {

		// A non-Activity context is replaced by MyApplication.functionActivity, which must then
		// hold an Activity or the casts below fail.
		if (!(context instanceof Activity)) {

			context = MyApplication.functionActivity;
		}
		int[] wh = new int[2];
		// Halves the display size, e.g. 1080×1920 gives {540, 960}.
		wh[0] = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth() / 2;// 屏幕的宽
		wh[1] = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight() / 2;// 屏幕的高
		DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dmDisplayMetrics);
		LogUtils.logDebug("屏幕宽高1==", wh[0] + "   ----" + wh[1]);
		return wh;
	}

	// ======根据空气质量指数设置天气提醒文字
	public static String getAirQualityText(int aqi) {
		String airText;
		// Bands include their upper bound; 0 and negative values fall through to the last band
		// along with anything above 300. For 75 the result is "空气质量：良(75)".
		if (0 < aqi && aqi <= 50) {
			airText = "优";
		} else if (50 < aqi && aqi <= 100) {
			airText = "良";
		} else if (100 < aqi && aqi <= 150) {
			airText = "轻度污染";
		} else if (150 < aqi && aqi <= 200) {
			airText = "中度污染";
		} else if (200 < aqi && aqi <= 300) {
			airText = "重度污染";
		} else {
			airText = "严重污染";
		}
		airText = String.format("空气质量：%s(%s)", airText, aqi);
		return airText;
	}

	// 生成空气质量颜色
	// aqi 空气质量的指标
	public static int getAirQualityColor(int aqi) {
		int colorId;
		// Uses the same bands as getAirQualityText, so colour and text agree for any given aqi.
		if (0 < aqi && aqi <= 50) {// 优
			colorId = 0xff2DE92A;
		} else if (50 < aqi && aqi <= 100) {// 良
			colorId = 0xffffff00;
		} else if (100 < aqi && aqi <= 150) {// 轻度污染
			colorId = 0xffff7805;
		} else if (150 < aqi && aqi <= 200) {// 中度污染
			colorId = 0xfffa0100;
		} else if (200 < aqi && aqi <= 300) {// 重度污染
			colorId = 0xff9e004f;
		} else {// 严重污染
			colorId = 0xff790222;
		}
		return colorId;
	}

	// 根据类型和存储状态获取路径
	// type 为1时是图片，否则是视频；storageFlag 为0时使用旧目录
	public static String getPathByType(int type, int storageFlag) {
		String path = null;
		// Flag 0 picks the old fixed folders and any other value picks newPictureDir or the
		// reassignable videoSavePath; any type other than 1 counts as video.
		if (storageFlag == 0) {
			path = type == 1 ? CommonUtils.pictureDir : CommonUtils.videoDir;
		} else {
			path = type == 1 ? CommonUtils.newPictureDir
					: CommonUtils.videoSavePath;
		}
		return path;
	}

	/**
	 * 根据可保存的最大存储容量计算档次值：不少于100Mb时为容量的五分之一，50到100Mb之间为10，其余为0
	 * 
	 * @return
	 */
	public static int getStorageTier() {
		// Worked values: 2000 MB free gives quota 200 and tier 40; 1000 MB gives 100 and 20; 500
		// MB gives 50 and 10; 40 MB gives 40 and 0.
		long flag = getStorageQuota() >= 100 ? getStorageQuota() / 5 : 0l;
		flag = getStorageQuota() >= 50 && getStorageQuota() < 100 ? 10 : flag;
		return (int) flag;
	}

	/**
	 * 表示可以保存的最大存储容量
	 * 
	 * @return 返回Mb
	 */
	public static int getStorageQuota() {
		long storageQuota = 0l;

		// 100 MB free or more gives a tenth, so 2000 gives 200. From 50 to 99 MB gives 50, and
		// below 50 MB gives all of it.
		storageQuota = getSdcardAvailableMb() >= 100 ? getSdcardAvailableMb() / 10
				: 0l;
		storageQuota = (getSdcardAvailableMb() < 100)
				&& (getSdcardAvailableMb() >= 50) ? 50 : storageQuota;
		storageQuota = getSdcardAvailableMb() < 50 ? getSdcardAvailableMb()
				: storageQuota;
		return (int) storageQuota;
	}

	/**
	 * 跳转到系统设置界面，管理app界面
	 */
	public static void openAppManagement(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		// Names an explicit Settings component; if the device has no such activity, startActivity
		// throws ActivityNotFoundException.
		intent.setClassName("com.android.settings",
				"com.android.settings.ManageApplications");
		context.startActivity(intent);
	}

	/**
	 * 跳转到wifi设置界面
	 */
	public static void openWifiSettings(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		activity.startActivity(intent);
	}

	/**
	 * 记住当前的时间
	 */
	public static void recordExitTime(Context context) {

		// The context must be an Activity, otherwise the cast throws ClassCastException; the
		// stored value is milliseconds since the epoch.
		UserInfoStore userInfo = new UserInfoStore((Activity) context);
		if (userInfo != null) {
			userInfo.setExitTime(System.currentTimeMillis());
		}
	}

	/**
	 * 获取MIUI的版本名
	 * 
	 * @return
	 */
	public static String getMiuiVersionName() {
		String name = "UNKNOWN";
		try {

			// Runs getprop as a child process and keeps only its first output line; an IOException
			// leaves "UNKNOWN".
			Process localProcess = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
			BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(
					localProcess.getInputStream()), 1024);
			name = localBufferedReader.readLine();
			localBufferedReader.close();
			localProcess.destroy();

		} catch (IOException e) {

		}
		return name;
	}

	/**
	 * 解析登录返回的json数据
	 */
	public static Map parseLoginResult(String data) {
		try {
			// Any code other than the one below yields a map holding only "code"; a parse failure
			// returns null instead.
			Map map = new HashMap();
			JSONObject jo = new JSONObject(data);
			String code = jo.getString("code");
			map.put("code", code);

			if (code.equals("0x0008")) {// 登录成功

				String datas = jo.getString("data");
				JSONObject json = new JSONObject(datas);
				String token = json.getString("token");
				String passTime = json.getString("past_time");// 过期时间
				String uid = json.getString("uid");
				String nickname = json.getString("nickname");
				map.put("uid", uid);
				map.put("token", token);
				map.put("past_time", passTime);// 过期时间
				map.put("nickname", nickname);
			}

			return map;
		} catch (JSONException e) {
			LogUtils.logDebug("登录JSON解析错误", e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 返回星期
	 */
	public static String getChineseWeekday() {
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(cal.getTime());
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weekDays;
		// e.g. Wednesday 4 gives "周三", in the default time zone.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0 || w > 6) {
			return null;
		}
		return weekDays[w];
	}

	/**
	 * 获取当前时间
	 */
	public static String formatCurrentTime(SimpleDateFormat simpleDateFormat) {
		// SimpleDateFormat is not thread-safe, so the passed instance should not be used from
		// several threads at once.
		return simpleDateFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 格式化指定的时间
	 */
	public static String formatDate(SimpleDateFormat simpleDateFormat, Date date) {
		return simpleDateFormat.format(date);
	}

}
