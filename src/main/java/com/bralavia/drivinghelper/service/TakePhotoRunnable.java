/*
 * Runnable that reads the current position from the LocationTracker singleton and passes it to the
 * recorder controller's takePicture, so the picture can carry a location.
 */
package com.bralavia.drivinghelper.service;

import com.bralavia.drivinghelper.hardware.LocationTracker;

class TakePhotoRunnable implements Runnable {

    final MediaRecorderInBackService service;

    TakePhotoRunnable(MediaRecorderInBackService service) {
        this.service = service;
    }

    /**
     * Takes a location-tagged picture; takePicture receives longitude first, then latitude.
     */
    public void run() {
        try {
            double lat = LocationTracker.getInstance(service.getApplicationContext()).getLatitude();
            double lon = LocationTracker.getInstance(service.getApplicationContext()).getLongitude();

            service.recorderController.takePicture(lon, lat);

        } catch (Exception e) {
            // Any failure, including a null recorderController, is only printed, so the caller
            // learns nothing of a lost photo.
            e.printStackTrace();
        }
    }
}
