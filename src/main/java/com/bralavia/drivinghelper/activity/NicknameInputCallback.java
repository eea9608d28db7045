/*
 * Runs when the user confirms the nickname dialog opened by EmailCheckCallback. It stores the
 * typed nickname on RegisterActivity, replaces the dialog with a progress dialog and starts
 * NicknameUpdateRunnable on a new thread to send the nickname.
 */
package com.bralavia.drivinghelper.activity;

import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.dialog.CustomDialog;

class NicknameInputCallback implements ChangeListener {
	final EmailCheckCallback emailCallback;
	private final String nickname;

	NicknameInputCallback(EmailCheckCallback emailCheckCallback,
			String nickname) {
		this.emailCallback = emailCheckCallback;
		this.nickname = nickname;
	}

	@Override
	public void onChanged() {
		emailCallback.registerActivity.nickname = emailCallback.registerActivity.dialog
				.getInputText();
		// An input text of "false" is treated as no usable entry, and the nickname from the server
		// reply is kept instead.
		if (emailCallback.registerActivity.nickname.equals("false")) {
			emailCallback.registerActivity.nickname = nickname;
		}
		// The progress dialog is stored on the activity so that NicknameUpdateHandler can dismiss
		// it when the reply arrives.
		emailCallback.registerActivity.dialog = null;
		emailCallback.registerActivity.dialog = new CustomDialog(
				2,
				emailCallback.registerActivity, "", "", "", null, null,
				"正在修改昵称", "");
		emailCallback.registerActivity.dialog.show();
		new Thread(new NicknameUpdateRunnable(
				emailCallback.registerActivity)).start();
	}
}
