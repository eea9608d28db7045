package com.umeng.socialize.controller;

/**
 * Plain stand-in for the Umeng social share SDK's service factory (an outside share service, not rebuilt
 * here).
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
