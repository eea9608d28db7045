/*
 * Starts BootServer for any broadcast it receives without checking the intent's action, so the
 * registered intent filter alone decides when the service starts.
 */
package com.bralavia.drivinghelper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralavia.drivinghelper.service.BootServer;

/**
 * 开机启动自动运行后台服务
 * 
 * 
 */
public class BootRecoverBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //启动自动服务
        context.startService(new Intent(context, BootServer.class));
        LogUtils.logDebug("TAG", "开机自动服务自动启动.....");
    }
}
