package com.bralavia.drivinghelper.callback;

//ChangeListener在Callback包中
public interface ChangeListener {


    //抽象的onChanged方法
    void onChanged();
}
