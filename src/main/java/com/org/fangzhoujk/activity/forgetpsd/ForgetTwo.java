/*
 * Middle step of password recovery by email: the user types an address, requests a code, then
 * submits the code for checking. sendemail and requestVerifyEmailCode each validate the fields
 * before sending their request through requestHandler. After a successful send, the handler starts
 * a 60-second countdown on the send-code text. After a successful check, it shows a dialog that
 * opens ForgetPsdLast with the name, logintype and typed email; accountId is used only in the send
 * request.
 */
package com.org.fangzhoujk.activity.forgetpsd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.Test;
import com.org.fangzhoujk.util.TimeCount;

import java.util.HashMap;

public class ForgetTwo extends BaseFragmentActivity {
	private EditText email,emailCode;
	private TextView sendcode;
	private Button confirm;
	private Intent intent;
	/**
	 * getemail holds the address passed from ForgetPsdOne and is only logged; the typed address is
	 * what gets sent.
	 */
	private String emailval,emailCodeval,accountId,getemail,logintype;
	private int emailLength,emailCodeLength;
	private String expertName;
	private TimeCount timeCount;
	private Boolean get_email_code = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 60000 ms in total with 1000 ms ticks: a 60-second countdown updated once per second,
		// carrying the given label.
		timeCount = new TimeCount(60000L, 1000L,"发送验证码");
		setContentViewWithActionBar(R.layout.find_pwd_by_email, "邮箱找回");
		logintype = getIntent().getStringExtra("logintype");
		expertName = getIntent().getStringExtra("expertName");
		accountId = getIntent().getStringExtra("accountId");
		getemail = getIntent().getStringExtra("email");
		initView();
	}
	
	private void initView() {
		email= (EditText)findViewById(R.id.email);
		emailCode= (EditText)findViewById(R.id.emailcode);
		// MaxLengthWatcher caps the typed address at 50 characters.
		email.addTextChangedListener(new MaxLengthWatcher(50, email));
		sendcode = (TextView)findViewById(R.id.send_code);
		confirm = (Button)findViewById(R.id.confirm);
		ClickUtil.setClickListener(listener, confirm,sendcode);
	}
	
	/**
	 * Rejects an empty field first, then a bad format via Test.isEmail; the request goes out only
	 * when both checks pass.
	 */
	private void sendemail() {
		HashMap<String, String> map = new HashMap<String, String>();
		emailval = email.getText().toString();
		emailLength = emailval.length();
		if(emailLength==0){
			showError(R.string.error_016);
		}else if(!Test.isEmail(emailval)){
			showError(R.string.error_008);
		}else{
			Log.i("test", getemail+"--------");
			// The loginType sent is the reverse of logintype: "2" sends "1", and any other value
			// sends "2".
			if(logintype.equals("2")){
				map.put("loginType", "1");
				map.put("accountId", accountId);
			}else{
				map.put("loginType", "2");
				map.put("accountId", accountId);
			}
			map.put("email", emailval);
			new RequestCommant().requestSendForgetPwdEmail(new requestHandler(this), this, map);
		}
	}
	/**
	 * The code is checked before the address, so an empty code is reported even when the email is
	 * also empty. The emailval set here is the one later handed to ForgetPsdLast.
	 */
	private void requestVerifyEmailCode(){
		HashMap<String, String> map = new HashMap<String, String>();
		emailval = email.getText().toString();
		emailLength = emailval.length();
		emailCodeval = emailCode.getText().toString();
		emailCodeLength = emailCodeval.length();
		if(emailCodeLength==0){
			showError(R.string.error_028);
		}else if(emailLength==0){
			showError(R.string.error_016);
		}else if(!Test.isEmail(emailval)){
			showError(R.string.error_008);
		}else{
			map.put("verifyContact", emailval);
			map.put("verifyCode", emailCodeval);
			new RequestCommant().requestSendEmailCode(new requestHandler(this), this, map);
		}
		
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			
			case R.id.send_code:
				sendemail();
				break;
			case R.id.confirm:
				requestVerifyEmailCode();
				break;
			}
		}
	};
	/**
	 * Routes both replies by msg.what and ignores them once the activity is gone or finishing.
	 */
	private class requestHandler extends BaseHandler{
		public requestHandler( Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final ForgetTwo activity = (ForgetTwo)mActivity.get();
			if(activity != null && !activity.isFinishing()){ 
				if(msg.what == Constants.SENDFORGETPWDEMAIL){
					if(command.isSuccess){
						// The countdown starts only after the server accepts the send; a failed
						// send does not start it.
						timeCount.start();
						timeCount.setTextView(sendcode);
						showError("发送验证码成功");
					}else{
						showError((String)command.resData);
					}
				}
				if(msg.what == Constants.SEND_EMAIL_VERIFY_CODE){
					if(command.isSuccess){
						// The dialog's previous button opens ForgetPsdLast with expertName, the
						// verified email and logintype, then dismisses the dialog.
						ShowErrorDialogUtil.showSuccesDialog(ForgetTwo.this, "邮箱验证通过!",new DksDialog.DeKuShuDialogListener() {
							
							@Override
							public void OnPreviousButtonClicked(DksDialog dialog) {
								intent = new Intent(getApplicationContext(),ForgetPsdLast.class);
								intent.putExtra("expertName", expertName);
								intent.putExtra("email", emailval);
								intent.putExtra("logintype", logintype);
								startActivity(intent);
								dialog.dismiss();
								
							}
							
							@Override
							public void OnNextButtonClicked(DksDialog dialog) {
							}
							@Override
							public void OnMiddleButtonClicked(DksDialog dialog) {
								
							}
						});
						showError("发送验证码成功");
					}else{
						showError((String)command.resData);
					}
				}
			}
		}
	}
}
