/*
 * Touch listener for the auto mode option on the auto start screen: pressing highlights auto mode
 * and dims normal mode, and releasing saves auto mode as the choice.
 */
package com.bralavia.drivinghelper.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.bralavia.drivingassistant720.R;

class AutoModeTouchListener implements View.OnTouchListener {

	final AutoStartActivity autoStartActivity;

	AutoModeTouchListener(AutoStartActivity autoStartActivity) {
		this.autoStartActivity = autoStartActivity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Only DOWN and UP are handled, so a cancelled touch keeps the highlight without saving.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			autoStartActivity.autoText.setTextColor(Color.WHITE);
			autoStartActivity.autoHintText.setTextColor(Color.WHITE);
			autoStartActivity.normalText.setTextColor(0xff3d90d6);
			autoStartActivity.autoModelLayout
					.setBackgroundResource(R.drawable.model_shape1);
			autoStartActivity.normalModelLayout
					.setBackgroundResource(R.drawable.model_shape0);
		}
			break;
		case MotionEvent.ACTION_UP: {
			autoStartActivity.saveAutoMode(true);
		}
			break;
		}
		// Returning true consumes the gesture; without it, the view would not receive the
		// ACTION_UP that saves.
		return true;
	}
}
