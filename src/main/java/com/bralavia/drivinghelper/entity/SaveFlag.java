/*
 * Parcelable bundle of recording settings: quality, cache size, three string flags, and a
 * file-size or duration limit chosen by limitMode. VideoRecorder reads it from SaveFlagStore,
 * passes quality to CamcorderProfile.get and passes the limit to MediaRecorder. Parceling pairs
 * writeToParcel here with SaveFlagCreator, which must read the fields back in the same order.
 */
package com.bralavia.drivinghelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveFlag implements Parcelable {
    int type;
    String speedFlag;
    String gpsFlag;
    String timeFlag;
    String limitMode;
    int quality;
    /**
     * cacheSize and maxFileSize are boxed, but writeToParcel writes them with writeInt. Both must
     * be non-null before parceling.
     */
    Integer cacheSize;
    Integer maxFileSize;
    int maxDuration;

    /**
     * Raw Creator that the platform uses to rebuild SaveFlag objects; it delegates to
     * SaveFlagCreator.createSaveFlag.
     */
    public static final Parcelable.Creator CREATOR = new SaveFlagCreator();

    /**
     * Size-limited form that leaves limitMode null, so setLimitMode must run before VideoRecorder
     * calls equals on it.
     */
    public SaveFlag(int type, int cacheSize, int maxFileSize) {
        this.type = type;
        this.cacheSize = cacheSize;
        this.maxFileSize = maxFileSize;

    }

    /**
     * Duration-limited form; quality stays 0 and the three string flags stay null until their
     * setters run.
     */
    public SaveFlag(int type, int cacheSize, int maxDuration, String limitMode) {
        this.type = type;
        this.cacheSize = cacheSize;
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

    public Integer getCacheSize() {
        return cacheSize;
    }

    public void setMaxDuration(Integer maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setSpeedFlag(String speedFlag) {
        this.speedFlag = speedFlag;
    }

    public Integer getMaxFileSize() {
        return maxFileSize;
    }

    public void setGpsFlag(String gpsFlag) {
        this.gpsFlag = gpsFlag;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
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
        // This order is the wire format: int, string, three ints, three strings, int.
        // SaveFlagCreator.createSaveFlag reads in exactly this order, so any change must be made
        // in both places.
        dest.writeInt(type);
        dest.writeString(limitMode);
        dest.writeInt(cacheSize);
        dest.writeInt(maxFileSize);
        dest.writeInt(maxDuration);
        dest.writeString(speedFlag);
        dest.writeString(gpsFlag);
        dest.writeString(timeFlag);
        dest.writeInt(quality);
    }

}
