/*
 * Lets a doctor view and edit three profile texts (个人专长, 背景资料, 学术成果) kept in the application's
 * DocLoginInfoVo. The fragment switches between a read-only panel, getIntroduce, and an edit
 * panel, setIntroduce, while the host DocMyDataActivity's bar supplies the save control. Saving
 * checks all three fields, asks for confirmation, and posts them with the session identity through
 * RequestCommant. On a successful reply it writes the edited text back into the shared
 * DocLoginInfoVo and returns to the read-only panel.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.fragment.home.BaseBackFragment;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.utils.DialogUtil.OnDialogClickListener;
import com.org.fangzhoujk.vo.DocLoginInfoVo;

import java.util.HashMap;

/**
 * 我的信息_医生简介
 */
public class DocPersonIntroduceFragment extends BaseBackFragment implements
		OnClickListener {
	private Button bt, bt2;
	private EditText doctorProfession, doctorAwards, doctorBackground;// 个人专长，学术成果，背景资料
	private TextView save;
	private DocMyDataActivity dmda;
	/**
	 * Session identity, read once in initview from the application's login body: accountId from
	 * getUserId, memberId from the doctor id, loginCode from getSessionId.
	 */
	private String accountId, memberId;
	private String loginCode;
	/**
	 * Snapshot of the three edit fields taken in onClick; requestPersonInfo sends these values,
	 * not the live text.
	 */
	private String doctorProfessionval, doctorAwardsval, doctorBackgroundval;
	private LinearLayout setIntroduce, getIntroduce;
	private TextView getDoctorProfession, getDoctorAwards, getDoctorBackground;
	private Button my_uqdate;
	/**
	 * Copies of the stored profile values, written only by setData.
	 */
	private String disease,personnalProfile,pesearchFind;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		View view = inflater.inflate(R.layout.fragment_doc_person_introduce,
				null);
		// initview must run first because it assigns dmda and every view that the following calls
		// touch.
		initview(view);
		initIsNull();
		setTextChangedListener();
		// The right-hand bar control of the host activity acts as the save button and is routed to
		// this fragment's onClick.
		save = dmda.bar.getRightBar();
		setData();
		save.setOnClickListener(this);
		// Switches to edit mode: labels the bar control "保存", shows the edit panel and hides the
		// read-only panel and this button.
		my_uqdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dmda.bar.setRightBar("保存");
				setIntroduce.setVisibility(View.VISIBLE);
				getIntroduce.setVisibility(View.GONE);
				my_uqdate.setVisibility(View.GONE);
			}
		});
		return view;
	}

	private void setTextChangedListener() {
		// Each of the three edit fields gets its own MaxLengthWatcher, all with the same limit of
		// 600.
		doctorBackground.addTextChangedListener(new MaxLengthWatcher(600,
				doctorBackground));
		doctorProfession.addTextChangedListener(new MaxLengthWatcher(600,
				doctorProfession));
		doctorAwards.addTextChangedListener(new MaxLengthWatcher(600,
				doctorAwards));
	}

	private void initIsNull() {
		// The read-only panel and the edit button are shown only when all three stored values pass
		// CheckUtil.isNotNull; if any is missing, the visibilities are left as they are.
		if ((CheckUtil.isNotNull(mApplication.getDoclogbody()
				.getDoclogininfovo().getDisease()))
				&& (CheckUtil.isNotNull(mApplication.getDoclogbody()
						.getDoclogininfovo().getPesearchFind()))
				&& (CheckUtil.isNotNull(mApplication.getDoclogbody()
						.getDoclogininfovo().getPersonnalProfile()))) {
			getDoctorProfession.setText(mApplication.getDoclogbody()
					.getDoclogininfovo().getDisease());
			getDoctorBackground.setText(mApplication.getDoclogbody()
					.getDoclogininfovo().getPersonnalProfile());
			getDoctorAwards.setText(mApplication.getDoclogbody()
					.getDoclogininfovo().getPesearchFind());
			my_uqdate.setVisibility(View.VISIBLE);
			setIntroduce.setVisibility(View.GONE);
			getIntroduce.setVisibility(View.VISIBLE);
		}
		// Each edit field is pre-filled on its own, so a doctor with one stored value still sees
		// it while editing.
		if (CheckUtil.isNotNull(mApplication.getDoclogbody()
				.getDoclogininfovo().getDisease()))
			doctorProfession.setText(mApplication.getDoclogbody()
					.getDoclogininfovo().getDisease());
		if (CheckUtil.isNotNull(mApplication.getDoclogbody()
				.getDoclogininfovo().getPesearchFind()))
			doctorAwards.setText(mApplication.getDoclogbody()
					.getDoclogininfovo().getPesearchFind());
		if (CheckUtil.isNotNull(mApplication.getDoclogbody()
				.getDoclogininfovo().getPersonnalProfile()))
			doctorBackground.setText(mApplication.getDoclogbody()
					.getDoclogininfovo().getPersonnalProfile());

	}

	private void initview(View view) {
		// The cast requires the host to be a DocMyDataActivity; any other host throws
		// ClassCastException here.
		dmda = (DocMyDataActivity) getActivity();
		getIntroduce = (LinearLayout) view.findViewById(R.id.getIntroduce);
		setIntroduce = (LinearLayout) view.findViewById(R.id.setIntroduce);
		doctorProfession = (EditText) view.findViewById(R.id.doctorProfession);// 个人专长
		doctorAwards = (EditText) view.findViewById(R.id.doctorAwards);// 学术成果
		doctorBackground = (EditText) view.findViewById(R.id.doctorBackground);// 背景资料
		getDoctorProfession = (TextView) view
				.findViewById(R.id.getdoctorProfession);// 个人专长
		getDoctorAwards = (TextView) view.findViewById(R.id.getdoctorAwards);// 学术成果
		getDoctorBackground = (TextView) view
				.findViewById(R.id.getdoctorBackground);// 背景资料
		my_uqdate = (Button) view.findViewById(R.id.my_uqdate);
		memberId = mApplication.getDoclogbody().getDoclogininfovo()
				.getDoctorId();
		accountId = mApplication.getDoclogbody().getUserId();
		loginCode = mApplication.getDoclogbody().getSessionId();
	}

	@Override
	public void onStart() {
		super.onStart();
		dmda.bar.setTitleBar("我的信息");
		// Runs again on every start, so the panel choice and read-only texts are rebuilt from the
		// stored profile each time the fragment becomes visible.
		initIsNull();
	}

	@Override
	public void onClick(View v) {
		doctorProfessionval = doctorProfession.getText().toString();
		doctorBackgroundval = doctorBackground.getText().toString();
		doctorAwardsval = doctorAwards.getText().toString();
		// Fields are checked in the order profession, background, awards; the first empty one
		// shows its error and nothing is sent.
		if (!CheckUtil.isNotNull(doctorProfessionval)) {
			ShowErrorDialogUtil.showErrorDialog(getActivity(), "请填写个人专长");
		} else if (!CheckUtil.isNotNull(doctorBackgroundval)) {
			ShowErrorDialogUtil.showErrorDialog(getActivity(), "请填写背景资料");
		} else if (!CheckUtil.isNotNull(doctorAwardsval)) {
			ShowErrorDialogUtil.showErrorDialog(getActivity(), "请填写学术研究成果、获奖介绍");
		} else
			DialogUtil
					.isShowSave(getActivity(), "是否确定保存？", new OnDialogClickListener() {
						// This button only closes the dialog; nothing is saved.
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
						}
					}, new OnDialogClickListener() {
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							// Submits the snapshot taken before the dialog opened, then closes the
							// dialog.
							requestPersonInfo();
							dialog.dismiss();
						}
					});
	}

	private void requestPersonInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("accountId", accountId);
		map.put("memberId", memberId);
		map.put("loginType", "2");
		map.put("loginCode", loginCode);
		map.put("doctorProfession", doctorProfessionval);// 个人专长
		map.put("doctorBackground", doctorBackgroundval);// 背景资料
		map.put("doctorAwards", doctorAwardsval);// 学术成果
		// The server receives accountId under both accountId and doctorId; memberId goes only
		// under memberId.
		map.put("doctorId", accountId);

		new RequestCommant().requestDoctorPersonInfo(new requestHandler(this),
				getActivity(), map);

	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The fragment is reached through BaseHandler's mFragment reference and may be gone by
			// the time the reply arrives, in which case the reply is ignored.
			DocPersonIntroduceFragment mfragment = (DocPersonIntroduceFragment) mFragment
					.get();
			if (mfragment == null)
				return;

			if (msg.what == Constants.DOCTOR_PERSONINFO) {
				if (command.isSuccess) {
					if (command.resData != null) {
						// Clearing the bar text returns to read-only mode, matching what the edit
						// button undid.
						dmda.bar.setRightBar("");
						setIntroduce.setVisibility(View.GONE);
						getIntroduce.setVisibility(View.VISIBLE);
						my_uqdate.setVisibility(View.VISIBLE);
						// The shared profile is then updated from the live EditText text, not the
						// snapshot, so other screens reading DocLoginInfoVo see the new values.
						ShowErrorDialogUtil.showErrorDialog(getActivity(),
								"提交成功!");
						// 重新设置信息
						mApplication.getDoclogbody().getDoclogininfovo()
								.setDisease(doctorProfession.getText().toString());
						mApplication.getDoclogbody().getDoclogininfovo()
								.setPersonnalProfile(doctorBackground.getText().toString());
						mApplication.getDoclogbody().getDoclogininfovo()
								.setPesearchFind(doctorAwards.getText().toString());
						// 给界面上设置新的简介信息
						getDoctorProfession.setText(mApplication.getDoclogbody()
								.getDoclogininfovo().getDisease());
						getDoctorBackground.setText(mApplication.getDoclogbody()
								.getDoclogininfovo().getPersonnalProfile());
						getDoctorAwards.setText(mApplication.getDoclogbody()
								.getDoclogininfovo().getPesearchFind());
					}
				} else {// 错误直接显示错误信息
					// On failure resData is cast to String and shown as the error message.
					ShowErrorDialogUtil.showErrorDialog(getActivity(),
							(String) command.resData);
				}
			}
		}
	}

	private void setData() {
		// Unlike initIsNull, this sets the edit fields unconditionally, including null values.
		DocLoginInfoVo infoVo = mApplication.getDoclogbody()
				.getDoclogininfovo();
		disease = infoVo.getDisease();// 个人专长
		personnalProfile = infoVo.getPersonnalProfile();// 背景资料
		pesearchFind = infoVo.getPesearchFind();// 学术研究成果
		doctorProfession.setText(disease);//个人专长
		doctorBackground.setText(personnalProfile);// 背景资料
		doctorAwards.setText(pesearchFind);// 学术研究成果
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refills the edit fields from the stored profile on every resume, replacing any text
		// typed but not yet saved.
		setData();
	}
}
