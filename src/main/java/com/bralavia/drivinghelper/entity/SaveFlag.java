package com.bralavia.drivinghelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recording settings carried between components as a Parcelable. The field order in writeToParcel
 * must match the reads in SaveFlagCreator.
 */
public class SaveFlag implements Parcelable {
    int type;
    String tag;
    String extraInfo;
    String remarks;
    String limitMode;
    int quality;
    /**
     * frameRate and maxFileSize are boxed, but writeToParcel writes them with writeInt. Both must
     * be non-null before parceling.
     */
    Integer frameRate;
    Integer maxFileSize;
    int maxDuration;

    public static final Parcelable.Creator CREATOR = new SaveFlagCreator();

    public SaveFlag(int type, int frameRate, int maxFileSize) {
        this.type = type;
        this.frameRate = frameRate;
        this.maxFileSize = maxFileSize;

    }

    public SaveFlag(int type, int frameRate, int maxDuration, String limitMode) {
        this.type = type;
        this.frameRate = frameRate;
        this.maxDuration = maxDuration;
        this.limitMode = limitMode;
    }

    public SaveFlag() {
    }

    public String getLimitMode() {
        return limitMode;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setMaxFileSize(Integer maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setLimitMode(String limitMode) {
        this.limitMode = limitMode;
    }

    public Integer getFrameRate() {
        return frameRate;
    }

    /**
     * Unboxed into an int field, so a null argument throws.
     */
    public void setMaxDuration(Integer maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getMaxFileSize() {
        return maxFileSize;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getQuality() {
        return quality;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. Changing it here requires the same change in
        // SaveFlagCreator.createSaveFlag.
        dest.writeInt(type);
        dest.writeString(limitMode);
        dest.writeInt(frameRate);
        dest.writeInt(maxFileSize);
        dest.writeInt(maxDuration);
        dest.writeString(tag);
        dest.writeString(extraInfo);
        dest.writeString(remarks);
        dest.writeInt(quality);
    }

}
