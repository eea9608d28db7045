/*
 * Click listener for the network refresh first-use tip: it stores false under
 * sp_net_refresh_newbie_guide and then hides the tip.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.util.common.PreferenceHelper;

/**
 * A click on the net refresh first-use tip closes it for good.
 */
class NewbieGuideListener implements View.OnClickListener {

    final RouteGuideControlPanel panel;
    final PreferenceHelper preferenceHelper;

    NewbieGuideListener(RouteGuideControlPanel panel, PreferenceHelper preferenceHelper) {
        this.panel = panel;
        this.preferenceHelper = preferenceHelper;
    }

    @Override
    public void onClick(View v) {
        // The flag goes through PreferenceHelper, so it outlives this view; the hide below only
        // changes the current screen.
        preferenceHelper.putBoolean("sp_net_refresh_newbie_guide", false);
        panel.netRefreshTip.setVisibility(View.GONE);
    }
}
