/*
 * Starts a thread that prepares a Looper and then blocks in its message loop until that looper
 * quits.
 */
package com.bralavia.drivinghelper.application;

import android.os.Looper;

class LooperThread extends Thread
{
	final CrashHandler crashHandler;
	
	LooperThread(CrashHandler crashHandler)
	{
		super();
		this.crashHandler = crashHandler;
	}
	
	@Override
	public void run() {
		Looper.prepare();				// Looper就是消息队列
		Looper.loop();					// 启动消息循环		    

	}
}
