/*
 * Builds and starts one server request per call. Each public method creates a Command from a
 * command ID and the caller's handler, then sets on it the parameter map, an endpoint path in
 * method, a fixed loading text, a dialog switch and the Context. It then passes the Command to a
 * new PostAsynTask and calls execute(). The class has no fields, so calls share no state and can
 * come in any order. Most methods fix both the path and the ID; the two request overloads take
 * both from the caller. Only two overloads let the caller choose whether the dialog is shown.
 */
package com.org.fangzhoujk.controlller;

import android.content.Context;

import com.org.fangzhoujk.config.Command;
import com.org.fangzhoujk.config.Constants;

import java.util.HashMap;

/**
 * Every method returns void and builds its own Command and PostAsynTask. Nothing comes back to the
 * caller directly: the handler is the only caller object placed in the Command besides the map and
 * Context. One instance can be reused for any number of calls.
 */
public class RequestCommant {
	/**
	 * Sends the map to the path "telematics" under the TEXT command ID. Unlike most paths in this
	 * class, this one has no ".action" suffix.
	 */
	public void requestSendSMSCode(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// The constructor takes only the command ID and the handler; every other setting is a
		// public field assigned on the following lines.
		Command cmd = new Command(Constants.TEXT, handlerHandler);
		// The caller's map is assigned by reference, not copied. Changes the caller makes to it
		// after this method returns can still show up wherever cmd.param is read later.
		cmd.param = param;
		// method holds the endpoint path string, not an HTTP verb; each method in this class puts
		// its own path here.
		cmd.method = "telematics";
		// Every method in the class uses this same loading message, which reads as "loading,
		// please wait".
		cmd.waitingMsg = "加载中，请稍候...";
		// true here. The email-code, forgot-password and phone-code senders further down set false
		// instead.
		cmd.showDialog = true;
		cmd.context = context;
		// The same Context goes both to the task constructor and into cmd.context, so the task and
		// the Command hold the same object.
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		// execute() is the last step, so the task starts with every field of the Command already
		// set. Moving a field assignment below this line would race with the running task.
		mPostAsynTask.execute();
	}
	
