/*
 * Supplies a fixed default location interval of 1,800,000 milliseconds.
 */
package com.bralavia.drivinghelper.hardware;

/***
 * 地理位置服务基础配置类
 */
public class LocationConfig
{
    /**
     * 默认时间间隔(毫秒)，30分钟
     */
    public static int getDefaultInterval()
    {
        return 1000 * 60 * 30;
    }
}
