/*
 * Patient sign-in screen, built the same way as the doctor one. It prefills the last patient name
 * from preferences, checks the input, hashes the password with MD5 and sends it with the push
 * registration ID as equipmentNum. One click listener handles register, back, login and
 * forgot-password, and the login button is also gated by RpClick.isFastClick. A single handler
 * class receives both replies and branches on msg.what, FOR_GET_PWORD or LOGIN. A successful login
 * stores the session and user body in the application, opens MainActivity and saves account data
 * with loginType 1.
 */
package com.org.fangzhoujk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.MainActivity;
import com.org.fangzhoujk.activity.forgetpsd.ForgetPsdOne;
import com.org.fangzhoujk.activity.resister.PatientRegistActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.RpClick;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLoginBodyVo;

import java.util.HashMap;

import net.sourceforge.simcpux.MD5Util;

/**
 * 个人用户登录
 */
public class PatientLoginActivity extends BaseFragmentActivity {
	/** 用户名 */
	private EditText name;
	/** 密码 */
	private EditText passw;
	/** 登录按钮 */
	private Button login;
	/**
	 * Shared by the listener, onBackPressed and the handler; each use assigns a fresh Intent
	 * first.
	 */
	private Intent intent = null;

	/** deviceId */
	private String id;
	private String nameVal;
	private String pswval;

	private int nameLength;
	private int pswLength;

	private TextView forget;

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.right_bar://注册页面
				intent = new Intent(getApplicationContext(),
						PatientRegistActivity.class);
				startActivity(intent);
				break;
			// Opens the selector and finishes this screen, the same as onBackPressed.
			case R.id.left_bar://返回
				intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.login_patient://登录
			    // requestlogin runs only when RpClick.isFastClick() returns true; a tap it rejects
			    // sends no request.
			    if(RpClick.isFastClick()){
				requestlogin();
			    	}
				break;
			case R.id.forget: //忘记密码
				// An empty name shows error_001. Otherwise an account-exists check is sent with
				// step 1 and an empty password, and it is answered as FOR_GET_PWORD.
				if (name.getText().toString().length() == 0) {
					showError(R.string.error_001);
				} else {
				        //判断用户是否存在
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("expertName", name.getText().toString());
					map.put("passWord", "");
					map.put("stepsOrder", "1");
					new RequestCommant().requestSetForgetPword(
							new requestHandler(PatientLoginActivity.this),
							PatientLoginActivity.this, map);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.patient_login, "登录");
		bar.setRightBar("注册");
		initView();
		addClick();
	}

	private void addClick() {
		ClickUtil.setClickListener(listener, login, bar.getRightBar(), forget,
				bar.getLeftBar());
	}

	private void initView() {
		login = (Button) findViewById(R.id.login_patient);
		forget = (TextView) findViewById(R.id.forget);
		name = (EditText) findViewById(R.id.et_login_name);
		// MaxLengthWatcher gets 50 for the name and 20 for the password, compared with 20 and 13
		// on the doctor screen.
		name.addTextChangedListener(new MaxLengthWatcher(50, name));
		passw = (EditText) findViewById(R.id.et_login_passw);
		passw.addTextChangedListener(new MaxLengthWatcher(20, passw));
		// The registration ID is read once here and reused by every later login attempt on this
		// screen.
		id = JPushInterface.getRegistrationID(this);
		name.setText(SharedPreferencesUtil.getStringData(this, "PatientName",
				null));
		// A name saved by an earlier successful login moves the cursor straight to the password
		// field.
		if (CheckUtil.isNotNull(SharedPreferencesUtil.getStringData(this,
				"PatientName", null))) {
			passw.requestFocus();
		}
	}

	/**
	 * 返回登录方式选择界面
	 */
	@Override
	public void onBackPressed() {
		intent = new Intent(getApplicationContext(), LoginActivity.class);
		startActivity(intent);
		finish();
	}
        /**
         * 登录
         */
	private void requestlogin() {
		nameVal = name.getText().toString();
		pswval = passw.getText().toString();
		nameLength = nameVal.length();
		pswLength = pswval.length();
		// 判断数据合法性
		if (nameLength == 0) {
			showError(R.string.error_001);
		} else if (pswLength == 0) {
			showError(R.string.error_002);
		} else if (!CheckUtil.isPassword(pswval)) {
			showError(R.string.error_005);
		} else {
			/* 封装请求参数 */
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userName", nameVal);
			String md5pswval = MD5Util.MD5Encode(pswval, null);
			map.put("passWord", md5pswval);
			// equipmentType is fixed at 1, and equipmentNum carries the push registration ID.
			map.put("equipmentType", "1");
			map.put("equipmentNum", id);
			/* 发送请求 */
			new RequestCommant().requestLogin(new requestHandler(this), this,
					map);
		}
	}

	/**
	 * 已经运行程序，重新切换界面，重置账号和密码
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Clears both fields when the running activity receives a new intent, including the name
		// prefilled in initView.
		name.setText("");
		passw.setText("");
	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PatientLoginActivity activity = (PatientLoginActivity) mActivity.get();
			// Skips replies once the activity is gone or finishing, so nothing is started or shown
			// from a dead screen.
			if (activity != null && !activity.isFinishing()) {
                            //找回密码
				if (msg.what == Constants.FOR_GET_PWORD) {
					if (command.isSuccess) {
						// Passes the field's current text under patientName, with logintype 2; the
						// doctor screen sends 1 in the same place.
						Intent intents = new Intent(PatientLoginActivity.this,
								ForgetPsdOne.class);
						intents.putExtra("patientName", name.getText()
								.toString());
						intents.putExtra("logintype", "2");
						startActivity(intents);
					} else {
						showError((String) command.resData);
					}
				}
                            //登录
				if (msg.what == Constants.LOGIN) {
					if (command.isSuccess) {
						if (command.resData != null) {
							// The cast happens only on success; on failure resData is the error
							// String shown below.
							UserLoginBodyVo userloginbody = (UserLoginBodyVo) command.resData;
							SftUserMdlVo userloginvo = userloginbody.getBody();
							if (userloginvo != null) {
								activity.mApplication = (DeKuShuApplication) activity
										.getApplication();
								activity.mApplication.setSessionId(userloginvo
										.getSessionId());
								activity.mApplication.setUserlogininfo(userloginvo);
								intent = new Intent(getApplicationContext(),
										MainActivity.class);
								startActivity(intent);
								// The method keeps running after finish(), so the preference
								// writes below still take place.
								activity.finish();
								//存储登录用户信息accountId、loginCode
								SharedPreferencesUtil.saveStringData(PatientLoginActivity.this, "accountId", DeKuShuApplication.sApplication.getAccountId());
								SharedPreferencesUtil.saveStringData(PatientLoginActivity.this, "loginCode", DeKuShuApplication.sApplication.getLoginCode());
								// loginType 1 marks a patient login. accountId and loginCode come
								// from the application's static instance, and the saved
								// PatientName prefills the field on the next launch.
								SharedPreferencesUtil.saveStringData(PatientLoginActivity.this, "loginType", "1");
								
								SharedPreferencesUtil.saveStringData(
										PatientLoginActivity.this,
										"PatientName", name.getText()
												.toString());
							}
						}
					} else {
						showError((String) command.resData);
					}
				}
			}
		}
	}
}
