/*
 * Runs the first step of doctor registration. It reads the form fields and lets the user pick
 * gender and region from bottom wheel popups. It asks the server to send email and phone
 * verification codes, with a countdown on each send button, and checks the fields in a fixed
 * order. When every check passes, it forwards the values, with both passwords MD5-hashed, to
 * DocRegisterSecond. A nested handler reacts to the server replies and resets a send button's
 * countdown when its request fails.
 */
package com.org.fangzhoujk.activity.resister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.Test;
import com.org.fangzhoujk.util.TimeCount;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.utils.RegularUtil;
import com.org.fangzhoujk.widget.GenderWheelView;
import com.org.fangzhoujk.widget.RegionWheelView;
import com.org.fangzhoujk.widget.WheelView;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.util.HashMap;

import net.sourceforge.simcpux.MD5Util;

public class DocRegisterFirst extends BaseFragmentActivity {

	private EditText mail_address;
	private EditText phone_num;
	private EditText username;
	private EditText psd;
	private EditText psd2;
	private EditText name;
	private EditText workname;
	private EditText hospital;
	private EditText office;
	private EditText authcode_phone;
	private EditText authcode_emil;
	private TextView sendcodephone;
	private TextView sendcodeemil;
	private TextView city;
	private TextView gender;
	/**
	 * Snapshots of the form text taken by juggetype and the send methods, read again when the
	 * Intent is built.
	 */
	private String userval;
	private String pwdval;
	private String confirmPwdval;
	private String genderval;
	private String expertnameval;
	private String cityval;
	private String titleval;
	private String hospitalval;
	private String departmentval;
	private String emailval;
	private String emailVerifyCodeval;
	private String mobileval;
	private String phoneVerifyCodeval;
	private String accountId;
	private String loginCode;
	/**
	 * Lengths of the snapshots above, used for the empty-field checks in juggetype.
	 */
	private int userLength;
	private int pwdLength;
	private int confirmPwdLength;
	private int genderLength;
	private int expertnameLength;
	private int cityLength;
	private int titleLength;
	private int hospitalLength;
	private int departmentLength;
	private int emailLength;
	private int emailVerifyLength;
	private int mobileLength;
	private int phoneVerifyCodeLength;
	private Button regist;
	private Intent intent;
	private Boolean test = false;
	/**
	 * Separate timers so the email and phone send buttons count down independently; each is
	 * attached to its button only when a send starts.
	 */
	private TimeCount timeCountEmail;
	private TimeCount timeCountPhone;
	/**
	 * Region codes filled in by the city popup; they, not the city label text, are what get
	 * forwarded.
	 */
	private String province;
	private String provincecode;
	private String citycode;
	private String officecode;

	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_register_second, "注册");
		timeCountEmail = new TimeCount(60000, 1000, "发送验证码");
		timeCountPhone = new TimeCount(60000, 1000, "发送验证码");
		init();
	}

	private void init() {

		username = (EditText) findViewById(R.id.doc_username);
		// Length limits come from MaxLengthWatcher: 20 for username and real name, 13 for both
		// password fields, 50 for title, hospital, department, email and email code; phone number
		// and phone code get none.
		username.addTextChangedListener(new MaxLengthWatcher(20, username));
		name = (EditText) findViewById(R.id.doc_namea);
		name.addTextChangedListener(new MaxLengthWatcher(20, name));
		psd = (EditText) findViewById(R.id.doc_psd);
		psd2 = (EditText) findViewById(R.id.doc_psd2);
		psd.addTextChangedListener(new MaxLengthWatcher(13, psd));
		psd2.addTextChangedListener(new MaxLengthWatcher(13, psd2));
		city = (TextView) findViewById(R.id.doc_city);
		gender = (TextView) findViewById(R.id.doc_sex);
		office = (EditText) findViewById(R.id.doc_office);
		hospital = (EditText) findViewById(R.id.doc_hospital);
		workname = (EditText) findViewById(R.id.doc_workname);
		workname.addTextChangedListener(new MaxLengthWatcher(50, workname));
		office.addTextChangedListener(new MaxLengthWatcher(50, office));
		hospital.addTextChangedListener(new MaxLengthWatcher(50, hospital));
		mail_address = (EditText) findViewById(R.id.doc_email);
		mail_address
				.addTextChangedListener(new MaxLengthWatcher(50, mail_address));

		phone_num = (EditText) findViewById(R.id.doc_phonenum);
		authcode_emil = (EditText) findViewById(R.id.emil_authcode);
		authcode_emil.addTextChangedListener(new MaxLengthWatcher(50,
				authcode_emil));
		authcode_phone = (EditText) findViewById(R.id.phone_authcode);
		regist = (Button) findViewById(R.id.regist_bt_next);
		sendcodeemil = (TextView) findViewById(R.id.send_code_bt_emil);
		sendcodephone = (TextView) findViewById(R.id.send_code_bt_phone);

		// One shared listener serves all five clickable views and dispatches on view id.
		ClickUtil.setClickListener(listener, regist, sendcodeemil,
				sendcodephone, gender, city);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.doc_sex:
				genderOnClick();
				break;
			case R.id.doc_city:
				cityOnClick();
				break;
			case R.id.send_code_bt_emil:
				sendemail();
				break;
			case R.id.send_code_bt_phone:
				sendephonecode();
				break;
			case R.id.regist_bt_next:
				juggetype();
				break;
			}
		}

	};

	/**
	 * Shows a full-screen region picker anchored at the bottom of the window.
	 */
	private void cityOnClick() {
		final RegionWheelView cityWheelView = new RegionWheelView(this);
		final PopupWindow popupWindow = new MasterPopupWindow(cityWheelView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
				0, 0);

		cityWheelView.setOnClickListener(new RegionWheelView.OnClickListener() {
			@Override
			public void determine(WheelView mWheel1, WheelView mWheel2) {
				city.setText(mWheel1.getSeletedItem() + "  "
						+ mWheel2.getSeletedItem());
				// Both codes are looked up in Dictionaries.jsoncitys by the selected display
				// names, so citycode and provincecode stay unset until the user confirms a region
				// here.
				citycode = String.valueOf(Dictionaries.jsoncitys.get(mWheel2
						.getSeletedItem()));
				provincecode = String.valueOf(Dictionaries.jsoncitys.get(mWheel1
						.getSeletedItem()));
				popupWindow.dismiss();
			}

			@Override
			public void cancel(RegionWheelView root) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Shows the gender picker; confirming only writes the choice into the gender TextView, and
	 * juggetype reads it back from that view.
	 */
	private void genderOnClick() {
		final GenderWheelView genderWheelView = new GenderWheelView(this);
		final PopupWindow popupWindow = new MasterPopupWindow(genderWheelView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(gender, Gravity.BOTTOM, 0, 0);

		genderWheelView.setOnClickListener(new GenderWheelView.OnClickListener() {
			@Override
			public void determine(WheelView mWheel) {
				popupWindow.dismiss();
				String genderval = mWheel.getSeletedItem();
				gender.setText(genderval);
			}

			@Override
			public void cancel(GenderWheelView root) {
				popupWindow.dismiss();
			}
		});
	}

	// 发送邮箱验证码
	private void sendemail() {
		// Starts the countdown before the request is sent; the handler stops it again if the
		// server reports failure.
		HashMap<String, String> map = new HashMap<String, String>();
		emailval = mail_address.getText().toString();
		if (!(Test.isEmail(emailval))) {
			showError(R.string.error_008);
		} else {
			timeCountEmail.start();
			timeCountEmail.setTextView(sendcodeemil);
			Log.i("test", "" + sendcodeemil);
			// The request carries only the email; accountId and loginCode are sent as null.
			map.put("accountId", null);
			map.put("email", emailval);
			map.put("loginCode", null);
			new RequestCommant().requestGetdEmailCode(new requestHandler(this),
					this, map);
		}
	}

	// 发送手机验证码
	private void sendephonecode() {
		// Same flow as sendemail, keyed by the phone number under "telephone" and using the phone
		// countdown.
		HashMap<String, String> map = new HashMap<String, String>();
		mobileval = phone_num.getText().toString();
		if (!(Test.isMobileNO(mobileval))) {
			showError(R.string.error_017);
		} else {
			timeCountPhone.start();
			timeCountPhone.setTextView(sendcodephone);
			map.put("telephone", mobileval);
			new RequestCommant().requestSendPhoneCode(new requestHandler(this),
					this, map);
		}
	}

	/**
	 * Re-reads every field, then runs the checks in a fixed order and shows only the first
	 * failure. For example, matching passwords with an empty real name stop at error_006, before
	 * gender or city are looked at.
	 */
	private void juggetype() {
		userval = username.getText().toString();
		pwdval = psd.getText().toString();
		confirmPwdval = psd2.getText().toString();
		expertnameval = name.getText().toString();
		genderval = gender.getText().toString();
		cityval = city.getText().toString();
		titleval = workname.getText().toString();
		hospitalval = hospital.getText().toString();
		departmentval = office.getText().toString();
		mobileval = phone_num.getText().toString();
		phoneVerifyCodeval = authcode_phone.getText().toString();
		userLength = userval.length();
		pwdLength = pwdval.length();
		confirmPwdLength = confirmPwdval.length();
		expertnameLength = expertnameval.length();
		genderLength = genderval.length();
		cityLength = cityval.length();
		titleLength = titleval.length();
		hospitalLength = hospitalval.length();
		departmentLength = departmentval.length();
		mobileLength = mobileval.length();
		phoneVerifyCodeLength = phoneVerifyCodeval.length();
		// 邮箱验证码
		emailVerifyCodeval = authcode_emil.getText().toString();
		emailVerifyLength = emailVerifyCodeval.length();
		emailval = mail_address.getText().toString();
		emailLength = emailval.length();

		// Only the username check uses an inline message; the others use string resources.
		if (!RegularUtil.isUsername(userval)) {// 判断用户名
			showError("用户名只能用1-20位的数字、字母组成");
		} else if (!(CheckUtil.isPassword(pwdval))) {
			showError(R.string.error_005);
		} else if (confirmPwdLength == 0) {
			showError(R.string.error_009);
		} else if (!(pwdval.equals(confirmPwdval))) {
			showError(R.string.error_019);
		} else if (expertnameLength == 0) {
			showError(R.string.error_006);
		} else if (genderLength == 0) {
			showError(R.string.error_011);
		} else if (cityLength == 0) {
			showError(R.string.error_012);
		} else if (titleLength == 0) {
			showError(R.string.error_013);
		} else if (hospitalLength == 0) {
			showError(R.string.error_014);
		} else if (departmentLength == 0) {
			showError(R.string.error_015);
		} else if (mobileLength == 0) {
			showError(R.string.error_018);
		} else if (phoneVerifyCodeLength == 0) {
			showError(R.string.error_033);
		} else if (!Test.isMobileNO(mobileval)) {
			showError(R.string.error_017);
		} else if (!Test.isEmail(emailval)) {
			showError(R.string.error_008);
		} else if (emailLength == 0) {
			showError(R.string.error_016);
		} else if (emailVerifyLength == 0) {
			showError(R.string.error_028);
		} else if (!Test.isEmail(emailval)) {
			showError(R.string.error_008);
		} else {
			// Reached only when every check passes; no request is made here, the values travel to
			// DocRegisterSecond as extras.
			intent = new Intent(DocRegisterFirst.this,
					DocRegisterSecond.class);
			intent.putExtra("userName", userval);
			// Only MD5 hashes of the password and its confirmation go into the Intent, never the
			// raw text. Both hashes are equal here because the plain strings were compared above.
			String md5pwdval = MD5Util.MD5Encode(pwdval, null);
			intent.putExtra("userPwd", md5pwdval);
			String md5confirmPwdval = MD5Util.MD5Encode(confirmPwdval, null);;
			intent.putExtra("confirmPwd", md5confirmPwdval);
			intent.putExtra("expertName", expertnameval);
			intent.putExtra("gender", genderval);
			// Forwards the region codes from cityOnClick rather than the city label that was
			// checked for emptiness.
			intent.putExtra("city", citycode);
			intent.putExtra("province", provincecode);
			intent.putExtra("title", titleval);
			intent.putExtra("hospital", hospitalval);
			intent.putExtra("department", departmentval);
			intent.putExtra("email", emailval);
			intent.putExtra("emailVerifyCode", emailVerifyCodeval);
			intent.putExtra("mobile", mobileval);
			intent.putExtra("phoneVerifyCode", phoneVerifyCodeval);
			startActivity(intent);

		}

	}

	// 校验邮箱验证码
	private void requestVerifyEmailCode() {
		HashMap<String, String> map = new HashMap<String, String>();
		emailVerifyCodeval = authcode_emil.getText().toString();
		emailVerifyLength = emailVerifyCodeval.length();
		emailval = mail_address.getText().toString();
		emailLength = emailval.length();
		if (emailLength == 0) {
			showError(R.string.error_016);
		} else if (emailVerifyLength == 0) {
			showError(R.string.error_028);
		} else if (!Test.isEmail(emailval)) {
			showError(R.string.error_008);
		} else {
			map.put("verifyContact", emailval);
			map.put("verifyCode", emailVerifyCodeval);
			new RequestCommant().requestSendEmailCode(new requestHandler(this),
					this, map);
		}
	}

	/**
	 * Routes server replies by msg.what; each branch reads the command state inherited from
	 * BaseHandler.
	 */
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity is held through mActivity.get(); a null result or a finishing activity
			// means the screen is gone, so the reply is dropped before any UI is touched.
			DocRegisterFirst activity = (DocRegisterFirst) mActivity.get();
			// 验证码请求
			if (activity == null || activity.isFinishing()) {
				return;
			}

			// 发送邮箱验证码
			if (msg.what == Constants.SEND_EMAILCODE) {
				if (command.isSuccess) {
					showError("发送邮箱验证码成功!");
				} else {
					// On a failed send, the countdown is cancelled and onFinish is called
					// directly, so the button gets its end-of-countdown handling at once and the
					// server's message is shown.
					timeCountEmail.cancel();
					timeCountEmail.onFinish();
					showError((String) command.resData);
				}
			}
			// 校验邮箱验证码
			if (msg.what == Constants.SEND_EMAIL_VERIFY_CODE) {
				if (command.isSuccess) {
					ToastUtil.showShort(getApplicationContext(), "邮箱验证成功!");
					// A verified email code re-runs the full validation, which moves on to the
					// next screen if every field still passes.
					juggetype();
				} else {
					showError((String) command.resData);
				}
			}
			// 注册时获取手机号验证码
			if (msg.what == Constants.SEND_PHONECODE) {
				if (command.isSuccess) {
					showError("发送手机验证码成功!");
				} else {
					showError((String) command.resData);
					// Same reset as the email branch, with the error shown first and the phone
					// timer reset after.
					timeCountPhone.cancel();
					timeCountPhone.onFinish();
				}
			}

		}
	}

}
