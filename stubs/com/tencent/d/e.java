package com.tencent.d;

import android.content.Context;
import android.os.Bundle;

/**
 * Plain stand-in for the Tencent open SDK's HTTP helper (outside code that can't be had). It does not
 * reach the network: the answer it returns is empty.
 */
class e {

	/** The answer of one request; {@code a} holds its body. */
	static class Response {
		String a = "";
	}

	static Response a(Context context, String url, String method, Bundle params) {
		return new Response();
	}
}
