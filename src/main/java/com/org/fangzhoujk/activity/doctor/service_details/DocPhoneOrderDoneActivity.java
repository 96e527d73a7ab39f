/*
 * Read-only detail screen for a phone appointment, built on DocAppointmentDesc. It supplies its
 * own layout, view lookups and refreshViews, which copies the cached mServerDetailHistoryVo into
 * the fields whenever that object is non-null.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

public class DocPhoneOrderDoneActivity extends DocAppointmentDesc {

	private TextView mTextViewName;
	private TextView mTextViewTime;
	private TextView mTextViewTimeLong;
	private TextView mTextViewConditionDesc;
	private TextView mTextViewWorkRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void setContentView() {
		setContentViewWithActionBar(R.layout.activity_doc_phone_order_done, "电话预约详情");
	}

	@Override
	protected void bindViews() {

	}

	@Override
	protected void initViews() {
		mTextViewName = (TextView) findViewById(R.id.tv_name);
		mTextViewTime = (TextView) findViewById(R.id.tv_time);
		mTextViewTimeLong = (TextView) findViewById(R.id.tv_timelong);
		mTextViewConditionDesc = (TextView) findViewById(R.id.tv_condition_desc);
		mTextViewWorkRecord = (TextView) findViewById(R.id.tv_work_record);

	}

	@Override
	protected void initDatas() {

	}

	/**
	 * Shows the nickname, or the expert name when the nickname is empty. The duration line is
	 * filled only when CheckUtil.isNotNull accepts it, with "分钟" appended; for example, 30 becomes
	 * "30分钟".
	 */
	@Override
	protected void refreshViews() {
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
			mTextViewConditionDesc.setText(serviceInfo.getDescrip());
			mTextViewWorkRecord.setText(serviceInfo.getServiceRecord());
		}
	}

}
