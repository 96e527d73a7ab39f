/*
 * Lets a signed-in doctor or patient turn two push-notification switches on and off, with the
 * server holding the settings. onCreate labels the top switch by role, wires a click listener to
 * each switch and then asks the server for the current settings. UserInformationHandler sets both
 * switches from that reply. Each click calls requestUserEdit with one field, and UserEditHandler
 * either applies the values the server returns or reverts the clicked switch. The bottom switch
 * (isPush) gates the top one (isPushMessage): when push is off, the top switch is unchecked and
 * made unclickable.
 */
package com.org.fangzhoujk.activity.personal.help;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.domain.DoctorEditBean;
import com.org.fangzhoujk.domain.UserEditBean;
import com.org.fangzhoujk.vo.DoctorDataVo;
import com.org.fangzhoujk.vo.PatientDataVo;

import java.util.HashMap;

public class UserMessageSetActivity extends BaseFragmentActivity{

	boolean close;
	boolean off;
	private CheckBox mCheckBoxTop;
	private CheckBox mCheckBoxBottom;
	private SharedPreferences mySharedPreferences;
	private SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentViewWithActionBar(R.layout.info_set, "消息设置");
		
		// Doctors see "patient question reminder messages" on the top switch; patients see "doctor
		// reply reminder messages".
		if(DeKuShuApplication.sApplication.isDoctor()){
			((TextView)this.findViewById(R.id.tv_top)).setText("患者提问提醒消息");
		}else{
			((TextView)this.findViewById(R.id.tv_top)).setText("医生回复提醒消息");
			
		}
		
		mCheckBoxTop= (CheckBox) this.findViewById(R.id.cb_switch_top);
		mCheckBoxBottom = (CheckBox) this.findViewById(R.id.cb_switch_bottom);
		
		// isChecked() already reports the state after the click, so checked sends "0" (on) and
		// unchecked sends "1" (off). The reply handler then resets both switches from the values
		// the server returns; a failed save puts the clicked switch back.
		mCheckBoxTop.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				System.out.println("mCheckBoxTop"+mCheckBoxTop.isChecked());
				
