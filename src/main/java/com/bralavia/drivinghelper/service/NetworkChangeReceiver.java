/*
 * Watches connectivity changes for BackServer and, when an active network is available, sends
 * eight custom broadcasts, one per activity action string. Losing the network sends nothing, so
 * listeners hear only that a connection is usable.
 */
package com.bralavia.drivinghelper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChangeReceiver extends BroadcastReceiver {

    final BackServer service;

    NetworkChangeReceiver(BackServer service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is dereferenced directly, so an intent with no action would throw here.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            ConnectivityManager connectivityManager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which is why null is
            // checked before isAvailable().
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                // Each intent carries only an action and no extras, so receivers learn only that a
                // network is available.
                Intent it = new Intent("com.bralavia.drivinghelper.activity.functionActivity");
                service.sendBroadcast(it);
                it = new Intent("com.bralavia.drivinghelper.activity.recordSetting");
                service.sendBroadcast(it);
                it = new Intent("com.bralavia.drivinghelper.activity.recordBackPlayActivity");
                service.sendBroadcast(it);
                it = new Intent("com.bralavia.drivinghelper.activity.myfeedActivity");
                service.sendBroadcast(it);
                it = new Intent("com.bralavia.drivinghelper.activity.aboutActivity");
                service.sendBroadcast(it);
                it = new Intent("com.bralavia.drivinghelper.activity.remindActivity");
                service.sendBroadcast(it);
                it = new Intent("com.bralavia.drivinghelper.activity.accountActivity");
                service.sendBroadcast(it);
                it = new Intent("com.bralavia.drivinghelper.activity.fixPwdActivity");
                service.sendBroadcast(it);
            }
        }
    }
}
