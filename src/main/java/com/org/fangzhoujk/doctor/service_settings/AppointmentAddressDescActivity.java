/*
 * Shows the doctor's current appointment address and a button that opens
 * AppointmentAddressSetActivity to set or change it. Each time the screen starts, it asks the
 * server for the account's user information. UserInformationHandler stores the reply in
 * mDoctorDataVo and switches the hint and the button label by whether an address exists. The click
 * listener does nothing until that reply has arrived; it then passes the doctor record and a flag
 * saying whether an address is already shown.
 */
package com.org.fangzhoujk.doctor.service_settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.vo.DoctorDataVo;

import java.util.HashMap;

/*
* 预约地址说明的activity
*
* */
public class AppointmentAddressDescActivity extends BaseFragmentActivity {

	/**
	 * 设置预约地址的文本
	 */
	private TextView mTextViewNoSet;
	/**
	 * 预约地址
	 */
	private TextView mTextViewAddress;
	/**
	 * 设置预约地址按钮
	 */
	private Button mButtonGoSetAddress;
	
	/**
	 * 请求到的医生信息
	 */
	private DoctorDataVo mDoctorDataVo;
	
		
	/**
	 * 监听
	 */
	private View.OnClickListener mListener;
	/**
	 * initDatas must run before bindViews, because bindViews attaches mListener, which initDatas
	 * creates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_appointment_address_desc, "预约地址设置");
		this.initDatas();
		this.initViews();
		this.bindViews();
	}
	
	//初始化数据.
	private void initDatas() {
		this.mListener = new InnerOnClickListener();
	}

	/**
	 * Requesting here rather than in onCreate reloads the address every time the screen comes back
	 * into view, such as after the set screen finishes.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		this.requestUserInformation();
	}


	private void initViews() {
		this.mButtonGoSetAddress = (Button) this.findViewById(R.id.btn_go_set_address);
		this.mTextViewNoSet = (TextView) this.findViewById(R.id.tv_no_set);
		this.mTextViewAddress = (TextView) this.findViewById(R.id.tv_address);
	}


	private void bindViews(){
		this.mButtonGoSetAddress.setOnClickListener(mListener);
	}
	
	/**
	 * 请求用户信息
	 */
	private void requestUserInformation() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// loginType "2" and the stored account id identify the doctor; the reply arrives on
		// UserInformationHandler tagged with Constants.USERINFORMATION.
		paramHashMap.put("loginType", "2");
		paramHashMap.put("doctorId", DeKuShuApplication.sApplication.getAccountId());
		new RequestCommant().request(new UserInformationHandler(this),
				 this,
				 paramHashMap,
				 "account/userInformation.action",
				 Constants.USERINFORMATION);
	}


	/**
	 * 须要监听set预约地址按钮.
	 *
	 */
	class InnerOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
				if (v.getId() == R.id.btn_go_set_address) {
					// Until a successful reply has been stored there is no doctor record to pass
					// on, so clicks are ignored.
					if (mDoctorDataVo == null) {
						return;
					}
					//跳转到预约地址设置.
					Intent lIntent = new Intent(AppointmentAddressDescActivity.this, AppointmentAddressSetActivity.class);
					// The flag is taken from the text on screen, so it reflects the last
					// successful reply; the set screen uses it to choose its title.
					boolean lHasBeenSet = !TextUtils.isEmpty(mTextViewAddress.getText())?true:false;
					lIntent.putExtra("HasBeenSet", lHasBeenSet);
					lIntent.putExtra("Doctor", mDoctorDataVo.getData().getDoctor());
					startActivity(lIntent);
				}
		}

	}


	/**
	 * 用户信息Handler.
	 *
	 */
	class UserInformationHandler extends BaseHandler{
		public UserInformationHandler(Activity activity) {
			super(activity);
		}

		/* (non-Javadoc)
		 * @see com.org.fangzhoujk.controlller.BaseHandler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only replies tagged with this request's command id are handled; command is the field
			// inherited from BaseHandler and is read after the base handling runs.
			if(command.commandID == Constants.USERINFORMATION){
				if (command.isSuccess) {
					System.out.println("成功");
					mDoctorDataVo = (DoctorDataVo)command.resData;
					DoctorDataVo.Doctor lDoctor = mDoctorDataVo.getData().getDoctor();
					// An empty or null address shows the not-set hint with the set label;
					// otherwise the hint is hidden and the button offers to change the address.
					if (TextUtils.isEmpty(lDoctor.getAppointAddress())) {
						mTextViewNoSet.setVisibility(View.VISIBLE);
						mButtonGoSetAddress.setText("设置我的预约地址");
					} else {
						mTextViewNoSet.setVisibility(View.GONE);
						mButtonGoSetAddress.setText("修改我的预约地址");
					}
					mTextViewAddress.setText(lDoctor.getAppointAddress());
					
				} else {
					// On failure the reply data is treated as an error message string.
					showError((String)command.resData);
				}
			}
		}
	}
	
	
}
