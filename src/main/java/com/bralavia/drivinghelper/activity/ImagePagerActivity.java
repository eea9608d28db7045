/*
 * Shows the images from two picture folders in a three-page ViewPager, starting at the path passed
 * in the "photoPath" intent extra. onCreate builds the pager, starts a thread running an
 * ImageQueueRunnable that is given this activity, and queues a type-10 MapPayload in the public
 * tasks list. handleEvent loads the bitmap for a payload's position through loadBitmap, which uses
 * a SoftReference cache keyed by path and fills it from compressImage. It stores the result in
 * currentBitmap and always sends a message to the handler. showImage then puts currentBitmap on
 * one of the three image views and sets ready back to true.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;
import com.bralavia.drivinghelper.utils.MyImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePagerActivity extends Activity {

	// 图片显示控件
	private MyImageView imageView1;
	private MyImageView imageView2;
	private MyImageView imageView3;

	// 存放图片的List
	List<String> imagePaths;

	// List的长度
	int imageCount;

	// 当前的位置
	int currentIndex;

	// 程序是否在运行的标志
	public boolean runing = true;

	// 图片进度
	ProgressBar progressBar1;
	ProgressBar progressBar2;
	ProgressBar progressBar3;

	// 用来存放每个页面的图片
	private List pageViews;

	// 载入图片的代码放在线程里面执行
	public ArrayList<MapPayload> tasks = new ArrayList<MapPayload>();

	// 图片的缓存
	private HashMap bitmapListStore;

	/**
	 * Written by handleEvent and read by showImage, so it always holds the most recently loaded
	 * image, whichever page that belongs to.
	 */
	private Bitmap currentBitmap;

	// 当前页面的布局
	private View page1;
	private View page2;
	private View page3;

	// ViewPager的初始位置
	private int initialIndex;

	// 图片是否准备好了
	boolean ready = true;
	
	//传过来的图片地址
	private String photoPath = null;

	/**
	 * 计算放大比率
	 * 
	 * @param srcSizes
	 * @param dstSizes
	 * @return
	 * 
	 */
	private static double computeScale(int srcSizes, int dstSizes) {
		// Taking the square root of the area ratio scales both sides so the area lands near
		// dstSizes. For example, 1000x750 pixels against 614,400 gives sqrt(0.8192) ≈ 0.905, which
		// yields 905x678. A value above 1 enlarges the image.
		return Math.sqrt((double) dstSizes / srcSizes);
	}

	/**
	 * 获取SampSize
	 * 
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 * 
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// Rounds the raw factor upward. Up to 8 it becomes the next power of two (3 gives 4, 5
		// gives 8). Above 8 it becomes the next multiple of 8 (9 gives 16, 17 gives 24).
		int initialSize = calculateSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	/**
	 * 计算inSampleSize
	 * 
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 * 
	 */
	private static int calculateSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// Reads outWidth and outHeight, so options must already hold the bounds from a decode with
		// inJustDecodeBounds set. A value of -1 for either limit means that limit is not applied.
		double w = options.outWidth;
		double h = options.outHeight;
		// This is the smallest factor that keeps the sampled pixel count within maxNumOfPixels.
		// For example, 4000x3000 against 819,200 gives ceil(sqrt(14.65)) = 4.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = 0;
		if (minSideLength == -1)
			upperBound = 128;
		else {
			upperBound = (int) Math.min(Math.floor(w / minSideLength),
					Math.floor(h / minSideLength));
		}
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		// With only the pixel limit set, as compressImage calls it, the result is lowerBound. In
		// the 4000x3000 case that is 4, which computeSampleSize keeps as 4, so the image is
		// decoded at 1000x750.
		if (maxNumOfPixels == -1 && minSideLength == -1) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * 对图片进行压缩
	 * 
	 * @param path
	 * @return byte[]
	 * 
	 */
	public static byte[] compressImage(String path) {
		ByteArrayOutputStream outputStream = null;
		FileInputStream inputStream = null;
		Bitmap decoded = null;
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		// 只读取尺寸信息
		options.inJustDecodeBounds = true;
		// This first pass only fills outWidth and outHeight, which computeSampleSize needs to pick
		// inSampleSize before the real decode.
		BitmapFactory.decodeFile(path, options);
		// 指定高和宽的尺寸和宽高，不足的将失掉
		int maxDiameter = -1;
		// 指定最大的像素数目，可以防止图片过宽过高，内存溢出的情况
		int maxNumOfPixels = 800 * 1024;
		// 计算比例值，一般是2的倍数
		options.inSampleSize = computeSampleSize(options, maxDiameter,
				maxNumOfPixels);
		// 图片的特征描述
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inPurgeable = true;
		options.inTempStorage = new byte[16 * 1024];
		try {
			inputStream = new FileInputStream(path);
			decoded = BitmapFactory.decodeFileDescriptor(
					inputStream.getFD(), null, options);
			int newWidth = 0;
			int newHeight = 0;
			// After the full decode, outWidth and outHeight describe the sampled bitmap rather
			// than the file. The rescale therefore starts from the decoded size.
			int pixels = options.outWidth * options.outHeight;
			// Rescales the decoded bitmap to about 614,400 pixels, whatever size the sampling
			// left. Smaller images are enlarged to that area.
			double newScale = computeScale(pixels, 1024 * 600);
			newWidth = (int) (options.outWidth * newScale);
			newHeight = (int) (options.outHeight * newScale);
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(decoded, newWidth, newHeight,
					true);
			// The decoded bitmap is recycled as soon as the scaled copy exists, and the scaled one
			// is recycled once its JPEG bytes are written. Only the byte array is left.
			decoded.recycle();
			outputStream = new ByteArrayOutputStream();
			// Re-encodes as JPEG at quality 100 whatever the source format was, so loadBitmap
			// always decodes JPEG bytes.
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			scaledBitmap.recycle();
			return outputStream.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
		return outputStream.toByteArray();
	}

	/**
	 * 初始化ViewPager及其三个页面
	 * 
	 * @param initialPath
	 */
	private void setupPager(String initialPath) {
		//获取jpg图片路径的list
		imagePaths = listImages(CommonUtils.newPictureDir);
		// Images from newPictureDir come first, followed by those from pictureDir. Positions used
		// by tasks and by the pager index into this combined order.
		imagePaths.addAll(listImages(CommonUtils.pictureDir));
		// indexOf gives -1 when initialPath is not in the combined list, and that -1 is then used
		// as the start page and currentIndex.
		imageCount = imagePaths.size();

		// 获取哪个图片被点击
		initialIndex = imagePaths.indexOf(initialPath);

		viewPager = (ViewPager) super.findViewById(R.id.viewPager);
		pageViews = new ArrayList();
		LayoutInflater inflater = getLayoutInflater();

		// 初始化view0，view1，view2
		page1 = inflater.inflate(R.layout.view1, null);
		page2 = inflater.inflate(R.layout.view2, null);
		page3 = inflater.inflate(R.layout.view3, null);

		// Each inflated page layout carries its own image view and progress bar id. The three
		// pages are reused as the slots that showImage addresses as "1", "2" and "3".
		imageView1 = (MyImageView) page1.findViewById(R.id.img1);
		imageView2 = (MyImageView) page2.findViewById(R.id.img2);
		imageView3 = (MyImageView) page3.findViewById(R.id.img3);

		progressBar1 = (ProgressBar) page1.findViewById(R.id.processBar1);
		progressBar2 = (ProgressBar) page2.findViewById(R.id.processBar2);
		progressBar3 = (ProgressBar) page3.findViewById(R.id.processBar3);

		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);

		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, pageViews);

		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new PagerPageListener(this));

		// currentIndex is set to match the page the pager was asked to show, so both start from
		// the tapped image.
		viewPager.setCurrentItem(initialIndex);
		currentIndex = initialIndex;
	}

	/**
	 * 加载图片资源
	 * 
	 * @param url
	 * @return
	 * 
	 */
	public Bitmap loadBitmap(String url) {
		// 如果缓存过就从缓存中取出数据
		if (bitmapListStore.containsKey(url)) {
			// A hit counts only while the SoftReference still holds the bitmap. A cleared entry
			// falls through and is overwritten by the fresh decode below.
			SoftReference softReference = (SoftReference) bitmapListStore
					.get(url);
			Bitmap cached = (Bitmap) softReference.get();
			if (cached != null) {
				return cached;
			}
		}
		// On a miss the file is compressed into JPEG bytes and decoded back into a bitmap. The
		// cache entry stores only a soft reference, so the collector may drop it under memory
		// pressure.
		Bitmap bitmap = BitmapFactory.decodeByteArray(
				compressImage(url), 0,
				compressImage(url).length);

		// 把缓存添加到bitmapListStore中
		bitmapListStore.put(url, new SoftReference(bitmap));

		return bitmap;
	}

	public void handleEvent(MapPayload payload) {
		// The message type copies the payload type and is reset to -100 if anything in the load
		// throws. The message is sent in every case, and the payload is then removed from tasks.
		Message message = handler.obtainMessage();
		message.what = payload.getType();
		try {
			Bitmap bitmap = null;
			switch (payload.getType()) {

			// 加载图片的任务
			case 10:
				message.obj = payload;

				// 如果这条记录中没有json数据直接返回一个错误的信息
				Map values = payload.getValues();
				// The position is read through toString and parseInt, so both the Integer stored
				// by onCreate and a numeric string work. A position outside the list, such as -1,
				// throws and produces the -100 message.
				String position = values.get("position").toString();
				// 加载对应位置的图片
				bitmap = loadBitmap(
						imagePaths.get(Integer.parseInt(position)));
				currentBitmap = bitmap;
				break;
			}

		} catch (Exception e) {
			// 加载出错
			message.what = -100;
		}

		// 发送消息给Handler去处理
		handler.sendMessage(message);
		if (tasks.contains(payload))
			tasks.remove(payload);
	}

	/**
	 * 对图片资源进行回收
	 * 
	 * @param url
	 * 
	 */
	public void removeCachedBitmap(String url) {
		// The cached bitmap is recycled before its entry is removed, so any view still showing it
		// must stop using it. An unknown url does nothing.
		if (bitmapListStore.containsKey(url)) {
			SoftReference softReference = (SoftReference) bitmapListStore
					.get(url);
			Bitmap bitmap = (Bitmap) softReference.get();
			if (bitmap != null) {
				bitmap.recycle();
			}
			bitmapListStore.remove(url);
		}
	}

	/**
	 * 图片信息的处理，根据索引设置显示在不同的控件上面
	 * 
	 * @param indexImage
	 * 
	 */
	public void showImage(String indexImage) {
		// Only "1", "2" and "3" place the image, each clearing the other two views and hiding its
		// own progress bar. Any other value changes no view, but ready is still set to true.
		if (indexImage.equals("1")) {
			imageView1.setImageBitmap(currentBitmap);
			imageView2.setImageBitmap(null);
			imageView3.setImageBitmap(null);
			progressBar1.setVisibility(View.GONE);
		} else if (indexImage.equals("2")) {
			imageView2.setImageBitmap(currentBitmap);
			imageView1.setImageBitmap(null);
			imageView3.setImageBitmap(null);
			progressBar2.setVisibility(View.GONE);
		} else if (indexImage.equals("3")) {
			progressBar3.setVisibility(View.GONE);
			imageView3.setImageBitmap(currentBitmap);
			imageView2.setImageBitmap(null);
			imageView1.setImageBitmap(null);
		}
		ready = true;
	}


	/**
	 * 主线程的消息处理
	 * 
	 */
	private Handler handler = new ImagePagerHandler(this);

	/**
	 * 获取文件夹下的所有图片的地址
	 * 
	 * @param photoPath
	 * 
	 */
	public List<String> listImages(String photoPath) {
		// The order of the files is whatever listFiles returns, and subfolders are skipped.
		List<String> pathList = new ArrayList<String>();
		File path;
		path = new File(photoPath);
		File[] files = path.listFiles();
		// listFiles gives null when the path is not a readable directory, and the list then
		// stays empty, as for an empty directory.
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					String fileName = files[i].getPath();
					// The extension is taken from the last dot in the full path and compared
					// case-insensitively against the five listed suffixes. For example, "a.JPG" is
					// kept, while a name with no dot is dropped.
					int laststopindex = fileName.lastIndexOf(".");
					// 过滤掉后缀名为非图片格式的文件
					if (laststopindex > 0) {
						String fileType = fileName.substring(laststopindex);
						if (fileType.toLowerCase().equals(".jpg")
								|| fileType.toLowerCase().equals(".jpeg")
								|| fileType.toLowerCase().equals(".bmp")
								|| fileType.toLowerCase().equals(".png")
								|| fileType.toLowerCase().equals(".gif")) {
							pathList.add(files[i].getPath());
						}
					}
				}
			}
		}
		return pathList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupPager looks up the ViewPager and builds the pages.
		setContentView(R.layout.image_pager_activity_layout);
		Intent intent = getIntent();
		if (intent != null)
			photoPath = intent.getStringExtra("photoPath");
		setupPager(photoPath);

		// 开启线程
		ImageQueueRunnable runnable = new ImageQueueRunnable(ImagePagerActivity.this);
		// The image thread is started here, before bitmapListStore and the first task below exist.
		new Thread(runnable).start();

		// All three progress bars start visible. showImage hides each one when its slot first
		// receives an image.
		progressBar1.setVisibility(View.VISIBLE);
		progressBar2.setVisibility(View.VISIBLE);
		progressBar3.setVisibility(View.VISIBLE);

		// 图片缓存
		bitmapListStore = new HashMap();

		// 加入到"任务队列"中
		Map taskValues = new HashMap();
		LogUtils.logDebug("list中的元素", imagePaths);
		LogUtils.logDebug("这个图片的名字", photoPath);
		LogUtils.logDebug("这个位置的图片", imagePaths.indexOf(photoPath));
		// The first task loads the tapped image. Its page slot is the position modulo 3, plus 1.
		taskValues.put("position", imagePaths.indexOf(photoPath));
		// For example, position 7 gives slot 2. A path not found gives -1, and -1 % 3 + 1 = 0, a
		// slot that showImage does not match.
		taskValues.put("witchImg", imagePaths.indexOf(photoPath) % 3 + 1);
		MapPayload taskOne = new MapPayload();
		taskOne.setType(10);
		taskOne.setValues(taskValues);
		// Type 10 is the only type handleEvent loads. Its "position" value selects the image from
		// imagePaths.
		tasks.add(taskOne);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.runing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity rather than a child view closes it, and the event is
		// reported as consumed.
		finish();
		return true;
	}

	private ViewPager viewPager;


	@Override
	protected void onPause() {
		// Analytics page tracking uses the name "ImagePager", ended here and started again in
		// onResume so that each visible period is counted.
		MobclickAgent.onPageEnd("ImagePager"); 
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("ImagePager");
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
