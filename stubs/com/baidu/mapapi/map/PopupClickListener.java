package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map popup click callback (plain stand-in).
 */
public interface PopupClickListener {

	void onClickedPopup(int index);
}
