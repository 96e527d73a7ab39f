/*
 * Doctor sign-in screen. It prefills the last doctor name saved in preferences, checks the typed
 * name and password, and sends the name, an MD5 of the password and the push registration ID to
 * the login request. One click listener routes the register, back, login and forgot-password
 * views. One handler class receives both the account-exists check and the login reply, and tells
 * them apart by msg.what. A successful login stores the session and doctor body in the application
 * object, opens the doctor main screen and saves account data and the name for the next launch.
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
import com.org.fangzhoujk.activity.MainActivityDoctor;
import com.org.fangzhoujk.activity.forgetpsd.ForgetPsdOne;
import com.org.fangzhoujk.activity.resister.DocRegisterFirst;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.vo.DocLoginBody;
import com.org.fangzhoujk.vo.DocLoginBodyVo;

import java.util.HashMap;

import net.sourceforge.simcpux.MD5Util;

public class DoctorLoginActivity extends BaseFragmentActivity {

	private EditText docusername;
	private EditText docpassword;
	private Button docLogin;
	private Button login;
	/**
	 * Shared by the click listener, onBackPressed and the handler; each use assigns a fresh Intent
	 * before starting it.
	 */
	private Intent intent = null;
	private String nameVal;
	private String pswval;
	private int nameLength;
	private int pswLength;
	/**
	 * Push registration ID read once in initView and sent as deviceId with every login from this
	 * screen.
	 */
	private String id;
	private TextView forget;

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.right_bar: //跳转至注册
				intent = new Intent(getApplicationContext(),
						DocRegisterFirst.class);
				startActivity(intent);
				break;
			// Starts the selector and finishes this screen, the same as onBackPressed, so the
			// doctor screen does not stay on the back stack.
			case R.id.left_bar: //返回
				intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.bt_doclogin:
				requestdoclogin();
				break;
			// Only the name is needed here: the server is asked whether the account exists, with
			// step 1 and an empty password, and the reply comes back as DOCTOR_FOR_GET_PWORD.
			case R.id.tv_docforget_pw:
                                //请求是否存在该用户
				if (docusername.getText().toString().length() == 0) {
					showError(R.string.error_001);
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("expertName", docusername.getText().toString());
					map.put("passWord", "");
					map.put("stepsOrder", "1");
					new RequestCommant().requestDoctorForgetPword(
							new requestHandler(DoctorLoginActivity.this),
							DoctorLoginActivity.this, map);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_login, "登录");
		bar.setRightBar("注册");
		initView();
		addclick();
	}

	private void addclick() {
		// The login button is bound through login, which holds the same view as docLogin because
		// both look up bt_doclogin.
		ClickUtil.setClickListener(listener, login, bar.getRightBar(),
				forget, bar.getLeftBar());
	}

	private void initView() {
		docLogin = (Button) findViewById(R.id.bt_doclogin);
		docusername = (EditText) findViewById(R.id.et_docuser);
		// MaxLengthWatcher is built with 20 for the name field and 13 for the password field.
		docusername.addTextChangedListener(new MaxLengthWatcher(20, docusername));
		docpassword = (EditText) findViewById(R.id.et_docpassword);
		docpassword.addTextChangedListener(new MaxLengthWatcher(13, docpassword));
		login = (Button) findViewById(R.id.bt_doclogin);
		forget = (TextView) findViewById(R.id.tv_docforget_pw);
		id = JPushInterface.getRegistrationID(getApplicationContext());
		docusername.setText(SharedPreferencesUtil.getStringData(this,
				"DoctorName", null));
		// When a previous successful login saved a name, the cursor goes straight to the password
		// field.
		if (CheckUtil.isNotNull(SharedPreferencesUtil.getStringData(this,
				"DoctorName", null))) {
			docpassword.requestFocus();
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

	private void requestdoclogin() {
		nameVal = docusername.getText().toString();
		pswval = docpassword.getText().toString();
		nameLength = nameVal.length();
		pswLength = pswval.length();
		// Checks run in order and stop at the first failure: empty name, empty password, then
		// CheckUtil.isPassword. For example, a name with an empty password shows error_002 and
		// sends nothing.
		if (nameLength == 0) {
			showError(R.string.error_001);
		} else if (pswLength == 0) {
			showError(R.string.error_002);
		} else if (!CheckUtil.isPassword(pswval)) {
			showError(R.string.error_005);
		} else {
			HashMap<String, String> hashmap = new HashMap<String, String>();
			hashmap.put("userName", nameVal);
			// Only the MD5Encode result of the password leaves the device, and deviceType is the
			// fixed string 1.
			hashmap.put("passWord", MD5Util.MD5Encode(pswval, null));
			hashmap.put("deviceId", id);
			hashmap.put("deviceType", "1");
			new RequestCommant().requestDocLogin(new requestHandler(this),
					this, hashmap);
		}
	}

	/**
	 * 已经运行程序，重新切换界面，重置账号和密码
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Clears both fields when the running activity is brought back by a new intent, so the
		// name prefilled in initView is removed too.
		docusername.setText("");
		docpassword.setText("");
	}

	/**
	 * 回调函数
	 */
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// mActivity.get() can return null once the activity is gone. The check also skips
			// replies that arrive while it is finishing, so no screen is started from a dead
			// activity.
			DoctorLoginActivity mactivity = (DoctorLoginActivity) mActivity.get();
			if (mactivity != null && !mactivity.isFinishing()) {
                            //找回密码
				if (msg.what == Constants.DOCTOR_FOR_GET_PWORD) {
					if (command.isSuccess) {
						// The name passed on is the field's current text, not the text that was
						// sent, so an edit made while waiting changes what ForgetPsdOne receives.
						// Here logintype 1 marks the doctor path.
						Intent intent = new Intent(getApplicationContext(),
								ForgetPsdOne.class);
						intent.putExtra("doctorName", docusername.getText()
								.toString());
						intent.putExtra("logintype", "1");
						startActivity(intent);
					} else {
						showError((String) command.resData);
					}
				}
                            //首页登录
				if (msg.what == Constants.DOC_LOGIN) {
					if (command.isSuccess) {
						if (command.resData != null) {
							// resData is cast to DocLoginBodyVo only on success; on failure the
							// same field carries the error message as a String.
							DocLoginBodyVo loginbody = (DocLoginBodyVo) command.resData;
							DocLoginBody bodvo = loginbody.getDocloginbody();
							if (bodvo != null) {
								mactivity.mApplication = (DeKuShuApplication) mactivity.getApplication();
								mactivity.mApplication.setSessionId(bodvo.getSessionId());
								mactivity.mApplication.setDoclogbody(bodvo);
								intent = new Intent(getApplicationContext(),
										MainActivityDoctor.class);
								startActivity(intent);
								// finish() does not stop this method, so the preference writes
								// below still run with this activity as their context.
								mactivity.finish();
								//存储登录用户信息accountId、loginCode
								SharedPreferencesUtil.saveStringData(DoctorLoginActivity.this, "accountId", DeKuShuApplication.sApplication.getAccountId());
								SharedPreferencesUtil.saveStringData(DoctorLoginActivity.this, "loginCode", DeKuShuApplication.sApplication.getLoginCode());
								SharedPreferencesUtil.saveStringData(DoctorLoginActivity.this, "loginType", "2");
								SharedPreferencesUtil.saveStringData(DoctorLoginActivity.this,
										"DoctorName", docusername.getText().toString());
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
