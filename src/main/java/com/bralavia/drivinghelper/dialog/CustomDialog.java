/*
 * Builds a dialog from one layout that holds six panels and shows the panel chosen by the type
 * number. The constructor stores the texts and callbacks. initView then inflates the layout,
 * reveals the panel through showLayout and fills the views of every panel whatever the type.
 * initListeners then attaches a listener object to each of the six buttons; initView must run
 * first because it assigns those buttons. The listener classes read sureCallback and
 * cancelCallback directly. show positions and sizes the window after super.show().
 */
package com.bralavia.drivinghelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavia.drivingassistant720.R;
import com.bralavia.drivinghelper.callback.ChangeListener;
import com.bralavia.drivinghelper.utils.CommonUtils;
import com.bralavia.drivinghelper.utils.LogUtils;

public class CustomDialog  extends Dialog {
	/**
	 * Assigned in adjustPosition, so it stays null until show has run.
	 */
	private Window window = null;
	private int dialogType; 
	private String content;
	private String cancelText;
	private String sureText;
	/**
	 * Also used as the starting text of both the email and nickname inputs.
	 */
	private String waitText;
	private String proText;
	
	private Button cancelBtn,sureBtn,edCancelBtn,edSureBtn;  
    private Button sSureBtn,edSSureBtn;
	private TextView dContent,edContent,sContent,edSContent; 
	private TextView waitContent,proContent;
	private RelativeLayout doubleDialog,waitDialog,progressDialog,edDoubleDialog,singleDialog,edSingleDialog;
	//ChangeListener为确认和取消按钮的回调方法
	ChangeListener sureCallback, cancelCallback;  
	private Context context;
	/*进度条*/
	private ProgressBar progressBar ;
	private TextView percentText;
	/*输邮箱*/
	private EditText emailEdit,nickEdit;

	/*在自定义的Dialog类定义构造函数*/  
    public CustomDialog(int type,Context ctx,String cont,
    		String cancelBt,String sureBt, ChangeListener sureCall,ChangeListener cancelCall,String waitCont,String proCont) { 
        super(ctx,R.style.Dialog);  
        context = ctx;
        dialogType = type;
        content = cont;
        cancelText = cancelBt;
        sureText = sureBt;
        sureCallback = sureCall;
        cancelCallback = cancelCall;
        waitText = waitCont;
        proText = proCont;
        
        setCancelable(true); //设置是否可以通过按下返回键或点击对话框外取消对话框
        initView();
        initListeners();
    }  
    
    /*Dialog的各个按钮指定响应事件*/
    private void initListeners()
    {
        cancelBtn.setOnClickListener(new DialogCancelListener(this));
        sureBtn.setOnClickListener(new DialogSureListener(this));
        edCancelBtn.setOnClickListener(new EdDialogCancelListener(this));
        edSureBtn.setOnClickListener(new EdDialogSureListener(this));
        
        sSureBtn.setOnClickListener(new SingleSureListener(this));
        edSSureBtn.setOnClickListener(new EdSingleSureListener(this));
    }

	private View rootView; 
	
	public void initView() 
	{  	
		rootView = LayoutInflater.from(context).inflate(R.layout.double_button_dialog, null, true);  
        this.setContentView(rootView);						
        
        doubleDialog = (RelativeLayout) findViewById(R.id.doubleDiaolog);
        waitDialog = (RelativeLayout) findViewById(R.id.waitDiaolog);
        progressDialog = (RelativeLayout) findViewById(R.id.prossDiaolog);       
        edDoubleDialog = (RelativeLayout) findViewById(R.id.edDoubleDiaolog);
        singleDialog = (RelativeLayout) findViewById(R.id.singleDiaolog);
        edSingleDialog = (RelativeLayout) findViewById(R.id.edSingleDiaolog);
        
        // Called before the buttons are looked up; it needs only the six panels found just above.
        showLayout(dialogType);
        
        cancelBtn = (Button) findViewById(R.id.dcancelbt);  
        cancelBtn.setText(cancelText);     
        
        sureBtn = (Button) findViewById(R.id.dsurebt);  
        sureBtn.setText(sureText);      
        
        dContent = (TextView)findViewById(R.id.dcontent);
        dContent.setText(content);
        
        waitContent = (TextView)findViewById(R.id.waitcontent);
        waitContent.setText(waitText);
        /*进度条*/
        proContent = (TextView)findViewById(R.id.procontent);
        proContent.setText(proText);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        percentText = (TextView)findViewById(R.id.percentValue);
        percentText.setText("(0)");      
        
        edContent = (TextView)findViewById(R.id.edcontent);
        edContent.setText(content);
        /*输邮箱*/
        emailEdit = (EditText)findViewById(R.id.my_email);
        emailEdit.setText(waitText);
		
        
        edCancelBtn = (Button) findViewById(R.id.edcancelbt);  
        edCancelBtn.setText(cancelText);   
        
        edSureBtn = (Button) findViewById(R.id.edsurebt);  
        edSureBtn.setText(sureText);    
        
        sContent = (TextView)findViewById(R.id.scontent);
        sContent.setText(content);
		sContent.setMovementMethod(ScrollingMovementMethod.getInstance());		// 支持滚动条
		
		sSureBtn = (Button) findViewById(R.id.ssurebt);  
		sSureBtn.setText(sureText);  
		
		edSContent = (TextView)findViewById(R.id.edscontent);
		edSContent.setText(content);
		
		edSSureBtn = (Button) findViewById(R.id.edssurebt);
		/*输昵称*/
		nickEdit = (EditText)findViewById(R.id.my_nickName);
		nickEdit.setText(waitText);
    }
	
