/*
 * Handles a click on CustomDialog's edSureBtn: runs sureCallback if one is set, otherwise ends the
 * process with System.exit(0); after the callback runs, the dialog is dismissed.
 */
package com.bralavia.drivinghelper.dialog;

import android.view.View;

	/**
	 * @ClassName: EdDialogSureListener
	 * @Description: 输入邮箱对话框的确定按钮事件
	 */
	class EdDialogSureListener implements android.view.View.OnClickListener {
		
		final CustomDialog dialog;		
		
		EdDialogSureListener(CustomDialog cd)
		{
			this.dialog = cd;
		}
		public void onClick(View v) {
			
			if ( dialog.sureCallback == null ){
				System.exit(0);
			}
			else
				dialog.sureCallback.onChanged();
			dialog.dismiss();
		}
 }
