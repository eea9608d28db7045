/*
 * Image-only button built from XML through the two-argument constructor: it inflates my_button
 * into itself and keeps the myBtImg ImageView, whose picture setImg replaces.
 */
package com.bralavia.drivinghelper.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralavia.drivingassistant720.R;

/**
 * 自定义的图片按钮小控件
 *
 */
public class MyButton extends RelativeLayout {

	private View view;
	private ImageView image;

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void initView() {
		// attachToRoot is true, so the returned view is this layout itself and the lookup searches
		// its new children.
		view = LayoutInflater.from(getContext()).inflate(R.layout.my_button,
				this, true);
		image = (ImageView) view.findViewById(R.id.myBtImg);

	}

	public void setImg(int imgId) {
		image.setImageResource(imgId);
	}
}
