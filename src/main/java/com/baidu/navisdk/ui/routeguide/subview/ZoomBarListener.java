/*
 * The ZoomListener the control panel gives the zoom bar. Each of the three callbacks first
 * restarts the controller's 5000 ms guide update, then either zooms the map through
 * MapZoomController or toggles the panel's full route view.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.ui.routeguide.control.MapZoomController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;

/**
 * The control panel's answer to the zoom bar: zoom the map or toggle the full route view, and
 * restart the controls' auto-hide.
 */
class ZoomBarListener implements ZoomListener {

    final RouteGuideControlPanel panel;

    ZoomBarListener(RouteGuideControlPanel panel) {
        this.panel = panel;
    }

    public void onZoomIn() {
        RouteGuideController.getInstance().scheduleGuideUpdate(5000);
        MapZoomController.getInstance().zoomIn();
    }

    public void onZoomOut() {
        RouteGuideController.getInstance().scheduleGuideUpdate(5000);
        MapZoomController.getInstance().zoomOut();
    }

    /**
     * This uses the same toggleFullView as the overview button, so both flip one shared state.
     */
    public void onFullView() {
        RouteGuideController.getInstance().scheduleGuideUpdate(5000);
        panel.toggleFullView();
    }
}
