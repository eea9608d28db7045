/*
 * Handles a click on CustomDialog's sSureBtn: runs sureCallback if one is set, otherwise ends the
 * process with System.exit(0); after the callback runs, the dialog is dismissed.
 */
package com.bralavia.drivinghelper.dialog;

import android.view.View;

	/**
	 * @ClassName: SingleSureListener
	 * @Description: 单一按钮：确定按钮事件
	 */
	class SingleSureListener implements android.view.View.OnClickListener {
			
		final CustomDialog dialog;
		
		/*构造方法*/
		SingleSureListener(CustomDialog cd)
		{
			this.dialog = cd;
		}
		public void onClick(View v) {
			
			if ( dialog.sureCallback == null ){ 
				System.exit(0);
			}else 
				dialog.sureCallback.onChanged();
			
			dialog.dismiss();
		}	
 }
