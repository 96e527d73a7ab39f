/*
 * Lets a doctor enter or edit the bank account used to receive payments and submits it to the
 * server. It runs inside DocMyDataActivity, whose action bar's right button serves as the save
 * trigger. On creation it pre-fills both a read-only panel (getuserinfo) and an edit panel
 * (setuserinfo) from the logged-in doctor's info object held by the application. When all three
 * bank fields already exist, only the read-only panel is shown. Saving validates the fields in
 * order, sends one request, and on success writes the values back into that shared info object and
 * switches to the read-only panel.
 */
package com.org.fangzhoujk.activity.doctor;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.org.fangzhoujk.vo.DocLoginInfoVo;

import java.util.HashMap;

public class DocGatherAccountFragment extends BaseBackFragment implements
		OnClickListener {
	private TextView set_openbank_address;
	private TextView set_openingbank;
	private TextView set_accountid;
	private EditText accountBank;
	private EditText accountAddress;
	private EditText accountNumber;
	private TextView save;
	private String accountBankval;
	private String accountAddressval;
	private String accountNumberval;
	private String memberId;
	private LinearLayout setuserinfo;
	private LinearLayout getuserinfo;
	private TextView name;
	private String accountId;
	private String loginCode;
	private DocLoginInfoVo doclogininfovo;
	/**
	 * Host activity; the cast in onCreateView fails if this fragment is attached anywhere else.
	 */
	private DocMyDataActivity dmda;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		// Pan rather than resize so the focused field stays visible above the keyboard.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		View v = inflater
				.inflate(R.layout.fragment_doc_gather_account, null);
		name = (TextView) v.findViewById(R.id.name);
		dmda=(DocMyDataActivity) getActivity();
		initview(v);
		doclogininfovo = mApplication.getDoclogbody().getDoclogininfovo();
		// 进入页面判断是否是第一次填写信息

		if (CheckUtil.isNotNull(doclogininfovo.getAccountName())
				&& CheckUtil.isNotNull(doclogininfovo.getOpenAddress())
				&& CheckUtil.isNotNull(doclogininfovo.getBankCardNum())) {// 如果全不是空那就是已经填写过
			// All three values present means the account was filled in before, so the edit panel
			// is hidden. If any one is missing, both panels keep their layout visibility.
			setuserinfo.setVisibility(View.GONE);
			getuserinfo.setVisibility(View.VISIBLE);
		}
		if (CheckUtil.isNotNull(doclogininfovo.getAccountName())) { // 开户行
			set_openingbank.setText(doclogininfovo.getAccountName());
			accountBank.setText(doclogininfovo.getAccountName());
		}
		if (CheckUtil.isNotNull(doclogininfovo.getOpenAddress())) { // 开户行地址
			set_openbank_address.setText(doclogininfovo.getOpenAddress());
			accountAddress.setText(doclogininfovo.getOpenAddress());
		}
		if (CheckUtil.isNotNull(doclogininfovo.getBankCardNum())) { // 输入的银行帐号
			set_accountid.setText(doclogininfovo.getBankCardNum());
			accountNumber.setText(doclogininfovo.getBankCardNum());
		}
		// 帐户收款不能超过总字数
		accountBank.addTextChangedListener(new MaxLengthWatcher(50,accountBank));
		accountAddress.addTextChangedListener(new MaxLengthWatcher(50,accountAddress));
		// The save control belongs to the activity's bar, so clicking it routes to this fragment's
		// onClick.
		save = dmda.bar.getRightBar();
		// The doctor id is sent both as doctorId and as memberId in the request.
		memberId = doclogininfovo.getDoctorId();
		accountId = mApplication.getDoclogbody().getUserId();
		loginCode = mApplication.getDoclogbody().getSessionId();
		name.setText("户主 ："+doclogininfovo.getDoctorName());
		save.setOnClickListener(this);
		return v;

	}
	
	@Override
	public void onStart() {
		super.onStart();
		dmda.bar.setTitleBar("我的信息");
	}

	private void initview(View v) {
		setuserinfo = (LinearLayout) v.findViewById(R.id.setuserinfo);
		getuserinfo = (LinearLayout) v.findViewById(R.id.getuserinfo);
		set_openbank_address = (TextView) v
				.findViewById(R.id.set_openbank_address);
		set_openingbank = (TextView) v.findViewById(R.id.set_openingbank);
		set_accountid = (TextView) v.findViewById(R.id.set_accountid);
		accountBank = (EditText) v.findViewById(R.id.openingbank);
		accountAddress = (EditText) v.findViewById(R.id.openbank_address);
		accountNumber = (EditText) v.findViewById(R.id.accountid);
	}

	@Override
	public void onClick(View v) {
		// Any click registered to this fragment, which is only the save bar here, triggers
		// submission.
		requestPersonBank();
	}

	private void requestPersonBank() {
		HashMap<String, String> map = new HashMap<String, String>();

		accountBankval = accountBank.getText().toString();
		accountAddressval = accountAddress.getText().toString();
		accountNumberval = accountNumber.getText().toString();
		// 对开户银行信息进行判断
		if (!CheckUtil.isNotNull(accountBankval)) {
			ShowErrorDialogUtil.showErrorDialog(getActivity(), "开户行不能为空!");
		} else if (!CheckUtil.isNotNull(accountAddressval)) {
			ShowErrorDialogUtil.showErrorDialog(getActivity(), "开户行地址不能为空!");
		} else if (!CheckUtil.isNotNull(accountNumberval)) {
			ShowErrorDialogUtil.showErrorDialog(getActivity(), "医生账号不能为空!");
		} else if(accountNumber.getText().toString().length()<12||accountNumber.getText().toString().length()>19){
			ShowErrorDialogUtil
			.showErrorDialog(getActivity(), "账号应该为12-19位");
		}else {
			map.put("accountId", accountId);
			map.put("doctorId", memberId);
			map.put("memberId", memberId);
			// Fixed login type value sent with every submission from this screen.
			map.put("loginType", "2");
			map.put("loginCode", loginCode);
			map.put("accountBank", accountBankval);
			map.put("accountAddress", accountAddressval);
			map.put("accountNumber", accountNumberval);
			new RequestCommant().requestDoctorPersonInfo(new requestHandler(
					this), getActivity(), map);
		}
	}

	/**
	 * Messages are dropped when the fragment reference has been cleared, so responses arriving
	 * after the fragment is gone change nothing.
	 */
	private class requestHandler extends BaseHandler {
		public requestHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final DocGatherAccountFragment mfragment = (DocGatherAccountFragment) mFragment
					.get();
			if (mfragment == null)
				return;
			if (msg.what == Constants.DOCTOR_PERSONINFO) {

				// command is read after the base handler has processed the message. A success with
				// null resData does nothing visible.
				if (command.isSuccess) {
					if (command.resData != null) {
						ShowErrorDialogUtil.showErrorDialog(
								DocGatherAccountFragment.this.getActivity(),"提交成功!");
						// Values are re-read from the edit fields at response time and stored into
						// the application-wide info object, so later screens and re-entry see them
						// without reloading.
						doclogininfovo.setAccountName(accountBank.getText()
								.toString());
						doclogininfovo.setOpenAddress(accountAddress.getText()
								.toString());
						doclogininfovo.setBankCardNum(accountNumber.getText()
								.toString());
						set_openingbank
								.setText(doclogininfovo.getAccountName());
						set_openbank_address.setText(doclogininfovo
								.getOpenAddress());
						set_accountid
								.setText(doclogininfovo.getBankCardNum());
						setuserinfo.setVisibility(View.GONE);
						getuserinfo.setVisibility(View.VISIBLE);
						// Clearing the bar text after a successful save leaves the read-only panel
						// without a visible save label.
						dmda.bar.setRightBar("");
					}
				} else {
					// On failure resData is cast to String and shown as the error text.
					ShowErrorDialogUtil.showErrorDialog(DocGatherAccountFragment.this.getActivity(),
							(String) command.resData);
				}
			}
		}
	}
}
