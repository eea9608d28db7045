package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Plain stand-in for the Umeng social share SDK's listener types (an outside share service, not rebuilt here).
 */
public class SocializeListeners {

	/** Told when a share starts and how it ended (200 = shared). */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}
}
