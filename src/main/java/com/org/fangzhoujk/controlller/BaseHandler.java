/*
 * Base Handler for network responses: handleMessage takes the Command carried in msg.obj, ignores
 * cancelled commands, and on a cancel message finishes the owning Activity or pops the Fragment
 * back stack. It sets isIntercepted when the owning screen is gone or finishing. On a failed
 * command whose stateCode is one of five account codes, it clears the session held by
 * DeKuShuApplication and shows a dialog that leads to LoginActivity. Subclasses call
 * super.handleMessage first and then read the command field. A frozen account first triggers a
 * request for the customer service value, which the inner PhoneSystemParmerHandler turns into the
 * dialog text.
 */
package com.org.fangzhoujk.controlller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.org.fangzhoujk.activity.login.LoginActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Command;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.domain.SystemParmerBean;
import com.org.fangzhoujk.util.Logge;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BaseHandler extends Handler{

	/**
	 * Weak references let the screen be collected while a request is still running. Only one of
	 * the two is set, depending on the constructor; the Context constructor leaves both null, so
	 * the lifecycle checks in handleMessage are skipped.
	 */
	protected WeakReference<Activity> mActivity;
	protected WeakReference<Fragment> mFragment;
	public static final String SESSION_TIMEOUT_CODE = "800000";
	public static final int SESSION_TIMEOUT_RESULT_CODE = 800000;
	public static final int LOGIN_CROWD_OUT_RESULT_CODE = 800001;
	protected static final String LOGIN_CROWD_OUT_CODE = "000000";
	public static final String THE_USER_HAS_LOGGED_OUT = "111111";
	public static final String THE_USER_HAVE_FROZEN = "222222";
	public static final String THE_USER_PASSWORD_RESET = "333333";
	/**
	 * Set to true when the owning screen is gone or finishing, and never set back to false in this
	 * class.
	 */
	protected  boolean isIntercepted=false;
	/**
	 * Replaced on every message, and read afterwards by whenSessionTimeout and by subclasses.
	 */
	protected Command command;
	protected Context context;

	public BaseHandler(Activity a){
		mActivity = new WeakReference<Activity>(a);
		context=a;
	}

	public BaseHandler(Fragment a){
		mFragment = new WeakReference<Fragment>(a);
		// The fragment's host Activity; whenSessionTimeout later casts context to Activity for
		// frozen accounts.
		context=(Activity)a.getActivity();
	}

	public BaseHandler(Context c){
		context = c;
	}

	@Override
	public void handleMessage(Message msg) {

		// msg.obj must be a Command; a null obj makes the next line throw.
		command = (Command) msg.obj;

		// PostAsynTask sets this commandID when the user cancels its loading dialog.
		if(Constants.CANCEL_POST_IDENTIFIER == command.commandID) {
			// cancelled requests are ignored
		}else{
			if (Constants.CANCEL_POST_IDENTIFIER == msg.what) {
				if (mActivity!=null) {
					mActivity.get().finish();
				} else if (mFragment != null) {
					// The back stack is popped only when it holds more than one entry; with a
					// count of 1 nothing happens.
					int i = mFragment.get().getFragmentManager().getBackStackEntryCount();
					if (i>1){
						mFragment.get().getFragmentManager().popBackStack();
					}
				}

			}else if ((mActivity!=null&&(mActivity.get()==null||context==null))){
				Logge.LogE("都是NULL");
				isIntercepted=true;
			}else if ((mFragment!=null&&(mFragment.get()==null||context==null))){
				Logge.LogE("都是NULL");
				isIntercepted=true;
			}else if (mActivity!=null&&(mActivity.get()!=null&&mActivity.get().isFinishing())){
				Logge.LogE("=============activity不是最顶层都是NULL");
				isIntercepted=true;
			}else if (command!=null&&!command.isSuccess){
				// Only these five codes clear the session; any other failure code is left for the
				// subclass to handle.
				if (command.stateCode!=null&&(command.stateCode.equals(SESSION_TIMEOUT_CODE)
						||command.stateCode.equals(LOGIN_CROWD_OUT_CODE)
						||command.stateCode.equals(THE_USER_HAS_LOGGED_OUT)
						||command.stateCode.equals(THE_USER_HAVE_FROZEN)
						||command.stateCode.equals(THE_USER_PASSWORD_RESET )
						)){
					Logge.LogE("如果是登录超时或者被踢出，则告知");
					DeKuShuApplication.timeOutOrLoginCrowdOut = true;
					whenSessionTimeout(command);
				}
			}
		}
	}

	/**
	 * 描述：会话超时时处理
	 */
	protected void whenSessionTimeout(Command cmd) {
		Logge.LogD("会话超时了----fragment不为空");
		// 清除数据
		DeKuShuApplication application = DeKuShuApplication.sApplication;
		// PostAsynTask adds accountId and loginCode only while one of these login infos is
		// non-null, so requests sent after this point go out without them.
		application.setSessionId(null);
		application.setUserlogininfo(null);
		application.setDoclogbody(null);

		if (command.context!=null){
			if (command.stateCode.equals(LOGIN_CROWD_OUT_CODE)){
				String dialogContent = "你的账号已在其它地方登录,请点击确定重新登录";
				ShowDialog(cmd,dialogContent);
			}else if (command.stateCode.equals(THE_USER_HAS_LOGGED_OUT)){
				String dialogContent = "你的账号已经注销,请点击确定重新登录";
				ShowDialog(cmd,dialogContent);
			}else if (command.stateCode.equals(THE_USER_HAVE_FROZEN)){

				// A frozen account shows no dialog yet; the dialog appears only once the customer
				// service request in requestPhoneSystemParmer answers.
				DeKuShuApplication.isShowingDialog =true;
				requestPhoneSystemParmer((Activity)context);
			}else if (command.stateCode.equals(THE_USER_PASSWORD_RESET)){
				String dialogContent = "你的账号密码已经重置,请点击确定重新登录";
				ShowDialog(cmd,dialogContent);
			}else {
				String dialogContent = "错误类型未定义,错误码:"+command.stateCode+",请点击确定重新登录";
				ShowDialog(cmd,dialogContent);
			}
		}
		DeKuShuApplication.timeOutOrLoginCrowdOut = false;
	}

	/**
	 * Only the previous button acts: NEW_TASK together with CLEAR_TASK starts LoginActivity on an
	 * emptied task, so Back cannot return to screens that used the old session.
	 */
	private void ShowDialog(final Command command,String dialogContent) {
		ShowErrorDialogUtil.showErrorDialogLoginOut(command.context, dialogContent, new DksDialog.DeKuShuDialogListener() {

			@Override
			public void OnPreviousButtonClicked(DksDialog diloag) {
				Intent lIntent = new Intent(command.context, LoginActivity.class);
				lIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				command.context.startActivity(lIntent);
				diloag.dismiss();
				DeKuShuApplication.isShowingDialog=false;


			}

			@Override
			public void OnNextButtonClicked(DksDialog diloag) {

			}

			@Override
			public void OnMiddleButtonClicked(DksDialog diloag) {

			}
		});
	}

	private void requestPhoneSystemParmer(Activity activity) {

		HashMap<String,String>paramHashMap = new HashMap<String,String>();
		paramHashMap.put("parmarter","PHONE_CUSTOMER_SERVICE");
		// PHONESYSTEMPARMER makes PostAsynTask.execute parse the reply into a SystemParmerBean,
		// which the handler below casts to.
		new RequestCommant().request(
				new PhoneSystemParmerHandler(activity),
				activity,
				paramHashMap, "systemParmer.action",
				Constants.PHONESYSTEMPARMER);
	}

	/**
	 * An inner, non-static class, so it can call the enclosing ShowDialog.
	 */
	class PhoneSystemParmerHandler extends BaseHandler{
		public PhoneSystemParmerHandler(Activity a) {
			super(a);
		}

		@Override
		public void handleMessage(Message msg) {
			// The super call runs the lifecycle and session checks and assigns the command field
			// that the lines below read.
			super.handleMessage(msg);
			if(command.isSuccess){
				System.out.println("PHON_BUSINESS"+command.resData);
				SystemParmerBean systemParmerBean = (SystemParmerBean)command.resData;
				String dialogContent = "您的账号异常，已冻结，请联系客服"+systemParmerBean.getData().getParameter().getParValue()+"！";
				DeKuShuApplication.isShowingDialog=false;
				ShowDialog(command,dialogContent);
			}else{
				String errorMsg = (String)command.resData;
				ShowErrorDialogUtil.showErrorDialog(command.context,errorMsg);
			}

		}
	}
}
