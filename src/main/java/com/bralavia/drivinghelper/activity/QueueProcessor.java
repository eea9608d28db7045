/*
 * Polls the shared static taskQueue once a second while FunctionActivity.isActive holds, and hands
 * the head element to processTask under the queue's lock.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.data.MapPayload;

class QueueProcessor implements Runnable
{

	final FunctionActivity activity;

	QueueProcessor(FunctionActivity functionActivity)
	{
		this.activity = functionActivity;
	}

	public void run()
	{
		while (FunctionActivity.isActive)
		{
			//每次拿到的都是头部元素
			synchronized (FunctionActivity.taskQueue)
			{
				if (FunctionActivity.taskQueue.size() > 0)
				{
					// The payload is not removed here, so it stays at the head unless processTask
					// takes it out.
					MapPayload payload = FunctionActivity.taskQueue.get(0);
					activity.processTask(payload);
				}
			}
			try
			{
				Thread.sleep(1000);
			}
			catch (Exception e)
			{

			}
		}
	}

}
