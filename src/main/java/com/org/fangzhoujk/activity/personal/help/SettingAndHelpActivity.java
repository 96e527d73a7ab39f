/*
 * Settings and help screen: each row opens another screen, dials customer service, rates the app
 * or checks for an update. The local-passcode area shows either the "set" row or the "delete" row,
 * chosen from the stored "local_psd" each time the screen is created or resumed. On every
 * `onStart` the email-verification label is refreshed and the customer-service phone number is
 * fetched. `PhoneSystemParmerHandler` stores that number in `mServicePhone`, which the call dialog
 * later reads. The update check compares the installed version code with the server's "verNumber".
 */
package com.org.fangzhoujk.activity.personal.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.QuestionSurveyActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.domain.SystemParmerBean;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.utils.AndroidUtil;
import com.org.fangzhoujk.utils.AppMarketUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.utils.UpdatedAppVersion;

import java.util.HashMap;

public class SettingAndHelpActivity extends BaseFragmentActivity {

	private LinearLayout infonotification;
	private Intent intent;
	private TextView xieyi;
	private LinearLayout update_pwd_layout, setting_set_pwd;// 修改登录密码布局,设置本地密码
	private DeKuShuApplication application;
	private LinearLayout setting_pic_idea;// 问题反馈和意见
	private LinearLayout check_update;
	private LinearLayout kefu_phone;
	private LinearLayout grade;
	private TextView mTextViewVersonName;
	/**
	 * Empty until the phone request succeeds; the call dialog re-requests it while it is still
	 * empty.
	 */
	private String mServicePhone;
	private LinearLayout setting_delete_pwd;
	private LinearLayout ll_verifyemial;
	private TextView verifyemail;
	/**
	 * Cached by `showVeryfyEmail` and read again by the click handler to choose between the bind
	 * screen and the verified screen.
	 */
	private String verifyemial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (DeKuShuApplication) getApplication();
		setContentViewWithActionBar(R.layout.setting_and_help, "设置与帮助");
		initview();
		// `initview` must run first, because this binds the click listener to the views it looks
		// up.
		ClickUtil.setClickListener(listener, infonotification, xieyi, update_pwd_layout, setting_pic_idea, setting_set_pwd, check_update, kefu_phone, grade, setting_delete_pwd, ll_verifyemial);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Running in `onStart` refreshes the email label after returning from the email screens,
		// and re-fetches the phone number on each visit.
		showVeryfyEmail();
		requestPhoneSystemParmer();// 客服电话
	}

	/**
	 * 获取最新版本
	 */
	private void requestAppVersion() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("verType", "1");
		RequestCommant requestCommant = new RequestCommant();
		// The handler reads the `command` inherited from `BaseHandler`, checking it only after
		// `super.handleMessage`.
		requestCommant.request(new BaseHandler(this) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (command.isSuccess) {
					JSONObject jsonObject = (JSONObject) command.resData;
					JSONObject data = jsonObject.getJSONObject("data");
					// "verNumber" arrives as a string and is parsed inside the try block.
					// Installed 12 with server "13" offers the update; server "12" reports already
					// latest; server "abc" throws `NumberFormatException`, and the version-error
					// dialog is shown.
					String verNumber = data.getString("verNumber");

					int version = AndroidUtil.getVersionCode(SettingAndHelpActivity.this);
					try {
						if (version < Integer.parseInt(verNumber)) {
							DialogUtil.showDoubleSelect(SettingAndHelpActivity.this, "发现新版本", new DialogUtil.OnDialogClickListener() {
								@Override
								public void onDialogClick(Dialog dialog, View rootView) {
									dialog.dismiss();
								}
							}, new DialogUtil.OnDialogClickListener() {
								@Override
								public void onDialogClick(Dialog dialog, View rootView) {
									dialog.dismiss();
									// The download URL is read from the captured `data` only when
									// the user picks update now.
									UpdatedAppVersion.getNewVersion(SettingAndHelpActivity.this, data.getString("downLoadUrl"));

								}
							}, "暂不更新", "现在更新");
						} else {
							DialogUtil.showSingleSelect(SettingAndHelpActivity.this, "当前已经是最新版本");
						}
					} catch (Exception e) {
						DialogUtil.showSingleSelect(SettingAndHelpActivity.this, "版本号异常");
					}
				} else {
					// On failure `resData` carries the error text and is cast to `String` for
					// display.
					SettingAndHelpActivity.this.showError((String) command.resData);
				}
			}
		}, this, paramHashMap, "version/getAppVersion.action", Constants.GETAPPVERSION);
	}

	/**
	 * 客服电话号码
	 */
	private void requestPhoneSystemParmer() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("parmarter", "PHONE_CUSTOMER_SERVICE");
		RequestCommant requestCommant = new RequestCommant();
		// Unlike the version check, the result goes to a named handler class, which stores the
		// number in `mServicePhone`.
		requestCommant.request(new PhoneSystemParmerHandler(this), this, paramHashMap, "systemParmer.action", Constants.PHONESYSTEMPARMER);
	}

	private void initview() {
		ll_verifyemial = (LinearLayout) findViewById(R.id.ll_verifyemail);
		verifyemail = (TextView) findViewById(R.id.verifyemail);

		setting_set_pwd = (LinearLayout) findViewById(R.id.setting_set_pwd);
		infonotification = (LinearLayout) findViewById(R.id.infonotification);
		update_pwd_layout = (LinearLayout) findViewById(R.id.update_pwd_layout);
		setting_pic_idea = (LinearLayout) findViewById(R.id.setting_pic_idea);
		check_update = (LinearLayout) findViewById(R.id.check_update_ll);
		kefu_phone = (LinearLayout) findViewById(R.id.kefu_phone_ll);
		grade = (LinearLayout) findViewById(R.id.grade_ll);
		setting_delete_pwd = (LinearLayout) findViewById(R.id.setting_delete_pwd);
		xieyi = (TextView) findViewById(R.id.xieyi);
		mTextViewVersonName = (TextView) findViewById(R.id.tv_version_name);
		mTextViewVersonName.setText("当前版本:" + AndroidUtil.getVersionName(this));
		showPwd();

	}

	private void showPwd() {
		// An empty default means no passcode is set, which shows the set row and hides the delete
		// row; any stored value does the opposite, so exactly one of the two rows is visible.
		String local_psd = SharedPreferencesUtil.getStringData(this, "local_psd", "");
		if (TextUtils.isEmpty(local_psd)) {
			setting_delete_pwd.setVisibility(View.GONE);
			setting_set_pwd.setVisibility(View.VISIBLE);
		} else {
			setting_delete_pwd.setVisibility(View.VISIBLE);
			setting_set_pwd.setVisibility(View.GONE);
		}
	}

	private void showVeryfyEmail() {
		// The email comes from the nested login info; an empty string selects the unverified
		// label, and any other value selects the verified label.
		verifyemial = mApplication.getUserlogininfo().getUserlogininfo().getEmail();
		if (verifyemial.length() == 0) {
			verifyemail.setText("邮箱验证");
		} else {
			verifyemail.setText("已验证邮箱");
		}

	}

	/**
	 * 响应点击事件
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.setting_delete_pwd:
				intent = new Intent(SettingAndHelpActivity.this, DeletePsdActivity.class);
				startActivity(intent);
				break;
			case R.id.infonotification:
				intent = new Intent(SettingAndHelpActivity.this, UserMessageSetActivity.class);
				startActivity(intent);
				break;
			case R.id.xieyi:
				intent = new Intent(SettingAndHelpActivity.this, UserAgreementActivity.class);
				startActivity(intent);
				break;

			case R.id.update_pwd_layout:
				intent = new Intent(SettingAndHelpActivity.this, UpdatePwdActivity.class);
				startActivity(intent);
				break;
			case R.id.setting_set_pwd:// 创建本地密码
				intent = new Intent(getApplicationContext(), SetUpPsdActivity.class);
				startActivity(intent);
				break;

			case R.id.ll_verifyemail:// 邮箱验证
				// Uses the value cached at the last `onStart`. A verified address is forwarded to
				// the verified screen under the extra "verifyemail".
				if (verifyemial.length() == 0) {
					intent = new Intent(SettingAndHelpActivity.this, BoundEmail.class);
					startActivity(intent);
				} else {
					intent = new Intent(SettingAndHelpActivity.this, FinishiedVerifyEmail.class);
					intent.putExtra("verifyemail", verifyemial);
					startActivity(intent);
				}
				break;
			case R.id.setting_pic_idea:// 意见与反馈
				intent = new Intent(SettingAndHelpActivity.this, QuestionSurveyActivity.class);
				startActivity(intent);
				break;
			case R.id.kefu_phone_ll:// 客服电话
				// A confirmation dialog comes first; the call is placed only from its sure button.
				final AddDataDialog dialog1 = new AddDataDialog(SettingAndHelpActivity.this);
				dialog1.show();
				dialog1.setContent("您确定要拨打客服电话吗?");
				dialog1.sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog1.dismiss();
						// If the number has not loaded yet, the dialog closes and the fetch is
						// retried, so the user must tap again once it arrives.
						if (TextUtils.isEmpty(mServicePhone)) {
							requestPhoneSystemParmer();
							return;
						}
						Intent intent = new Intent();
						// `ACTION_CALL` dials immediately rather than opening the dialer, and
						// Android requires the `CALL_PHONE` permission for it.
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + mServicePhone));
						startActivity(intent);
					}
				});
				break;

			case R.id.grade_ll:// 评分
				AppMarketUtil.forward(SettingAndHelpActivity.this, AppMarketUtil.QIHOO);// 360
				break;
			case R.id.check_update_ll:// 检查更新
				requestAppVersion();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 获取客服电话系统参数
	 */
	class PhoneSystemParmerHandler extends BaseHandler {

		public PhoneSystemParmerHandler(Activity activity) {
			super(activity);
		}

		/**
		 * Casts `resData` to `SystemParmerBean` on success; a null body or a missing parameter
		 * leaves `mServicePhone` unchanged.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (command.isSuccess) {
				if (command.resData != null) {
					SystemParmerBean systemParmerBean = (SystemParmerBean) command.resData;
					SystemParmerBean.Parameter parameter = systemParmerBean.getData().getParameter();
					if (parameter != null) {
						mServicePhone = parameter.getParValue();
					}
				}
			} else {
				SettingAndHelpActivity.this.showError((String) command.resData);
			}
		}
	}

	@Override
	protected void onResume() {
		// After returning from the set or delete passcode screens, this re-reads "local_psd" so
		// the correct row shows.
		super.onResume();
		showPwd();
	}
}