	/*更新Dialog的进度条
	 * @param downloadSize 下载的大小
	 * @param totalSize 总文件的大小
	 */
	public void updateProgress(double downloadSize,double totalSize) 
	{
		// The percentage is a truncated int: 250 of 1000 gives 25 and the label (25%). With
		// totalSize 0 the division gives Infinity, or NaN when downloadSize is also 0, which the
		// cast turns into Integer.MAX_VALUE or 0.
		progressBar.setProgress((int)(downloadSize/totalSize*100));		
		percentText.setText("("+(int)(downloadSize/totalSize*100)+"%)");
	}
	
	/*让指定的类型的Dialog可见*/
    public void showLayout(int type)
    {
    	// 1 and 6 show doubleDialog, 2 waitDialog, 3 progressDialog, 4 edDoubleDialog, 5
    	// singleDialog and 7 edSingleDialog; only 6 lets an outside touch cancel, and any other
    	// value changes nothing.
    	switch (type) {
		case 1:
			this.setCanceledOnTouchOutside(false); // 触摸外部不能取消
			doubleDialog.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.setCanceledOnTouchOutside(false); // 触摸外部不能取消
			waitDialog.setVisibility(View.VISIBLE);
			break;
		case 3:
			this.setCanceledOnTouchOutside(false); // 触摸外部不能取消
			progressDialog.setVisibility(View.VISIBLE);
			break;
		case 4:
			this.setCanceledOnTouchOutside(false); // 触摸外部不能取消
			edDoubleDialog.setVisibility(View.VISIBLE);
			break;
		case 5:
			this.setCanceledOnTouchOutside(false); // 触摸外部不能取消
			singleDialog.setVisibility(View.VISIBLE);
			break;
		case 6:
			this.setCanceledOnTouchOutside(true); // 触摸外部能取消
			doubleDialog.setVisibility(View.VISIBLE);
			break;
		case 7:
			this.setCanceledOnTouchOutside(false); // 触摸外部不能取消
			edSingleDialog.setVisibility(View.VISIBLE);
			break;
    	default:
			break;
		}
    }
    
    /*根据获取的Dialog的宽度等信息，来通过Window对象来设置它的显示位置和大小*/
    
    public void adjustPosition(int pos[]) {
		
		window = getWindow();		
		WindowManager.LayoutParams lp = window.getAttributes();
		// With TOP|LEFT gravity, x and y are offsets from the top-left corner, each half the space
		// left around the root view.
		window.setGravity(Gravity.TOP| Gravity.LEFT);
		lp.x = (pos[0]-rootView.getWidth())/2;			// 居中
		lp.y = (pos[1]-rootView.getHeight())/2;
		
		LogUtils.logDebug("width=", lp.x);
		LogUtils.logDebug("Heignt=", lp.y);
		
		// Example: pos (540, 960) and a 400 by 300 root view give x 70 and y 330. Types 1, 4, 5, 6
		// and 7 then get width 140 and height 693, types 2 and 3 get width 140 and height 495, and
		// other types keep their size.
		if (dialogType == 1 || dialogType == 6){
			lp.width  = 2*lp.x ;
			lp.height = (int)(2.1*lp.y) ;
		}else if ( dialogType == 2 || dialogType == 3 ){
			lp.width  = 2*lp.x ;
			lp.height = (int)(1.5*lp.y) ;
		}else if ( (dialogType == 4) || (dialogType == 5)|| (dialogType == 7)){
			lp.width  = 2*lp.x ;
			lp.height = (int)(2.1*lp.y) ;
		}
		lp.alpha = 1.0f;   		//透明度
		window.setAttributes(lp);
	}
    /*获取邮箱地址*/
    public String getEmail()
    {
    	String email;
		// After showing a toast, returns the string "false" when the trimmed text is empty, fails
		// the email pattern or is longer than 31 characters; otherwise returns the trimmed text.
		if ( emailEdit.getText().toString().trim().equals("") ){
			CommonUtils.showToast(context, "邮箱地址不能为空");
			email = "false";
		}else if( !CommonUtils.matchesRegex(emailEdit.getText().toString().trim(), "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
				||
				emailEdit.getText().toString().trim().length() > 31
				){
			CommonUtils.showToast(context, "账号不为邮箱或格式不正确");
			email = "false";
		}
		else{
			email = emailEdit.getText().toString().trim();		
		}
		return email;
    }
    public String getInputText()
    {
    	// Uses the same "false" result as getEmail for a blank nickname, but shows no toast.
    	return nickEdit.getText().toString().trim().equals("") ? "false":nickEdit.getText().toString().trim();
    }
    
    public EditText getEmailEdit()
    {
    	return emailEdit;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key returns false without calling the superclass, so Dialog's own onKeyDown
		// handling does not run.
		return false;  
	}
	@Override
	public void show() {
	
		super.show();
		// Must follow super.show(), because adjustPosition assigns window, which the next line
		// uses.
		adjustPosition( CommonUtils.getScreenCenter(context) );	
		window.setWindowAnimations(R.style.AnimHead);		// 设置窗口打开动画
	}
	
	
}
