/*
 * Posts each crash row saved in the error table to the server, on whatever thread runs this task,
 * and deletes a row only when the parsed reply carries the expected code. Rows whose post fails or
 * returns another code stay in the table for the next launch's upload.
 */
package com.bralavia.drivinghelper.application;

import com.bralavia.drivinghelper.data.ContentRecord;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.HttpUtils;
import com.bralavia.drivinghelper.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UploadCrashTask implements Runnable {
	
	final MyApplication application;
	
	
	UploadCrashTask(MyApplication application)
	{
		this.application = application;
	}
	
	public void run()
	{
		//得到SQLite表errorTable中的记录
		List< ContentRecord > crashList = application.dbHelper.queryTable(DatabaseManager.errorTable);
		for (int i = 0; i < crashList.size(); i++) {
			
			Map params = new HashMap();
			params.put("type", "phoneInfo");
			params.put("data", crashList.get(i).content);
			String result = (String)HttpUtils.postForm(params, "https://service.example/dh/request.php");	
			
			LogUtils.logDebug("提交崩溃日志服务器返回值", result);
			
			Map dataMap = CommonUtils.parseServerResponse(result, application);
			
			// A null parse result also keeps the row; deletion matches the row's _id.
			if ( dataMap != null && dataMap.get("code").toString().equals("0x0024") ){
				LogUtils.logDebug("删除一条崩溃记录", crashList.get(i).id);
				application.dbHelper.deleteRows(DatabaseManager.errorTable, "_id", new String[]{crashList.get(i).id+""});
			}
			LogUtils.logDebug("上面已删除", crashList.get(i).id);
		}
	}

}
