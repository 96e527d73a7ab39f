/*
 * Entry screen of password recovery, offering either email recovery or a call to customer service.
 * The launching intent's logintype decides whether the account name comes from doctorName ("1") or
 * patientName, and which step-2 request the email option sends. On success, requestHandler
 * forwards the name, logintype, returned email and account id to ForgetTwo. The service number is
 * fetched on every onStart and cached in mServicePhone by PhoneSystemParmerHandler; the call
 * option reads it after the user confirms in a dialog.
 */
package com.org.fangzhoujk.activity.forgetpsd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.domain.SystemParmerBean;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.vo.ForgetPwordBodyVo;

import java.util.HashMap;

public class ForgetPsdOne extends BaseFragmentActivity {
	private RelativeLayout rl_e_mail,rl_phone;
	private Intent intent=null;
	/**
	 * mServicePhone stays null until a successful system-parameter reply carries a parameter.
	 */
	private String expertName,logintype,mServicePhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.forget_password, "忘记密码");
		initView();
	}
	/**
	 * Because the request sits in onStart, the number is fetched again each time the screen
	 * becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		requestPhoneSystemParmer();
	}
	
	/**
	 * Asks systemParmer.action for the PHONE_CUSTOMER_SERVICE parameter; the reply goes to
	 * PhoneSystemParmerHandler, tagged with Constants.PHONESYSTEMPARMER.
	 */
	private void requestPhoneSystemParmer() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("parmarter", "PHONE_CUSTOMER_SERVICE");
		new RequestCommant().request(new PhoneSystemParmerHandler(this), this, paramHashMap,"systemParmer.action", Constants.PHONESYSTEMPARMER);
	}
	/**
	 * A logintype of "1" reads doctorName and any other value reads patientName; both end up in
	 * expertName, which later requests send.
	 */
	private void initView() {
		logintype  = getIntent().getStringExtra("logintype");
		if(logintype.equals("1")){
			expertName =	getIntent().getStringExtra("doctorName");
			System.out.println("expertName 医生忘记密码" +expertName);
		}else{
			expertName =	getIntent().getStringExtra("patientName");
			System.out.println("expertName" +expertName);
		}
		
		rl_e_mail = (RelativeLayout)findViewById(R.id.rl_email_find_way);
		rl_phone = (RelativeLayout)findViewById(R.id.rl_phone_find_way);
		ClickUtil.setClickListener(listener, rl_e_mail, rl_phone);
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {
		// Shared by two cases: the phone case creates the dialog, and the dialog_sure case uses
		// it. dialog_sure can only fire after the phone case, because only then is the sure button
		// wired to this listener.
		private AddDataDialog dialog;
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.rl_email_find_way:
			// Both branches build the same step-2 map with an empty password. Only the request
			// method differs: patient when logintype is not "1", doctor when it is.
			if(!logintype.equals("1")){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("expertName",expertName);
				map.put("passWord","");
				map.put("stepsOrder","2");
				new RequestCommant().requestSetForgetPword(new requestHandler(ForgetPsdOne.this), ForgetPsdOne.this, map);
			}else{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("expertName",expertName);
				map.put("passWord","");
				map.put("stepsOrder","2");
				new RequestCommant().requestDoctorForgetPword(new requestHandler(ForgetPsdOne.this), ForgetPsdOne.this, map);
			}
				
					break;

			case R.id.rl_phone_find_way:
				dialog =new AddDataDialog(ForgetPsdOne.this);
				dialog.show();
				dialog.setContent("您确定要拨打客服电话吗?");
				// The confirm button reuses this listener, so its click arrives as the dialog_sure
				// case below.
				dialog.sure.setOnClickListener(this);
				break;
			case R.id.dialog_sure:
				// If no number is cached yet, the dialog closes and the parameter is requested
				// again, so a later confirm can dial.
				if (mServicePhone == null) {
					dialog.dismiss();
					requestPhoneSystemParmer();
					break;
				}
				intent = new Intent();  
				// ACTION_CALL with a tel: URI built from the cached number places the call
				// directly.
				intent.setAction("android.intent.action.CALL");  
				intent.setData(Uri.parse("tel:" + mServicePhone));  
		         startActivity(intent); 
		         dialog.dismiss();
				break;
			}
		}
	};
	/**
	 * Handles step-2 replies. It reads command after the base handling and skips everything once
	 * the activity is gone or finishing.
	 */
	private class requestHandler extends BaseHandler{
		public requestHandler( Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final ForgetPsdOne activity = (ForgetPsdOne)mActivity.get();
			if(activity != null && !activity.isFinishing()){ 
				// Patient reply: the account id forwarded to ForgetTwo is the member id from the
				// response body.
				if(msg.what == Constants.FOR_GET_PWORD){
					if(command.isSuccess){
						ForgetPwordBodyVo forgetPwordVo = null;
						if(command.resData!=null){
							forgetPwordVo = (ForgetPwordBodyVo)command.resData;
						}
						final Intent intent =new Intent(ForgetPsdOne.this,ForgetTwo.class);
						intent.putExtra("expertName", expertName);
						intent.putExtra("logintype", logintype);
						intent.putExtra("email", forgetPwordVo.getBody().getEmail());
						intent.putExtra("accountId", forgetPwordVo.getBody().getMemberId());
						startActivity(intent);
					}else{

						showError((String)command.resData);
					}
				}
				// Doctor reply: same hand-off as the patient branch, except the account id is the
				// doctor id.
				if(msg.what == Constants.DOCTOR_FOR_GET_PWORD){
					if(command.isSuccess){
						ForgetPwordBodyVo forgetPwordVo = null;
						if(command.resData!=null){
							forgetPwordVo = (ForgetPwordBodyVo)command.resData;
						}
						
						final Intent intent =new Intent(ForgetPsdOne.this,ForgetTwo.class);
						intent.putExtra("expertName", expertName);
						intent.putExtra("logintype", logintype);
						intent.putExtra("email", forgetPwordVo.getBody().getEmail());
						intent.putExtra("accountId", forgetPwordVo.getBody().getDoctorId());
						startActivity(intent);
					}else{
						showError((String)command.resData);
					}
				}
			}
		}
	}
	
	/**
	 * Stores the service number from the reply. A missing parameter leaves the cached number
	 * unchanged, and a failed reply shows resData as the error.
	 */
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
					SystemParmerBean.Parameter parameter = systemParmerBean.getData()
							.getParameter();
					if (parameter != null) {
						mServicePhone = parameter.getParValue();
					}
				}
			} else {
				showError((String) command.resData);
			}
		}
	}
}
