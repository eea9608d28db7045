package com.tencent.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the Tencent open SDK's JSON helper (outside code that can't be had).
 */
class q {

	static JSONObject d(String text) throws JSONException {
		return text == null || text.length() == 0 ? new JSONObject() : new JSONObject(text);
	}
}
