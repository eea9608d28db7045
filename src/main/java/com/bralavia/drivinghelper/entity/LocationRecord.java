package com.bralavia.drivinghelper.entity;

/**
 * Plain value holder. count and total start at zero.
 */
public class LocationRecord {
    public int code;
    public int count = 0;
    public int total = 0;
    public String address;
}
