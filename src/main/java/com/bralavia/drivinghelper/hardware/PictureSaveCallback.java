/*
 * Camera picture callback that turns the JPEG bytes from VideoRecorder.takePicture into a saved
 * photo, tagged with the position captured when the shot was requested. It decodes the bytes and
 * re-encodes them as JPEG at quality 80 into a file chosen by MediaStorage.saveMedia. It then
 * writes the EXIF GPS tags, notifies VideoRecorder's shared resultHandler and restarts the camera
 * preview.
 */
package com.bralavia.drivinghelper.hardware;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ExifInterface;

import com.bralavia.drivinghelper.utils.LogUtils;
import com.bralavia.drivinghelper.utils.MediaStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PictureSaveCallback implements Camera.PictureCallback {
    private final double longitude;
    private final double latitude;
    final VideoRecorder videoRecorder;

    PictureSaveCallback(VideoRecorder videoRecorder, double longitude, double latitude) {
        this.videoRecorder = videoRecorder;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    //度数转为EXIF的"度/1,分/1,秒*1000/1000"格式
    private static String toRational(double coordinate) {
        double value = Math.abs(coordinate);
        int degrees = (int) value;
        value = (value - degrees) * 60;
        int minutes = (int) value;
        // Example: -33.75 gives abs 33.75, degrees 33, 0.75 × 60 = 45.0 minutes and seconds 0, so
        // "33/1,45/1,0/1000". The sign goes only into the S/W reference tags.
        int seconds = (int) Math.round((value - minutes) * 60 * 1000);
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Empty data or a null camera skips everything, including the preview restart.
        if (data != null && data.length > 0 && camera != null) {
            Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Media type 1 with the stored coordinates and no handler; the returned path must be
            // non-null.
            File pictureFile = new File(MediaStorage.saveMedia(1, longitude, latitude, null).toString());
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(pictureFile);
                bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                ExifInterface sourceExifInterface = new ExifInterface(pictureFile.getAbsolutePath());
                // Coordinates are written as EXIF degree/minute/second rationals with their
                // hemisphere references.
                sourceExifInterface
                        .setAttribute(ExifInterface.TAG_GPS_LATITUDE,
                                toRational(latitude));
                sourceExifInterface
                        .setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude < 0 ? "S" : "N");
                sourceExifInterface
                        .setAttribute(ExifInterface.TAG_GPS_LONGITUDE,
                                toRational(longitude));
                sourceExifInterface
                        .setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude < 0 ? "W" : "E");
                if (sourceExifInterface != null) {
                    sourceExifInterface.saveAttributes();
                }
                LogUtils.logDebug("图片信息", "路径=" + pictureFile.getAbsolutePath() + "  经度=" + longitude + "  纬度=" + latitude);

                // Message 123 reports a saved picture and is sent only after the EXIF attributes
                // are saved. setResultHandler must have been called first.
                VideoRecorder.resultHandler.sendEmptyMessage(123);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The bitmap is recycled only when the stream was opened and closed without error.
                if (fos != null) {
                    try {
                        fos.close();
                        bm.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                // The camera stops its preview after taking a picture, so the preview is restarted
                // here. One failed restart earns one retry; a second failure exits the process.
                camera.startPreview();
            } catch (Exception e) {
                try {
                    camera.startPreview();
                } catch (Exception e1) {
                    System.exit(0);
                }

            }
        }
    }
}
