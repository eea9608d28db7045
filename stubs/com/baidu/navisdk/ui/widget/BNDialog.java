package com.baidu.navisdk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the navigation SDK's dialog (hand-on: an Android Dialog with a title, a message
 * and up to two buttons; a button closes the dialog and then calls its listener back).
 */
public class BNDialog extends Dialog {

	/** Called back when a button is clicked. */
	public interface OnNaviClickListener {
		void onClick();
	}

	private final TextView titleView;
	private final TextView messageView;
	private final Button firstButton;
	private final Button secondButton;
	private OnNaviClickListener firstListener;
	private OnNaviClickListener secondListener;

	public BNDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(context);
		messageView = new TextView(context);
		LinearLayout buttons = new LinearLayout(context);
		firstButton = new Button(context);
		secondButton = new Button(context);
		firstButton.setVisibility(View.GONE);
		secondButton.setVisibility(View.GONE);
		firstButton.setOnClickListener(new ButtonListener(this, true));
		secondButton.setOnClickListener(new ButtonListener(this, false));
		buttons.addView(firstButton);
		buttons.addView(secondButton);
		layout.addView(titleView);
		layout.addView(messageView);
		layout.addView(buttons);
		setContentView(layout);
	}

	/** true lets the back key close the dialog. */
	public BNDialog enableBackKey(boolean enable) {
		setCancelable(enable);
		return this;
	}

	public BNDialog setTitleText(String title) {
		titleView.setText(title);
		return this;
	}

	public BNDialog setContentMessage(String message) {
		messageView.setText(message);
		return this;
	}

	public BNDialog setFirstBtnText(String text) {
		firstButton.setText(text);
		firstButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BNDialog setSecondBtnText(String text) {
		secondButton.setText(text);
		secondButton.setVisibility(View.VISIBLE);
		return this;
	}

	public BNDialog setOnFirstBtnClickListener(OnNaviClickListener listener) {
		firstListener = listener;
		return this;
	}

	public BNDialog setOnSecondBtnClickListener(OnNaviClickListener listener) {
		secondListener = listener;
		return this;
	}

	void onButton(boolean first) {
		dismiss();
		OnNaviClickListener listener = first ? firstListener : secondListener;
		if (listener != null) {
			listener.onClick();
		}
	}

	/** Routes a button click to the dialog. */
	static class ButtonListener implements View.OnClickListener {
		private final BNDialog dialog;
		private final boolean first;

		ButtonListener(BNDialog dialog, boolean first) {
			this.dialog = dialog;
			this.first = first;
		}

		public void onClick(View v) {
			dialog.onButton(first);
		}
	}
}
