/*
 * Resets the image pager's loading state on each page selection. Readiness is cleared, pending
 * tasks are dropped, all three progress bars are shown, and a single type 10 task naming the new
 * page is queued. Scroll callbacks are ignored.
 */
package com.bralavia.drivinghelper.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bralavia.drivinghelper.data.MapPayload;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面滑动事件监听
 * 
 */

public class PagerPageListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;

	public PagerPageListener(ImagePagerActivity imagePagerActivity) {
		activity = imagePagerActivity;
	}

	public void onPageSelected(int position) {
		activity.ready = false;
		// Clearing tasks before adding leaves exactly one pending task, the one for the newest
		// page.
		activity.tasks.clear();
		activity.progressBar1.setVisibility(View.VISIBLE);
		activity.progressBar2.setVisibility(View.VISIBLE);
		activity.progressBar3.setVisibility(View.VISIBLE);

		Map<String, Object> pendingInfo = new HashMap<String, Object>();
		pendingInfo.put("position", position);
		// witchImg cycles through 1, 2 and 3 by page. For example, position 4 gives 4 % 3 + 1 = 2.
		pendingInfo.put("witchImg", position % 3 + 1);
		MapPayload pendingTask = new MapPayload();
		pendingTask.setValues(pendingInfo);
		pendingTask.setType(10);
		activity.tasks.add(pendingTask);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageScrollStateChanged(int state) {

	}
}
