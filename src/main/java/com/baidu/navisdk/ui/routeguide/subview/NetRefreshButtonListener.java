/*
 * Click listener for the network refresh button: it restarts the 5000 ms guide update, hides the
 * first-use tip when there is one, then asks the route guider for a fresh route.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;

/**
 * The net refresh button: asks for a fresh route and closes the first-use tip.
 */
class NetRefreshButtonListener implements View.OnClickListener {

    final RouteGuideControlPanel panel;

    NetRefreshButtonListener(RouteGuideControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        RouteGuideController.getInstance().scheduleGuideUpdate(5000);
        // The tip view may be null, so it is checked before it is hidden.
        if (panel.netRefreshTip != null) {
            panel.netRefreshTip.setVisibility(View.GONE);
        }
        BNRouteGuider.getInstance().refreshRoute();
    }
}