	/**
	 * Posts to checkMedicalRecord.action under INVESTMENTS_LIST. checkMedicalRecord further down
	 * uses the same path with HISTORY_MEDICAL, so only the ID given to Command tells the two
	 * apart.
	 */
	public void requestInvestmentsList(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.INVESTMENTS_LIST, handlerHandler);
		cmd.param = param;
		cmd.method = "checkMedicalRecord.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Posts to loginMemberApp.action under LOGIN. requestDocLogin is built the same way but uses
	 * loginDoctorApp.action and DOC_LOGIN.
	 */
	public void requestLogin(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.LOGIN, handlerHandler);
		cmd.param = param;
		cmd.method = "loginMemberApp.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Uses the doctor/doctorRegister.action path with the REIGSTER ID. requestPatientrRegister
	 * below uses account/userRegister.action with PATIENTREIGSTER.
	 */
	public void requestRegister(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.REIGSTER, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/doctorRegister.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Same fields as requestRegister except for the account/userRegister.action path and the
	 * PATIENTREIGSTER ID.
	 */
	public void requestPatientrRegister(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.PATIENTREIGSTER, handlerHandler);
		cmd.param = param;
		cmd.method = "account/userRegister.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Requests questionList.action under QUESTION, with the dialog shown.
	 */
	public void questionList(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.QUESTION, handlerHandler);
		cmd.param = param;
		cmd.method = "questionList.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Despite its name, this method posts to answerList.action, under the QUESTIONCOMMIT ID.
	 */
	public void questionListCommit(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.QUESTIONCOMMIT, handlerHandler);
		cmd.param = param;
		cmd.method = "answerList.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	
	
	/**
	 * Requests firstPageCarousel.action under SHOUYE. Any paging or filter values must be supplied
	 * by the caller in param.
	 */
	public void shouye(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SHOUYE, handlerHandler);
		cmd.param = param;
		cmd.method = "firstPageCarousel.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Requests personMessageList.action under MESSAGE.
	 */
	public void usermyinfomessage(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.MESSAGE, handlerHandler);
		cmd.param = param;
		cmd.method = "personMessageList.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * The three-argument form always shows the dialog. It gives the same result as calling the
	 * four-argument overload below with flag true.
	 */
	public void usermyinfoSelectt(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.MESSAGE_SELECT, handlerHandler);
		cmd.param = param;
		cmd.method = "messageOperator.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Same ID and path as the overload above, but showDialog follows flag. For example, flag false
	 * sends messageOperator.action with showDialog false.
	 */
	public void usermyinfoSelectt(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param, boolean flag) {
		Command cmd = new Command(Constants.MESSAGE_SELECT, handlerHandler);
		cmd.param = param;
		cmd.method = "messageOperator.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = flag;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Requests serverHistory.action under SERVERHISTORY; serverdetailslong below uses
	 * serverDetailHistory.action.
	 */
	public void serverhistory(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SERVERHISTORY, handlerHandler);
		cmd.param = param;
		cmd.method = "serverHistory.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Posts to order/callBackForMember.action under CALLBACKPHONE, with the dialog shown.
	 */
	public void serverCallBackPhone(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.CALLBACKPHONE, handlerHandler);
		cmd.param = param;
		cmd.method = "order/callBackForMember.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Requests serverDetailHistory.action under SERVERDETAILSLONG.
	 */
	public void serverdetailslong(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SERVERDETAILSLONG, handlerHandler);
		cmd.param = param;
		cmd.method = "serverDetailHistory.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Posts to addFeedBack.action under SUGGESTION. Whatever text is sent must already be in
	 * param.
	 */
	public void suggestionfeedback(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SUGGESTION, handlerHandler);
		cmd.param = param;
		cmd.method = "addFeedBack.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * The doctor counterpart of requestLogin: loginDoctorApp.action with the DOC_LOGIN ID.
	 */
	public void requestDocLogin(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOC_LOGIN, handlerHandler);
		cmd.param = param;
		cmd.method = "loginDoctorApp.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to sendEmail.action under SEND_EMAILCODE and is one of the few methods that keep
	 * showDialog false.
	 */
	public void requestGetdEmailCode(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SEND_EMAILCODE, handlerHandler);
		cmd.param = param;
		cmd.method = "sendEmail.action";
		cmd.waitingMsg = "加载中，请稍候...";
		// false, unlike requestSendEmailCode below, which posts to mailboxCheck.action with true.
		cmd.showDialog = false;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to sendForgetPwdEmail.action under SENDFORGETPWDEMAIL, also with showDialog false.
	 */
	public void requestSendForgetPwdEmail(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SENDFORGETPWDEMAIL, handlerHandler);
		cmd.param = param;
		cmd.method = "sendForgetPwdEmail.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = false;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * Posts to forgetPword.action under FOR_GET_PWORD with showDialog false. requestpatientfindpwd
	 * uses the same path with PATIENT_FORGETPWD and true.
	 */
	public void requestSetForgetPword(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.FOR_GET_PWORD, handlerHandler);
		cmd.param = param;
		cmd.method = "forgetPword.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = false;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * Posts to doctorForgetPword.action under DOCTOR_FOR_GET_PWORD with showDialog false.
	 * requestdoctorfindpwd uses the same path with DOCTOR_FORGETPWD and true.
	 */
	public void requestDoctorForgetPword(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTOR_FOR_GET_PWORD, handlerHandler);
		cmd.param = param;
		cmd.method = "doctorForgetPword.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = false;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * Posts to loginOut.action under LOG_OFF. requestOut at the end of the class uses the same
	 * path with the OUT ID.
	 */
	public void requestlogoff(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.LOG_OFF, handlerHandler);
		cmd.param = param;
		cmd.method = "loginOut.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	

	/**
	 * Posts to mailboxCheck.action under SEND_EMAIL_VERIFY_CODE and, unlike requestGetdEmailCode,
	 * shows the dialog.
	 */
	public void requestSendEmailCode(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SEND_EMAIL_VERIFY_CODE,
				handlerHandler);
		cmd.param = param;
		cmd.method = "mailboxCheck.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to account/bindEmial.action under SEND_BOUND_EMAIL_CODE; the path string is sent
	 * exactly as written.
	 */
	public void requestBoundEmailCode(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SEND_BOUND_EMAIL_CODE,
				handlerHandler);
		cmd.param = param;
		cmd.method = "account/bindEmial.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to sendShortMessage.action under SEND_PHONECODE with showDialog false, like the other
	 * code senders above.
	 */
	public void requestSendPhoneCode(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.SEND_PHONECODE, handlerHandler);
		cmd.param = param;
		cmd.method = "sendShortMessage.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = false;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to uploadPhysicalReport.action under UPLOAD_PIC. Only the parameter map, path,
	 * message, dialog switch and Context are set on the Command.
	 */
	public void requestUpload(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.UPLOAD_PIC, handlerHandler);
		cmd.param = param;
		cmd.method = "uploadPhysicalReport.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Requests purchaseRecord.action under BUY_RECORD.
	 */
	public void buyRecord(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.BUY_RECORD, handlerHandler);
		cmd.param = param;
		cmd.method = "purchaseRecord.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * requestDoctorList:查询医生列表. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requestDoctorList(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// DOCTORLIST is one of four IDs sent to doctor/doctorList.action. The ScreenProvince,
		// ScreenOffice and ScreenLevel methods below use the same path, each with its own ID.
		Command cmd = new Command(Constants.DOCTORLIST, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/doctorList.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * requestHealthPlanDetail:查询健康管家详情. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requestHealthPlanDetail(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Requests healthStewardFront.action under HEALTHSTEWARDFRONT.
		Command cmd = new Command(Constants.HEALTHSTEWARDFRONT, handlerHandler);
		cmd.param = param;
		cmd.method = "healthStewardFront.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * Generic form: the caller gives the endpoint path as purl and the command ID as mconst, so an
	 * endpoint without a dedicated method can still be called. Passing "doctor/doctorList.action"
	 * with the ID that requestDoctorList uses sets the same fields that method sets, dialog
	 * included.
	 */
	public void request(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param,String purl,int mconst) {
		// Prints the ID to standard output on every call, before the Command is built.
		System.out.println("commandID-------------"+mconst);
		Command cmd = new Command(mconst, handlerHandler);
		cmd.param = param;
		// purl is stored unchanged; this method does not check for a null or empty path.
		cmd.method = purl;
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * Same as the overload above except that showDialog comes from flag; flag true reproduces the
	 * five-argument version exactly.
	 */
	public void request(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param,String purl,int mconst, boolean flag) {
		System.out.println("commandID-------------"+mconst);
		Command cmd = new Command(mconst, handlerHandler);
		cmd.param = param;
		cmd.method = purl;
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = flag;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	
	
	/**
	 * Sets the same ID and path as requestDoctorIncomeSearch below, DOCTORINCOMELIST_SEARCH and
	 * income.action, so the two calls give identical Commands.
	 */
	public void requestDoctorListSearch(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTORINCOMELIST_SEARCH, handlerHandler);
		cmd.param = param;
		cmd.method = "income.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * requestDoctorIncomeSearch:医生收益. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requestDoctorIncomeSearch(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Same Command as requestDoctorListSearch above; a handler cannot tell from the ID which
		// of the two methods started the request.
		Command cmd = new Command(Constants.DOCTORINCOMELIST_SEARCH, handlerHandler);
		cmd.param = param;
		cmd.method = "income.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * requestServiceContentSearch:查询服务内容（医生）. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requestServiceContentSearch(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Reads through doctor/getServiceContentApp.action under
		// DOCTOR_SERVICE_CONTENT_SET_SEARCH; requestSetServiceContent below writes through
		// doctor/setServer.action.
		Command cmd = new Command(Constants.DOCTOR_SERVICE_CONTENT_SET_SEARCH, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/getServiceContentApp.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * requestSetServiceContent:设置服务内容. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requestSetServiceContent(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Posts to doctor/setServer.action under DOCTOR_SERVICE_CONTENT_SET, the write side of
		// requestServiceContentSearch.
		Command cmd = new Command(Constants.DOCTOR_SERVICE_CONTENT_SET, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/setServer.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Posts to account/userEdit.action, the path requestUserEdit also uses, but under
	 * DOCTOR_PERSONINFO, so the ID is what separates the two.
	 */
	public void requestDoctorPersonInfo(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTOR_PERSONINFO, handlerHandler);
		cmd.param = param;
		cmd.method = "account/userEdit.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Requests doctor/doctorDetail.action under DOCTOR_PERSONINFO_SEARCH. DoctorInfo below uses
	 * the same path with DOCTOR_INFO.
	 */
	public void requestDoctorPersonInfoSearch(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTOR_PERSONINFO_SEARCH, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/doctorDetail.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Requests doctor/countInfo.action under DOCTORINVITELIST_SEARCH.
	 */
	public void requestDoctorInviteSearch(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTORINVITELIST_SEARCH, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/countInfo.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Uses doctor/doctorList.action with DOCTORLIST_SCREEN_PROVINCE. Any filter values must come
	 * from the caller's param map.
	 */
	public void requestDoctorListScreenProvince(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTORLIST_SCREEN_PROVINCE, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/doctorList.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Same path as requestDoctorList, with the DOCTORLIST_SCREEN_OFFICE ID.
	 */
	public void requestDoctorListScreenOffice(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTORLIST_SCREEN_OFFICE, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/doctorList.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Same path as requestDoctorList, with the DOCTORLIST_SCREEN_LEVEL ID.
	 */
	public void requestDoctorListScreenLevel(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTORLIST_SCREEN_LEVEL, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/doctorList.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * DoctorInfo:获取医生个人详细信息. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void DoctorInfo(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Same path as requestDoctorPersonInfoSearch, with the DOCTOR_INFO ID.
		Command cmd = new Command(Constants.DOCTOR_INFO, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/doctorDetail.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to order/buyService.action under BUY_SERVICE. requestzfb uses the same path with the
	 * ZFB ID.
	 */
	public void buyService(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.BUY_SERVICE, handlerHandler);
		cmd.param = param;
		cmd.method = "order/buyService.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * buyVIP:购买会员信息. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void buyVIP(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Posts to order/addMemberOrder.action under BUY_VIP.
		Command cmd = new Command(Constants.BUY_VIP, handlerHandler);
		cmd.param = param;
		cmd.method = "order/addMemberOrder.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to account/userEdit.action under USER_EDIT, the same path requestDoctorPersonInfo
	 * uses.
	 */
	public void requestUserEdit(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.USER_EDIT, handlerHandler);
		cmd.param = param;
		cmd.method = "account/userEdit.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Requests newsInformSearch.action under NEWS. requestArticle uses the same path with ARTICLE.
	 */
	public void requestNews(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.NEWS, handlerHandler);
		cmd.param = param;
		cmd.method = "newsInformSearch.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Same path as requestNews, with the ARTICLE ID. requestArtical near the end uses
	 * newsInformDetail.action instead.
	 */
	public void requestArticle(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.ARTICLE, handlerHandler);
		cmd.param = param;
		cmd.method = "newsInformSearch.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Requests account/getPhysicalInfo.action under HISTORY_REPORT.
	 */
	public void requestHistoryReport(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.HISTORY_REPORT, handlerHandler);
		cmd.param = param;
		cmd.method = "account/getPhysicalInfo.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * Same path as requestInvestmentsList; only the HISTORY_MEDICAL ID differs.
	 */
	public void checkMedicalRecord(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.HISTORY_MEDICAL, handlerHandler);
		cmd.param = param;
		cmd.method = "checkMedicalRecord.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Same path as requestDoctorForgetPword, but with DOCTOR_FORGETPWD and the dialog shown.
	 */
	public void requestdoctorfindpwd(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.DOCTOR_FORGETPWD, handlerHandler);
		cmd.param = param;
		cmd.method = "doctorForgetPword.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Same path as requestSetForgetPword, but with PATIENT_FORGETPWD and the dialog shown.
	 */
	public void requestpatientfindpwd(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.PATIENT_FORGETPWD, handlerHandler);
		cmd.param = param;
		cmd.method = "forgetPword.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * Requests levelInformation.action under MEMBER_LEVEL.
	 */
	public void requestMemberLevel(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.MEMBER_LEVEL, handlerHandler);
		cmd.param = param;
		cmd.method = "levelInformation.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * requestThumbUp:点赞接口. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requestThumbUp(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Posts to addPraisRecode.action under THUMB_UP. Every call builds a new Command, so two
		// quick taps send two requests.
		Command cmd = new Command(Constants.THUMB_UP, handlerHandler);
		cmd.param = param;
		cmd.method = "addPraisRecode.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to account/updateNick.action under NICK_NAME. The new value must be placed in param by
	 * the caller.
	 */
	public void requestNickname(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.NICK_NAME, handlerHandler);
		cmd.param = param;
		cmd.method = "account/updateNick.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * Same path as buyService, order/buyService.action, but with the ZFB ID.
	 */
	public void requestzfb(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.ZFB, handlerHandler);
		cmd.param = param;
		cmd.method = "order/buyService.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to createorderno.action under CREADORDERNO, with the dialog shown.
	 */
	public void requesCreateorderno(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.CREADORDERNO, handlerHandler);
		cmd.param = param;
		cmd.method = "createorderno.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}

	/**
	 * Posts to wxpayorder.action under CREADWXORDERNO. Its status query is requesWXPayOrderBack
	 * below.
	 */
	public void requesWXPayOrder(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		Command cmd = new Command(Constants.CREADWXORDERNO, handlerHandler);
		cmd.param = param;
		cmd.method = "wxpayorder.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * requespayCallback:支付宝回调查询. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requespayCallback(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Requests alipaysearch.action under PAYCALLBACK.
		Command cmd = new Command(Constants.PAYCALLBACK, handlerHandler);
		cmd.param = param;
		cmd.method = "alipaysearch.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	
	/**
	 * requesWXPayOrderBack:微信回调查询. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requesWXPayOrderBack(BaseHandler handlerHandler,
			Context context, HashMap<String, String> param) {
		// Requests wxpaysearch.action under PAYWXBACK, the query that follows requesWXPayOrder.
		Command cmd = new Command(Constants.PAYWXBACK, handlerHandler);
		cmd.param = param;
		cmd.method = "wxpaysearch.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 * requestSetTime:医生设置时间. <br/>
	 * <p>
	 * 
	 * @param handlerHandler
	 * @param context
	 * @param param
	 *            业务参数
	 */
	public void requestSetTime(BaseHandler handlerHandler, Context context, HashMap<String, String> param) {
		// Writes through doctor/setAppointTime.action under SETTIME; requestQueryTime reads
		// through doctor/appointTime.action.
		Command cmd = new Command(Constants.SETTIME, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/setAppointTime.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**
	 *@Description  文章详情
	 *@param handlerHandler
	 *@param context
	 *@param param 
	 */
	public void requestArtical(BaseHandler handlerHandler, Context context, HashMap<String, String> param) {
		// Requests newsInformDetail.action under ARTICALS, not the search path that requestArticle
		// uses.
		Command cmd = new Command(Constants.ARTICALS, handlerHandler);
		cmd.param = param;
		cmd.method = "newsInformDetail.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**上传药品*/
	public void requestUploadYaowu(BaseHandler handlerHandler, Context context, HashMap<String, String> param) {
		// Posts to account/addMedicine.action under YAOWU.
		Command cmd = new Command(Constants.YAOWU, handlerHandler);
		cmd.param = param;
		cmd.method = "account/addMedicine.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**查询医生时间*/
	public void requestQueryTime(BaseHandler handlerHandler, Context context, HashMap<String, String> param) {
		// Reads through doctor/appointTime.action under QUERYTIME, the read side of
		// requestSetTime.
		Command cmd = new Command(Constants.QUERYTIME, handlerHandler);
		cmd.param = param;
		cmd.method = "doctor/appointTime.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**修改密码*/
	public void requestUpdatePsw(BaseHandler handlerHandler, Context context, HashMap<String, String> param) {
		// Posts to account/updatePassWord.action under UPDATEPSW.
		Command cmd = new Command(Constants.UPDATEPSW, handlerHandler);
		cmd.param = param;
		cmd.method = "account/updatePassWord.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**退出登录*/
	public void requestOut(BaseHandler handlerHandler, Context context, HashMap<String, String> param) {
		// Same path as requestlogoff, loginOut.action, but with the OUT ID.
		Command cmd = new Command(Constants.OUT, handlerHandler);
		cmd.param = param;
		cmd.method = "loginOut.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
	/**提交评价*/
	public void requestDescrip(BaseHandler handlerHandler, Context context, HashMap<String, String> param) {
		// Posts to order/updateDescrip.action under DESCRIPE, with the dialog shown.
		Command cmd = new Command(Constants.DESCRIPE, handlerHandler);
		cmd.param = param;
		cmd.method = "order/updateDescrip.action";
		cmd.waitingMsg = "加载中，请稍候...";
		cmd.showDialog = true;
		cmd.context = context;
		PostAsynTask mPostAsynTask = new PostAsynTask(context, cmd);
		mPostAsynTask.execute();
	}
}
