/*
 * Editable detail screen for a phone appointment, built on DocAppointmentSet. refreshViews runs
 * the parent's version and then sets the call-back count, the cancel action and the call-back
 * button from the cached service info. Tapping call-back starts a 60-second countdown on the
 * button and asks the server to call back. requestCallBackHandler then stores the new count and
 * call-back flag, or stops the countdown and shows the server message. onDestroy cancels the
 * countdown.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.util.TimeCountBackCall;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

import java.util.HashMap;

public class DocPhoneOrderUndoActivity extends DocAppointmentSet {

	private TextView mTextViewName;
	private TextView mTextViewTime;
	private TextView mTextViewTimeLong;
	private TextView mTextViewConditionDesc;
	private EditText et_work_record;
	private TextView doc_callbacknum;
	private TextView doccall_return;
	/**
	 * Created in initViews with a 60000 ms total, 1000 ms steps and the label "回拨". It is bound to
	 * the call-back button on each tap.
	 */
	private TimeCountBackCall timeCallReturn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Cancels the countdown so it stops when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (timeCallReturn != null) {
			timeCallReturn.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void setContentView() {
		setContentViewWithActionBar(R.layout.activity_doc_phone_order_undo, "电话预约详情");
	}

	@Override
	protected void bindViews() {

	}

	@Override
	protected void initViews() {
		timeCallReturn = new TimeCountBackCall(60000, 1000, "回拨");
		mTextViewName = (TextView) findViewById(R.id.tv_name);
		mTextViewTime = (TextView) findViewById(R.id.tv_time);
		mTextViewTimeLong = (TextView) findViewById(R.id.tv_timelong);
		mTextViewConditionDesc = (TextView) findViewById(R.id.tv_condition_desc);
		et_work_record = (EditText) findViewById(R.id.et_work_record);
		doc_callbacknum = (TextView) findViewById(R.id.doc_callbacknum);
		doccall_return = (TextView) findViewById(R.id.doccall_return);
		doccall_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order id comes from the loaded detail, so taps before the detail arrives do
				// nothing.
				if (mServerDetailHistoryVo == null) {
					return;
				}
				// The countdown starts before the request is sent. On failure the handler stops it
				// again.
				timeCallReturn.start();
				timeCallReturn.setTextView(doccall_return);
				HashMap<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("orderId", mServerDetailHistoryVo.getData().getServiceInfo().getOrderId());
				new RequestCommant().serverCallBackPhone(new requestCallBackHandler(
						DocPhoneOrderUndoActivity.this), DocPhoneOrderUndoActivity.this,
						paramMap);
			}
		});
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void refreshViews() {
		super.refreshViews();
		if (mServerDetailHistoryVo != null) {
			ServerDetailHistoryVo.ServiceInfo serviceInfo = mServerDetailHistoryVo.getData().getServiceInfo();
			if (TextUtils.isEmpty(serviceInfo.getNickname())) {
				mTextViewName.setText(serviceInfo.getExpertName());
			} else {
				mTextViewName.setText(serviceInfo.getNickname());
			}
			mTextViewTime.setText(serviceInfo.getAppointTime());
			if (CheckUtil.isNotNull(serviceInfo.getAppointLong())) {
				mTextViewTimeLong.setText(new StringBuilder().append(serviceInfo.getAppointLong()).append("分钟"));
			}
			// "取消服务" appears on the right bar only when the order status is "2" and the service
			// status is "1".
			if (serviceInfo.getOrderStatus().equals("2")
					&& serviceInfo.getServiceStatus().equals("1")) {
				mRightBar.setVisibility(View.VISIBLE);
				mRightBar.setText("取消服务");
			}
			mTextViewConditionDesc.setText(serviceInfo.getDescrip());
			// Any service status other than "2" greys out and disables the save button.
			if (!serviceInfo.getServiceStatus().equals("2")) {
				mButtonSave
						.setBackgroundResource(R.drawable.shape_rectangle_corners_solidtransparent_strokegrey);
				mButtonSave.setTextColor(0xffaaaaaa);
				mButtonSave.setClickable(false);
			}
			// Shows the current call-back count followed by the note that at most five call-backs
			// are allowed.
			doc_callbacknum.setText(new StringBuilder().append(serviceInfo.getCallbackNum())
					.append("(最多可回拨5次)"));
			// Service status "1" disables the button and labels it "未拨打". Otherwise an isCallBack
			// of "0" disables it on a grey background, and any other value shows it on red.
			if (serviceInfo.getServiceStatus().equals("1")) {
				doccall_return.setText("未拨打");
				doccall_return.setEnabled(false);
			} else {
				if (serviceInfo.getIsCallBack().equals("0")) {
					doccall_return.setEnabled(false);
					doccall_return.setBackground(getResources().getDrawable(
							R.drawable.news_gridbg_gray));
				} else {
					doccall_return.setBackground(getResources().getDrawable(
							R.drawable.news_gridbg_red));
				}
			}
		}
	}

	private class requestCallBackHandler extends BaseHandler {

		public requestCallBackHandler(Activity context) {
			super(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.CALLBACKPHONE) {
				if (command.isSuccess) {
					// The reply's "order" object supplies the new callbackNum and isCallBack
					// values.
					JSONObject jsonObject = (JSONObject) command.resData;
					JSONObject jsonOrder = jsonObject.getJSONObject("order");
					String JcallbackNum = jsonOrder.getString("callbackNum");
					doc_callbacknum.setText(new StringBuilder().append(JcallbackNum).append(
							"(最多可回拨5次)"));
					String isCallBack = jsonOrder.getString("isCallBack");
					// Stores the new flag in the cached detail, so a later refreshViews uses it.
					mServerDetailHistoryVo.getData().getServiceInfo().setIsCallBack(isCallBack);
				} else {
					// Stops the countdown and runs onFinish directly, so the button leaves its
					// counting state at once. Then the server's "message" is shown.
					timeCallReturn.cancel();
					timeCallReturn.onFinish();
					JSONObject jsonObject = (JSONObject) command.resData;
					ShowErrorDialogUtil.showErrorDialog(DocPhoneOrderUndoActivity.this,
							jsonObject.getString("message"));
				}
			}
		}
	}
}
