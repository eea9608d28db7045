/*
 * Owns one Camera and at most one MediaRecorder, and drives preview, still photos and segmented
 * video recording on them. The constructor opens the camera and startPreview binds it to the
 * SurfaceHolder. start() reads the SaveFlag settings, unlocks the camera into a new recorder with
 * the chosen profile and a size or duration limit, and starts it. When a limit is reached, onInfo
 * stops and restarts, producing consecutive files; stopRecording or releaseRecorder lock the
 * camera again. Results go to the static resultHandler, which callers set through setResultHandler
 * before start() or takePicture().
 */
package com.bralavia.drivinghelper.hardware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.bralavia.drivinghelper.application.MyApplication;
import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.entity.SaveFlag;
import com.bralavia.drivinghelper.settings.SaveFlagStore;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.MediaStorage;

import java.io.File;
import java.io.IOException;

public class VideoRecorder implements MediaRecorder.OnInfoListener {
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * True between a successful start() and the next stopRecording, releaseRecorder or
     * releaseCamera.
     */
    private boolean recording = false;
    private SaveFlagStore saveFlagStore;
    private SaveFlag saveFlag;
    /**
     * Static and replaced by every constructor call; used for dialogs and toasts.
     */
    private static Context appContext;
    private SurfaceHolder previewHolder;
    /**
     * Static and shared with PictureSaveCallback. It receives messages 14 and 123 and is also
     * passed to MediaStorage when choosing the video file.
     */
    static Handler resultHandler = null;

    public VideoRecorder() {
    }

    public VideoRecorder(Context ctx, SurfaceHolder holder) {
        appContext = ctx;
        previewHolder = holder;
        saveFlagStore = new SaveFlagStore(appContext);
        // A failure to open shows an exit dialog and leaves camera null, so the preview and
        // picture methods do nothing.
        camera = openCamera();
    }

    public static void setResultHandler(Handler resultHandler) {
        VideoRecorder.resultHandler = resultHandler;
    }

    //准备录像机
    @SuppressLint("NewApi")
    private boolean prepareAndStart() {
        // This local, not the field, is the result; start() copies success into the field.
        boolean recording = true;
        try {
            // Settings are re-read on every start, so a restart after a limit picks up changed
            // settings.
            saveFlag = saveFlagStore.readSavedFlag();
            recorder = new MediaRecorder();
            // MediaRecorder needs the camera unlocked before setCamera; stopRecording and
            // releaseRecorder lock it again.
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            CamcorderProfile profile = CamcorderProfile.get(saveFlag.getQuality());
            recorder.setProfile(profile);
            // what=14 reports the quality in arg1 and the cache size in arg2. getCacheSize must be
            // non-null here.
            Message msg = resultHandler.obtainMessage();
            msg.what = 14;
            msg.arg1 = saveFlag.getQuality();
            msg.arg2 = saveFlag.getCacheSize();
            resultHandler.sendMessage(msg);
            // Limit mode "true" caps size in MB: 100 gives 104,857,600 bytes, and the int product
            // fits only up to 2047. Any other value caps time in minutes: 10 gives 600,000 ms.
            if (saveFlag.getLimitMode().equals("true")) {
                recorder.setMaxFileSize(saveFlag.getMaxFileSize() * 1024 * 1024);
            } else {
                recorder.setMaxDuration(saveFlag.getMaxDuration() * 60 * 1000);
            }
            recorder.setPreviewDisplay(previewHolder.getSurface());
            // Media type 2 without coordinates; when no file comes back, no output file is set.
            File outputFile = MediaStorage.saveMedia(2, 0, 0, resultHandler);
            if (outputFile != null) {
                recorder.setOutputFile(outputFile.toString());
            }
        } catch (Exception e) {
        }
        // An IllegalStateException from prepare or start earns one retry. A second failure, or an
        // IOException, releases both recorder and camera and reports false.
        try {
            recorder.setOnInfoListener(this);
            recorder.prepare();
            recorder.start();
            // The shared activity's flag is cleared only once recording has actually started.
            MyApplication.functionActivity.awaitingRecord = false;
        } catch (IllegalStateException e) {
            try {
                recorder.setOnInfoListener(this);
                recorder.prepare();
                recorder.start();
                MyApplication.functionActivity.awaitingRecord = false;
            } catch (Exception e1) {
                releaseRecorder();
                releaseCamera();
                e.printStackTrace();
                recording = false;
            }
        } catch (IOException e) {
            releaseRecorder();
            releaseCamera();
            e.printStackTrace();
            recording = false;
        }
        return recording;
    }

