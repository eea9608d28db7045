/*
 * Plain holder pairing an int id with a content string.
 */
package com.bralavia.drivinghelper.data;

// ContentRecord 内容记录
public class ContentRecord {
    public int id;
    public String content;
}
