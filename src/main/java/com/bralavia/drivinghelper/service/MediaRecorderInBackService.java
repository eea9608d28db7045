/*
 * Shows a floating overlay window with a camera preview, recording buttons, and readouts for
 * weather, speed, GPS and time, and drives recording by sending message codes to controlHandler.
 * showFloatingWindow is the entry point. It starts a HandlerLooperThread, inflates the overlay,
 * attaches listener objects that each hold this service, and sizes the preview. updateInfo
 * refreshes the readouts; it runs once there and then from TimerTickRunnable. The public static
 * flags are shared with other classes. dismissFloatingWindow either shrinks the window so
 * recording continues, or stops the timer and removes the window. controlHandler must be set
 * before any method that sends to it is called.
 */
package com.bralavia.drivinghelper.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.data.Weather;
import com.bralavia.drivinghelper.data.WeatherStore;
import com.bralavia.drivinghelper.hardware.LocationTracker;
import com.bralavia.drivinghelper.hardware.VideoRecorder;
import com.bralavia.drivinghelper.ui.MyButton;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：MediaRecorder录制功能的Service
 */
public class MediaRecorderInBackService extends Service {
    /**
     * Returned from onBind so bound clients get a ServiceBinder built with this service.
     */
    private final IBinder binder = new ServiceBinder(this);

    //定义服务是否正在运行
    public static boolean isRecordingActive = false;
    //定义服务是否正忙
    public static boolean isBusy = false;
    //定义是否正在录制视频
    public static boolean isRecording = false;
    //定义服务应用显示的状态
    public static boolean isDefaultMode = true;
    //申请的窗口视图
    WindowManager.LayoutParams layoutParams;
    //窗口管理器
    WindowManager windowManager;
    //浮动视图的根元素
    RelativeLayout floatView;
    //按钮栏布局
    RelativeLayout buttonLayout;
    SurfaceView surfaceView;
    //MediaRecorder的控制器
    public VideoRecorder recorderController;
    
    //定义屏幕显示尺寸的临时变量，该数组为：[宽，高]
    int[] screenSize = new int[2];

    //加锁按钮
    private MyButton lockButton;
    //拍照按钮
    private MyButton photoButton;
    //位置按钮
    private MyButton locationButton;
    //设置按钮
    private MyButton settingButton;
    private MyButton navigationButton;
    //显示是否正在录像
	TextView recText;

    //用户设定启动录制按钮
    Button startButton;
    //用户设定停止录制按钮
    Button stopButton;

    //开始录制的按钮
    MyButton recordButton;
    //使用hud的按钮
    private MyButton hudButton;
    
    /**
     * Set only in hideFloatingWindow, after the overlay has been removed or skipped.
     */
    private boolean isStopped = false;
    
    /**
     * Runs TimerTickRunnable; it is interrupted by dismissFloatingWindow and onDestroy.
     */
    private Thread backgroundThread;
    
    RelativeLayout weatherLayout;
    TextView weatherText;
    private TextView locationText;
    private TextView airQualityText;
    private TextView todayWeatherText;
    private TextView temperatureText;
    ImageView weatherIcon;
    
    
    private TextView gpsText;
    private TextView speedText;
    private TextView dateText;

    //浮动按钮显示的时间和速度及天气信息
    private SimpleDateFormat simpleDateFormat;

    //天气信息
    Weather weatherInfo;

    //UI线程的控制器
    Handler uiHandler;
    //主线程的控制器
    Handler controlHandler;
    //功能页面
    FunctionActivity activity;
    LocationTracker gpsTracker;
    Bitmap weatherBitmap;
    /**
     * The window size applied by minimizeOverlay; callers set it to 1 by 1 first.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    //主线程Handler
    Handler mainHandler = new RecorderMainHandler(this);

    //页面是否已经启动
    boolean isStarted;
    
    Intent intent;
    
    /**
     * A 500 ms fade from 0 to 1 on the weather panel; ShowWeatherAnimListener receives the
     * animation callbacks.
     */
    public void fadeInWeather()
    {
    	AlphaAnimation alpha = new AlphaAnimation(0, 1);
    	alpha.setDuration(500);
    	weatherLayout.setAnimation(alpha);
    	alpha.setAnimationListener(new ShowWeatherAnimListener(this));
    }
    
