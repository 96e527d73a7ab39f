/*
 * Final step of password recovery: reads two password fields and, once they match and are 6 to 12
 * characters long, sends the MD5 hash of the new password as step 3 together with the account name
 * from the launching intent. The logintype extra picks the doctor request when it is "1" and the
 * patient request otherwise. The requestHandler then shows a success dialog whose previous button
 * opens the matching login screen. Validation runs on each tap of the confirm button, through
 * forgetpwd; the email extra is stored but not sent.
 */
package com.org.fangzhoujk.activity.forgetpsd;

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
import com.org.fangzhoujk.activity.login.PatientLoginActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;

import java.util.HashMap;

import net.sourceforge.simcpux.MD5Util;

public class ForgetPsdLast extends BaseFragmentActivity implements DksDialog.DeKuShuDialogListener{
	private EditText newpwd,rnewpwd;
	/**
	 * These lengths and values are re-read from the fields on every forgetpwd call, so they only
	 * hold the latest attempt's input.
	 */
	private int newpwdlen,rnewpwdlen;
	/**
	 * expertName and logintype come from the extras set by ForgetTwo; logintype selects between
	 * the doctor and patient requests and login screens.
	 */
	private String newpwdval,rnewpwdval,email,expertName,logintype;
	private Button ok;
	/**
	 * Both success dialogs reuse this field to launch their login screen.
	 */
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.find_pwd_by_service, "设置登录密码");
		logintype  = getIntent().getStringExtra("logintype");
		email=getIntent().getStringExtra("email");
		expertName = getIntent().getStringExtra("expertName");
		init();
	}
	/**
	 * Binds the two password fields and the confirm button; the button's click goes to listener,
	 * which calls forgetpwd.
	 */
	private void init() {
		newpwd = (EditText)findViewById(R.id.et_input_pwd);
		rnewpwd = (EditText)findViewById(R.id.et_input_pwd_again);
		ok = (Button)findViewById(R.id.bt_pwd_ok);
		ClickUtil.setClickListener(listener, ok);
	}
	/**
	 * Checks run in a fixed order: first field empty, second field empty, mismatch, then length.
	 * Each failing check shows its own error string and sends nothing.
	 */
	private void forgetpwd(){
		HashMap<String, String> map = new HashMap<String, String>();
		newpwdval = newpwd.getText().toString();
		newpwdlen = newpwdval.length();
		rnewpwdval = rnewpwd.getText().toString();
		rnewpwdlen = rnewpwdval.length();
		System.out.println("rnewpwdlen::"+rnewpwdlen);
		if(newpwdval.equals("")||newpwdval==null){
			showError(R.string.error_025);
			return;
		}else if(rnewpwdval.equals("")||rnewpwdval==null){
			showError(R.string.error_026);
			return;
		}else if(newpwdval.equals(rnewpwdval)){
			// Both strings are equal here, so checking the repeat's length covers both. Lengths 6
			// through 12 pass, while 5 or 13 characters show pwd_leng.
			if(rnewpwdlen>12||rnewpwdlen<6){
				showError(R.string.pwd_leng);
			}else{
				// Step 3 of the recovery sequence; ForgetPsdOne sent step 2 with the same
				// expertName key.
				map.put("stepsOrder", "3");
				map.put("expertName", expertName);
				// Only the MD5 hash goes into the request map; the plain text stays in the fields.
				String md5newpwdval = MD5Util.MD5Encode(newpwdval, null);
				map.put("passWord", md5newpwdval);
				// "1" is the same doctor value that ForgetPsdOne uses to pick doctorName; any
				// other value sends the patient request.
				if(logintype.equals("1")){
					new RequestCommant().requestdoctorfindpwd(new requestHandler(this), this, map);
				}else{
					new RequestCommant().requestpatientfindpwd(new requestHandler(this), this, map);
				}
			}
		}else{
			showError(R.string.error_019);
			return;
		}
	}
	private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_pwd_ok:
				forgetpwd();
				break;
			}
		}
	};
	/**
	 * Handles the reset reply. It reads command after the base handleMessage and skips everything
	 * once the activity is gone or finishing.
	 */
	private class requestHandler extends BaseHandler{
		public requestHandler( Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final ForgetPsdLast activity = (ForgetPsdLast)mActivity.get();
			if(activity != null && !activity.isFinishing()){ 
				// Doctor result: on success the dialog's previous button opens the doctor login
				// screen and dismisses the dialog; on failure resData is shown as the error text.
				if (msg.what == Constants.DOCTOR_FORGETPWD) {
					System.out.println("222222222222222 " + command.isSuccess);
					if (command.isSuccess) {
						System.out.println("222222222222222 ");
						ShowErrorDialogUtil.showSuccesDialog(ForgetPsdLast.this, "修改成功!",new DksDialog.DeKuShuDialogListener() {
							
							@Override
							public void OnPreviousButtonClicked(DksDialog dialog) {
								intent = new Intent(ForgetPsdLast.this, DoctorLoginActivity.class);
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
					}else{
						showError((String)command.resData);
					}
				}
				// Patient result mirrors the doctor branch but opens the patient login screen.
				if (msg.what == Constants.PATIENT_FORGETPWD) {
					System.out.println("222222222222222 " + command.isSuccess);
					if (command.isSuccess) {
						System.out.println("222222222222222 ");
						ShowErrorDialogUtil.showSuccesDialog(ForgetPsdLast.this, "修改成功!",new DksDialog.DeKuShuDialogListener() {
							
							@Override
							public void OnPreviousButtonClicked(DksDialog dialog) {
								intent = new Intent(ForgetPsdLast.this, PatientLoginActivity.class);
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
					}else{
						showError((String)command.resData);
					}
				}
			}
		}
	}

	/**
	 * The activity's own DksDialog callbacks do nothing; the success dialogs pass their own
	 * anonymous listeners instead.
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
