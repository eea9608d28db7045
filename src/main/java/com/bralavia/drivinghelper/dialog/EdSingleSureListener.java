/*
 * Handles a click on CustomDialog's edSSureBtn: runs sureCallback if one is set, otherwise ends
 * the process with System.exit(0); after the callback runs, the dialog is dismissed.
 */
package com.bralavia.drivinghelper.dialog;

import android.view.View;

	/**
	 * @ClassName: EdSingleSureListener
	 * @Description: 输邮箱单一按钮：确定按钮事件
	 */
	class EdSingleSureListener implements android.view.View.OnClickListener {
			
		final CustomDialog dialog;
		
		/*构造方法*/
		EdSingleSureListener(CustomDialog cd)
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
