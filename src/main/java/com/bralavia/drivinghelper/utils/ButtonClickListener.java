/*
 * Routes clicks from many screens through one click handler. The constructor keeps the activity as
 * context and, after checking its concrete type, also in the one matching typed field; onClick
 * switches on the clicked view's id and calls a method on one of those fields. Since at most one
 * typed field is set, a listener serves only the ids of the screen that built it. The
 * recording-settings cases may open a CustomDialog whose callbacks in this package reach back into
 * recordSetting; their save path closes the page and queues a MapPayload on
 * FunctionActivity.taskQueue.
 */
package com.bralavia.drivinghelper.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.activity.AboutActivity;
import com.bralavia.drivinghelper.activity.AccountInfo;
import com.bralavia.drivinghelper.activity.AutoStartActivity;
import com.bralavia.drivinghelper.activity.FixPwdActivity;
import com.bralavia.drivinghelper.activity.FunctionActivity;
import com.bralavia.drivinghelper.activity.HUDActivity;
import com.bralavia.drivinghelper.activity.LoginPageActivity;
import com.bralavia.drivinghelper.activity.MyFeedBackActivity;
import com.bralavia.drivinghelper.activity.RecordBackPlayActivity;
import com.bralavia.drivinghelper.activity.RecordSetting;
import com.bralavia.drivinghelper.activity.RegisterActivity;
import com.bralavia.drivinghelper.activity.SettingActivity;
import com.bralavia.drivinghelper.data.MapPayload;
import com.bralavia.drivinghelper.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @todo : 点击事件 
 */

