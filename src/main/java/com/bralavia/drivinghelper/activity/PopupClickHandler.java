/*
 * Map popup click handler that hides the popup whichever index was tapped.
 */
package com.bralavia.drivinghelper.activity;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * 弹出框点击事件
 */
class PopupClickHandler implements PopupClickListener{
	final MyLocationActivity activity;
	PopupClickHandler(MyLocationActivity myLocationActivity){activity = myLocationActivity;}
	
	public void onClickedPopup(int index) {
		activity.pop.hidePop();
	}
}
