/*
 * Changes the login password: three fields capped at 20 characters are checked for emptiness, for
 * a matching new pair and for a new length of 6–12. The old and new passwords are then MD5-hashed
 * and sent with the patient account id and loginType "1". On success the app data and login info
 * are cleared, and the patient login screen opens so the user signs in again with the new
 * password.
 */
package com.org.fangzhoujk.activity.personal.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.login.PatientLoginActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ToastUtil;

import java.util.HashMap;

import net.sourceforge.simcpux.MD5Util;

public class UpdatePwdActivity extends BaseFragmentActivity {
	private EditText oldpassword;// 原密码
	private EditText newpassword;// 新密码
	private EditText newpasswordagain;// 再次设置新密码
	private Button confirm;// 完成
	private Intent intent;
	DeKuShuApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.update_login_pwd, "修改登录密码");
		application = (DeKuShuApplication) getApplication();
		initView();
	}

	private void initView() {
		oldpassword = (EditText) findViewById(R.id.old_password_et);
		newpassword = (EditText) findViewById(R.id.new_password_et);
		newpasswordagain = (EditText) findViewById(R.id.new_password_again_et);
		// The watcher caps input at 20 characters, but submission accepts only 6–12, so 13–20
		// characters can be typed yet are rejected on confirm.
		oldpassword.addTextChangedListener(new MaxLengthWatcher(20, oldpassword));
		newpassword.addTextChangedListener(new MaxLengthWatcher(20, newpassword));
		newpasswordagain.addTextChangedListener(new MaxLengthWatcher(20, newpasswordagain));
		confirm = (Button) findViewById(R.id.confirm_change);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getData();
			}
		});

	}

	private void getData() {
		// Any empty field stops submission with a generic prompt before the other checks run.
		if (TextUtils.isEmpty(oldpassword.getText().toString()) || TextUtils.isEmpty(newpassword.getText().toString()) || TextUtils.isEmpty(newpasswordagain.getText().toString())) {// 密码为空
			showError("请输入密码");
			return;
		}
		// Mismatch is checked before length: "abc" and "abcd" report a mismatch, while "abc" and
		// "abc" reach the length error.
		if (!newpassword.getText().toString().equals(newpasswordagain.getText().toString())) {// 两次密码不一致
			showError(R.string.error_019);
		} else if (newpassword.length() > 12 || newpassword.length() < 6) {
			showError(R.string.pwd_leng);
			return;
		} else {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			// Both passwords are hashed by `MD5Util` before being put in the request map, so plain
			// text is not placed in the parameters.
			String md5oldPwd = MD5Util.MD5Encode(oldpassword.getText().toString(), null);
			String md5newPwd = MD5Util.MD5Encode(newpassword.getText().toString(), null);
			hashMap.put("oldPwd", md5oldPwd);
			hashMap.put("NewPwd", md5newPwd);
			hashMap.put("loginType", "1");
			hashMap.put("accountId", application.getUserlogininfo().getUserlogininfo().getUserId());
			hashMap.put("loginCode", "");
			// The response is delivered to `requestHandler`.
			new RequestCommant().requestUpdatePsw(new requestHandler(UpdatePwdActivity.this), UpdatePwdActivity.this, hashMap);
		}
	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity is read back through `mActivity.get()`, and the result is ignored if
			// the screen is gone or finishing.
			UpdatePwdActivity context = (UpdatePwdActivity) mActivity.get();
			if (context != null && !context.isFinishing()) {
				// Only messages tagged with `Constants.UPDATEPSW` are acted on.
				if (msg.what == Constants.UPDATEPSW) {
					if (command.isSuccess) {
						// Clears the stored app data and sets the patient login info to null,
						// ending the session before the login screen opens.
						DeKuShuApplication.sApplication.ClearData();
						ToastUtil.showShort(context, "修改登录密码成功");
						application.setUserlogininfo(null);
						intent = new Intent(getApplicationContext(), PatientLoginActivity.class);
						startActivity(intent);
						finish();
					} else {
						UpdatePwdActivity.this.showError((String) command.resData);
						return;
					}
				}
			}
		}
	}
}
