/*
 * Click listener for the locate button. It first restarts the controller's 5000 ms guide update,
 * then picks its action from the panel's displayMode.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.bralavia.drivingassistant720.R;

/**
 * The locate button: car-up 3D switches to north-up 2D and back; from the full route view it
 * returns to the car.
 */
class LocateButtonListener implements View.OnClickListener {

    final RouteGuideControlPanel panel;
    final Context context;

    LocateButtonListener(RouteGuideControlPanel panel, Context context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RouteGuideController.getInstance().scheduleGuideUpdate(5000);
        // Mode 3 is tested first and only toggles the full view, with no state machine change.
        if (panel.displayMode == 3) {
            panel.toggleFullView();
        } else if (panel.displayMode == 2) {
            RouteGuideFSM.getInstance().setCurrentState("Car3D");
            panel.setDisplayMode(R.drawable.remind_thusday_button_shape0);
        } else {
            RouteGuideFSM.getInstance().setCurrentState("North2D");
            panel.setDisplayMode(R.drawable.setting_selector2);
        }
    }
}
