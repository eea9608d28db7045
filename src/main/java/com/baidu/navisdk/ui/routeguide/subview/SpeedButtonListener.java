/*
 * Click listener for the speed button used in simulated guidance: every click restarts the
 * controller's 5000 ms guide update and then asks the panel to cycle to the next guidance speed.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;

/**
 * The speed button (simulated guidance): next guidance speed.
 */
class SpeedButtonListener implements View.OnClickListener {

    final RouteGuideControlPanel panel;
    final Context context;

    SpeedButtonListener(RouteGuideControlPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RouteGuideController.getInstance().scheduleGuideUpdate(5000);
        panel.cycleGuidanceSpeed();
    }
}
