package com.umeng.socialize.bean;

/**
 * Plain stand-in for the Umeng social share SDK's platform list (an outside share service, not rebuilt here).
 */
public enum SHARE_MEDIA {
	WEIXIN
}