public class ButtonClickListener implements View.OnClickListener {
	/**
	 * Set for every activity, even one matching no branch below; onClick uses it only as the
	 * CustomDialog context.
	 */
	private Context context;
	//所有点击当前XML的触发都放在这个Activity上（无论是那个类还是哪个方法，直接找到点击触发的Btn,设定对应执行哪个程序）
	private LoginPageActivity loginActivity;
	private FunctionActivity functionActivity;//前进后退和拍照所做的点击事件都做在这里
	/**
	 * Must stay package-visible because SaveRecordCallback, DiscardCallback and the two Modified
	 * callbacks read it through this listener.
	 */
	RecordSetting recordSetting;
	private RegisterActivity registerActivity;
	private MyFeedBackActivity feedbackActivity;
	private AboutActivity aboutActivity;
	private RecordBackPlayActivity recordBackPlayActivity;
	private AccountInfo accountInfoActivity;
	private FixPwdActivity fixPwdActivity;
	private SettingActivity settingActivity;
	private AutoStartActivity autoStartActivity;
	private HUDActivity hudActivity;
	/**
	 * The else-if chain stops at the first matching type, so one typed field is assigned for any
	 * of these twelve classes and none otherwise.
	 */
	public ButtonClickListener(Activity activity) {
		this.context = activity;
		if (activity instanceof LoginPageActivity) {
			loginActivity = (LoginPageActivity) activity;
		}
		else if(activity instanceof FunctionActivity){
			functionActivity=(FunctionActivity) activity;
		}
		else if(activity instanceof RecordSetting){
			recordSetting=(RecordSetting) activity;
		}
		else if(activity instanceof RegisterActivity){
			registerActivity=(RegisterActivity)activity;
		}
		else if(activity instanceof MyFeedBackActivity){
			feedbackActivity=(MyFeedBackActivity)activity;
		}
		else if(activity instanceof AboutActivity){
			aboutActivity=(AboutActivity) activity;
		}
		else if(activity instanceof RecordBackPlayActivity){
			recordBackPlayActivity=(RecordBackPlayActivity) activity;
		}
		else if(activity instanceof AccountInfo){
			accountInfoActivity=(AccountInfo) activity;
		}
		else if(activity instanceof FixPwdActivity){
			fixPwdActivity=(FixPwdActivity) activity;
		}
		else if(activity instanceof SettingActivity){
			settingActivity=(SettingActivity) activity;
		}
		else if(activity instanceof AutoStartActivity){
			autoStartActivity=(AutoStartActivity) activity;
		}
		else if(activity instanceof HUDActivity){
			hudActivity=(HUDActivity) activity;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aboutBack: // 关于页面的返回按钮
			aboutActivity.closeActivity();
			break;
		case R.id.autoModel:
			autoStartActivity.saveAutoMode(true);
			break;
		case R.id.normalModel:
			autoStartActivity.saveAutoMode(false);
			break;
		case R.id.tips_button:
			functionActivity.showTips();
			break;
		case R.id.show_record: //录制按钮显示
			functionActivity.showRecord();
			break;
		case R.id.record_back_play_bt:
			functionActivity.openRecordBackPlay();
			break;
		case R.id.tack_photo:
			functionActivity.takePhoto();
			break;
		case R.id.fixpwdBtSure:
			fixPwdActivity.submitNewPwd();
			break;
		case R.id.fixpwdBtCacel:
			fixPwdActivity.closePage();
			break;
		case R.id.HUDback://hudview页面的返回
			// HUDback and MysettingBack end their activity with finish() directly, while the other
			// back buttons call a method of their screen.
			hudActivity.finish();
			break;
			// 在Login界面中
		case R.id.login_button:
			loginActivity.onLoginClick();
			break;
		case R.id.registered_button:
			LogUtils.logDebug("注册按钮", "registered_button");
			loginActivity.goToRegister();
			break;
		case R.id.forgetPwd://login界面忘记密码
			loginActivity.showEmailDialog();
			break;
		case R.id.accountBack:
			accountInfoActivity.closePage();
			break;
		case R.id.fixNicknameBt:
			accountInfoActivity.toggleEditMode();
			break;
		case R.id.completeBt:
			accountInfoActivity.submitNickname();
			break;
		case R.id.fixPwdBt:
			accountInfoActivity.openFixPwd();
			break;
		case R.id.feedbackBack:
			feedbackActivity.closePage();
			break;
		case R.id.commit:
			// The static exitPending flag on FunctionActivity is raised before submitFeedback
			// runs.
			FunctionActivity.exitPending=true;
			feedbackActivity.submitFeedback();
			break;
			
		case R.id.settingBack: //返回设置方法
			// The user is asked only while the modified indicator is visible; otherwise the page
			// simply closes. Example: a visible indicator with isLargeCache false shows the 1024M
			// scenic-mode cache advice, while a visible indicator with a large cache shows the
			// plain save prompt.
			if(recordSetting.isModifiedVisible()){
				String message ="是否保存您的修改？";
				if(!recordSetting.isLargeCache()){
					message = "风景模式下，建议缓存空间不低于1024M,是否保存您的修改？";
				}
				// SaveRecordCallback closes the page and queues the settings payload;
				// DiscardCallback only closes it.
				new CustomDialog(6, context,
						message, "放弃", "保存", new SaveRecordCallback(this), new DiscardCallback(this), null, null).show();
			}else{
				recordSetting.closePage();
			}	
			break;
		case R.id.modified:
			// A small cache brings up the warning with the Modified save or discard callback; a
			// large cache saves at once with the same close-then-queue steps.
			if(!recordSetting.isLargeCache()){
				new CustomDialog(6, context,
						"风景模式下，建议缓存空间不低于1024M,是否保存您的修改？", "放弃", "保存", new ModifiedSaveCallback(this), new ModifiedDiscardCallback(this), null, null).show();
			}else{
				recordSetting.closePage();
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("recordSetting", recordSetting);
				MapPayload payload = new MapPayload();
				// Type 6 and the recordSetting key match what the save callbacks queue, so an
				// immediate save and a dialog save put identical payloads on the queue.
				payload.setType(6);
				payload.setValues(values);
				FunctionActivity.taskQueue.add(payload);
			}
			// Set while the click is handled, before any dialog answer, so it ends up true
			// whichever branch or choice follows.
			RecordSetting.settingChanged = true;
			break;
		case R.id.seekBarSub:
			// The Sub/Add id pairs differ only in the argument: no suffix passes 1, suffix 01
			// passes 2 and suffix 02 passes 3, the same value for both buttons of a pair.
			recordSetting.decreaseSeekBar(1);
			break;
		case R.id.seekBarAdd:
			recordSetting.increaseSeekBar(1);
			break;
		case R.id.seekBarSub01:
			recordSetting.decreaseSeekBar(2);
			break;
		case R.id.seekBarAdd01:
			recordSetting.increaseSeekBar(2);
			break;
		case R.id.seekBarSub02:
			recordSetting.decreaseSeekBar(3);
			break;
		case R.id.seekBarAdd02:
			recordSetting.increaseSeekBar(3);
			break;
			
		case R.id.selectedAllBt:	
			recordBackPlayActivity.toggleSelectAll();
			break;
		case R.id.changeBt:
			recordBackPlayActivity.switchType();
			break;
		case R.id.deletBt:
			recordBackPlayActivity.showDeleteConfirm();
			break;
		case R.id.saveBt:
			recordBackPlayActivity.confirmSave(); 
			break;
		case R.id.uploadBt:
			recordBackPlayActivity.uploadSelected();
			break;
		case R.id.playBack:
			recordBackPlayActivity.closeActivity();
			break;
		case R.id.registBack:
			registerActivity.closePage();
			break;
		case R.id.registedSure:
			registerActivity.register();
			break;
		case R.id.MysettingBack://我的主页的返回 
			settingActivity.finish();
			break;
		case R.id.share:
			settingActivity.share();
			break;
		case R.id.mySelfInfo:
			settingActivity.showMySelfInfo();
			break;
		case R.id.exit:
			settingActivity.exit();
			break;
		case R.id.recordSetting:
			settingActivity.openRecordSetting();
			break;
		case R.id.remindBt:
			settingActivity.openRemind();
			break;
		case R.id.feedback:
			settingActivity.openFeedback();
			break;
		case R.id.about:
			settingActivity.openAbout();
			break;	
			
		}
	}


}
