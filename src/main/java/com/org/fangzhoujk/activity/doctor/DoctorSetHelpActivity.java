/*
 * Drives the doctor's settings and help screen: each row opens another screen, dials customer
 * service, opens an app market for rating, or checks for an update. At creation the screen fetches
 * the customer service number; PhoneSystemParmerHandler stores it in mServicePhone, which the call
 * confirmation later reads, and an empty value triggers a new fetch. The set and delete password
 * rows are swapped on create and on every resume, depending on whether a local password is stored
 * under "local_psd". The version check compares the installed version code with the server's and
 * offers a download, while a separate Handler reacts to install, error and progress messages.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.personal.help.SetUpPsdActivity;
import com.org.fangzhoujk.activity.personal.help.UserAgreementActivity;
import com.org.fangzhoujk.activity.personal.help.UserMessageSetActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.domain.SystemParmerBean;
import com.org.fangzhoujk.util.AboutProgress;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.utils.AndroidUtil;
import com.org.fangzhoujk.utils.AppMarketUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.utils.UpdatedAppVersion;

import java.io.File;
import java.util.HashMap;

public class DoctorSetHelpActivity extends BaseFragmentActivity {
	private Intent intent;
	private TextView version;
    private LinearLayout gradle;
	private LinearLayout setting_set_pwd;	
	private LinearLayout setting_delete_pwd;//删除密码	
	private LinearLayout ll_verify_email;//验证邮箱
    private TextView verify_email;
    private LinearLayout treaty;//协议约定	
	private LinearLayout kefu_phone_ll;//客服电话  
	private LinearLayout check_update;//检查版本更新
	private LinearLayout infonotification;//消息通知设置
	private LinearLayout update_pwd_layout;// 修改密码
	private String accountId,loginCode;
	private  String mServicePhone;//客服电话
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_set_help,"设置与帮助");
		initview();
		// The number is fetched up front so it is usually ready before the user taps the phone
		// row; the reply arrives asynchronously through PhoneSystemParmerHandler.
		requestPhoneSystemParmer();
		ClickUtil.setClickListener(listener, infonotification,treaty,kefu_phone_ll,update_pwd_layout,setting_set_pwd,setting_delete_pwd,check_update,gradle,ll_verify_email);
	}

	private void initview() {
		gradle=(LinearLayout) findViewById(R.id.gradle);
		kefu_phone_ll=(LinearLayout) findViewById(R.id.kefu_phone);
		check_update=(LinearLayout) findViewById(R.id.check_update);
		infonotification=(LinearLayout) findViewById(R.id.infonotification);
		update_pwd_layout=(LinearLayout) findViewById(R.id.update_pwd_layout);
		setting_set_pwd=(LinearLayout) findViewById(R.id.setting_set_pwd);
		treaty = (LinearLayout) findViewById(R.id.treaty);
		setting_delete_pwd = (LinearLayout) findViewById(R.id.setting_delete_pwd);		
		version = (TextView) findViewById(R.id.version);
		version.setText("当前版本:" + AndroidUtil.getVersionName(this));
		showPwd();
	}

	 // 根据是否已设置本地密码，切换设置/删除密码入口
	 private void showPwd() {
		// An empty or missing stored password shows only the set entry, and any stored value shows
		// only the delete entry, so exactly one of the two rows is visible.
		if (TextUtils.isEmpty(SharedPreferencesUtil.getStringData(this,
				"local_psd", ""))) {
			setting_delete_pwd.setVisibility(View.GONE);
			setting_set_pwd.setVisibility(View.VISIBLE);
		} else {
             setting_delete_pwd.setVisibility(View.VISIBLE);
			 setting_set_pwd.setVisibility(View.GONE);
		}
	}
	 
	 /**
	  * Runs showPwd again because the password screens launched from here change "local_psd" while
	  * this activity is paused; without it the rows would keep the state from creation.
	  */
	 @Override
		protected void onResume() {
			super.onResume();
			showPwd();
		}
	View.OnClickListener listener = new View.OnClickListener() {
		// Holds the confirmation dialog created by the phone row so the dialog_sure branch can
		// dismiss it; it is replaced each time the phone row is tapped.
		private AddDataDialog dialog1;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.setting_delete_pwd:// 删除密码
				intent = new Intent(DoctorSetHelpActivity.this,
						DocDeletePsdActivity.class);
				startActivity(intent);
				break;
			case R.id.infonotification://消息通知设置
			    intent = new Intent(DoctorSetHelpActivity.this,
					UserMessageSetActivity.class);
			    startActivity(intent);
				break;
			case R.id.update_pwd_layout://修改密码
			    intent=new Intent(DoctorSetHelpActivity.this,DoctorUpdatePwdActivity.class);
			    startActivity(intent);
				
				break;
			case R.id.setting_set_pwd://设置密码
				 intent = new Intent(getApplicationContext(),
							SetUpPsdActivity.class);
					startActivity(intent);
				break;
			case R.id.kefu_phone://客服电话
				dialog1 = new AddDataDialog(DoctorSetHelpActivity.this);
				dialog1.show();
				dialog1.setContent("您确定要拨打客服电话吗?");
				// The dialog's confirm button reuses this same listener, so its tap comes back
				// into onClick as the dialog_sure case.
				dialog1.sure.setOnClickListener(this);
				break;
			case R.id.dialog_sure: {// 拨打电话
				dialog1.dismiss();
				// If the number has not arrived yet, the user is told and another fetch is
				// started; no call is placed this time, and the user must tap and confirm again.
				if (TextUtils.isEmpty(mServicePhone)) {
					Toast.makeText(DoctorSetHelpActivity.this, "暂未获取到客服电话", Toast.LENGTH_SHORT).show();
					requestPhoneSystemParmer();
					break;
				}
				Intent intent = new Intent();
				// ACTION_CALL dials at once instead of opening the dialer, which on Android
				// requires the CALL_PHONE permission.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + mServicePhone));
				startActivity(intent);
				break;
			}
			case R.id.gradle:// 应用市场评分
			   
			    AppMarketUtil.forward(DoctorSetHelpActivity.this, AppMarketUtil.QIHOO);
				break;

			case R.id.treaty:// 协议约定
				intent = new Intent(DoctorSetHelpActivity.this,
						UserAgreementActivity.class);
				startActivity(intent);
				break;
			case R.id.check_update://检查版本更新，是否有新版本
			    requestAppVersion();
				break;
			default:
				break;
			}
		}

	};
	
	 /**
    * 检测更新
    */
	private void requestAppVersion() {
	HashMap<String, String> paramHashMap = new HashMap<String, String>();
	// verType "1" is the only parameter of the version query; the reply's data object is read for
	// verNumber and downLoadUrl.
	paramHashMap.put("verType", "1");
	RequestCommant commant = new RequestCommant();
	BaseHandler handler = new BaseHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (command.isSuccess) {
				JSONObject json = (JSONObject) command.resData;
				final JSONObject data = json.getJSONObject("data");
				final String verNumber = data.getString("verNumber");
				int versionCode = AndroidUtil
						.getVersionCode(DoctorSetHelpActivity.this);
				// verNumber is compared as an integer with the installed version code: installed
				// 12 and server "13" offers the update, while "12" or "11" reports the latest
				// version; a non-numeric value such as "1.3" makes parseInt throw, and the catch
				// shows the version number error.
				try {
					// 有新版本
					if (versionCode < Integer.parseInt(verNumber)) {
						DialogUtil.showDoubleSelect(
								DoctorSetHelpActivity.this, "发现新版本",
								new DialogUtil.OnDialogClickListener() {
									@Override
									public void onDialogClick(Dialog dialog,
											View v) {
										dialog.dismiss();
									}
								}, new DialogUtil.OnDialogClickListener() {
									@Override
									public void onDialogClick(Dialog dialog,
											View v) {
										// The second listener starts the download from
										// downLoadUrl; the first only closes the dialog.
										dialog.dismiss();
										// 下载最新版本
										UpdatedAppVersion.getNewVersion(
												DoctorSetHelpActivity.this,
												data.getString("downLoadUrl"));
									}
								}, "暂不更新", "现在更新");
					} else {
						DialogUtil.showSingleSelect(
								DoctorSetHelpActivity.this, "当前已经是最新版本");
						return;
					}
				} catch (Exception e) {
					DialogUtil.showSingleSelect(
							DoctorSetHelpActivity.this, "版本号异常");
				}
			} else {
				showError((String) command.resData);
			}
		}
	};
	commant.request(handler, this, paramHashMap,
			"version/getAppVersion.action", Constants.GETAPPVERSION);
}

		/**
     * 请求客服电话
     */
    private void requestPhoneSystemParmer() {
	HashMap<String, String> paramHashMap = new HashMap<String, String>();
	paramHashMap.put("parmarter", "PHONE_CUSTOMER_SERVICE");
	RequestCommant commant = new RequestCommant();
	// The handler is an inner class of this activity so it can write mServicePhone directly.
	PhoneSystemParmerHandler handler = new PhoneSystemParmerHandler(this);
	commant.request(handler, this, paramHashMap, "systemParmer.action",
			Constants.PHONESYSTEMPARMER);
}

