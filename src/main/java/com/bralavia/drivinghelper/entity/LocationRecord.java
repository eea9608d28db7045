/*
 * Plain mutable record that pairs a location code, its counters and an address with an offline-map
 * city's download status and progress.
 */
package com.bralavia.drivinghelper.entity;

public class LocationRecord {
    public int code;
    public int count = 0;
    public int total = 0;
    public String address;
    /** 离线地图城市：名称、编号、下载状态（1 下载中，2 等待，3 暂停，4 完成）和百分比进度 */
    public String cityName;
    public int cityId;
    public int downloadState;
    public int progress;
}
