package com.tencent.d;

import android.content.Context;

import org.json.JSONObject;

/**
 * Plain stand-in for a class of the Tencent open SDK (outside code that can't be had). It only lets the
 * project's {@code m} compile: nothing in the app starts {@code m}.
 */
class l {
	Context c;
	int g;

	static void access$400(l owner, JSONObject json) {
	}
}
