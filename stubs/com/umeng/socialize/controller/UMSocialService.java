package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Plain stand-in for the Umeng social share SDK's share service (an outside share service, not rebuilt
 * here). No share platform is linked, so a post reaches none and ends with an error code, never
 * 200.
 */
public class UMSocialService {
	/** Code of a post that reached no platform. */
	public static final int NO_PLATFORM = -1;

	UMSocialService() {
	}

	public void setShareContent(String content) {
	}

	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, NO_PLATFORM, new SocializeEntity());
	}
}
