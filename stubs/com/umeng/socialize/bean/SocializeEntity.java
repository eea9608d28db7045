package com.umeng.socialize.bean;

/**
 * Plain stand-in for the Umeng social share SDK's share entity (an outside share service, not rebuilt here).
 */
public class SocializeEntity {
}
