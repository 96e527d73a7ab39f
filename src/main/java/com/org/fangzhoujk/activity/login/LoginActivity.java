/*
 * Entry screen where the user picks doctor or patient sign-in, and where a customer service phone
 * number fetched from the server is shown. Each choice starts the matching login activity and
 * finishes this one; both login screens open this screen again when the user goes back. The phone
 * request is sent on every onStart, and its reply fills testPhone through
 * PhoneSystemParmerHandler.
 */
package com.org.fangzhoujk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.domain.SystemParmerBean;
import com.org.fangzhoujk.util.ClickUtil;

import java.util.HashMap;

/**
 * 登录界面
 */
public class LoginActivity extends BaseFragmentActivity {

	private Button doctor;
	private Button patient;
	private Intent intent = null;
	private TextView testPhone;

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			// Finishing after the start means the login screens must open this selector again
			// themselves, which both do on back and on the left bar.
			case R.id.yisheng:
				intent = new Intent(LoginActivity.this,
						DoctorLoginActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.yonghu:
				intent = new Intent(LoginActivity.this,
						PatientLoginActivity.class);
				startActivity(intent);
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_login, "方舟健康");

		initView();
	}

	private void initView() {
		JPushInterface.getRegistrationID(getApplicationContext());
		// The left bar is hidden, so this screen shows no back control.
		bar.getLeftBar().setVisibility(View.INVISIBLE);
		doctor = (Button) findViewById(R.id.yisheng);
		patient = (Button) findViewById(R.id.yonghu);
		testPhone = (TextView) findViewById(R.id.testPhone);
		ClickUtil.setClickListener(listener, doctor, patient);
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    
	    //获取咨询电话
	    HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// Runs on each onStart, so the number is fetched again every time the screen becomes
		// visible. The reply is tagged PHONESYSTEMPARMER.
		paramHashMap.put("parmarter", "PHONE_CUSTOMER_SERVICE");
		/* 发送请求 */
		new RequestCommant().request(new PhoneSystemParmerHandler(this),
				this, paramHashMap, "systemParmer.action", Constants.PHONESYSTEMPARMER);
	}
	 
	 class PhoneSystemParmerHandler extends BaseHandler {

			public PhoneSystemParmerHandler(Activity activity) {
				super(activity);
			}

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (command.isSuccess) {
					if (command.resData != null) {
					    SystemParmerBean systemParmerBean = (SystemParmerBean) command.resData;
						SystemParmerBean.Parameter parameter = systemParmerBean.getData().getParameter();
						// Only a non-null parameter replaces the text, so a reply without one
						// leaves testPhone unchanged.
						if (parameter != null) {
							testPhone.setText(parameter.getParValue());
						}
					}
				} else {
					// On failure resData holds the message text, not a SystemParmerBean.
					showError((String) command.resData);
				}
			}
		}
}
