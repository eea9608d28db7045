/*
 * Runs CommonUtils.moveFileFromMap on a background thread for the map from FunctionHandler's code
 * 18, once the clip file exists.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.utils.CommonUtils;

import java.util.Map;

class SaveFileTask implements Runnable
{
	final FunctionHandler handler;
	private Map          fileMap;

	SaveFileTask(FunctionHandler functionHandler, Map fileMap)
	{
		this.handler = functionHandler;
		this.fileMap = fileMap;
	}

	@Override
	public void run()
	{
		CommonUtils.moveFileFromMap(fileMap);
	}

}
