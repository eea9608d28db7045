/*
 * Click listener for the road condition button: it restarts the controller's 5000 ms guide update,
 * then has the panel toggle the traffic layer, so repeated clicks switch it on and off.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;

/**
 * The road condition button: switches the traffic layer on or off.
 */
class RoadConditionButtonListener implements View.OnClickListener {

    final RouteGuideControlPanel panel;

    RoadConditionButtonListener(RouteGuideControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        RouteGuideController.getInstance().scheduleGuideUpdate(5000);
        panel.toggleRoadCondition();
    }
}
