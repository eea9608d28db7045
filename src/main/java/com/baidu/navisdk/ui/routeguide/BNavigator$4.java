/*
 * Reacts to day/night change notifications: for event code 1 it passes the new style to the shared
 * map controller, then sets the navigator's map mode to true for style 2 or false for style 3.
 */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

/**
 * 白天/晚间模式发生变化
 */
class BNavigator$4 implements BNDayNightChangedObserver {
    final BNavigator navigator;

    BNavigator$4(BNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void update(BNSubject subject, int what, int style, Object obj) {
        // Notifications with any other event code are ignored.
        if (what == 1) {
            BNMapController.getInstance().setStyleMode(style);
            // Any style other than 2 or 3 still reaches the map controller but leaves the
            // navigator's map mode unchanged.
            if (2 == style) {
                this.navigator.setMapMode(true);
            } else if (3 == style) {
                this.navigator.setMapMode(false);
            }
        }
    }
}
