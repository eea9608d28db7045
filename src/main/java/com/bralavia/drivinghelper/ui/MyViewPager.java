/*
 * ViewPager whose swipe paging stays off until setPagingEnabled(true); only touch handling is
 * gated, so page changes made from code do not depend on this flag.
 */
package com.bralavia.drivinghelper.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁用滑屏功能的 ViewPager
 * 
 *
 */
public class MyViewPager extends ViewPager {
	private boolean pagingEnabled = false;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		// Returning false here never takes touches away from child views, and in onTouchEvent it
		// leaves swipes unconsumed.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}
}
