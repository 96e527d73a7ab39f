/*
 * Binds an email address to the logged-in account in two steps. Tapping send_code runs sendemail,
 * which checks the address and requests a verification code. Tapping confirm runs
 * requesBoundEmailCode, which checks the code and the address and then submits the binding. Both
 * requests report to a requestHandler, which tells the two replies apart by msg.what. After a
 * success it starts the 60-second countdown on send_code, and after a successful binding it lets
 * the dialog write the address into the cached user info.
 */
package com.org.fangzhoujk.activity.personal.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import com.org.fangzhoujk.util.ToastUtil;

import java.util.HashMap;

/**
 * 邮箱绑定 
 */
public class BoundEmail extends BaseFragmentActivity implements DksDialog.DeKuShuDialogListener {
	private EditText email, emailCode;
	/**
	 * Filled from the fields on each tap, so emailval holds the address read by the most recent
	 * send or confirm; the success dialog stores that value.
	 */
	private String emailval, emailCodeval;
	private int emailCodeLength;
	private int emailLength;
	private TextView sendcode;
	private Button confirm;
	private TimeCount timeCount;
	private Intent intent;
	private String accountId, loginCode, expertName;
	private  int logintype;

	//点击事件
	private View.OnClickListener listener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.send_code:
					sendemail();								
					break;
				case R.id.confirm:
					requesBoundEmailCode();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Countdown of 60 000 ms ticking every 1 000 ms; it is created before the layout but only
		// attached to send_code once a request succeeds.
		timeCount=new TimeCount(60000,1000, "发送验证码");
		setContentViewWithActionBar(R.layout.find_pwd_by_email, "已验证邮箱");
		initView();
	}
	private void initView() {
		email=(EditText)findViewById(R.id.email);
		email.addTextChangedListener(new MaxLengthWatcher(50, email));
		emailCode=(EditText)findViewById(R.id.emailcode);
		sendcode=(TextView)findViewById(R.id.send_code);
		confirm=(Button)findViewById(R.id.confirm);
		ClickUtil.setClickListener(listener, confirm,sendcode);
	}

	/**
	 * 请求验证绑定邮箱
	 */
	private void requesBoundEmailCode() {
		HashMap<String, String> map=new HashMap<String, String>();
		// The member id comes from the nested login info, while sendemail reads the account id and
		// session id one level higher.
		String memberId=mApplication.getUserlogininfo().getUserlogininfo().getUserId();
		emailval=email.getText().toString();
		emailLength=emailval.length();
		emailCodeval = emailCode.getText().toString();
		emailCodeLength=emailCodeval.length();
		// Checks run in the order code, empty address, address format, so only one error shows per
		// tap and an empty form reports the missing code first.
		if (emailCodeLength==0) {
			showError(R.string.error_028);
		}else if (emailLength==0) {
			showError(R.string.error_016);
		}else if (!Test.isEmail(emailval)) {
			showError(R.string.error_008);
		}else {
			map.put("memberId",memberId);
			map.put("email",emailval);
			map.put("emailCode",emailCodeval);			
			// A new handler is created for each request; the reply is handled in
			// requestHandler.handleMessage.
			new RequestCommant().requestBoundEmailCode(new requestHandler(BoundEmail.this), BoundEmail.this, map);
		}
	}
	//发送邮箱
	private void sendemail() {
		HashMap<String, String> map=new HashMap<String, String>();
		accountId=mApplication.getUserlogininfo().getUserId();
		loginCode=mApplication.getUserlogininfo().getSessionId();
		emailval=email.getText().toString();
		emailLength=emailval.length();
		// Same address checks as confirm, but no code is needed here; the request carries account
		// id, session id and address.
		if (emailLength==0) {
			showError(R.string.error_016);
		}else if (!Test.isEmail(emailval)) {
			showError(R.string.error_008);
		}else {
			map.put("accountId", accountId);
			map.put("loginCode", loginCode);
			map.put("email",emailval);
			new RequestCommant().requestGetdEmailCode(new requestHandler(BoundEmail.this), BoundEmail.this, map);
		}
	}

	private class requestHandler extends BaseHandler{

		public requestHandler(Activity ac) {
			super(ac);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BoundEmail activity=(BoundEmail)mActivity.get();
			// Drops the reply if the activity is gone or finishing, so no dialog or countdown is
			// started on a closed screen.
			if(activity==null || activity.isFinishing()){
				return;
			}
			//绑定邮箱
			if (msg.what==Constants.SEND_BOUND_EMAIL_CODE){
				if (command.isSuccess) {
					// On a successful binding the countdown also restarts on send_code before the
					// success dialog opens.
					timeCount.start();
					timeCount.setTextView(sendcode);
					ShowErrorDialogUtil.showSuccesDialog(BoundEmail.this,"邮箱绑定成功!",new DksDialog.DeKuShuDialogListener() {
						@Override
						public void OnPreviousButtonClicked(DksDialog dialog) {
							// Only the dialog's first button acts: it updates the cached email,
							// opens SettingAndHelpActivity and then dismisses the dialog; the
							// other two buttons do nothing.
							intent = new Intent(getApplicationContext(), SettingAndHelpActivity.class);									
                            //绑定成功会改变邮箱 所以重新赋值
							mApplication.getUserlogininfo().getUserlogininfo().setEmail(emailval);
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
				} else {
					// A failed binding shows both a toast and the server message from resData,
					// cast to String.
					ToastUtil.showShort(getApplicationContext(), "邮箱绑不成功!");
					showError((String)command.resData);
				}
			}
			//发送验证码
			if (msg.what==Constants.SEND_EMAILCODE){
				if (command.isSuccess) {
					// After a code is sent, the countdown starts on send_code and a success
					// message is shown.
					timeCount.start();
					timeCount.setTextView(sendcode);
					showError("发送验证码成功");
				} else {
					showError((String)command.resData);
				}
			}
	    }
	}

	/**
	 * These activity-level dialog callbacks are empty; the success dialog uses its own anonymous
	 * listener instead.
	 */
	@Override
	public void OnPreviousButtonClicked(DksDialog dialog) {
		
	}

	@Override
	public void OnMiddleButtonClicked(DksDialog dialog) {
		
	}

	@Override
	public void OnNextButtonClicked(DksDialog dialog) {
		
	}

}
