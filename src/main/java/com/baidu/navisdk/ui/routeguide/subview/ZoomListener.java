/*
 * Callback contract for the zoom bar's zoom in, zoom out and full view buttons.
 */
package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Told of the zoom bar's three buttons.
 */
public interface ZoomListener {
	void onZoomIn();

	void onZoomOut();

	void onFullView();
}