    //显示浮动窗口的视图，并注册相关的监听事件
    public void showFloatingWindow(int flag) {
        //获取功能页面的实例
        activity = MyApplication.functionActivity;
        // Started before the window is built, so the looper thread runs alongside the setup below.
        startBackgroundTask();
        // Must be set before the updateInfo call further down, because updateInfo reads the
        // coordinates from it.
        gpsTracker = LocationTracker.getInstance(activity);
        //初始化窗口参数
        layoutParams = new WindowManager.LayoutParams();
        //获取窗口管理器
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        //设置浮动窗口为无焦点的情况
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input still goes to the windows behind the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        //设置布局样式
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The window starts as 1 by 1 pixel at (1,1); adjustSurfaceSize resizes it at the end of
        // this method.
        layoutParams.x = 1;
        layoutParams.y = 1;
        //将浮动窗口设置为1像素
        layoutParams.width = 1;
        layoutParams.height = 1;

        floatView = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.view_float, null);
        buttonLayout = (RelativeLayout) floatView.findViewById(R.id.button_re);
        // 显示浮动窗口
        windowManager.addView(floatView, layoutParams);
        //获取预览的SurfaceView
        surfaceView = (SurfaceView) floatView.findViewById(R.id.sv_float);

        //初始化所有按钮
        lockButton = (MyButton) floatView.findViewById(R.id.lock_button);
        lockButton.setImg(R.drawable.ic_launcher);
        photoButton = (MyButton) floatView.findViewById(R.id.takePhoto);
        photoButton.setImg(R.drawable.cap_0);
        startButton = (Button) floatView.findViewById(R.id.start_recoder);
        stopButton = (Button) floatView.findViewById(R.id.stop_recoder);
        recordButton = (MyButton) floatView.findViewById(R.id.img_start);
        navigationButton = (MyButton)floatView.findViewById(R.id.navigation);
        navigationButton.setImg(R.drawable.navigation_0);
        weatherLayout = (RelativeLayout)floatView.findViewById(R.id.weatherRel);
        // Background alpha 80 out of 255, so the panel is mostly transparent.
        weatherLayout.getBackground().setAlpha(80);
        weatherText = (TextView)floatView.findViewById(R.id.showWeather);
        //所在的位置
        locationText = (TextView)floatView.findViewById(R.id.loction);

        //获取空气质量
        airQualityText = (TextView)floatView.findViewById(R.id.air_quality);
        //获取今天的天气
        todayWeatherText = (TextView)floatView.findViewById(R.id.today_weather);
        //获取当日的气温
        temperatureText = (TextView)floatView.findViewById(R.id.today_temperature);
        //获取GPS显示的位置
        gpsText = (TextView) floatView.findViewById(R.id.text_gps);
        //实时的车速
        speedText = (TextView)floatView.findViewById(R.id.text_speed);
        //当前的时间
        dateText = (TextView)floatView.findViewById(R.id.text_date);        
        //获取正在录像
        recText = (TextView)floatView.findViewById(R.id.rec_text);

        //设定hud按钮
        hudButton = (MyButton) floatView.findViewById(R.id.hud_button);
        hudButton.setImg(R.drawable.hud_1);
        //位置按钮
        locationButton = (MyButton) floatView.findViewById(R.id.location);
        locationButton.setImg(R.drawable.explorer_1);
        //开启设置信息的页面
        settingButton = (MyButton) floatView.findViewById(R.id.setting);
        settingButton.setImg(R.drawable.setting_1);
        
        weatherIcon = (ImageView)floatView.findViewById(R.id.weather_img);

        //初始化时间显示的格式
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

        // The first refresh happens here, so the views, simpleDateFormat, activity and gpsTracker
        // must already be set.
        updateInfo();
        //设置更新界面的Handler
        uiHandler = activity.getHandler();
        weatherLayout.setOnClickListener(new HideWeatherListener(this));
        weatherText.setOnClickListener(new ShowWeatherListener(this));
        //更新当前窗口的信息
        backgroundThread = new Thread(new TimerTickRunnable(this));

        // A new thread object is always created, but it is started only while isStarted is false.
        if (!isStarted) {
            backgroundThread.start();
        }

        //设置导航按钮的响应事件
        navigationButton.setOnClickListener(new OpenLocationListener(this));

        //设置打开hud按钮的响应事件
        hudButton.setOnClickListener(new OpenHudListener(this));

        //响应位置按钮的点击事件
        locationButton.setOnClickListener(new OpenPlaybackListener(this));

        //响应打开设置页面的按钮事件
        settingButton.setOnClickListener(new OpenSettingsListener(this));

