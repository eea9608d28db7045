/*
 * Handles exceptions that reach the default uncaught-exception handler by saving a crash report
 * row in the local database and then ending the process. MyApplication calls init on the single
 * instance. init keeps the previous default handler, installs this one and creates the device-info
 * reader and database helper used later, so it must run before any crash. On a crash,
 * handleException fills infoMap with package, device and Build data, adds the stack trace and
 * serialises the map for saveCrashReport. UploadCrashTask sends the saved rows on a later launch.
 */
package com.bralavia.drivinghelper.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bralavia.drivinghelper.data.DeviceInfoStore;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler 
{
  
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");//格式化程序崩溃时间
	private Context context;
	// 用来存储设备信息和异常信息
	
	private Map infoMap = new HashMap();
	// 系统默认UncaughtException处理类  
	private Thread.UncaughtExceptionHandler defaultHandler;	
	
	// CrashHandler实例  
	private static CrashHandler instance = new CrashHandler();
	
	/** 保证只有一个CrashHandler实例 */
	private CrashHandler(){}

	/** 获取CrashHandler实例 ,单例模式  
	 */  
	public static CrashHandler getInstance()
	{
		return instance;
	}
	/* 获得手机的imei和电话号码 */
	private DeviceInfoStore deviceInfo;
	
	private String versionName ;
	private StringBuffer logBuffer  ;
	private DatabaseManager dbHelper;
	/*错误报告JSON*/
	private String crashJson;
	/** 
     * 获取错误报告内容 
     * @return 
     */  
	private String buildCrashReport(Throwable ex) {	
		
		//获取错误堆栈信息
		StringWriter info = new StringWriter();  
        PrintWriter printWriter = new PrintWriter(info);  
        ex.printStackTrace(printWriter);  
        // After the top-level trace, each cause is printed in turn until getCause returns null;
        // the whole text is stored under the content key.
        Throwable cause = ex.getCause();  
        while (cause != null) {  
            cause.printStackTrace(printWriter);  
            cause = cause.getCause();  
        }  
        printWriter.close();  
        String result = info.toString();  
        infoMap.put("content", result);
        // 将错误信息转换成JSON格式的字符串
        JSONObject jsonObj = new JSONObject();
		// A JSONException on one entry is printed and only that entry is left out; the loop goes
		// on with the rest.
		for (Map.Entry entry : (Set<Map.Entry>) infoMap.entrySet()) 
		{		
			try {
				jsonObj.put((String)entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LogUtils.logDebug("", "key= "+ entry.getKey() + " and value= " + entry.getValue());
		}
		// Example: {"data":{"model":"X","content":"..."},"type":"crash"}, with the inner members
		// in HashMap iteration order.
		crashJson = "{\"data\":"+ jsonObj.toString() +",\"type\":\"crash\"}";
		saveCrashReport();
		LogUtils.logDebug("错误日志", logBuffer);
		
		// Always null; handleException ignores the value.
		return null;  
	}  
	
	/**
	 * Stores crashJson in the content column of errorTable, then closes dbHelper; dbHelper is set
	 * by init, so calling this before init throws NullPointerException.
	 */
	private void saveCrashReport()
	{							
		String[] columns = {"content"};
		String[] values = {crashJson};
		
		dbHelper.insertOrReplace(DatabaseManager.errorTable, columns, values);
		dbHelper.close(); 
	} 
    
    /** 
     * 初始化 
     *  
     * @param ctx 
     */  
    public void init(Context ctx) { 
        // The previous handler is kept so uncaughtException can pass on a throwable that
        // handleException declines.
        context = ctx;
        // 获取系统默认的UncaughtException处理器  
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();          
        // 设置CrashHandler为程序的默认处理器  
        Thread.setDefaultUncaughtExceptionHandler(this); 
        
        deviceInfo = new DeviceInfoStore(ctx);
        
        dbHelper = new DatabaseManager(context);
    }  
    
    /**
     *  处理异常
      * @param throwable  异常堆栈
      * @return true 自定义处理异常 ,  false 系统默认处理该异常
      */  
	public boolean handleException(Throwable throwable) {
		
		if (throwable == null) 
		{
			return false;
		}
		// 启动带消息循环的线程
		LooperThread looperThread = new LooperThread(this);
		looperThread.start();			// 启动线程
		// Device data is collected before buildCrashReport because the report serialises infoMap
		// as it stands at that moment.
		logBuffer = new StringBuffer();
		// 收集设备参数信息 
		collectDeviceInfo(context);  
		// 保存错误报告 
		
		this.buildCrashReport(throwable);  
		return true;  
	}
	
	 /** 
     * 收集设备参数信息 
     * @param ctx 
     */  
    public void collectDeviceInfo(Context ctx) {  
        try {  
            PackageManager pm = ctx.getPackageManager();  
            // On NameNotFoundException the device keys and time are skipped, but the Build fields
            // below are still added.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);  
            if (pi != null) {  
                // An empty or missing value becomes the unknown label; time is stored in whole
                // seconds, so 12345678 ms becomes 12345.
                versionName = pi.versionName == null ? "未知" : pi.versionName;  
                
                infoMap.put("model", deviceInfo.getModel().equals("") ? "未知":deviceInfo.getModel());					// 系统型号             
                infoMap.put("brand", deviceInfo.getBrand().equals("") ? "未知":deviceInfo.getBrand());					// 系统品牌
                infoMap.put("IMEI", deviceInfo.getImei().equals("") ? "未知":deviceInfo.getImei());
                infoMap.put("osver",deviceInfo.getAndroidSdk().equals("") ? "未知":deviceInfo.getAndroidSdk()); 
                infoMap.put("appver",deviceInfo.getAppVersion().equals("") ? "未知":deviceInfo.getAppVersion());
                // 发生错误的时间
                infoMap.put("time", (System.currentTimeMillis()/1000));
            }  
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
        }  
        // Each field Build declares is added under its own name; a field that cannot be read is
        // logged and skipped.
        Field[] fields = Build.class.getDeclaredFields(); 
        for (Field field : fields) {  
            try {  
            	field.setAccessible(true);  
            	// The argument to get is ignored for static fields. Build field names such as
            	// MODEL are upper case, so they do not clash with the lower-case keys above.
            	// A null field is stored as "null" instead of losing the whole report.
            	infoMap.put(field.getName(), String.valueOf(field.get(""))); 
            	
            } catch (IllegalArgumentException e) {  
                e.printStackTrace();  
            } catch (IllegalAccessException e) {  
                e.printStackTrace();  
            }  
        }  
    }
    
	@Override
	public void uncaughtException(Thread thread, Throwable ex) 
	{  
		// handleException returns false only for a null throwable, which then goes to the earlier
		// handler if there is one; otherwise, including null with no earlier handler, the process
		// ends.
		if (!handleException(ex) && defaultHandler != null) { // 如果用户没有处理则让系统默认的异常处理器来处理			
			defaultHandler.uncaughtException(thread, ex);		
		} 
		else 
		{				
			try {
				// The pause follows the saved report; an interrupt only cuts it short.
				Thread.sleep(3000L);			// Sleep一会儿后再结束程序						
			} 
			catch (InterruptedException e) {
				e.printStackTrace();
			}			
			android.os.Process.killProcess(android.os.Process.myPid()); 
			System.exit(1);
		}  		
	}  
}
