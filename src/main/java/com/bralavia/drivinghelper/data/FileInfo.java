/*
 * Holder for a file's name and path, plus an index that starts at 0.
 */
package com.bralavia.drivinghelper.data;

//文件的信息
public class FileInfo {
    public String name;
    public String path;
    public int index=0;
}
