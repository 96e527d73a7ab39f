/*
 * Collects a patient's registration form, checks it field by field and sends it to the server.
 * Text fields limit their length while the user types. Gender, region and nation are picked from
 * wheel pop-ups that write the choice back into TextViews, and the region pop-up also stores
 * province and city codes in fields. The register button runs only when the agreement toggle has
 * set isCheck. patientrequestregister then validates the form, MD5-hashes both passwords, builds
 * the request map and passes a requestHandler to RequestCommant, which shows a success dialog
 * leading to login or the server's error text.
 */
package com.org.fangzhoujk.activity.resister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.login.PatientLoginActivity;
import com.org.fangzhoujk.activity.personal.help.UserAgreementActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimeCount;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.utils.RegularUtil;
import com.org.fangzhoujk.vo.DoctorInfoVo;
import com.org.fangzhoujk.widget.GenderWheelView;
import com.org.fangzhoujk.widget.NationWheelView;
import com.org.fangzhoujk.widget.RegionWheelView;
import com.org.fangzhoujk.widget.WheelView;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.simcpux.MD5Util;

/**
 * 患者注册
 */
public class PatientRegistActivity extends BaseFragmentActivity implements
		DksDialog.DeKuShuDialogListener {

	private EditText userName;
	private EditText passWord;
	private EditText secondPassword;
	private TextView gender;
	private TextView city;
	private TextView nation;
	private EditText email;
	private EditText emailCode;
	private EditText invitationCode;
	private Button regist;
	private TextView agreement;
	private ImageView confirm;
	private ImageView cancle;
	private String userNameval;
	private int userNameLength;
	private String passWordval;
	private int passWordLength;
	private String secondPasswordval;
	private int secondPasswordLength;
	private String genderval;
	private int genderLength;
	private String cityval;
	private int cityLength;
	private String emailval;
	private int emailLength;
	private String emailCodeval;
	private int emailCodeLength;
	private String nationval;
	private int nationLength;
	private String invitationCodeval;
	private String equipmentType;
	private String equipmentNum;
	/**
	 * Agreement flag read by the register button. It starts false and only a click on the cancle
	 * image sets it true, while a click on the confirm image resets it. Each click swaps which of
	 * the two images is visible.
	 */
	private boolean isCheck = false;
	private Intent intent;
	private TextView sendcode;// 发送验证码
	private String code;
	private int totalPage;
	private int currentPage = 1;
	private String search;
	private List<DoctorInfoVo> infoList;
	private TimeCount timeCount;
	private String province;
	/**
	 * Server codes for the chosen province and city. They are set only when the region pop-up is
	 * confirmed and are sent as-is in the request map.
	 */
	private String provincecode;
	private String citycode;
	private String levelCode;
	private String officeCode;
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.regist_confirm:

				confirm.setVisibility(View.GONE);
				cancle.setVisibility(View.VISIBLE);
				isCheck = false;
				break;
			case R.id.regist_cancle:
				cancle.setVisibility(View.GONE);
				confirm.setVisibility(View.VISIBLE);
				isCheck = true;
				break;
			case R.id.gender:
				genderOnClick();
				break;
			case R.id.city:
				cityOnClick();
				break;
			case R.id.nation:
				nationOnClick();
				break;
			case R.id.agreement_tv:
				intent = new Intent(getApplicationContext(),
						UserAgreementActivity.class);
				startActivity(intent);
				break;
			case R.id.regist_bt:
				// Registration is blocked with a toast until the agreement toggle has been
				// switched on.
				if (!isCheck) {
					ToastUtil.showShort(getApplicationContext(), "请同意用户协议");
				} else {
					patientrequestregister();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.patient_regist, "注册");
		timeCount = new TimeCount(60000, 1000, "发送验证码");
		initView();

	}

	private void initView() {
		userName = (EditText) findViewById(R.id.username);
		// MaxLengthWatcher caps input as it is typed: 20 characters for the user name, 13 for both
		// password fields and 10 for the invitation code.
		userName.addTextChangedListener(new MaxLengthWatcher(20, userName));
		passWord = (EditText) findViewById(R.id.pwd);
		passWord.addTextChangedListener(new MaxLengthWatcher(13, passWord));
		secondPassword = (EditText) findViewById(R.id.secpwd);
		secondPassword.addTextChangedListener(new MaxLengthWatcher(13, secondPassword));
		gender = (TextView) findViewById(R.id.gender);
		city = (TextView) findViewById(R.id.city);
		nation = (TextView) findViewById(R.id.nation);
		email = (EditText) findViewById(R.id.email);
		emailCode = (EditText) findViewById(R.id.emailcode);
		invitationCode = (EditText) findViewById(R.id.invitationcode);
		invitationCode.addTextChangedListener(new MaxLengthWatcher(10, invitationCode));
		regist = (Button) findViewById(R.id.regist_bt);
		agreement = (TextView) findViewById(R.id.agreement_tv);
		confirm = (ImageView) findViewById(R.id.regist_confirm);
		cancle = (ImageView) findViewById(R.id.regist_cancle);
		// One shared listener handles every clickable view and tells them apart by view id in its
		// switch.
		ClickUtil.setClickListener(listener, regist, sendcode, agreement,
				confirm, cancle, gender, city, nation);

	}

	private void cityOnClick() {

		final RegionWheelView cityWheelView = new RegionWheelView(this);

		final PopupWindow popupWindow = new MasterPopupWindow(cityWheelView, -1,
				-1);
		// Outside touches do not close the pop-up, so it closes only through the wheel's determine
		// or cancel callbacks.
		popupWindow.setOutsideTouchable(false);
		// The decor view only supplies the window to attach to; Gravity.BOTTOM places the wheel at
		// the bottom of the screen.
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
				0, 0);

		cityWheelView.setOnClickListener(new RegionWheelView.OnClickListener() {
			@Override
			public void determine(WheelView mWheel1, WheelView mWheel2) {
				// 获得省市的代码
				provincecode = String.valueOf(Dictionaries.jsoncitys.get( mWheel1.getSeletedItem() ) );
				// The label joins both selected names with two spaces, e.g. province P and city C
				// show as "P  C". Both codes depend on those names being keys in
				// Dictionaries.jsoncitys.
				city.setText(new StringBuilder(String.valueOf(mWheel1.getSeletedItem())).append("  ").append(mWheel2.getSeletedItem()).toString());
				citycode = String.valueOf(Dictionaries.jsoncitys.get(mWheel2.getSeletedItem()));
				popupWindow.dismiss();
			}

			@Override
			public void cancel(RegionWheelView root) {
				popupWindow.dismiss();

			}
		});
	}

	private void genderOnClick() {

		final GenderWheelView genderWheelView = new GenderWheelView(this);
		final PopupWindow popupWindow = new MasterPopupWindow(genderWheelView,
				-1, -1);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(gender, Gravity.BOTTOM, 0, 0);

		genderWheelView.setOnClickListener(new GenderWheelView.OnClickListener() {
			@Override
			public void determine(WheelView mWheel) {
				popupWindow.dismiss();
				// The chosen text lives only in the TextView; patientrequestregister reads it back
				// from there.
				String genderval = mWheel.getSeletedItem();
				gender.setText(genderval);

			}

			@Override
			public void cancel(GenderWheelView root) {
				popupWindow.dismiss();
			}
		});
	}

	// 选择民族
	private void nationOnClick() {

		final NationWheelView nationWheelView = new NationWheelView(this);
		final PopupWindow popupWindow = new MasterPopupWindow(nationWheelView,
				-1, -1);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(nation, Gravity.BOTTOM, 0, 0);

		nationWheelView.setOnClickListener(new NationWheelView.OnClickListener() {
			@Override
			public void determine(WheelView mWheel) {
				popupWindow.dismiss();
				// As with gender, the chosen nation name is kept only as the TextView text and
				// mapped to an id at submit time.
				String nationval = mWheel.getSeletedItem();
				nation.setText(nationval);

			}

			@Override
			public void cancel(NationWheelView root) {
				popupWindow.dismiss();
			}
		});
	}

	// 请求注册
	private void patientrequestregister() {
		// Every value is read fresh from the views at click time, so edits made after an earlier
		// failed attempt are picked up.
		userNameval = userName.getText().toString();
		passWordval = passWord.getText().toString();
		secondPasswordval = secondPassword.getText().toString();
		genderval = gender.getText().toString();
		cityval = city.getText().toString();
		nationval = nation.getText().toString();
		invitationCodeval = invitationCode.getText().toString();
		userNameLength = userNameval.length();
		passWordLength = passWordval.length();
		secondPasswordLength = secondPasswordval.length();
		genderLength = genderval.length();
		cityLength = cityval.length();
		nationLength = nationval.length();
		// 判定用户名
		if (!RegularUtil.isUsername(userNameval)) {
			showError("用户名只能由1-20位的数字、字母组成");
			return;
		}
		// 判定您输入的密码位数或格式是否正确
		if (!CheckUtil.isPassword(passWordval)) {
			showError(R.string.error_005);
			return;
		}
		// 判定您确认密码
		if (secondPasswordLength == 0) {
			// An empty confirmation gets its own message here, before the equality check would
			// report it as a mismatch.
			showError(R.string.error_009);
			return;
		}
		if (!passWordval.equals(secondPasswordval)) {
			showError(R.string.error_019);
			return;

		}
		// 判定性别
		if (genderLength == 0) {
			showError(R.string.error_011);
			return;
		}
		// Only the visible label is checked. The province and city codes sent below are whatever
		// the last confirmed region pick stored.
		if (cityLength == 0) {
			showError(R.string.error_012);
			return;
		}
		if (nationLength == 0) {
			showError(R.string.error_023);
			return;
		}

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("userName", userNameval);
		// Both passwords are MD5-hashed before sending. They are already known to be equal, so
		// both map entries carry the same hash.
		String md5passWordval = MD5Util.MD5Encode(passWordval, null);
		map.put("passWord", md5passWordval);
		String md5secondPasswordval = MD5Util.MD5Encode(secondPasswordval, null);
		map.put("secondPassword", md5secondPasswordval);
		// The server expects a numeric gender: "男" maps to "1" and any other non-empty label maps
		// to "2". The empty case was rejected above.
		if (genderval.equals("男")) {
			map.put("gender", "1");
		} else {
			map.put("gender", "2");
		}
		map.put("city", citycode);
		map.put("province", provincecode);
		// The nation is sent as an id looked up from its display name.
		map.put("nation", Dictionaries.getNationalIdByName(nationval));
		Log.i("test", nationval);
		map.put("invitationCode", invitationCodeval);
		// The device type is fixed at "1", and the device number is the registration id taken from
		// the application object.
		map.put("equipmentType", "1");
		map.put("equipmentNum", mApplication.getRegId());
		RequestCommant requestCommant = new RequestCommant();
		// The result arrives later as a message to requestHandler, not as a return value of this
		// call.
		requestCommant.requestPatientrRegister(new requestHandler(this), this, map);

	}

	/**
	 * The activity's own dialog callbacks do nothing; the success dialog below uses its own
	 * listener.
	 */
	@Override
	public void OnPreviousButtonClicked(DksDialog dialog) {

	}

	@Override
	public void OnNextButtonClicked(DksDialog dialog) {

	}

	@Override
	public void OnMiddleButtonClicked(DksDialog dialog) {

	}

	/**
	 * 处理注册请求的结果，失败时返回的是一个string数据
	 */
	private class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The activity is fetched through the handler's stored reference. The message is
			// ignored if the activity is gone or finishing, so no dialog is shown on a closed
			// screen.
			PatientRegistActivity activityRegist = (PatientRegistActivity) mActivity
					.get();
			if (activityRegist != null && !activityRegist.isFinishing()) {
				switch (msg.what) {
				case Constants.PATIENTREIGSTER:
					// command is inherited from BaseHandler. Its success flag selects the success
					// dialog; otherwise resData is cast to String and shown as the error text.
					if (command.isSuccess) {
						ShowErrorDialogUtil.showSuccesDialog(
								PatientRegistActivity.this, "注册成功",
								new DksDialog.DeKuShuDialogListener() {

									@Override
									public void OnPreviousButtonClicked(
											DksDialog dialog) {

										// Only the dialog's previous button acts: it opens the
										// login screen and then closes the dialog. This activity
										// itself is not finished here.
										intent = new Intent(
												getApplicationContext(),
												PatientLoginActivity.class);
										startActivity(intent);
										dialog.dismiss();
									}

									@Override
									public void OnNextButtonClicked(
											DksDialog dialog) {

									}

									@Override
									public void OnMiddleButtonClicked(
											DksDialog dialog) {

									}
								});

					} else {
						showError((String) command.resData);
					}

					break;
				}
			}
		}
	}
}
