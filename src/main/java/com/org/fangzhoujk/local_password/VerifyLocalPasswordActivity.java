/*
 * Gates the app behind a four-character local password: a hidden EditText takes keystrokes, while
 * four TextViews show one dot per entered character and highlight the current position. When the
 * four characters equal the value saved under "local_psd", the stored loginType, accountId and
 * loginCode are sent to the user-information endpoint. UserInformationHandler turns the reply into
 * a patient or doctor session on the application object and opens the matching main screen.
 * Missing stored credentials send the user to LoginActivity instead, and the forgot link does the
 * same after clearing the saved password.
 */
package com.org.fangzhoujk.local_password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.MainActivity;
import com.org.fangzhoujk.activity.MainActivityDoctor;
import com.org.fangzhoujk.activity.login.LoginActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.vo.DocLoginBody;
import com.org.fangzhoujk.vo.DocLoginInfoVo;
import com.org.fangzhoujk.vo.DoctorDataVo;
import com.org.fangzhoujk.vo.PatientDataVo;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.util.HashMap;

public class VerifyLocalPasswordActivity extends BaseFragmentActivity {
	private TextView et1;
	private TextView et2;
	private TextView et3;
	private TextView et4;
	private EditText ed;
	/**
	 * Latest full text of ed, refreshed after every change.
	 */
	private String edit;
	private String psd1;
	private String psd2;
	private String psd3;
	private String psd4;
	private TextView forget;
	private AddDataDialog dialog;
	/**
	 * Saved password, read once in onCreate; later edits to the preference are not seen by this
	 * screen.
	 */
	private String localpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.psd_edit_forget, "登录隐私密码");

		 // Read before initView so the watcher already has a value to compare against.
		 localpwd = SharedPreferencesUtil.getStringData(this, "local_psd", "");

		initView();
	}

	private void initView() {
		et1 = (TextView) findViewById(R.id.et1);
		et2 = (TextView) findViewById(R.id.et2);
		et3 = (TextView) findViewById(R.id.et3);
		et4 = (TextView) findViewById(R.id.et4);
		ed = (EditText) findViewById(R.id.ed);
		psd1 = et1.getText().toString();
		psd2 = et2.getText().toString();
		psd3 = et3.getText().toString();
		psd4 = et4.getText().toString();
		forget = (TextView) findViewById(R.id.forget_psd);
		// Taps on any box or on the forgot link all go through the shared listener below.
		ClickUtil.setClickListener(listener, forget, et1, et2, et3, et4);
		// The hidden EditText takes the input; the four boxes only mirror it as dots
		ed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// start is the index of the changed character, so the box at that index gets the
				// highlight; indexes above 3 change no box.
				setbackg(start);
				// If the text now ends at start, a character was appended there and its box gets a
				// dot; otherwise a deletion at start clears that box. Example: typing a third
				// character gives length 3 and start 2, so et3 shows a dot; deleting it gives
				// length 2 and start 2, so et3 is cleared.
				if (s.length() - 1 == start) {
					switch (start) {
					case 0:
						et1.setText("●");
						break;
					case 1:
						et2.setText("●");
						break;
					case 2:
						et3.setText("●");
						break;
					case 3:
						et4.setText("●");
						break;
					default:
						break;
					}
				} else {
					switch (start) {
					case 0:
						et1.setText("");
						break;
					case 1:
						et2.setText("");
						break;
					case 2:
						et3.setText("");
						break;
					case 3:
						et4.setText("");
						break;
					default:
						break;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				edit=ed.getText().toString();
				// Checks run only at exactly four characters; shorter input just waits.
				if(edit.length()==4&&edit.equals(localpwd)){
					String loginType=SharedPreferencesUtil.getStringData(VerifyLocalPasswordActivity.this, "loginType", "");
					String accountId=SharedPreferencesUtil.getStringData(VerifyLocalPasswordActivity.this, "accountId", "");
					String loginCode=SharedPreferencesUtil.getStringData(VerifyLocalPasswordActivity.this, "loginCode", "");
					// All three stored values are needed to rebuild the session; if any is empty,
					// the screen closes and LoginActivity opens.
					if(!TextUtils.isEmpty(loginType)&&!TextUtils.isEmpty(accountId)&&!TextUtils.isEmpty(loginCode)){
						HashMap<String, String> paramHashMap = new HashMap<String, String>();
						paramHashMap.put("loginType", loginType);
						paramHashMap.put("accountId", accountId);
						paramHashMap.put("loginCode", loginCode);
						// accountId is also sent as memberId and doctorId, so the same value goes
						// under all three keys.
						paramHashMap.put("memberId", accountId);
						paramHashMap.put("doctorId", accountId);
						// The reply comes back in UserInformationHandler, which filters on
						// Constants.USERINFORMATION.
						new RequestCommant().request(new UserInformationHandler(VerifyLocalPasswordActivity.this),
								VerifyLocalPasswordActivity.this, paramHashMap,
								"account/userInformation.action",
								Constants.USERINFORMATION);
					}else{
						finish();
						Intent intent=new Intent(VerifyLocalPasswordActivity.this,LoginActivity.class);
						startActivity(intent);
					}
								
					
				}else if(edit.length()==4&&!edit.equals(localpwd)){
					// A wrong entry only shows a toast; the text is kept, so the user has to
					// delete characters before retrying.
					ToastUtil.showShort(getApplicationContext(), "密码错误");
				}
				
			}
		});
	}

	/**
	 * Resets all four boxes to gray, then gives box i (0 to 3) the edit background; any other i
	 * leaves every box unchanged.
	 */
	public void setbackg(int i) {
		switch (i) {
		case 0:
			setInitBack();
			et1.setBackgroundResource(R.drawable.edit);
			break;
		case 1:
			setInitBack();
			et2.setBackgroundResource(R.drawable.edit);
			break;
		case 2:
			setInitBack();
			et3.setBackgroundResource(R.drawable.edit);
			break;
		case 3:
			setInitBack();
			et4.setBackgroundResource(R.drawable.edit);
			break;
		default:
			break;
		}
	}

	/**
	 * Gray background on all four boxes, used as the base before one box is highlighted.
	 */
	public void setInitBack() {
		et1.setBackgroundResource(R.drawable.edit_gray);
		et2.setBackgroundResource(R.drawable.edit_gray);
		et3.setBackgroundResource(R.drawable.edit_gray);
		et4.setBackgroundResource(R.drawable.edit_gray);
	}

	/**
	 * The four boxes only open the keyboard, since the hidden EditText takes the input; the forgot
	 * link opens a confirmation dialog.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.et1:
				showInput();
				break;
			case R.id.et2:
				showInput();
				break;
			case R.id.et3:
				showInput();
				break;
			case R.id.et4:
				showInput();
				break;
			case R.id.forget_psd:
				dialog = new AddDataDialog(VerifyLocalPasswordActivity.this);
				dialog.show();
				dialog.setContent(getResources().getString(R.string.dialog_content));
				// Only the dialog's sure button acts: it removes local_psd, opens LoginActivity
				// and closes this screen. Dismissing the dialog leaves the saved password in
				// place.
				dialog.sure.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SharedPreferencesUtil.removeStringData(VerifyLocalPasswordActivity.this, "local_psd");
						Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
						startActivity(intent);
						finish();
						
						
					}
				});
				break;
			default:
				break;
			}
		}
	};

	/**
	 * toggleSoftInput flips the keyboard state, so tapping a box while the keyboard is up hides
	 * it. Nothing happens when the input manager reports itself inactive.
	 */
	private void showInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}
	/**
	 * Handles the user-information reply and reads command after super.handleMessage.
	 */
	class UserInformationHandler extends BaseHandler {
		
		

		
		public UserInformationHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies to other commands are ignored.
			if (command.commandID != Constants.USERINFORMATION) {
				return;
			}
			if (command.isSuccess) {
				System.out.println("成功");
				
				String type = SharedPreferencesUtil.getStringData(VerifyLocalPasswordActivity.this, "loginType", "");
				// loginType "1" means the reply is cast to PatientDataVo; any other value is
				// treated as a doctor reply and cast to DoctorDataVo, so the stored type has to
				// match the shape of the reply.
				if (type.equals("1")) {
					PatientDataVo lPatientDataVo = (PatientDataVo) command.resData;
					PatientDataVo.Member member = lPatientDataVo.getData().getMember();
					SftUserMdlVo lSftUserMdlVo = new SftUserMdlVo();
					// The session id and user id come from the stored loginCode and accountId, not
					// from the reply.
					lSftUserMdlVo.setSessionId(SharedPreferencesUtil.getStringData(VerifyLocalPasswordActivity.this,"loginCode",""));
					lSftUserMdlVo.setUserId(SharedPreferencesUtil.getStringData(VerifyLocalPasswordActivity.this, "accountId", ""));
					
					UserLogininfovo userLogininfovo = new UserLogininfovo();
					userLogininfovo.setAge(member.getAge());
					userLogininfovo.setEmail(member.getEmail());
					userLogininfovo.setMessageCount(member.getMessageCount());
					userLogininfovo.setAccountStatus(member.getAccountStatus());
					userLogininfovo.setEquipmentNum(member.getEquipmentNum());
					userLogininfovo.setEquipmentType(member.getEquipmentType());
					userLogininfovo.setGender(member.getGender());
					userLogininfovo.setHeadPath(member.getHeadPath());
					userLogininfovo.setMemberLevel(member.getMemberLevel());
					userLogininfovo.setNickname(member.getNickName());
					// The reply's memberId becomes the user id and expertName the user name.
					userLogininfovo.setUserId(member.getMemberId());
					userLogininfovo.setUserName(member.getExpertName());
					lSftUserMdlVo.setUserlogininfo(userLogininfovo);
					// The session is stored on the application object before the main screen
					// starts, so it is there when that screen opens.
					DeKuShuApplication.sApplication.setUserlogininfo(lSftUserMdlVo);
					Intent lIntent = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(lIntent);
					// finish removes this screen, so Back from the main screen does not return to
					// the password entry.
					finish();
				} 
				else {
					DoctorDataVo lDoctorDataVo = (DoctorDataVo) command.resData;
					DoctorDataVo.Doctor doctor = lDoctorDataVo.getData().getDoctor();
					System.out.println("lDoctorDataVo::" + lDoctorDataVo);
					DocLoginBody doclogbody = new DocLoginBody();
					// As in the patient branch, session and user ids come from stored preferences.
					doclogbody.setSessionId(SharedPreferencesUtil.getStringData(VerifyLocalPasswordActivity.this,"loginCode",""));
					doclogbody.setUserId(SharedPreferencesUtil.getStringData(VerifyLocalPasswordActivity.this,"accountId", ""));
					DocLoginInfoVo doclogininfovo = new DocLoginInfoVo();
					doclogininfovo.setAccountName(doctor.getAccountName());
					doclogininfovo.setBankCardNum(doctor.getBankCardNum());
					doclogininfovo.setCity(doctor.getCity());
					doclogininfovo.setDepartment(doctor.getDepartment());
					doclogininfovo.setDisease(doctor.getDisease());
					doclogininfovo.setDocotorHeadPath(doctor.getDocotorHeadPath());
					doclogininfovo.setDocPraCerPath(doctor.getDocPraCerPath());
					doclogininfovo.setDocQuaCerPath(doctor.getDocQuaCerPath());
					doclogininfovo.setDoctorId(doctor.getDoctorId());
					doclogininfovo.setMessageCount(doctor.getMessageCount());
					doclogininfovo.setDoctorType(doctor.getDoctorType());
					doclogininfovo.setDoctorTypeName(doctor.getDoctorTypeName());
					doclogininfovo.setDoctorName(doctor.getDoctorName());
					doclogininfovo.setDoctorUserName(doctor.getDoctorUserName());
					doclogininfovo.setEmail(doctor.getEmail());
					doclogininfovo.setEquipmentNum(doctor.getEquipmentNum());
					doclogininfovo.setGender(doctor.getGender());
					doclogininfovo.setHospital(doctor.getHospital());
					doclogininfovo.setInvitationCode(doctor.getInvitationCode());
					doclogininfovo.setMobile(doctor.getMobile());
					doclogininfovo.setOpenAddress(doctor.getOpenAddress());
					doclogininfovo.setPersonnalProfile(doctor.getPersonnalProfile());

					doclogininfovo.setPesearchFind(doctor.getPesearchFind());
					doclogininfovo.setProvince(doctor.getProvince());
					doclogininfovo.setRegDatetime(doctor.getRegDatetime());
					doclogininfovo.setTitle(doctor.getTitle());
					doclogininfovo.setWorkPhotoPath(doctor.getWorkPhotoPath());
					doclogininfovo.setAppointAddress(doctor.getAppointAddress());
					doclogbody.setDoclogininfovo(doclogininfovo);

					// The doctor session is stored on the application object before
					// MainActivityDoctor starts.
					DeKuShuApplication.sApplication.setDoclogbody(doclogbody);

					Intent lIntent = new Intent(getApplicationContext(),MainActivityDoctor.class);
					startActivity(lIntent);
					finish();

				}

			} else {
				// On failure, resData is cast to a String and shown as the error message.
				showError((String) command.resData);
			}
		}

	}


}
