/*
 * Background polling loop for ImagePagerActivity: every 100 ms, while runing stays true, it peeks
 * at the head of the shared tasks list and passes it to handleEvent.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.data.MapPayload;

/**
 * 图片加载线程：页面运行期间不断取出任务队列的第一个任务交给 handleEvent
 */
class ImageQueueRunnable implements Runnable {
	final ImagePagerActivity activity;

	ImageQueueRunnable(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.runing) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			MapPayload payload = null;
			// Only the peek holds the lock and handleEvent runs outside it; this loop itself never
			// removes a task, so the same head is seen on each pass until something else removes
			// it.
			synchronized (activity.tasks) {
				if (activity.tasks.size() > 0) {
					payload = activity.tasks.get(0);
				}
			}
			if (payload != null) {
				activity.handleEvent(payload);
			}
		}
	}
}
