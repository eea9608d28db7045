/*
 * Handles a click on CustomDialog's cancelBtn: runs cancelCallback if one is set, otherwise ends
 * the process with System.exit(0); after the callback runs, the dialog is dismissed.
 */
package com.bralavia.drivinghelper.dialog;

import android.view.View;

/**
 * @ClassName: DialogCancelListener
 * @Description: 取消按钮事件
 */
class DialogCancelListener implements android.view.View.OnClickListener {
		
	final CustomDialog dialog;
	
	/*构造方法*/
	DialogCancelListener(CustomDialog cd)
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
