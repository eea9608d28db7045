package com.bralavia.drivinghelper.hardware;

/**
 * 功能：完成摇动事件的监听
 */
public interface ShakeListener {

    //摇动的回调方法
    public void onShake();
}
