/*
 * Feeds ImagePagerActivity's ViewPager from a fixed list of page views, while the page count is
 * read from the activity's imageCount field.
 */
package com.bralavia.drivinghelper.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片浏览的页面适配器：每个图片一页，三个页面控件按位置模3轮流使用
 */
class ImagePagerAdapter extends PagerAdapter {
	final ImagePagerActivity activity;
	private List<View> pageViews;

	ImagePagerAdapter(ImagePagerActivity activity, List<View> pageViews) {
		this.activity = activity;
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		// Read on every call rather than cached, so the count follows imageCount as the activity
		// changes it.
		return activity.imageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * The page view stays attached when its page is destroyed; it is moved to its next page here,
	 * since the page three positions away reuses it.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// E.g. positions 1, 4 and 7 all share pageViews.get(1); the list needs at least three
		// views or position 2 throws.
		View page = pageViews.get(position % 3);
		if (page.getParent() != null) {
			((ViewGroup) page.getParent()).removeView(page);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
