package com.baidu.lbsapi.auth;

/**
 * Stand-in for the Baidu key check callback (plain stand-in; no key service is rebuilt).
 */
public interface LBSAuthManagerListener {

	void onAuthResult(int status, String msg);
}
