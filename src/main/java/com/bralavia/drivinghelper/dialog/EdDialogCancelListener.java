/*
 * Handles a click on CustomDialog's edCancelBtn: runs cancelCallback if one is set, otherwise ends
 * the process with System.exit(0); after the callback runs, the dialog is dismissed.
 */
package com.bralavia.drivinghelper.dialog;

import android.view.View;

	/**
	 * @ClassName: EdDialogCancelListener
	 * @Description: 输入邮箱对话框的取消按钮事件
	 */
	class EdDialogCancelListener implements android.view.View.OnClickListener {
			
		final CustomDialog dialog;
		
		EdDialogCancelListener(CustomDialog cd)
		{
			this.dialog = cd;
		}
		public void onClick(View v) {
			
			if ( dialog.cancelCallback == null ){
				System.exit(0);
			}else 
				dialog.cancelCallback.onChanged();
		
			dialog.dismiss();
		}	
 }
