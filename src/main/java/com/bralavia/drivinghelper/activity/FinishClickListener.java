/*
 * Click handler that closes the owning location activity by calling its finish method on every
 * tap.
 */
package com.bralavia.drivinghelper.activity;

import android.view.View;

/**
 * 点击事件
 */
class FinishClickListener implements View.OnClickListener{
	final MyLocationActivity activity;
	FinishClickListener(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onClick(View v) {
		activity.finish();	
	}
}
