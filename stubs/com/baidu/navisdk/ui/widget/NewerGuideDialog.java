package com.baidu.navisdk.ui.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the navigation SDK's first-use guide dialog (plain stand-in: an empty Dialog).
 */
public class NewerGuideDialog extends Dialog {

	public NewerGuideDialog(Context context) {
		super(context);
	}
}
