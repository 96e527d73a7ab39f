/*
 * Runs the request for one Command off the main thread and delivers the resulting Message to
 * command.handler, normally a BaseHandler. The constructor adds accountId and loginCode from the
 * stored login, records network status and can build a loading dialog. onPreExecute shows that
 * dialog, and doInBackground calls execute. execute picks an Operation method, or a result class
 * for Operation.baseExecute, by commandID. onPostExecute hides the dialog when hidenDialog is set
 * and sends the Message. Cancelling the dialog marks the command with CANCEL_POST_IDENTIFIER and
 * cancels the task.
 */
package com.org.fangzhoujk.controlller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Command;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.net.Operation;
import com.org.fangzhoujk.doctor.service_settings.FindExpertServiceBeen;
import com.org.fangzhoujk.domain.DoctorEditBean;
import com.org.fangzhoujk.domain.SystemParmerBean;
import com.org.fangzhoujk.domain.UserEditBean;
import com.org.fangzhoujk.utils.CommonUtils;
import com.org.fangzhoujk.vo.BaseVo;
import com.org.fangzhoujk.vo.DoctorDataVo;
import com.org.fangzhoujk.vo.HealthIndexDetailVo;
import com.org.fangzhoujk.vo.HealthPlanDetailVo;
import com.org.fangzhoujk.vo.PatientDataVo;
import com.org.fangzhoujk.vo.SearchImageTextDetailVo;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;
import com.org.fangzhoujk.vo.ServiceQueryVo;
import com.org.fangzhoujk.vo.UseMealVo;
import com.org.fangzhoujk.vo.UserInfoVo;

import java.util.HashMap;

/**
 * The Command varargs passed to execute are not read; the cmd given to the constructor is used
 * instead. No progress is published.
 */
public class PostAsynTask extends AsyncTask<Command, Integer, Message> {

	private Command cmd;

	private Dialog dialog;

	private Boolean isok;

	/**
	 * Replaces the command set by the constructor; it must be called before the task runs, because
	 * onPreExecute and doInBackground read cmd.
	 */
	public void setCmd(Command cmd) {
		this.cmd = cmd;
	}

