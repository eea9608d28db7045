package com.bralavia.drivinghelper.callback;

//SaveFlagObserver接口在callback包中找到
public interface SaveFlagObserver {

    //抽象观察者接口  暂无代码

}
