/*
 * Handles messages posted to the boot service. Message 1 carries a PowerSource in obj: AC opens
 * the boot screen and disables the keyguard, and Disconnect undoes both. The static
 * BootServer.bootScreenStarted flag pairs each start with exactly one later teardown.
 */
package com.bralavia.drivinghelper.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bralavia.drivinghelper.activity.BootScreen;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.utils.KeyguardUtils;
import com.bralavia.drivinghelper.utils.PowerSource;

class BootServerHandler extends Handler {
    final BootServer service;

    BootServerHandler(BootServer service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 1 is handled; any other value reaches the outer break and is ignored.
        switch (msg.what) {
            case 1: {
                // msg.obj must be a non-null PowerSource, because a null enum in a switch throws
                // and any other type fails the cast.
                switch ((PowerSource) msg.obj) {
                    case AC: {
                        // The boot screen starts once per AC connection. bootScreenStarted stays true
                        // until Disconnect resets it, and nothing starts while FunctionActivity is
                        // active.
                        if (!BootServer.bootScreenStarted && !FunctionActivity.isActive) {
                            // autoOrNo defaults to true. If the user turned it off, the flag stays
                            // false, so the next AC message checks the preference again.
                            if (service.prefs.getBoolean("autoOrNo", true)) {
                                KeyguardUtils.disableKeyguard(service.getApplicationContext());
                                Intent intent = new Intent(service.getApplicationContext(), BootScreen.class);
                                // NEW_TASK is required because the activity is started from a
                                // service context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                service.startActivity(intent);
                                BootServer.bootScreenStarted = true;
                            }
                        }
                        break;
                    }
                    case Disconnect: {
                        // A disconnect with no earlier boot screen does nothing, so the keyguard
                        // is re-enabled only after this handler disabled it.
                        if (BootServer.bootScreenStarted) {
                            KeyguardUtils.reenableKeyguard(service.getApplicationContext());
                            BootServer.bootScreenStarted = false;
                            if (MyApplication.functionActivity != null)
                                MyApplication.functionActivity.finish();
                        }
                        break;
                    }
                    case USB: {
                        break;
                    }
                    default:
                        msg.obj = PowerSource.Unkown;
                        break;
                }
            }
            break;
        }
    }
}
