package com.baidu.navisdk;

/**
 * Stand-in for the Baidu navigation SDK's engine manager (plain stand-in: only the init callback
 * type the app implements).
 */
public class BNaviEngineManager {

	/** Told whether the navigation engine could start. */
	public interface NaviEngineInitListener {
		void engineInitSuccess();

		void engineInitFail();
	}
}
