/*
 * Shows the soft_state_activity layout as a titleless dialog-style window whose close button is
 * handled by SoftStateCloseListener.
 */
package com.bralavia.drivinghelper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.bralavia.drivingassistant720.R;

/**
 * 自启动提示：请用户在系统里允许本应用自启动，接通电源时才能自动打开
 */
public class SoftStateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so the dialog style applies to the window.
		setTheme(android.R.style.Theme_Dialog);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.soft_state_activity);
		findViewById(R.id.softStateClose).setOnClickListener(new SoftStateCloseListener(this));
	}
}
