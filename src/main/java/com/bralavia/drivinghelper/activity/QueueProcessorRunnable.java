/*
 * Polls the activity's task queue while isActive is true, handing the head task to handleTask
 * while holding the queue's lock.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.data.MapPayload;

// 循环处理队列中的任务，队列为空时休眠
class QueueProcessorRunnable implements Runnable {
	final RecordBackPlayActivity activity;

	QueueProcessorRunnable(RecordBackPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.isActive) {
			synchronized (activity.taskQueue) {
				if (activity.taskQueue.size() > 0) { // 有数据
					MapPayload onePayload = activity.taskQueue.get(0);
					activity.handleTask(onePayload);
				} else {
					activity.isLoaded = false;
				}
				// An empty queue clears isLoaded, so each pass then waits one second before
				// polling again.
				if (!activity.isLoaded) {
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
					}
				}
			}

		}
	}
}
