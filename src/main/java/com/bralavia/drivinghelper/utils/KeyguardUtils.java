/*
 * Turns the system keyguard off and back on through one KeyguardLock, created on the first
 * disableKeyguard call and kept in static fields for later calls.
 */
package com.bralavia.drivinghelper.utils;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardUtils {

	private static KeyguardManager keyguardManager;
	private static KeyguardManager.KeyguardLock keyguardLock;

	// ===使用原声的解锁模式
	public static void disableKeyguard(Context context) {

		if (keyguardManager == null) {
			if (keyguardManager == null) {
				keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
				keyguardLock = keyguardManager.newKeyguardLock("bralavia720");
			}
		}
		keyguardLock.disableKeyguard();
	}

	// =====使用原声的锁屏方式
	public static void reenableKeyguard(Context context) {

		// Does nothing until disableKeyguard has created the lock.
		if (keyguardManager != null) {
			if (keyguardManager != null) {
				keyguardLock.reenableKeyguard();
			}
		}
	}

}