        recordButton.setOnClickListener(new RecordToggleListener(this));
        photoButton.setOnClickListener(new TakePhotoListener(this));
        startButton.setOnClickListener(new DisableButtonsListener(this));
        stopButton.setOnClickListener(new HideButtonsListener(this));

        locationText.setOnClickListener(new PlaceholderClickListener(this));
        lockButton.setOnClickListener(new LockButtonListener(this));
        
        // The preview callback receives flag, so the caller's flag decides what happens when the
        // surface is created.
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this, flag));
        // Push buffers are needed for camera preview on older Android versions; newer versions set
        // this automatically.
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Measuring with UNSPECIFIED lets the overlay compute its natural size before the window
        // is resized.
        floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        adjustSurfaceSize();
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    //设置显示窗口的尺寸
    public void setSurfaceSize(int surfaceWidth, int surfaceHeight){
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    //显示图片
    public void showWeatherIcon(Bitmap bitmap){
        // weatherInfo must already be loaded by updateInfo, since its imagePath is read here.
        LogUtils.logDebug("DEVELOPER", "图片保存完成，并且更新图片"+weatherInfo.imagePath);
        weatherIcon.setImageBitmap(bitmap);
    }

    //设置位置
    public void setLocationText(String location){
        // Guarded because this can be called before showFloatingWindow has found the view.
        if(this.locationText != null){
            this.locationText.setText(location);
        }
    }
    
    /**
     * The reverse of fadeInWeather: 500 ms from 1 to 0, with HideWeatherAnimListener handling
     * completion.
     */
    public void fadeOutWeather(){
    	AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
    	alphaOut.setDuration(500);
    	weatherLayout.setAnimation(alphaOut);
    	alphaOut.setAnimationListener(new HideWeatherAnimListener(this));
    }

    /**
     * 更新页面信息
     */
    public void updateInfo() {
    	//如果闪烁状态的图标不显示，则正在录像的图标显示出来
    	if(recText.getVisibility()==View.INVISIBLE && isRecording==true){
    		recText.setVisibility(View.VISIBLE);
    	}else{
    		recText.setVisibility(View.INVISIBLE);
    	}
        // Read again on every call, so changes to the store show up on the next tick.
        weatherInfo = WeatherStore.getInstance(activity).getWeather();
        Date date = new Date(System.currentTimeMillis());
        String currentTime = simpleDateFormat.format(date);
        //显示空气质量的显示框
        airQualityText.setText(weatherInfo.airQuality.label);
        airQualityText.setTextColor(weatherInfo.airQuality.color);
        //显示当前的城市
        locationText.setText(weatherInfo.location);

        //检测当前决定显示时间信息的开关，显示当前的时间信息
        boolean timeFlag = MyApplication.prefs.getBoolean("timeflag", true);
        if (timeFlag) {
            dateText.setText(currentTime);
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.INVISIBLE);
        }

        boolean speedFlag = MyApplication.prefs.getBoolean("speedflag", true);
        if (speedFlag) {
            speedText.setVisibility(View.VISIBLE);
            // Truncated to int and capped, so 57.9 shows 57 and 135.7 shows 120.
            int speed = (int) LocationTracker.getInstance(getApplicationContext()).getSpeed();
            if (speed>120){
                speed = 120;
            }
            speedText.setText(speed + "KM/H");
        } else {
            speedText.setVisibility(View.INVISIBLE);
        }
        
        boolean gpsFlag = MyApplication.prefs.getBoolean("gpsflag", true);
        if (gpsFlag) {
        	gpsText.setText("GPS:" + gpsTracker.getLatitude() + "," + gpsTracker.getLongitude());
        	gpsText.setVisibility(View.VISIBLE);
        } else {
        	gpsText.setVisibility(View.INVISIBLE);
        }
        
        // Each refresh starts a new thread to load the weather bitmap.
        new Thread(new LoadBitmapRunnable(this)).start();
        temperatureText.setText(weatherInfo.temperature);
    }

    //离开屏幕：录像时缩小浮动窗口，否则释放相机并移除浮动窗口
    public void dismissFloatingWindow(){
        // When not recording, code 5 is sent, the timer is stopped and the window is removed. When
        // recording, the window shrinks to 1 by 1 pixel and recording continues.
        if(!isRecording){
            controlHandler.sendEmptyMessage(5);
            isRecordingActive = false;
            backgroundThread.interrupt();
            hideFloatingWindow();
        }else{
            setSurfaceSize(1, 1);
            minimizeOverlay();
            isRecordingActive = true;
        }
        isBusy = false;
    }

    //隐藏浮动窗口
    public void hideFloatingWindow() {
        // Stop recording is sent before the view is removed, so the recorder is not left writing
        // to a removed surface.
        if (isRecording) {
            controlHandler.sendEmptyMessage(1); //停止录制
        }

        // When FunctionActivity.exitFromHud is set, the view stays attached here.
        if (!FunctionActivity.exitFromHud) {
            windowManager.removeView(floatView);
        }
        isStopped = true;
    }

    //缩小浮动窗口（录像继续）
    public void hide() {
        setSurfaceSize(1, 1);
        minimizeOverlay();
    }

    //恢复浮动窗口的预览尺寸
    public void show() {
        adjustSurfaceSize();
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    //发送开始录像的消息
    public void sendStartRecordingMessage(){
        controlHandler.sendEmptyMessage(3);//从预览转为录像
    }

    //发送停止录像的消息
    public void sendStopRecordingMessage(){
        controlHandler.sendEmptyMessage(4);
    }

    /**
     * 按屏幕尺寸调整SurfaceView的尺寸
     */
    public void adjustSurfaceSize() {
        // Example with a center of [540, 960]: middleHeight is 320, the height becomes (540/4)*3 =
        // 405, and the window is 1080 by 810 at (0, 320). offsetX is the width minus itself, so it
        // is always 0.
        screenSize = CommonUtils.getScreenCenter((Context) activity);

        // 将宽高设置为窗体的一部分
        int middleHeight = (screenSize[1]) / 3;
        int offsetX = screenSize[0];
        screenSize[1] = (screenSize[0]/4)*3;//按4:3的比例计算高度
        offsetX = offsetX - screenSize[0];

        //设置预览的尺寸
        surfaceView.getHolder().setFixedSize(screenSize[0] * 2, screenSize[1] * 2);
        //设置窗口的尺寸和位置
        layoutParams.width = screenSize[0] * 2;
        layoutParams.height = screenSize[1] * 2;
        layoutParams.x = offsetX;
        layoutParams.y = middleHeight;
    }

    //遮盖窗口
    public void minimizeOverlay(){
        // Uses whatever setSurfaceSize stored last, and shrinks the preview buffer to 1 by 1
        // pixel.
        layoutParams.width = surfaceWidth;
        layoutParams.height = surfaceHeight;
        surfaceView.getHolder().setFixedSize(1, 1);
        windowManager.updateViewLayout(floatView, layoutParams);
    }
 
    //录像时拍一张带位置的照片
    public void takePhoto() {
        if(isRecording){
            // The photo is taken on a separate thread and only while recording.
            new Thread(new TakePhotoRunnable(this)).start();
        }else{
            CommonUtils.showToast(getApplicationContext(), "还未开始录制");            
        }
    }
    
    public void startBackgroundTask() {
    	// A new thread is started on every call to showFloatingWindow.
    	new HandlerLooperThread(this).start();
	}

    //禁用对应的按钮
    public void disableButtons() {
        // Disables the lock, photo and record buttons and shows their inactive images; the record
        // image depends on isRecording.
        this.lockButton.setEnabled(false);
        this.photoButton.setEnabled(false);
        this.recordButton.setEnabled(false);

        this.photoButton.setImg(R.drawable.cap);
        this.lockButton.setImg(R.drawable.ic_launcher);
        if(isRecording){
            this.recordButton.setImg(R.drawable.record_stop);
        }else{
            this.recordButton.setImg(R.drawable.recorde);
        }

    }

    //启用对应的按钮
    public void enableButtons() {
        // The reverse of disableButtons, using the active images.
        this.lockButton.setEnabled(true);
        this.photoButton.setEnabled(true);
        this.recordButton.setEnabled(true);

        this.photoButton.setImg(R.drawable.cap_1);
        this.lockButton.setImg(R.drawable.ic_launcher);
        if(isRecording){
            this.recordButton.setImg(R.drawable.record_stop_1);
        }else{
            this.recordButton.setImg(R.drawable.recorde_0);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Relies on showFloatingWindow having run, since gpsTracker and backgroundThread are first
    	// assigned there.
    	gpsTracker.stopLocating();
        backgroundThread.interrupt();
    	isStarted = false;
    }
}
