/*
 * Runnable that asks the controller's videoRecorder for a picture, passing the controller's
 * screenY and screenX, and is meant to be posted while a recording runs.
 */
package com.bralavia.drivinghelper.view;

/**
 * @todo : 录制过程中拍照
 */

class TakePictureTask implements Runnable {
	final RecordingController controller;

	TakePictureTask(RecordingController recordingController) {
		controller = recordingController;
	}

	/**
	 * Exceptions, including one from a recorder already set to null, are printed and dropped.
	 */
	public void run() {
		try {
			controller.videoRecorder.takePicture(controller.screenY,controller.screenX);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
