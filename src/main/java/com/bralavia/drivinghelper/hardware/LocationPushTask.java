/*
 * Timer task that LocationTracker runs every scanInterval milliseconds. It rebroadcasts the
 * tracker's current coordinates to each registered Handler as a what=4 message with a
 * latitude/longitude Bundle.
 */
package com.bralavia.drivinghelper.hardware;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class LocationPushTask extends TimerTask {

    final LocationTracker tracker;

    LocationPushTask(LocationTracker locationtracker) {
        super();
        tracker = locationtracker;
    }

    public void run() {
        // Both fields start at zero, so exactly (0, 0) is treated as no fix yet and nothing is
        // sent.
        if (tracker.latitude == 0.0D && tracker.longitude == 0.0D) {
            return;
        }
        for (int i = 0; i < tracker.listeners.size(); i++) {
            Message message = ((Handler) tracker.listeners.get(i))
                    .obtainMessage();
            message.what = 4;
            // firstPush is cleared after the first handler, so only listener 0 in the first push
            // that gets past the (0, 0) check carries the arg1 marker; every other message has
            // arg1 0.
            if (tracker.firstPush) {
                message.arg1 = 13331;
                tracker.firstPush = false;
            }
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", tracker.latitude);
            bundle.putDouble("longitude", tracker.longitude);
            message.obj = bundle;
            ((Handler) tracker.listeners.get(i)).sendMessage(message);
        }

    }
}
