/*
 * Receives a request's result, which is null when the task produced none.
 */
package com.bralavia.drivinghelper.utils;

/**
 * 回调接口
 * 
 *
 */
public interface ResultCallback {
	public void onResult(Object newResult);
}