	public PostAsynTask(Context context, Command command) {
		// command.param must be a HashMap of strings. When both a user login and a doctor login
		// are stored, the doctor block runs second, so its userId and sessionId overwrite the
		// user's values.
		if (DeKuShuApplication.sApplication.getUserlogininfo()!=null){
				((HashMap<String,String>)command.param).put("accountId",
						DeKuShuApplication.sApplication.getUserlogininfo().getUserId());
				((HashMap<String,String>)command.param).put("loginCode",DeKuShuApplication.sApplication.getUserlogininfo().getSessionId());
		}

		if (DeKuShuApplication.sApplication.getDoclogbody()!=null){
			((HashMap<String,String>)command.param).put("accountId",
					DeKuShuApplication.sApplication.getDoclogbody().getUserId());
			((HashMap<String,String>)command.param).put("loginCode",DeKuShuApplication.sApplication.getDoclogbody().getSessionId());
		}
		HashMap<String,String> params = (HashMap<String,String>)command.param;
		command.param = params;

		isok = CommonUtils.isNetWorkConnected(context);
		cmd = command;

		// Without showDialog the dialog stays null, which the null check in onPostExecute allows
		// for.
		if (cmd.showDialog) {
			dialog = createLoadingDialog(context, cmd.waitingMsg);
			dialog.setCanceledOnTouchOutside(false);
			// Touching outside never closes the dialog; the back key closes it only when the
			// request may be cancelled.
			dialog.setCancelable(cmd.canCancelRequest);

			if (cmd.canCancelRequest) {
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialogInterface) {
						// The commandID is changed first, so that BaseHandler.handleMessage
						// ignores this command. cancel(true) interrupts the worker thread, and by
						// AsyncTask's contract onCancelled then runs instead of onPostExecute.
						cmd.commandID = Constants.CANCEL_POST_IDENTIFIER;
						cancel(true);
					}
				});
			}
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// onPreExecute runs on the UI thread, where showing a dialog is allowed.
		if (cmd.showDialog) {
			dialog.show();
		}
	}

	@Override
	protected Message doInBackground(Command... params) {
		// A reply that finishes after cancellation is replaced by null.
		Message msg = execute(cmd);
		if (isCancelled()) {
			msg = null;
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message result) {
		// When hidenDialog is false the dialog stays visible after the reply has arrived.
		if (cmd.hidenDialog && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}

		// Runs on the UI thread and queues the Message on the handler, whose handleMessage then
		// reads msg.obj as the Command.
		cmd.handler.sendMessage(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * 得到自定义的progressDialog
	 * 
	 * @param context
	 * @param msg
	 * @return
	 */
	public Dialog createLoadingDialog(Context context, String msg) {

		// The text prefers cmd.waitingMsg when it is non-empty, then msg. When msg is empty it
		// falls back to the built-in waiting text; for example, a waitingMsg of "" passed in as
		// msg gives the default text.
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.wait_progress_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		TextView tipTextView = (TextView) v.findViewById(R.id.waiting_text);// 提示文字
		if (cmd.waitingMsg == null || "".equals(cmd.waitingMsg)) {
			if ("".equals(msg)) {
				tipTextView.setText("加载中,请稍侯...");
			} else {
				tipTextView.setText(msg);// 设置加载信息
			}
		} else {
			tipTextView.setText(cmd.waitingMsg);
		}
		// Only the inner dialog_view layout becomes the content view, sized to wrap its content.
		Dialog dialog = new Dialog(context, R.style.customDialogTheme);// 创建自定义样式dialog

		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return dialog;
	}

	private Message execute(Command command) {
		// A fresh Operation is made for each request. The first branch whose constant equals
		// commandID decides the parsing: either a dedicated Operation method or baseExecute with
		// the class the reply is parsed into.
		Operation operation = new Operation();
		Message message;

		if (Constants.TEXT == command.commandID) {
			message = operation.executeGeneral(command);
		} else if (Constants.INVESTMENTS_LIST == command.commandID) {// 投资产品列表
			message = operation.executeInvestmentsList(command);
		} else if (Constants.LOGIN == command.commandID) {// 登录
			message = operation.executeLogin(command);
		} else if (Constants.DOC_LOGIN == command.commandID) {// 医生登录
			message = operation.executeDocLogin(command);
		} else if (Constants.DOCTORLIST == command.commandID) {// Doctor list
																// information
			message = operation.executeDoctorList(command);
		} else if (Constants.LOGIN == command.commandID) {// 登陆
			message = operation.executeLogin(command);
		}else if (Constants.QUESTION == command.commandID) {// questionSurveyTitleList
				message = operation.executeQuestionSurveyList(command);
		}else if (Constants.QUESTIONCOMMIT == command.commandID) {
			message = operation.executeQuestionSurveyCommit(command);
		} else if (Constants.SUGGESTION == command.commandID) {
			message = operation.executeSuggestionFeedback(command);
		} else if (Constants.SHOUYE == command.commandID) {
			message = operation.executeShouye(command);
		} else if (Constants.BUY_RECORD == command.commandID) {
			message = operation.executeBuyRecord(command);
		} else if (Constants.HEALTHSTEWARDFRONT == command.commandID) {
			// baseExecute receives the class that the response body is mapped to; the handler
			// later casts command.resData to that type.
			message = operation.baseExecute(command, HealthPlanDetailVo.class);
		} else if (Constants.DOCTOR_INFO == command.commandID) {
			message = operation.executeDoctorInfo(command);
		} else if (Constants.BUY_SERVICE == command.commandID) {
			message = operation.executeBuyService(command);
		} else if (Constants.BUY_VIP == command.commandID) {
			message = operation.executeBuyVIP(command);
		} else if (Constants.REIGSTER == command.commandID) {
			message = operation.executeRegister(command);
		} else if (Constants.PATIENTREIGSTER == command.commandID) {
			message = operation.executePatientRegister(command);
		} else if (Constants.SEND_EMAILCODE == command.commandID) {// 发送邮箱验证码
			message = operation.executeSendEmailCode(command);
		} else if (Constants.SEND_PHONECODE == command.commandID) {// 发送短信验证码
			message = operation.executeSendPhoneCode(command);
		} else if (Constants.UPLOAD_PIC == command.commandID) {// 上传头像
			message = operation.executeUploadPic(command);
		} else if (Constants.USER_EDIT== command.commandID) {// 个人信息编辑
			message = operation.executeUserEdit(command);
		} else if (Constants.REIGSTER == command.commandID) {// 个人注册
			message = operation.executeRegister(command);
		} else if (Constants.PATIENTREIGSTER == command.commandID) {// 个人注册
			message = operation.executePatientRegister(command);
		} else if (Constants.DOCTOR_FORGETPWD == command.commandID) {// 医生忘记密码
			message = operation.executeDoctorFindPwd(command);
		} else if (Constants.PATIENT_FORGETPWD == command.commandID) {// 个人忘记密码
			message = operation.executePatientrFindPwd(command);
		} else if (Constants.SEND_EMAILCODE == command.commandID) {// 发送邮箱验证码
			message = operation.executeSendEmailCode(command);
		} else if (Constants.SEND_PHONECODE == command.commandID) {// 发送短信验证码
			message = operation.executeSendPhoneCode(command);
		} else if (Constants.UPLOAD_PIC == command.commandID) {// 上传头像
			message = operation.executeUploadPic(command);
		} else if (Constants.FOR_GET_PWORD == command.commandID) {// 忘记密码
			message = operation.executeForgetPword(command);
		} else if (Constants.DOCTOR_FOR_GET_PWORD == command.commandID) {// 忘记密码
			// The doctor's forgotten-password request reuses the same Operation method as the
			// patient's.
			message = operation.executeForgetPword(command);
		}  else if (Constants.SEND_EMAIL_VERIFY_CODE == command.commandID) {// 发送邮箱验证码
			message = operation.executeSendVerifyEmailCode(command);
		}  else if (Constants.SEND_BOUND_EMAIL_CODE == command.commandID) {// 绑定邮箱验证码
			message = operation.executeSendBoundEmailCode(command);
		} else if (Constants.MESSAGE == command.commandID) {// 医生列表消息
			message = operation.executeInfoMessage(command);
		} else if (Constants.HISTORY_REPORT == command.commandID) {
			message = operation.executeHistoryReprot(command);
		} else if (Constants.SERVERHISTORY == command.commandID) {// 查询服务历史
			message = operation.executeServerhiStory(command);
		}else if (Constants.SERVERDETAILSLONG == command.commandID) {// 服务详情历史对话
			message = operation.executServerDetailsLong(command);
		}else if (Constants.NEWS == command.commandID) {// 最新消息
			message = operation.executNewsAndArticle(command);
		}else if (Constants.ADDHEALTHDATE == command.commandID) {
			message =operation.baseExecute(command,BaseVo.class);
		}else if (Constants.GETHEALTHINDEX == command.commandID) {
			message =operation.baseExecute(command,HealthIndexDetailVo.class);
		}else if (Constants.ARTICLE == command.commandID) {// 最新文章
			message = operation.executNewsAndArticle(command);
		}else if (Constants.USERINFOR == command.commandID) {
			message = operation.baseExecute(command, UserInfoVo.class);
		}else if (Constants.MEMBER_LEVEL == command.commandID) {
			message = operation.executMemberLevel(command);
		}else if (Constants.NETWORKINTERFACETEST == command.commandID) {
			message = operation.baseExecute(command, BaseVo.class);
		}else if (Constants.DOCTORINCOMELIST_SEARCH == command.commandID) {
			message = operation.executDoctorIncome(command);
		}else if (Constants.THUMB_UP == command.commandID) {
			message =operation.executThumbUp(command);

		}else if (Constants.DOCTORINVITELIST_SEARCH == command.commandID) {
			message = operation.executDoctorInvite(command);
		}else if (Constants.SERVICEQUERY == command.commandID) {
			message = operation.baseExecute(command, ServiceQueryVo.class);
		}else if (Constants.DOCTOR_PERSONINFO == command.commandID) {
			message = operation.executDoctorPersonInfo(command);
		}else if (Constants.DOCTOR_PERSONINFO_SEARCH == command.commandID) {
			message = operation.executDoctorPersonInfoSearch(command);
		}else if (Constants.NICK_NAME == command.commandID) {
			message = operation.executNickname(command);
		}else if (Constants.SETTIME == command.commandID) {
			// SETTIME, MESSAGE_SELECT and DESCRIPE all reuse the THUMB_UP parser.
			message =operation.executThumbUp(command);
		}else if (Constants.QUERYTIME == command.commandID) {
			message = operation.executQueryTime(command);
		}else if (Constants.UPLOADDATA == command.commandID) {
			message = operation.executUploadData(command);
		}else if (Constants.SERVERDETAILHISTORY == command.commandID) {
			message = operation.baseExecute(command, ServerDetailHistoryVo.class);
		}else if (Constants.ARTICALS == command.commandID) {
			// ARTICALS shares the parser used for UPLOADDATA.
			message = operation.executUploadData(command);
		}else if (Constants.DOCTOR_SERVICE_CONTENT_SET_SEARCH == command.commandID) {
			message = operation.executServiceContentSet(command);
		}else if (Constants.DOCTOR_SERVICE_CONTENT_SET == command.commandID) {
			message =operation.executSetServiceContent(command);
		}else if (Constants.YAOWU == command.commandID) {
			message =operation.executUploadYaowu(command);
		}else if (Constants.CREADORDERNO == command.commandID) {
			message =operation.executcreatno(command);
		}else if (Constants.UPDATEPSW == command.commandID) {
			// UPDATEPSW uses the same general parser as TEXT.
			message =operation.executeGeneral(command);
		}else if (Constants.CANCELORFINSHSERVER == command.commandID) {
			message =operation.baseExecute(command, BaseVo.class);
		}else if (Constants.CREADWXORDERNO == command.commandID) {
			// Ordinary and WeChat order creation both go through executcreatno.
			message =operation.executcreatno(command);
		}else if (Constants.PAYWXBACK == command.commandID) {
			message =operation.executcWXorder(command);
		}else if (Constants.CONFIRMTIME == command.commandID) {
			message =operation.executConfirmTime(command);
		}else if (Constants.SAVEPHYSICREPORT == command.commandID) {
			message =operation.baseExecute(command, BaseVo.class);
		}else if (Constants.SEARCHIMAGETEXTDETAIL == command.commandID) {
			message =operation.baseExecute(command, SearchImageTextDetailVo.class);
		}else if (Constants.HISTORY_MEDICAL == command.commandID) {
			message =  operation.medicaladviced(command);
		}else if (Constants.CALLBACKPHONE == command.commandID) {
			message = operation.callbackphone(command);
		}else if (Constants.OUT == command.commandID) {
			message = operation.baseExecute(command, BaseVo.class);
		}else if (Constants.MESSAGE_SELECT == command.commandID) {//问题设为公开
			message = operation.executThumbUp(command);
		} else if (Constants.LOG_OFF == command.commandID) {
			message = operation.executelogoff(command);
		}else if (Constants.DESCRIPE == command.commandID) {
			message = operation.executThumbUp(command);
		}else if (Constants.USERINFORMATION == command.commandID) {
			// loginType must be present in param, or equals throws; "1" selects the patient type
			// and any other value the doctor type.
			String loginType = (String) ((HashMap)command.param).get("loginType");
			if (loginType.equals("1")){
				message = operation.baseExecute(command, PatientDataVo.class);
			}else{
				message = operation.baseExecute(command, DoctorDataVo.class);
			}
		}else if (Constants.USEMEAL == command.commandID) {
			message = operation.baseExecute(command, UseMealVo.class);
		}else if (Constants.PHONESYSTEMPARMER == command.commandID) {
			// BaseHandler's frozen-account flow depends on this mapping, since
			// PhoneSystemParmerHandler casts resData to SystemParmerBean.
			message = operation.baseExecute(command, SystemParmerBean.class);
		}else if (Constants.USEREDIT == command.commandID) {
			// Same loginType rule as USERINFORMATION: "1" parses a UserEditBean, and anything else
			// a DoctorEditBean.
			String loginType = (String) ((HashMap)command.param).get("loginType");
			if (loginType.equals("1")){
				message = operation.baseExecute(command, UserEditBean.class);
			}else{
				message = operation.baseExecute(command, DoctorEditBean.class);
			}
		}else if (Constants.ALIPAYSEARCH == command.commandID) {
			// These replies are kept as a generic fastjson JSONObject rather than a dedicated
			// bean.
			message = operation.baseExecute(command, JSONObject.class);
		}else if (Constants.GETAPPVERSION == command.commandID) {
			message = operation.baseExecute(command, JSONObject.class);
		}else if (Constants.FINDEXPERTSERVICE == command.commandID) {
			message = operation.baseExecute(command, FindExpertServiceBeen.class);
		}else {
			// Any commandID not matched above is parsed as a plain BaseVo.
			message = operation
					.baseExecute(command, BaseVo.class);
		}

		return message;
	}
}
