package com.bralavia.drivinghelper.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bralavia.drivinghelper.utils.CommonUtils;

class LoadBitmapRunnable implements Runnable {

    final MediaRecorderInBackService service;

    LoadBitmapRunnable(MediaRecorderInBackService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Decodes the weather image and rounds it into weatherBitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(service.weatherInfo.imagePath);
        // No weather icon saved yet: nothing to show.
        if (bitmap == null) {
            return;
        }

        service.weatherBitmap = CommonUtils.toRoundedBitmap(bitmap);
        // weatherBitmap is set before message 1 is sent, so the main handler sees it.
        service.mainHandler.sendEmptyMessage(1);

    }
}
