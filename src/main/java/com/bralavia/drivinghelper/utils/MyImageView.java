/*
 * ImageView subclass whose only constructor takes the (Context, AttributeSet) pair that layout
 * inflation uses, so it is declared in XML.
 */
package com.bralavia.drivinghelper.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片浏览页面中显示图片的控件
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
