/*
 * Click listener for the overview button: it restarts the controller's 5000 ms guide update, then
 * toggles the panel's full route view, so each click flips it.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;

/**
 * The overview button: toggles the full route view.
 */
class OverviewButtonListener implements View.OnClickListener {

    final RouteGuideControlPanel panel;

    OverviewButtonListener(RouteGuideControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        RouteGuideController.getInstance().scheduleGuideUpdate(5000);
        panel.toggleFullView();
    }
}
