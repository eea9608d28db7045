/*
 * Draws a full-screen head-up display of clock, date, speed and weather on a background thread.
 * The surface callbacks drive it: creation initializes paint, formats, data sources and layout
 * once and starts rendering, a size change recomputes the layout, and destruction stops the loop
 * and waits for the thread. Each frame is painted unrotated into an offscreen bitmap, then drawn
 * to the surface through a Camera rotation about the X axis, which a tap animates between 180 and
 * 360 degrees. The thread reference and the running, alive and flip-direction flags are static, so
 * all instances share them.
 */
package com.bralavia.drivinghelper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bralavia.drivinghelper.data.Weather;
import com.bralavia.drivinghelper.data.WeatherStore;
import com.bralavia.drivinghelper.hardware.LocationConfig;
import com.bralavia.drivinghelper.hardware.LocationTracker;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HUDView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private Weather hudInfo;
	private SurfaceHolder surfaceHolder;
	private int backgroundColor;
	private int textColor;
	private boolean flipping;
	private boolean initialized;
	private Paint paint;
	private float infoTextSize;
	private RectF infoRect;
	private Rect backgroundRect;
	private float dateTextSize;
	private float timeTextSize;
	private float speedTextSize;
	private float unitTextSize;
	private float viewWidth;
	private float viewHeight;
	private PointF timeOrigin;
	private PointF dateOrigin;
	private PointF speedOrigin;
	private PointF unitOrigin;
	private Bitmap offscreenBitmap;
	private Bitmap backgroundImage;
	private PointF centerPoint;
	private SimpleDateFormat timeFormat;
	private SimpleDateFormat dateFormat;
	private DecimalFormat speedFormat;
	private LocationTracker gpsTracker;
	private Camera camera;
	private long lastRefresh;
	private static Thread renderThread = null;
	public static boolean running;
	public static boolean threadAlive;
	private static boolean flipDirection ;

	
	public HUDView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
	}
	
	private void initialize() {
		running = false;
		threadAlive = true;
		flipDirection = true;
		initialized = false;
		flipping = false;
		backgroundColor = Color.BLACK;//背景颜色
		textColor = Color.WHITE;//字体颜色
		paint = new Paint();
		paint.setAntiAlias(true);
		//用来获得手机屏幕尺寸
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);
		// Only a first guess: surfaceChanged replaces these with the surface's real size and
		// rebuilds the layout.
		viewHeight = metric.heightPixels;
		viewWidth = metric.widthPixels;
		paint.setColor(textColor);
		Typeface font = Typeface.createFromAsset(getContext().getAssets() ,"fonts/huaiyu.ttf");
		paint.setTypeface(font);
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		hudInfo = WeatherStore.getInstance(getContext()).getWeather();
		if (!hudInfo.imagePath.equals("")) {
			backgroundImage = BitmapFactory.decodeFile(hudInfo.imagePath);
		}
		gpsTracker = LocationTracker.getInstance(getContext());
		speedFormat = new DecimalFormat("#000");
		camera =new Camera();
		computeLayout();
		initialized = true;
	}

	public void computeLayout() {
		centerPoint = new PointF(viewWidth/2, viewHeight/2);
		// Text sizes scale with view width: at 1080 pixels, time is 108, date 54, speed 162, unit
		// 64.8 and weather info 32.4.
		timeTextSize = viewWidth * 0.1f;
		dateTextSize = viewWidth * 0.05f;
		speedTextSize = viewWidth * 0.15f;
		unitTextSize = viewWidth * 0.06f;
		infoTextSize = viewWidth * 0.03f;
		offscreenBitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
		Date d = new Date(System.currentTimeMillis());
		Paint paint = new Paint();
		String timeString = timeFormat.format(d);//获得时间点
		
		//**************HH:mm:ss***************
		paint.setTextSize(timeTextSize);
		Rect r = new Rect();
		paint.getTextBounds(timeString, 0, timeString.length(), r);
		// Vertically centers the measured time text, then moves it down a fifth of the height.
		// Example: height 1920 with bounds top -80 and bottom 0 gives (1920-80)/2+80 = 1000, plus
		// 384, for a baseline of 1384.
		timeOrigin = new PointF(viewWidth * 0.4f, (viewHeight - r.bottom + r.top) / 2 - r.top + viewHeight * 0.2f);
		//**************HH:mm:ss***************
		
		//**************yyyy/MM/dd
		dateOrigin = new PointF(timeOrigin.x - viewWidth*0.05f, timeOrigin.y + timeTextSize);
		//**************
		paint.setTextSize(speedTextSize);
		// The width of the sample 136 at speed size centers the speed half that width (plus 5% of
		// the view width) left of the clock's x and puts KM/H half that width to its right, both a
		// time line plus a fifth of the height above the clock baseline.
		paint.getTextBounds("136", 0, "136".length(), r);//获取到宽
		speedOrigin = new PointF(timeOrigin.x - r.width() / 2 - viewWidth*0.05f, timeOrigin.y - timeTextSize
		- viewHeight * 0.2f);
		unitOrigin = new PointF(timeOrigin.x + r.width() / 2, timeOrigin.y - timeTextSize - viewHeight * 0.2f);
		
		int y = r.height();
		//**************天气信息区域
		paint.setTextSize(infoTextSize);
		paint.getTextBounds("空气质量：重度污染（999） ", 0, "空气质量：重度污染（999） ".length(), r);
		// The weather box hugs the right edge, is as wide as the longest expected air-quality line
		// and as tall as it is wide, and starts one speed-digit height above the speed baseline.
		infoRect = new RectF(viewWidth - r.width(), speedOrigin.y - y, viewWidth, r.width() + speedOrigin.y - y);
		float padding = infoRect.width() / 4;
		// Insetting by a quarter of the box width on each side leaves the middle half, so a
		// 200-pixel box gives a 100-pixel icon square.
		backgroundRect = new Rect((int) (infoRect.left + padding), (int) (infoRect.top + padding), (int) (infoRect.right - padding),(int) (infoRect.bottom - padding));
	}
	
	/**
	 * Does nothing before initialize or while running; a thread is created only when the static
	 * renderThread is null, otherwise the existing loop resumes once running is true.
	 */
	public void startRendering() {
		if (initialized && !running) {
			if (renderThread==null) {
				renderThread = new Thread(this);
				renderThread.start();	
			}	
			
			running = true;
			
	}
}
	
	public void stopRendering() {
	}

	/**
	 * Consuming every event, ACTION_DOWN included, is what lets ACTION_UP arrive; each release
	 * reverses the flip direction and starts the animation.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			flipping = true;
			flipDirection = !flipDirection;
		}
		return true;
	}
	
	
	@Override
	public void run() {
		// 180 is the half-turn about the horizontal axis, which draws the frame vertically
		// mirrored; 360 is upright.
		float angle = 180;
		while (threadAlive) {
		if (running) {
			long start = System.currentTimeMillis();
			Canvas canvas = null;
			try {
	
					canvas = surfaceHolder.lockCanvas();//作为画布
				if (canvas != null) {
					synchronized (canvas) {
						paint.setTextAlign(Paint.Align.CENTER);
						canvas.drawColor(backgroundColor);//背景颜色
						Canvas offscreenCanvas = new Canvas(offscreenBitmap);
						offscreenCanvas.drawColor(backgroundColor);
						Date d = new Date(System.currentTimeMillis());
						String timeString = timeFormat.format(d);
						String dateString = dateFormat.format(d);
						
						paint.setTextSize(timeTextSize);
						offscreenCanvas.drawText(timeString,dateOrigin.x, timeOrigin.y, paint);
						
						paint.setTextSize(dateTextSize);
						offscreenCanvas.drawText(dateString, dateOrigin.x, dateOrigin.y, paint);
						
						paint.setTextSize(speedTextSize);
						String speed=null;
						// No fix gives 000; otherwise the location's speed is formatted, and if
						// that is 0 the tracker's rounded speed is used instead, capped at 120.
						// The #000 pattern pads, so 7 becomes 007.
						if(gpsTracker.lastLocation == null) {
							speed = "000";
						}
						else {
							speed = speedFormat.format(gpsTracker.lastLocation.getSpeed());
							if(gpsTracker.lastLocation.getSpeed()==0)
							{
								speed = speedFormat.format((Math.round(gpsTracker.getSpeed())));
								if(gpsTracker.getSpeed()>120){
									speed = "120";
								}
														
							}	
							if(speed==null || speed==""){
								speed = "000";
							}
						}
						offscreenCanvas.drawText(speed, speedOrigin.x, speedOrigin.y, paint);
						paint.setTextSize(unitTextSize);
						offscreenCanvas.drawText("KM/H", unitOrigin.x, unitOrigin.y, paint);
						// lastRefresh starts at 0, so the first frame reloads the weather; after
						// that it is re-read once per default location interval, and an empty
						// image path keeps the previous icon.
						if (System.currentTimeMillis() - lastRefresh > LocationConfig.getDefaultInterval()) {//定时重新读取天气信息
							lastRefresh = System.currentTimeMillis();
							hudInfo = WeatherStore.getInstance(getContext()).getWeather();
							if (!hudInfo.imagePath.equals("")){
								
								backgroundImage=null;
								backgroundImage = BitmapFactory.decodeFile(hudInfo.imagePath);
							}
						}
						if(backgroundImage!=null){
							offscreenCanvas.drawBitmap(backgroundImage, new Rect(0, 0, backgroundImage.getWidth(),backgroundImage.getHeight()), backgroundRect, paint);
						}
						paint.setTextAlign(Paint.Align.LEFT);
						paint.setTextSize(infoTextSize);
						offscreenCanvas.drawText(hudInfo.location, infoRect.left, infoRect.top+backgroundRect.height() / 4, paint);
						// Saving and restoring the colour limits the air-quality colour to its
						// label, leaving the temperature in the text colour.
						int savedColor = paint.getColor(); 
						paint.setColor(hudInfo.airQuality.color);
					    offscreenCanvas.drawText(hudInfo.airQuality.label, infoRect.left, infoRect.bottom - backgroundRect.height() / 4, paint);//天气质量
					    paint.setColor(savedColor);
						offscreenCanvas.drawText(hudInfo.temperature, infoRect.left,infoRect.bottom, paint);//天气温度

						Matrix m = new Matrix();
						// Each frame moves 20 degrees toward the target, 180 when flipDirection is
						// true and 360 when false, so a full flip takes 9 frames and then stops.
						if (flipping) {
							if (flipDirection) {
								angle -= 20;
								if (angle <= 180) {
									angle = 180;
									flipping = false;
									flipDirection = true;
								}
							} else {
								angle += 20;
								if (angle >= 360) {
									angle = 360;
									flipping = false;
									flipDirection = false;
								}
							}
						}

						camera.save();
						m.preTranslate(centerPoint.x, centerPoint.y);
						camera.rotateX(angle);
						camera.getMatrix(m);
						camera.restore();
						// The translations around the rotation put its pivot at the view's center.
						m.preTranslate(-centerPoint.x, -centerPoint.y);
						m.postTranslate(centerPoint.x, centerPoint.y);
						canvas.drawBitmap(offscreenBitmap, m, paint);

					}
				}	
			}
			catch (Exception e) {
				e.printStackTrace();
			}finally {
				if(canvas!=null)
					{
					surfaceHolder.unlockCanvasAndPost(canvas);
					}
			}
			try {
				long delay = System.currentTimeMillis() - start;

				// During a flip, each frame pauses a fixed 20 ms; otherwise the pause is the
				// frame's own time minus 5 ms, so a 15 ms frame sleeps 10 ms and one of 5 ms or
				// less does not sleep.
				if (flipping) {
					Thread.sleep(20);
				} else if (delay > 5) {
					Thread.sleep(delay - 5);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		} else {
			Thread.yield();
		}
		}
		// Clearing the static field lets the next startRendering create a fresh thread.
		renderThread = null;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		viewWidth = width;
		viewHeight = height;
		if (initialized) {
			computeLayout();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!initialized) {
			initialize();
		}
		startRendering();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing threadAlive ends run() after its current frame, which is waited for so nothing
		// draws on the dead surface; initialize sets it true again.
		stopRendering();
		initialized = false;
		threadAlive = false;
		running =false;
		// Copied to a local because run() nulls the static field on exit; an interrupted join is
		// retried.
		Thread thread = renderThread;
		while (thread != null && thread.isAlive()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
			}
		}
		renderThread = null;
	}
}