/**
 * 客服电话请求结果处理
 */
class PhoneSystemParmerHandler extends BaseHandler {

	public PhoneSystemParmerHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (command.isSuccess) {
			System.out.println("PHONE_CUSTOMER_SERVICE"+command.resData);
			if (command.resData != null) {
				// On success resData is used as a SystemParmerBean, and on failure as an error
				// string; when the response carries no parameter, mServicePhone keeps its previous
				// value, possibly null.
				SystemParmerBean systemParmerBean = (SystemParmerBean) command.resData;
				SystemParmerBean.Parameter parameter = systemParmerBean.getData()
						.getParameter();
				// parameter不为空时赋值
				if (null != parameter) {
					mServicePhone = parameter.getParValue();
				}
			}
		} else {
			showError((String) command.resData);
		}
	}
}
		
	/** 更新 */
	public static final int SHOW_VERSION_INFO = 0;
	/** 安装apk */
	public static final int INSTALL_APK = 1;
	/** 连接错误 */
	public static final int ERROR = 2;
	/** 传递下载进度 */
	public static final int LOADING = 3;
	private ProgressBar myprogressbar;

	/**
	 * Message codes are the constants above: ERROR shows a toast, INSTALL_APK opens the package
	 * installer for the path stored under Constants.KEY_DATA, and LOADING sets the progress bar
	 * from an Integer in msg.obj.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// The progress dialog is closed for every message, LOADING ones included.
				AboutProgress.closeDialog();
				int what = msg.what;
				Bundle bundle = msg.getData();
				// 网络错误
				if (what == ERROR) {
					Toast.makeText(DoctorSetHelpActivity.this, "连接不上服务器", 2000)
							.show();
				}
				// 安装apk
				if (what == INSTALL_APK) {
					String apkPath = bundle.getString(Constants.KEY_DATA);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					File file = new File(apkPath);
					// The APK is passed as a file Uri with the package-archive MIME type so that
					// the system installer handles it.
					Uri uri = Uri.fromFile(file);
					intent.setDataAndType(uri,
							"application/vnd.android.package-archive");
					startActivity(intent);
				}
				// 传递下载进度
				 if (what==LOADING) {
					 myprogressbar.setProgress((Integer) msg.obj);
				 }
			} catch (Exception e) {
				// Any exception, such as a missing path or a non-Integer progress value, is
				// printed and dropped rather than crashing the UI thread.
				e.printStackTrace();
			}
		}
	};

}
