/*
 * Rebuilds a SaveFlag from a Parcel by assigning its package-private fields directly, in the order
 * SaveFlag.writeToParcel wrote them. The raw Parcelable.Creator overrides only delegate to the
 * typed methods.
 */
package com.bralavia.drivinghelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

class SaveFlagCreator implements Parcelable.Creator{

    public SaveFlag createSaveFlag(Parcel in) {
        SaveFlag saveFlag = new SaveFlag();
        saveFlag.type = in.readInt();
        saveFlag.limitMode = in.readString();
        // After unparceling, cacheSize and maxFileSize are never null.
        saveFlag.cacheSize = in.readInt();
        saveFlag.maxFileSize = in.readInt();
        saveFlag.maxDuration = in.readInt();
        saveFlag.speedFlag = in.readString();
        saveFlag.gpsFlag = in.readString();
        saveFlag.timeFlag = in.readString();
        saveFlag.quality = in.readInt();
        return saveFlag;
    }

    public SaveFlag[] createSaveFlagArray(int size) {
        // Returns an array of null slots for the platform to fill.
        return new SaveFlag[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createSaveFlag(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createSaveFlagArray(size);
    }
}
