/*
 * Reloads the logged-in account's profile from the server and stores it on the application
 * singleton. refreshApplilcation picks loginType from the current role and sends the request with
 * a UserInformationHandler. On a successful USERINFORMATION reply, the handler copies the response
 * into a doctor or a patient login object, stores it, and only then calls the listener. If the
 * role is neither doctor nor patient, nothing is sent and the listener is never called.
 */
package com.org.fangzhoujk.utils;

import android.content.Context;
import android.os.Message;

import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.vo.DocLoginBody;
import com.org.fangzhoujk.vo.DocLoginInfoVo;
import com.org.fangzhoujk.vo.DoctorDataVo;
import com.org.fangzhoujk.vo.PatientDataVo;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.util.HashMap;

public class RequestUtil {
	/**
	 * Called once, after the stored profile has been replaced; never called on failure.
	 */
	public interface OnRefreshCompleteListener {
		public void onComplete();
	};

	public static void refreshApplilcation(Context context, OnRefreshCompleteListener listener) {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		// Doctor sends loginType "2" and patient sends "1". Any other role returns before a
		// request is built.
		if (DeKuShuApplication.sApplication.isDoctor()) {
			paramHashMap.put("loginType", "2");
		} else if (DeKuShuApplication.sApplication.isPatient()) {
			paramHashMap.put("loginType", "1");
		} else {
			return;
		}
		// Both keys carry the same account id, whichever role is logged in.
		paramHashMap.put("memberId", DeKuShuApplication.sApplication.getAccountId());// 健友
		paramHashMap.put("doctorId", DeKuShuApplication.sApplication.getAccountId());
		// The reply arrives in UserInformationHandler.handleMessage, which acts only on
		// Constants.USERINFORMATION.
		new RequestCommant().request(new UserInformationHandler(context, listener), context, paramHashMap, "account/userInformation.action", Constants.USERINFORMATION,
				false);
	}

	static class UserInformationHandler extends BaseHandler {
		/**
		 * Kept so the handler can report back once the new profile has been stored.
		 */
		OnRefreshCompleteListener listener;

		public UserInformationHandler(Context context, OnRefreshCompleteListener listener) {
			super(context);
			this.listener = listener;
		}

		@Override
		public void handleMessage(Message msg) {
			// The base handler runs first; command, inherited from BaseHandler, is read after it.
			super.handleMessage(msg);
			// A failed request or any other command id falls through: nothing is stored and the
			// listener is not called.
			if (command.commandID == Constants.USERINFORMATION && command.isSuccess) {
				System.out.println("成功");
				// The branch tests only isDoctor, so any non-doctor reply is cast to
				// PatientDataVo. If resData does not match the role, the cast throws
				// ClassCastException.
				if (!DeKuShuApplication.sApplication.isDoctor()) {
					PatientDataVo lPatientDataVo = (PatientDataVo) command.resData;
					PatientDataVo.Member member = lPatientDataVo.getData().getMember();
					SftUserMdlVo lSftUserMdlVo = new SftUserMdlVo();
					// The session and user id come from the current login, not from the response.
					lSftUserMdlVo.setSessionId(DeKuShuApplication.sApplication.getLoginCode());
					lSftUserMdlVo.setUserId(DeKuShuApplication.sApplication.getAccountId());// 健友

					UserLogininfovo userLogininfovo = new UserLogininfovo();
					userLogininfovo.setAge(member.getAge());
					userLogininfovo.setEmail(member.getEmail());
					userLogininfovo.setMessageCount(member.getMessageCount());// 健友
					userLogininfovo.setAccountStatus(member.getAccountStatus());
					userLogininfovo.setEquipmentNum(member.getEquipmentNum());
					userLogininfovo.setEquipmentType(member.getEquipmentType());
					userLogininfovo.setGender(member.getGender());
					userLogininfovo.setHeadPath(member.getHeadPath());// 健友
					userLogininfovo.setMemberLevel(member.getMemberLevel());
					userLogininfovo.setNickname(member.getNickName());// 健友
					userLogininfovo.setUserId(member.getMemberId());
					userLogininfovo.setUserName(member.getExpertName());
					lSftUserMdlVo.setUserlogininfo(userLogininfovo);
					// Replaces the stored patient object as a whole; any field not set above keeps
					// the new object's default.
					DeKuShuApplication.sApplication.setUserlogininfo(lSftUserMdlVo);
				} else {
					DoctorDataVo lDoctorDataVo = (DoctorDataVo) command.resData;
					DoctorDataVo.Doctor doctor = lDoctorDataVo.getData().getDoctor();
					DocLoginBody doclogbody = new DocLoginBody();
					// As on the patient side, the session and user id come from the current login.
					doclogbody.setSessionId(DeKuShuApplication.sApplication.getLoginCode());
					doclogbody.setUserId(DeKuShuApplication.sApplication.getAccountId());// 暂用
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
					// Replaces the stored doctor object as a whole.
					DeKuShuApplication.sApplication.setDoclogbody(doclogbody);
				}
				// Runs only after the store, so the listener sees the refreshed data. A null
				// listener would throw here.
				listener.onComplete();

			}

		}
	}
}
