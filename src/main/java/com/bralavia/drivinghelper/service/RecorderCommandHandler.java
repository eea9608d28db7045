/*
 * Turns message codes 0 to 7 into call sequences on the service's shared recorderController field,
 * which this handler both uses and sets to null. Because messages are handled one at a time on the
 * looper thread, the start, stop and release sequences never overlap with each other. Codes
 * outside 0 to 7 fall through the switch with no action and no pause. The static isRecording flag
 * is read here but never written, so cases 6 and 7 rely on the service keeping it current.
 */
package com.bralavia.drivinghelper.service;

import android.os.Handler;
import android.os.Message;

/**
 * Runs recorder commands on HandlerLooperThread's looper, so the camera calls and sleeps block
 * only that thread, never the sender.
 */
class RecorderCommandHandler extends Handler {

    /**
     * The owning looper thread; its service field is the route to recorderController and uiHandler
     * in this class.
     */
    final HandlerLooperThread handlerThread;

    RecorderCommandHandler(HandlerLooperThread handlerThread) {
        this.handlerThread = handlerThread;
    }

    // every case pauses 1.5 s; cases 0 to 4 then send message 124 to the UI handler
    @Override
    public void handleMessage(Message msg) {
        // Handler's default handleMessage does nothing, so all behaviour is in the switch below.
        super.handleMessage(msg);
        switch (msg.what) {
            // 0: start recording. recorderController must be non-null here; this case has no null
            // check.
            case 0: {
                handlerThread.service.recorderController.start();

                try {
                    // The sleep holds the looper, so queued commands wait behind it; two quick
                    // messages run at least 3 s apart.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // An interrupt cuts the pause short and is only printed; the interrupt status
                    // is not restored and the case carries on.
                    e.printStackTrace();
                }

                // 124 is posted after the pause, at least 1.5 s after start() returns.
                handlerThread.service.uiHandler
                        .sendEmptyMessage(124);
                break;
            }

            // 1: full teardown. Recording stops before the preview, the recorder is released
            // before the camera, then the controller is dropped.
            case 1: {
                // With no controller the case still pauses and still posts 124.
                if (handlerThread.service.recorderController != null) {
                    handlerThread.service.recorderController.stopRecording();
                    handlerThread.service.recorderController.stopPreview();
                    handlerThread.service.recorderController.releaseRecorder();
                    handlerThread.service.recorderController.releaseCamera();
                    // With the field cleared, the guarded cases skip until surfaceCreated builds a
                    // new controller.
                    handlerThread.service.recorderController = null;
                }

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handlerThread.service.uiHandler
                        .sendEmptyMessage(124);

                break;
            }

            // 2: start the preview. Like case 0, this needs a non-null controller.
            case 2: {
                handlerThread.service.recorderController.startPreview();

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handlerThread.service.uiHandler
                        .sendEmptyMessage(124);

                break;
            }

            // 3: switch from preview to recording.
            case 3: {
                // Preview stops before start() is called, the reverse order of case 4; without a
                // controller only the pause and 124 happen.
                if (handlerThread.service.recorderController != null) {
                    handlerThread.service.recorderController.stopPreview();
                    handlerThread.service.recorderController.start();
                }

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handlerThread.service.uiHandler
                        .sendEmptyMessage(124);
                break;
            }

            // 4: stop recording and return to the preview, keeping the camera open.
            case 4: {
                // Recording stops, then preview restarts on the same controller, which stays
                // assigned, unlike in the teardown cases.
                if (handlerThread.service.recorderController != null) {
                    handlerThread.service.recorderController.stopRecording();// 停止录制
                    handlerThread.service.recorderController.startPreview();

                }

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handlerThread.service.uiHandler
                        .sendEmptyMessage(124);

                break;
            }

            // 5: teardown without stopping a recording first; no message goes to the UI handler
            // afterwards.
            case 5: {
                // With no controller this case only pauses, and it posts nothing either way.
                if (handlerThread.service.recorderController != null) {
                    handlerThread.service.recorderController.stopPreview();
                    handlerThread.service.recorderController.releaseCamera();
                    handlerThread.service.recorderController
                            .releaseRecorder();
                    handlerThread.service.recorderController
                            .releaseCamera();
                    // Cleared as in case 1; from here cases 0 and 2 need a new controller before
                    // they can run.
                    handlerThread.service.recorderController = null;
                }

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                break;
            }

            // 6: like 5, but any running recording is stopped first; no message goes to the UI
            // handler either.
            case 6: {
                if (handlerThread.service.recorderController != null) {
                    // isRecording is a static flag of MediaRecorderInBackService, shared across
                    // instances and read here on the looper thread.
                    if (MediaRecorderInBackService.isRecording) {
                        handlerThread.service.recorderController
                                .stopRecording();// 停止录制
                        handlerThread.service.recorderController
                                .releaseCamera();

                    }

                    handlerThread.service.recorderController.stopPreview();
                    handlerThread.service.recorderController.releaseCamera();
                    handlerThread.service.recorderController
                            .releaseRecorder();
                    handlerThread.service.recorderController
                            .releaseCamera();
                    // Cleared whether or not a recording was running, so every later guarded case
                    // skips until a controller is rebuilt.
                    handlerThread.service.recorderController = null;

                }

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                break;
            }

            // 7: only while recording, stops and restarts the recorder; when idle it just waits.
            case 7: {
                if (MediaRecorderInBackService.isRecording) {
                    // Both the static flag and a non-null controller are needed, e.g. after case 5
                    // or 6 the field is null, so a set flag alone does nothing.
                    if (handlerThread.service.recorderController != null) {
                        handlerThread.service.recorderController
                                .stopRecording();
                        handlerThread.service.recorderController.start();
                    }
                }
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }
}
