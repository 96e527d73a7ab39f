/*
 * Lets the doctor pick a province and city and type a detailed appointment address, then saves
 * them to the server. The doctor record from the intent seeds the stored province and city codes.
 * bindViews turns those codes back into names for display, and the region wheel replaces them when
 * the user picks again. Submitting checks that a region and an address are present and that the
 * address fits in 100 GBK bytes, asks for confirmation, then sends the codes and the address.
 * UserEditHandler shows the server's message and closes the screen after a success.
 */
package com.org.fangzhoujk.doctor.service_settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.domain.DoctorEditBean;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.vo.DoctorDataVo;
import com.org.fangzhoujk.widget.RegionWheelView;
import com.org.fangzhoujk.widget.WheelView;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约地址设置或编辑
 */
public class AppointmentAddressSetActivity extends BaseFragmentActivity {

	/**
	 * 所在省市
	 */
	private TextView mTextViewProinceCity;
	/**
	 * 详细地址
	 */
	private EditText mEditTextDetailedAddress;
	/**
	 * 提交按钮
	 */
	private Button mBtnSubmit;
	/**
	 * 点击监听器
	 */
	private View.OnClickListener mListener;
	/**
	 * 预约地址的省代码
	 */
	private String mAppointProviceCode;
	/**
	 * 预约地址的城市的代码
	 */
	private String mAppointCityCode;
	/**
	 * 跳转过来的医生
	 */
	private DoctorDataVo.Doctor mDoctor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initDatas has to come first: it sets the content view that initViews searches for
		// widgets, and it creates the listener that bindViews attaches.
		super.onCreate(savedInstanceState);
		this.initDatas();
		this.initViews();
		this.bindViews();
	}
	private void initDatas() {
		boolean lHasBeenSet = this.getIntent().getBooleanExtra("HasBeenSet", false);
		// The extra is the record sent by AppointmentAddressDescActivity; a launch without it
		// fails on the next line.
		mDoctor = (DoctorDataVo.Doctor)this.getIntent().getSerializableExtra("Doctor");
		// These codes remain the submitted values unless the user picks a new region in the wheel.
		mAppointProviceCode = mDoctor.getAppointProvince();
		mAppointCityCode = mDoctor.getAppointCity();
		if (lHasBeenSet) {
			// The title depends on the flag from the description screen: change when an address
			// was shown, set otherwise.
			this.setContentViewWithActionBar(R.layout.activity_appointment_address_set, "修改预约地址");
		} else {
			this.setContentViewWithActionBar(R.layout.activity_appointment_address_set, "设置预约地址");
		}
		mListener = new InnerOnClickListener();
	}
	private void initViews() {
		mTextViewProinceCity = (TextView) this.findViewById(R.id.tv_province_city);
		mEditTextDetailedAddress = (EditText) this.findViewById(R.id.et_detailed_address);
		// Caps the detailed address at 50 as it is typed; onClickSubmit also checks the byte
		// length before sending.
		mEditTextDetailedAddress.addTextChangedListener(new MaxLengthWatcher(50, mEditTextDetailedAddress));
		mBtnSubmit = (Button) this.findViewById(R.id.btn_submit);
	}
	private void bindViews() {
		mBtnSubmit.setOnClickListener(mListener);
		mTextViewProinceCity.setOnClickListener(mListener);
		String provice = null;
		String city = null;
		// jsoncitys maps region names to codes, so the names are found by scanning for entries
		// whose value equals a stored code, and the loop stops once both names are found. For
		// example, a province code and its city code yield their two names, joined by a space.
		for (Map.Entry<String, Object> e: Dictionaries.jsoncitys.entrySet()) {
			if (e.getValue().equals(mAppointProviceCode)) {
				provice = e.getKey();
			}
			if (e.getValue().equals(mAppointCityCode)) {
				city = e.getKey();
			}
			if (provice != null && city != null) {
				break;
			}
		}
		// A code with no matching entry shows as empty, so when neither name is found the text is
		// a single space, which the submit check trims away.
		provice = provice == null ? "" : provice;
		city = city == null ? "" : city;
		mTextViewProinceCity.setText(provice + " " + city);
		mEditTextDetailedAddress.setText(mDoctor.getAppointAddressDetail());
	}
	
	/**
	 * 提交预约地址
	 */
	private void onClickSubmit() {
		// 未选省市时文本只有一个空格
		if (TextUtils.isEmpty(mTextViewProinceCity.getText().toString().trim())) {
			DialogUtil.showSingleSelect(this, "请选择所在城市！");
			return;
		}
		if (TextUtils.isEmpty(mEditTextDetailedAddress.getText())) {
			DialogUtil.showSingleSelect(this, "请填写详细地址！");
			return;
		}
		String address = mEditTextDetailedAddress.getText().toString();
		try {
			// In GBK a Chinese character takes 2 bytes and an ASCII character 1. So 50 Chinese
			// characters reach exactly 100 bytes and pass, 51 give 102 and are rejected, and pure
			// ASCII text may run to 100 characters.
			if (address.getBytes("GBK").length > 100) {
				DialogUtil.showSingleSelect(this, "最多输入50汉字");
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The first listener only closes the dialog; the second closes it and then sends the
		// request.
		DialogUtil.showDoubleSelect(this, "您确定保存设置的预约地址吗？", new DialogUtil.OnDialogClickListener() {
			@Override
			public void onDialogClick(Dialog dialog, View v) {
				dialog.dismiss();
			}
			
		}, new DialogUtil.OnDialogClickListener() {
			@Override
			public void onDialogClick(Dialog dialog, View v) {
				dialog.dismiss();
				// 提交数据，设置预约地址

				requestUserEdit();
			}
		});
	}


	/**
	 * 修改预约地址的请求
	 */
	private void requestUserEdit() {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("doctorId", DeKuShuApplication.sApplication.getAccountId());
		paramHashMap.put("loginType", "2");
		// The codes come either from the intent's doctor record or from the last wheel selection.
		paramHashMap.put("appointProvice",mAppointProviceCode);
		paramHashMap.put("appointCity",mAppointCityCode);
		paramHashMap.put("appointAddress",mEditTextDetailedAddress.getText().toString());
		new RequestCommant().request(new UserEditHandler(this),
				this,
				paramHashMap,
				"account/userEdit.action",
				Constants.USEREDIT);
	}


	/**
	 * 按钮点击的监听
	 *
	 */
	class InnerOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_submit) {
				onClickSubmit();
			} else if (v.getId() == R.id.tv_province_city) {
				// The wheel is shown in a full-screen popup anchored to the bottom of the window.
				RegionWheelView regionWheelView = new RegionWheelView(AppointmentAddressSetActivity.this);
		        final PopupWindow popupWindow = new MasterPopupWindow(regionWheelView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		        popupWindow.setContentView(regionWheelView);
		        regionWheelView.setOnClickListener(new RegionWheelView.OnClickListener() {
					
					@Override
					public void determine(WheelView mWheel1, WheelView mWheel2) {
						// The chosen names are shown joined with no separator. Each name is then
						// looked up in jsoncitys to get the code that will be submitted.
						mTextViewProinceCity.setText(mWheel1.getSeletedItem() + "" + mWheel2.getSeletedItem());
						mAppointProviceCode = Dictionaries.jsoncitys.getString(mWheel1.getSeletedItem());
						mAppointCityCode = Dictionaries.jsoncitys.getString(mWheel2.getSeletedItem());
						popupWindow.dismiss();
					}

					@Override
					public void cancel(RegionWheelView root) {
						popupWindow.dismiss();
					}
				});
			}
		}
 
	}

	/**修改用户成功的时候的Handler
	 */
	class UserEditHandler extends BaseHandler{
		public UserEditHandler(Activity activity) {
			super(activity);
		}

		/* (non-Javadoc)
		 * @see com.org.fangzhoujk.controlller.BaseHandler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On success the server's info text is shown, and the screen finishes only when that
			// dialog is dismissed, which lets the description screen reload in onStart. On failure
			// the reply data is shown as the message.
			if (command.isSuccess) {
				DoctorEditBean lBean = (DoctorEditBean)command.resData;
				DialogUtil.showSingleSelect(AppointmentAddressSetActivity.this, lBean.getInfo(), new DialogUtil.OnDialogClickListener() {
					@Override
					public void onDialogClick(Dialog dialog, View v) {
						dialog.dismiss();
						finish();
						}
				});
			} else {
				DialogUtil.showSingleSelect(AppointmentAddressSetActivity.this, (String)command.resData);
			}
		}
	}
	
}
