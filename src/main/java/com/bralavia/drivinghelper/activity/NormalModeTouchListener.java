/*
 * Touch listener for AutoStartActivity's normal-mode option: on press it turns both auto labels
 * blue and the normal label white and swaps the two option backgrounds, and on release it saves
 * the mode with saveAutoMode(false).
 */
package com.bralavia.drivinghelper.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.bralavia.drivingassistant720.R;

/**
 * Highlights the normal-mode option on press and saves the mode on release.
 */
class NormalModeTouchListener implements OnTouchListener
{

	final AutoStartActivity activity;

	NormalModeTouchListener(AutoStartActivity autoStartActivity)
	{
		this.activity = autoStartActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Matches the raw action, so MOVE, CANCEL and other actions change nothing here yet are
		// still consumed by the return below.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				activity.autoText.setTextColor(Color.parseColor("#3d90d6"));
				activity.autoHintText.setTextColor(Color.parseColor("#3d90d6"));
				activity.normalText.setTextColor(Color.WHITE);
				activity.autoModelLayout.setBackgroundResource(R.drawable.model_shape0);
				activity.normalModelLayout.setBackgroundResource(R.drawable.model_shape1);
				break;
			case MotionEvent.ACTION_UP:
				// Saving happens only on ACTION_UP; a cancelled gesture keeps the highlight
				// without saving.
				activity.saveAutoMode(false);
				break;
		}
		// Always consumes the event, so ACTION_UP is delivered after ACTION_DOWN.
		return true;
	}

}
