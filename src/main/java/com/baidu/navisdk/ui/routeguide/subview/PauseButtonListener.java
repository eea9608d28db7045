/*
 * Handles clicks on the panel's record button. It cancels the controller's pending timeout and
 * schedules a guide update in 5000 ms. It then picks one action on the panel from the state
 * machine's current state and the configured locate mode.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;

class PauseButtonListener implements View.OnClickListener {

    final RouteGuideControlPanel owner;
    final Context               context;

    PauseButtonListener(RouteGuideControlPanel owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RouteGuideController.getInstance()
                .cancelTimeout();
        RouteGuideController.getInstance()
                .scheduleGuideUpdate(5000);
        if ("SpaceSearch".equals(RouteGuideFSM.getInstance()
                .getCurrentState())) {
            this.owner.onSearchModeClick();
        } else {
            // Locate mode 2 pauses or resumes guidance. Any other mode records an event and
            // schedules an update after 60000 ms.
            if (BNavConfig.pRGLocateMode == 2) {
                this.owner.toggleRouteGuide(this.context);
            } else {
                this.owner.extendAutoHideTimer(this.context);
            }
        }
    }
}