				if(mCheckBoxTop.isChecked()){
					requestUserEdit("isPushMessage", "0");
				}else {
					requestUserEdit("isPushMessage", "1");
				}
				
			}
			
		});
		
		mCheckBoxBottom.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				System.out.println("mCheckBoxBottom"+mCheckBoxBottom.isChecked());
				
				if(mCheckBoxBottom.isChecked()){
					requestUserEdit("isPush", "0");
				}else {
					requestUserEdit("isPush", "1");
				}
			}
			
		});

		// The switches show the server's state only after this reply arrives; until then they keep
		// whatever state the layout gives them.
		requestUserInformation();
	}
	
	/**
	 * Doctors are sent with loginType "2" and doctorId, patients with loginType "1" and memberId.
	 * The same account id also goes under accountId, together with loginCode.
	 */
	private void requestUserInformation() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		if(DeKuShuApplication.sApplication.isDoctor()){
			paramHashMap.put("loginType", "2");
			paramHashMap.put("doctorId", DeKuShuApplication.sApplication.getAccountId());
		}else{
			paramHashMap.put("loginType", "1");
			paramHashMap.put("memberId", DeKuShuApplication.sApplication.getAccountId());
		}
		paramHashMap.put("accountId", DeKuShuApplication.sApplication.getAccountId());
		paramHashMap.put("loginCode", DeKuShuApplication.sApplication.getLoginCode());
		new RequestCommant().request(new UserInformationHandler(this), this,
				paramHashMap, "account/userInformation.action",
				Constants.USERINFORMATION);
	}
	
	/**
	 * The reply's resData is cast by the role the app reports when the reply arrives: DoctorDataVo
	 * for doctors, PatientDataVo for patients.
	 */
	class UserInformationHandler extends BaseHandler{

		public UserInformationHandler(Activity activity) {
			super(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies with any other command id are ignored. The trailing else belongs to
			// isSuccess, and it shows the server's resData after a fixed error prefix.
			if(command.commandID==Constants.USERINFORMATION){
				if(command.isSuccess){
					String isPush;
					String isPushMessage;
					System.out.println("成功");
					if(DeKuShuApplication.sApplication.isDoctor()){
						DoctorDataVo doctor = (DoctorDataVo) command.resData;
						isPush = doctor.getData().getDoctor().getIsPush();
						isPushMessage = doctor.getData().getDoctor().getIsPushMessage();
					
					// A null isPush or "0" means push is on. For example, isPush "1" unchecks both
					// switches whatever isPushMessage holds. isPush "0" checks the bottom switch
					// and checks the top one unless isPushMessage is non-null and not "0".
					if(isPush!=null&&!isPush.equals("0")){
					//不消息推送
						mCheckBoxBottom.setChecked(false);
						// Locking the top switch keeps the reminder setting from being changed
						// while push is off; the other branch unlocks it again.
						mCheckBoxTop.setClickable(false);
						mCheckBoxTop.setChecked(false);
					}
					else{
						mCheckBoxTop.setClickable(true);
						mCheckBoxBottom.setChecked(true);
						
						if(isPushMessage!=null&&!isPushMessage.equals("0")){
							//不提醒
							mCheckBoxTop.setChecked(false);
						}
						else{
							mCheckBoxTop.setChecked(true);
						}
					}
				}else{
					// Same rules as the doctor branch; only the path to the fields differs
					// (getMember instead of getDoctor).
					PatientDataVo user = (PatientDataVo) command.resData;
					isPush = user.getData().getMember().getIsPush();
					isPushMessage = user.getData().getMember().getIsPushMessage();
					
					if(isPush!=null&&!isPush.equals("0")){
					//不消息推送
						mCheckBoxBottom.setChecked(false);
						mCheckBoxTop.setClickable(false);
						mCheckBoxTop.setChecked(false);
					}
					else{
						mCheckBoxTop.setClickable(true);
						mCheckBoxBottom.setChecked(true);
						
						if(isPushMessage!=null&&!isPushMessage.equals("0")){
							//不提醒
							mCheckBoxTop.setChecked(false);
						}
						else{
							mCheckBoxTop.setChecked(true);
						}
					}
				}
			} else {
				showError("刷新用户会员等级失败,"+command.resData);
			}
			}
		}
	}

	/**
	 * Sends only the role's id key, loginType and the one field named by isPush2, whose value is
	 * "0" to enable or "1" to disable.
	 */
	private void requestUserEdit(String isPush2, String string) {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		if(DeKuShuApplication.sApplication.isDoctor()){
			
			paramHashMap.put("doctorId", DeKuShuApplication.sApplication.getAccountId());
			paramHashMap.put("loginType", "2");
			
		}else{
			paramHashMap.put("memberId", DeKuShuApplication.sApplication.getAccountId());
			paramHashMap.put("loginType", "1");
		}
		paramHashMap.put(isPush2, string);	
		new RequestCommant().request(new UserEditHandler(this), this,
				paramHashMap, "account/userEdit.action",
				Constants.USEREDIT);
	}
	
	
	/**
	 * The role here comes from the loginType echoed back in command.param, not from the app's
	 * current state. "1" reads a UserEditBean; any other value reads a DoctorEditBean.
	 */
	class UserEditHandler extends BaseHandler{

		public UserEditHandler(Activity activity) {
			super(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
				if(command.isSuccess){
					
					String isPush;
					String isPushMessage ;
					// command.param is the map built in requestUserEdit, so it always holds
					// loginType.
					HashMap<String, String> paramHashMap=(HashMap<String, String>) command.param;
					if(paramHashMap.get("loginType").equals("1")){
						UserEditBean patient = (UserEditBean) command.resData;
						isPush = patient.getData().getIsPush();
						isPushMessage = patient.getData().getIsPushMessage();
					
					// Applies the same isPush/isPushMessage rules as UserInformationHandler, from
					// the values the server returned after saving.
					if(isPush!=null&&!isPush.equals("0")){
					//不消息推送
						mCheckBoxBottom.setChecked(false);
						mCheckBoxTop.setClickable(false);
						mCheckBoxTop.setChecked(false);
					}
					else{
						mCheckBoxTop.setClickable(true);
						mCheckBoxBottom.setChecked(true);
						
						if(isPushMessage!=null&&!isPushMessage.equals("0")){
							//不提醒
							mCheckBoxTop.setChecked(false);
						}
						else{
							mCheckBoxTop.setChecked(true);
						}
					}
				}else{
					// Doctor replies carry the same two fields under UserEditBean's counterpart,
					// DoctorEditBean.
					DoctorEditBean user = (DoctorEditBean) command.resData;
					isPush = user.getData().getIsPush();
					isPushMessage = user.getData().getIsPushMessage();
					
					if(isPush!=null&&!isPush.equals("0")){
					//不消息推送
						mCheckBoxBottom.setChecked(false);
						mCheckBoxTop.setClickable(false);
						mCheckBoxTop.setChecked(false);
					}
					else{
						mCheckBoxTop.setClickable(true);
						mCheckBoxBottom.setChecked(true);
						
						if(isPushMessage!=null&&!isPushMessage.equals("0")){
							//不提醒
							mCheckBoxTop.setChecked(false);
						}
						else{
							mCheckBoxTop.setChecked(true);
						}
					}
				}
					} else {
						// The server kept the old value, so the switch that was clicked is put back.
						CheckBox clicked = ((HashMap<String, String>) command.param).containsKey("isPush") ? mCheckBoxBottom : mCheckBoxTop;
						// Negating restores the state from before the click, because the click had
						// already flipped the box. For example, unchecking the bottom switch sent
						// isPush "1", and a failed save checks it again.
						clicked.setChecked(!clicked.isChecked());
						// Here resData is expected to hold the server's error text as a String.
						showError((String) command.resData);
					}
				}
			}
	

}
