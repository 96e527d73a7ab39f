/*
 * Changes the logged-in doctor's password. The confirm button's listener calls UpdatePsw, which
 * checks the three input fields in turn, hashes the old and new passwords with MD5Util, and sends
 * them with the account and session ids through RequestCommant.requestUpdatePsw. Requesthandler
 * handles the UPDATEPSW reply. On success it clears the application's data and shows a dialog
 * whose first button opens DoctorLoginActivity and closes this screen. On failure it shows the
 * server's message.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.login.DoctorLoginActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;

import java.util.HashMap;

import net.sourceforge.simcpux.MD5Util;

/**
 * 医生修改密码
 * @ClassName: DoctorUpdatePwdActivity 
 * @Package com.org.fangzhoujk.activity.doctor 
 */
public class DoctorUpdatePwdActivity extends BaseFragmentActivity{

	private Button confirm_change;//确认修改	
	private Intent intent;	
	EditText psw_et;//原密码
	EditText newpsw_et;//新密码	
	EditText confirm_psw;//确认密码
	/**
	 * Set in onCreate from getApplication(); UpdatePsw reads the account id from it and the
	 * handler calls ClearData on it.
	 */
	DeKuShuApplication application;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_update_pwd, "修改登录密码");
		// Must be assigned before any click, because UpdatePsw and the reply handler both use it.
		application = (DeKuShuApplication) getApplication();
		initview();
	}
	private void initview() {
		confirm_change = (Button) findViewById(R.id.confirm_change);
		psw_et = (EditText) findViewById(R.id.psw);
		newpsw_et = (EditText) findViewById(R.id.newpsw);
		confirm_psw = (EditText) findViewById(R.id.confirmpsw);
		ClickUtil.setClickListener(listener, confirm_change);
	}
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirm_change://确认修改密码
				UpdatePsw();
				break;
			}
		}		
	};
	
	/**
	 * The first failing check wins. For example, with the old password filled in and both new
	 * fields empty, only "请输入新密码" is shown. The equality check runs only when all three fields are
	 * non-empty, so "abc1" against "abc2" gives error_019. No request is sent unless every check
	 * passes.
	 */
	private void UpdatePsw() {
		String pswval = psw_et.getText().toString();
		String newpswval = newpsw_et.getText().toString();
		String confirmpswval = confirm_psw.getText().toString();
		int pswLength = pswval.length();
		int newpswLength = newpswval.length();
		int confirmLenth = confirmpswval.length();
		if (pswLength == 0) {
			showError("请输入旧密码");
		} else if (newpswLength == 0) {
			showError("请输入新密码");
		} else if (confirmLenth == 0) {
			showError("请输入确认密码");
		} else if (!newpswval.equals(confirmpswval)) {
			showError(R.string.error_019);
		} else {
			HashMap<String, String> hashmap = new HashMap<String, String>();
			// Only the MD5 hashes of the old and new passwords go into the request; the confirm
			// field is used only for the local equality check.
			hashmap.put("oldPwd", MD5Util.MD5Encode(pswval, null));
			hashmap.put("NewPwd", MD5Util.MD5Encode(newpswval, null));
			hashmap.put("loginType", "2");
			// The account id is read from application and the session id from mApplication, both
			// from the doctor login body.
			hashmap.put("accountId",application.getDoclogbody().getUserId());
			hashmap.put("loginCode", mApplication.getDoclogbody().getSessionId());
			new RequestCommant().requestUpdatePsw(new Requesthandler(this), this, hashmap);			
		}
	}
	private class Requesthandler extends BaseHandler {
		public Requesthandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.UPDATEPSW) {
				if (command.isSuccess) {
					// The cached login data is cleared as soon as the change succeeds, before the
					// dialog appears, which matches the dialog's request to log in again.
					application.ClearData();
					ShowErrorDialogUtil.showErrorDialog(DoctorUpdatePwdActivity.this, "修改成功,请重新登录!",new DksDialog.DeKuShuDialogListener() {
						
						@Override
						public void OnPreviousButtonClicked(DksDialog dialog) {
							intent = new Intent(getApplicationContext(),DoctorLoginActivity.class);
							startActivity(intent);
							// finish() removes this screen, so going back from the login page does
							// not return here.
							finish();
						}
						
						// The other two dialog buttons are left empty, so only the first button
						// moves on to the login page.
						@Override
						public void OnNextButtonClicked(DksDialog dialog) {
							
						}
						@Override
						public void OnMiddleButtonClicked(DksDialog dialog) {
						}
					});
				} else {
					showError((String) command.resData);
				}
			}
		}
		
	}
	

}
