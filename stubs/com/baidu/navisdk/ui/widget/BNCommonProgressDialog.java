package com.baidu.navisdk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the navigation SDK's progress dialog (hand-on: an Android Dialog with a spinner and
 * the message).
 */
public class BNCommonProgressDialog extends Dialog {

	private final TextView messageView;

	public BNCommonProgressDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		layout.addView(messageView);
		setContentView(layout);
	}

	public BNCommonProgressDialog setMessage(String message) {
		messageView.setText(message);
		return this;
	}
}