    //获取相机
    private Camera openCamera() {
        try {
            // An already open camera is reused as is; focus settings apply only to a fresh open.
            if (camera == null) {
                camera = Camera.open();
                // Continuous-video focus is applied only on API level 10 and above, and only when
                // the camera supports it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                    Camera.Parameters params = camera.getParameters();
                    if (params != null && params.getSupportedFocusModes()
                            .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        camera.setParameters(params);
                    }
                }
            }
        } catch (Exception e) {
            // On failure the user gets a dialog whose button exits through CameraOpenExit.
            CustomDialog dialog = new CustomDialog(5, appContext,
                    "相机打开失败，请检查后重启！", null, "退出", null,
                    new CameraOpenExit(this), null, null);
            dialog.show();

        }
        return camera;
    }

    //点击拍照
    public void takePicture(final double longitude, final double latitude) {
        if (camera != null) {
            camera.takePicture(null, null, new PictureSaveCallback(this, longitude,
                    latitude));
        }
    }

    /**
     * 开始录像
     */
    public boolean start() {
        // 准备视频录像
        if (prepareAndStart()) {
            // Only a successful preparation sets the field; onInfo calls start() again to begin
            // each next segment.
            recording = true;
        } else {
            return false;
        }
        return true;
    }

    /**
     * 结束录像
     */
    public boolean stopRecording() {
        // Acts only when a recorder exists, start() succeeded and the camera is held; otherwise it
        // returns false and moves nothing.
        if (recorder != null && recording && camera != null) {
            try {
                // Blocks the calling thread for one second before stopping.
                Thread.sleep(1000);
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
                camera.lock();
                recording = false;
                return true;
            } catch (Exception e) {
                // If stop fails, the recorder is reset and released without it, and that step is
                // tried twice. The last resort frees both recorder and camera and returns false.
                try {
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                    camera.lock();
                    recording = false;
                    return true;
                } catch (Exception e1) {
                    try {
                        recorder.reset();
                        recorder.release();
                        recorder = null;
                        camera.lock();
                        recording = false;
                        return true;
                    } catch (Exception ex) {
                        releaseRecorder();
                        releaseCamera();
                        ex.printStackTrace();
                        return false;
                    }

                }

            } finally {
                // Runs after every branch above, so MediaStorage.moveMidVideos is called once for
                // each stop attempt that passed the guard.
                recording = false;
                MediaStorage.moveMidVideos();
            }
        }
        return false;
    }

    //判断是否有可用的后置相机
    public boolean hasBackCamera() {
        // With no cameras the result is false. Otherwise cameras are scanned from the highest
        // index down for a back-facing one, but the scan decides only when a camera is already
        // held. With none held, the default camera is opened, released at once, and the result is
        // true if open returned one. If open throws, an exit dialog is shown and the scan result
        // is returned.
        int mNumberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        if (mNumberOfCameras < 1) {
            return false;
        }
        // 查找后置相机
        boolean found = false;
        for (int i = mNumberOfCameras; i > 0; i--) {
            Camera.getCameraInfo(i - 1, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                found = true;
                break;
            }
        }
        try {
            if (camera == null) {
                camera = Camera.open();
                if (camera != null) {
                    if (camera != null) {
                        camera.lock();
                        camera.release();
                        camera = null;
                        return true;
                    }
                }
                return false;
            } else {
                return found;
            }
        } catch (Exception e) {
            CustomDialog dialog = new CustomDialog(5, appContext,
                    "相机打开失败，请检查后重启！", null, "退出", null,
                    new CameraErrorExit(this), null, null);
            dialog.show();
            return found;
        }
    }

    //释放录像机
    public boolean releaseRecorder() {
        // Returns true only when the recorder stopped normally; the camera is then locked again
        // and kept for preview.
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
                if (camera != null) {
                    camera.lock();
                }
                recording = false;
                return true;
            } catch (IllegalStateException e) {
                // stop() throws when the recorder never started; it is released without it
                recorder.release();
                recorder = null;
                releaseCamera();
            } finally {
                recording = false;
            }
        }
        return false;
    }

    //释放相机
    public void releaseCamera() {
        // openCamera runs only in the constructor, so after this the instance cannot preview or
        // record again.
        if (camera != null) {
            camera.release();
            camera = null;
            recording = false;
        }
    }

    //停止预览
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    //开始预览
    public void startPreview() {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(previewHolder);
                camera.startPreview();
                //对焦
                camera.autoFocus(new AutoFocusListener(this));
            } catch (IOException e) {
                // If binding the preview fails, the camera is released and nulled, so later
                // preview calls do nothing.
                camera.release();
                camera = null;
                e.printStackTrace();
            }
        }
    }

    //信息录制监听
    @Override
    public void onInfo(android.media.MediaRecorder mr, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
                CommonUtils.showToast(appContext, "Unknow error ");
                break;
            case MediaRecorder.MEDIA_ERROR_SERVER_DIED:
                CommonUtils.showToast(appContext, "error:MediaRecorder service died");
                break;
            // Reaching either limit closes the current file and immediately starts a new one with
            // freshly read settings. Recording therefore continues in segments until stopRecording
            // is called directly.
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                stopRecording();
                start();
                break;
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                stopRecording();
                start();
                break;
            default:
                break;
        }

    }

}
