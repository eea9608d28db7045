/*
 * Drives a route-guide zoom bar inside a given root view, made of zoom-in, zoom-out and full-view
 * image buttons plus two dividers. Each button's drawables are picked from a day or night set. The
 * two zoom buttons are also picked by a stored checked flag, so setNightMode can repaint them
 * later without losing their state. updateZoomButtons sets those flags from the current map zoom
 * level in MapZoomController. Clicks, touches and handler messages go to helper objects built with
 * this instance.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.navisdk.ui.routeguide.control.MapZoomController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.bralavia.drivingassistant720.R;

public class ZoomBar {

	private RelativeLayout zoomLayout = null;
	ImageView zoomInButton = null;
	ImageView zoomOutButton = null;
	ImageView fullViewButton = null;
	private View leftDivider = null;
	private View rightDivider = null;

	/**
	 * Starts as night, but the constructor applies no drawables, so the layout's own look stays
	 * until setNightMode or a setter runs.
	 */
	private boolean nightMode = true;

	/**
	 * Kept so setNightMode can re-pick each zoom button's image for its current state; both flags
	 * start checked.
	 */
	private boolean zoomInChecked = true;
	private boolean zoomOutChecked = true;

	ZoomListener listener;
	Context context;

	/**
	 * The three buttons must be present under rootView, or the listener calls below throw a
	 * NullPointerException; the dividers are first used in setNightMode.
	 */
	public ZoomBar(Context context, View rootView) {
		this.context = context;

		this.zoomLayout = (RelativeLayout) rootView
				.findViewById(R.id.zoom_layout);
		this.zoomInButton = (ImageView) rootView
				.findViewById(R.id.zoom_in_button);
		this.zoomOutButton = (ImageView) rootView
				.findViewById(R.id.zoom_out_button);
		this.fullViewButton = (ImageView) rootView
				.findViewById(R.id.zoom_third_button);
		this.leftDivider = rootView
				.findViewById(R.id.zoom_left_divider);
		this.rightDivider = rootView
				.findViewById(R.id.zoom_right_divider);

		// Field initializers run before the constructor body, so clickListener and touchListener
		// are already built here even though they are declared below.
		zoomInButton.setOnClickListener(clickListener);
		zoomOutButton.setOnClickListener(clickListener);
		fullViewButton.setOnClickListener(clickListener);
		
		zoomInButton.setOnTouchListener(touchListener);
		zoomOutButton.setOnTouchListener(touchListener);
		fullViewButton.setOnTouchListener(touchListener);
	}

	private View.OnClickListener clickListener = new ZoomBarClickListener(this);
	private View.OnTouchListener touchListener = new ZoomBarTouchListener(this);
	
	Handler uiHandler = new ZoomBarHandler(this);

	/**
	 * Stores the flag, then picks one of four drawables by flag and nightMode. Because it reads
	 * nightMode, a mode change must be assigned before this is called.
	 */
	private void setZoomInChecked(boolean checked) {
		zoomInChecked = checked;
		if (checked) {
			zoomInButton
					.setImageDrawable(nightMode ? JarUtils.getResources()
							.getDrawable(R.drawable.radiobtn_selector) :
						JarUtils.getResources()
							.getDrawable(R.drawable.record_button_selector));
		} else {
			zoomInButton
					.setImageDrawable(nightMode ? JarUtils.getResources()
							.getDrawable(R.drawable.radio_uncheck)
							: JarUtils.getResources()
									.getDrawable(R.drawable.radiobt_style));
		}
	}

	/**
	 * Same scheme as setZoomInChecked, with its own four drawables for the zoom-out button.
	 */
	private void setZoomOutChecked(boolean checked) {
		zoomOutChecked = checked;
		if (checked) {
			zoomOutButton
					.setImageDrawable(nightMode ? JarUtils.getResources()
							.getDrawable(R.drawable.record_stop)
							: JarUtils.getResources().getDrawable(
									R.drawable.record_stop_0));
		} else {
			zoomOutButton
					.setImageDrawable(nightMode ? JarUtils.getResources()
							.getDrawable(R.drawable.record_button_shape0)
							: JarUtils.getResources().getDrawable(
									R.drawable.record_button_shape1));
		}
	}

	public RelativeLayout getLayout() {
		return zoomLayout;
	}

	public void setListener(ZoomListener l) {
		listener = l;
	}

	/**
	 * nightMode is assigned first because the two setters below read it. They are passed their own
	 * stored flags, so only the day or night set changes, not the checked state.
	 */
	public void setNightMode(boolean night) {
		nightMode = night;
		zoomInButton.setBackgroundDrawable(nightMode ? JarUtils.getResources()
				.getDrawable(R.drawable.previous)
				: JarUtils.getResources().getDrawable(
						R.drawable.processbar_button));
		zoomOutButton.setBackgroundDrawable(nightMode ? JarUtils
				.getResources().getDrawable(R.drawable.radio_normal_heigt)
				: JarUtils.getResources()
						.getDrawable(R.drawable.radio_normal_lower));

		setZoomOutChecked(zoomOutChecked);
		setZoomInChecked(zoomInChecked);
		
		fullViewButton
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.recordsetting_button_selector)
						: JarUtils
								.getResources()
								.getDrawable(R.drawable.recordsetting_button_shape0));
		// The full view button's image depends on the route guide state: "Fullview" gets the same
		// drawables as setFullViewChecked(true), and any other state gets the unchecked ones.
		if("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState())){
			fullViewButton.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.remind_tuesday_button_shape1):JarUtils.getResources().getDrawable(R.drawable.remind_wednesday_button_selector));
		} else{
			fullViewButton.setImageDrawable(nightMode?JarUtils.getResources().getDrawable(R.drawable.remind_tuesday_button_selector) 
					: 
					JarUtils.getResources().getDrawable(R.drawable.remind_tuesday_button_shape0));
		}
		// Both dividers use the same drawable for a given mode.
		leftDivider.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.zoom_divider_night)
				: JarUtils.getResources().getDrawable(R.drawable.zoom_divider_day));
		rightDivider.setBackgroundDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.zoom_divider_night)
				: JarUtils.getResources().getDrawable(R.drawable.zoom_divider_day));
	}

	/**
	 * A level at or below 3 checks zoom-in and unchecks zoom-out, and a level at or above 19 does
	 * the reverse. Both bounds are inclusive: level 3 and level 19 hit the edge branches, while
	 * level 10 falls through and checks both.
	 */
	public void updateZoomButtons() {
		int level = MapZoomController.getInstance().getZoomLevel();
		LogUtil.e("Map", "updateZoomButton. level = " + level);
		if (level <= 3) {
			setZoomInChecked(true);
			setZoomOutChecked(false);
		} else if (level >= 19) {
			setZoomInChecked(false);
			setZoomOutChecked(true);
		} else {
			setZoomInChecked(true);
			setZoomOutChecked(true);
		}
	}
	
	/**
	 * Makes the same drawable choice as the state check in setNightMode, but driven by the
	 * caller's flag. No flag is stored, and nothing happens when the button is null.
	 */
	public void setFullViewChecked(boolean isChecked){
		if(fullViewButton!=null){
			if(isChecked){
				fullViewButton.setImageDrawable(nightMode ? JarUtils.getResources().getDrawable(R.drawable.remind_tuesday_button_shape1):JarUtils.getResources().getDrawable(R.drawable.remind_wednesday_button_selector));
			} else{
				fullViewButton.setImageDrawable(nightMode?JarUtils.getResources().getDrawable(R.drawable.remind_tuesday_button_selector) 
						: 
						JarUtils.getResources().getDrawable(R.drawable.remind_tuesday_button_shape0));
			}
		}
	}

	public void show() {
		zoomLayout.setVisibility(View.VISIBLE);

		// 请求父视图将这块区域作为透明区域
		zoomInButton.getParent()
				.requestTransparentRegion(zoomInButton);
	}

	public void hide() {
		// GONE, unlike INVISIBLE, also frees the layout space; show makes the bar visible again.
		zoomLayout.setVisibility(View.GONE);
	}
}
