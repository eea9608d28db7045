/*
 * Sends a URL-encoded form to a server and returns the reply body. postForm hands the map to
 * buildNameValuePairs, which chooses form fields by the map's "type" entry and maps the app's keys
 * onto server field names. postForm then posts them as a UTF-8 form with ten-second connect and
 * read timeouts. The body comes back only for HTTP 200; any other status, a null map or a network
 * failure gives null.
 */
package com.bralavia.drivinghelper.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.bralavia.drivinghelper.data.UserInfoStore;

public class HttpUtils {

	/**
	 * Blocks on the network, so call it off the Android main thread; the declared type is Object
	 * but the value is a String or null.
	 */
	public static Object postForm(Map formMap, String urlStr) {
		String response = null;
		if (formMap != null) {
			HttpPost httpPost = new HttpPost(urlStr);
			// Built outside the try, so a missing map entry throws NullPointerException to the
			// caller instead of giving null.
			List pairList = buildNameValuePairs(formMap);
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(pairList, "UTF-8"));
				HttpClient client = new DefaultHttpClient();
				// Both timeout values are in milliseconds.
				client.getParams().setParameter("http.connection.timeout",
						10000);
				client.getParams().setParameter("http.socket.timeout", 10000);
				HttpResponse httpResponse = client.execute(httpPost);
				// 执行网络请求得到的应答码
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					response = EntityUtils.toString(httpResponse.getEntity());
				}
			} catch (ClientProtocolException e) {

			} catch (IOException e) {
				// Network and protocol failures are swallowed here and leave response null.
				LogUtils.logDebug("IOException", "IO错误");

			} catch (Exception e) {

			}
		}
		return response;
	}

	public static List buildNameValuePairs(Map formMap) {

		List formList = new ArrayList();
		// "type" must be present; an unknown type yields an empty list, so an empty form is
		// posted.
		String type = formMap.get("type").toString();
		if (type.equals("LOGIN")) {

			formList.add(new BasicNameValuePair("username", formMap.get(
					"userName").toString()));
			formList.add(new BasicNameValuePair("password", formMap.get(
					"userPwd").toString()));

		} else if (type.equals("TOKEN_VERIFICATION")) {

			formList.add(new BasicNameValuePair("uid", formMap.get("uid")
					.toString()));
			formList.add(new BasicNameValuePair("token", formMap.get("token")
					.toString()));

		} else if (type.equals("WEATHER")) {

			// The "UserDataManager" entry must hold a UserInfoStore; uid and token come from it,
			// while the city comes from the "loction" key.
			UserInfoStore userInfo = (UserInfoStore) formMap
					.get("UserDataManager");

			formList.add(new BasicNameValuePair("city", formMap.get("loction")
					.toString()));
			formList.add(new BasicNameValuePair("uid", userInfo.getUid()));
			formList.add(new BasicNameValuePair("token", userInfo.getToken()));

		} else if (type.equals("COMMIT")) {

			formList.add(new BasicNameValuePair("uid", formMap.get("uid")
					.toString()));
			formList.add(new BasicNameValuePair("content", formMap
					.get("content").toString()));
			formList.add(new BasicNameValuePair("contact", formMap.get("adress")
					.toString()));

		} else if (type.equals("FORGET_PWD")) {

			formList.add(new BasicNameValuePair("username", formMap.get(
					"e_mail").toString()));

		} else if (type.equals("phoneInfo")) {// 上传手机配置信息

			try {
				// Encoded once here and again by UrlEncodedFormEntity, so the server receives this
				// value encoded twice, unlike plain fields.
				formList.add(new BasicNameValuePair("data", URLEncoder.encode(
						formMap.get("data").toString(), "utf-8")));

			} catch (UnsupportedEncodingException e) {
				formList.add(new BasicNameValuePair("data", formMap.get("data")
						.toString()));// 失败时，添加为编码前的
				e.printStackTrace();
			}

		} else if (type.equals("REGEST")) {// 注册

			formList.add(new BasicNameValuePair("username", formMap.get("mail")
					.toString()));
			formList.add(new BasicNameValuePair("password", formMap.get("pwd")
					.toString()));

		} else if (type.equals("FIXNICKNAME")) {// 修改nickname

			formList.add(new BasicNameValuePair("username", formMap
					.get("username").toString()));
			try {
				// Same double encoding as the phoneInfo branch; username is sent as given.
				formList.add(new BasicNameValuePair("nickname", URLEncoder
						.encode(formMap.get("nickname").toString(), "utf-8")));
			} catch (UnsupportedEncodingException e) {
				formList.add(new BasicNameValuePair("nickname", formMap.get(
						"nickname").toString()));// 失败时，添加为编码前的
				e.printStackTrace();
			}

		} else if (type.equals("FIXPWD")) {// 修改密码

			formList.add(new BasicNameValuePair("username", formMap.get(
					"username").toString()));
			formList.add(new BasicNameValuePair("newpwd", formMap.get("newpwd")
					.toString()));
			formList.add(new BasicNameValuePair("oldpwd", formMap.get("oldpwd")
					.toString()));

		} else if (type.equals("UPDATE_SOFT")) {// 软件更新
			formList.add(new BasicNameValuePair("vercode", formMap.get("vercode")
					.toString()));

		}
		// Logs the whole input map whenever LogUtils logging is turned on.
		LogUtils.logDebug("map中的值", formMap);
		return formList;
	}

}
