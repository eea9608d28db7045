/*
 * Runs one NetworkRequest in the background, with the request object in params[0] and the integer
 * mode in params[1]. onPreExecute marks the owner busy, shows a dialog for some modes and starts
 * the timeout thread. doInBackground chooses, by mode, a form post, a file move or delete loop, or
 * a socket login. onPostExecute passes the result to the owner's callback and closes the dialog.
 * Progress from the file loops is shown against owner.totalCount.
 */
package com.bralavia.drivinghelper.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.bralavia.drivinghelper.dialog.CustomDialog;
import com.bralavia.drivinghelper.data.UserInfoStore;
import com.bralavia.drivinghelper.data.basedata.DatabaseManager;
import com.bralavia.drivinghelper.hardware.SocketClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重写一个AsyncTask，为的是在网络请求前先判断是否弹对话框
 * 
 *
 */
public class RequestTask extends AsyncTask{
	final NetworkRequest owner;

	public RequestTask(NetworkRequest owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result = null;
		if(params != null){
			// Modes 3 to 5 expect the parameter map to hold their item list under the key listMap.
			int mode = (Integer) params[1];
			Map<String, Object> parameter = (Map<String, Object>)params[0];
			switch (mode) {
			case 1:
				if (params[0] instanceof Map<?, ?>) {
					result = HttpUtils.postForm(parameter, "https://account.vendor.example/login.php?OS=a"); 
				}
				break;
			case 2:
				if (params[0] instanceof Map<?, ?>) {
					result = HttpUtils.postForm(parameter, "https://account.vendor.example/login.php?OS=a");
				}
				break;
			case 3:
				List<Map<String, Object>> listMap = (List<Map<String, Object>>) parameter.get("listMap");
				for(int i = 0; i < listMap.size(); i++){
					CommonUtils.moveFileFromMap(listMap.get(i));
					// Each moved file publishes its 1-based count; for 3 items the dialog shows 1,
					// 2 and then 3 of totalCount.
					publishProgress(new Integer[]{i + 1});
				}
				result = "成功保存文件 " + listMap.size() + " 个";
				break;
			case 4:
				List<Map<String, Object>> deleteList = (List<Map<String, Object>>) parameter.get("listMap");
				for(int i = 0; i < deleteList.size(); i++){
					CommonUtils.deleteFilesFromMap(deleteList.get(i));
					//对数据库与缩略图信息进行处理
					Map<String, Object> map = new HashMap<String, Object>();
					String oldPath = (String) deleteList.get(i).get("oldPath");
					//提取不包含路径也不包含扩展名的文件名
					String fileName = oldPath.substring(oldPath.lastIndexOf("/") + 1, oldPath.lastIndexOf("."));
					map.put("oldPath", CommonUtils.thumbnailDir + fileName + ".jpg");
					CommonUtils.deleteFilesFromMap(map);
					owner.dataStore.deleteRows(DatabaseManager.mp4FileTable, "fileName", new String[]{fileName + ".mp4"});
					owner.dataStore.deleteRows(DatabaseManager.jpgFileTable, "fileName", new String[]{fileName + ".jpg"});   
					owner.dataStore.deleteRows(DatabaseManager.mp4GpsInfoTable, "fileName", new String[]{fileName + ".mp4"});  
					publishProgress(new Integer[]{i + 1});
				}
				result = "成功删除文件 " + deleteList.size() + " 个";
				break;
				
			case 5:
				//视频上传
				owner.userInfoStore = new UserInfoStore((Activity) owner.context);
				List<Map<String, String>> uploadList = (List<Map<String, String>>) parameter.get("listMap");
				List<String> listName = new ArrayList<String>();
				LogUtils.logDebug("uploadMap", uploadList);
				// The collected file names are only logged; the socket exchange sends the stored
				// uid and token.
				for(int i = 0; i < uploadList.size(); i++){
					listName.add(uploadList.get(i).get("FileName") + "");
				}
				LogUtils.logDebug("listName", listName);
				SocketClient client = new SocketClient(System.getProperty("drivinghelper.socket.host", "192.168.3.121"), 9366);
				client.connect();
				String reply = client.sendCredentials(owner.userInfoStore.getUid(), owner.userInfoStore.getToken());
				client.close();
				LogUtils.logDebug("string", reply);
				String cmd = null;
				String arg = null;
				// A reply is split on bars into a command and an argument (the first two parts);
				// Get and Faild are only logged, and result stays null for this mode.
				if(!reply.equals("")){
					cmd = reply.split("\\|")[0];
					arg = reply.split("\\|")[1];
				}
				if("Get".equals(cmd)){
					LogUtils.logDebug("Get", arg); 
				}else if("Faild".equals(cmd)){
					LogUtils.logDebug("Faild", arg);
				}
				break;
				//天气请求
			case 6:
				result = HttpUtils.postForm(parameter, "http://wthrcdn.etouch.cn/WeatherApi?citykey=");
				break;
			case 7:
				result = HttpUtils.postForm(parameter, "https://www.vendor.example/dh/feedback.php");
				break;
			case 8:
				result = HttpUtils.postForm(parameter, "https://account.vendor.example/forgotpassword.php");
				break;	
			case 9:
				result = HttpUtils.postForm(parameter, "https://www.vendor.example/dh/request.php");
				break;	
			case 10:
				result = HttpUtils.postForm(parameter, "https://account.vendor.example/register.php?OS=a");
				break;	
			//用户信息请求
			case 11:
				result = HttpUtils.postForm(parameter, "https://account.vendor.example/userinfo.php");
				break;		
				
			// Mode 12 and any other unmatched mode return null.
			default:
				break;
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		//提交回调结果，解除对话框，设定是否请求中状态为false
		super.onPostExecute(result);
		if (owner.callback != null) {
			try {
				// Exceptions from the callback are dropped so the dialog is still dismissed and
				// requesting is still reset.
				owner.callback.onResult(result);
			} catch (Exception e) {
			}
		}
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
		owner.requesting = false;
	}
	
	@Override
	protected void onPreExecute() {
		//请求开始前，设定请求中状态为true
		super.onPreExecute();
		owner.requesting = true;
		/* 进行保存提示、删除提示等 */
		if (owner.mode == 1 || owner.mode == 7 || owner.mode == 8 || owner.mode == 10 || owner.mode == 11 || owner.mode == 12) {
			owner.dialog = new CustomDialog(2, owner.context, null, null, null, null, null, owner.message, null);
			owner.dialog.show();
		} else if (owner.mode == 3 || owner.mode == 4) {
			owner.dialog = new CustomDialog(3, owner.context, null, null, null, null, null, null, owner.message);
			owner.dialog.show();
		}
		// The timeout thread starts for every mode, but TimeoutHandler ignores modes 3 and 4.
		new Thread(new TimeoutRunnable(this)).start();
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		// publishProgress received an Integer[] as its whole varargs array, so values is that
		// Integer[] and the cast holds.
		updateProgress((Integer[]) values);
	}
	
	protected void updateProgress(Integer... values) {
		//更新文件保存与删除的进度值
		super.onProgressUpdate(values);
		LogUtils.logDebug("删除文件", values[0]);
		// Progress is published only in modes 3 and 4, and onPreExecute always creates the dialog
		// for those modes.
		this.owner.dialog.updateProgress(values[0], owner.totalCount);
	}
}
