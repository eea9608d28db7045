/*
 * On its own thread, sleeps for the owner's timeoutMs (initially 12000 ms), then posts what=1 to
 * timeoutHandler; if the thread is interrupted, nothing is posted.
 */
package com.bralavia.drivinghelper.utils;

import android.os.Message;

/**
 * 超时操作线程类
 * 
 *
 */
class TimeoutRunnable implements Runnable {
	final RequestTask owner;

	TimeoutRunnable(RequestTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			//设定线程睡眠的时间
			Thread.sleep(owner.owner.timeoutMs);
			Message msg = owner.owner.timeoutHandler.obtainMessage();
			msg.what = 1;
			owner.owner.timeoutHandler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
