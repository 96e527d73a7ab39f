/*
 * Read-only detail screen for a finished face-to-face appointment. It supplies the base class's
 * layout hook and finds six text views. Once the history reply arrives, it shows the place,
 * display name, time, duration, condition description and work record. onCreate only passes
 * control to the base class, which runs the request and the view hooks.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

public class DocFacetofaceDoneActivity extends DocAppointmentDesc {
	private TextView mTextViewPlace;
	private TextView mTextViewName;
	private TextView mTextViewTime;
	private TextView mTextViewTimeLong;
	private TextView mTextViewConditionDesc;
	private TextView mTextViewWorkRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};
	
	@Override
	protected void setContentView() {
		setContentViewWithActionBar(R.layout.activity_doc_facetoface_done, "面对面预约详情");
	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void initViews() {
		mTextViewPlace = (TextView) findViewById(R.id.tv_place);
		mTextViewName = (TextView) findViewById(R.id.tv_name);
		mTextViewTime = (TextView) findViewById(R.id.tv_time);
		mTextViewTimeLong = (TextView) findViewById(R.id.tv_timelong);
		mTextViewConditionDesc = (TextView) findViewById(R.id.tv_condition_desc);
		mTextViewWorkRecord = (TextView) findViewById(R.id.tv_work_record);
	}

	@Override
	protected void initDatas() {
	}
	
	@Override
	protected void refreshViews() {
		if (mServerDetailHistoryVo != null) {
			ServerDetailHistoryVo.ServiceInfo serviceInfo = mServerDetailHistoryVo.getData().getServiceInfo();
			mTextViewPlace.setText(serviceInfo.getAppointAddress());
			// Shows the expert name when the nickname is null or empty, and the nickname
			// otherwise.
			if (TextUtils.isEmpty(serviceInfo.getNickname())) {
				mTextViewName.setText(serviceInfo.getExpertName());
			} else {
				mTextViewName.setText(serviceInfo.getNickname());
			}
			mTextViewTime.setText(serviceInfo.getAppointTime());
			// The duration is written only when CheckUtil.isNotNull accepts it, with "分钟" added,
			// so "30" becomes "30分钟"; otherwise the view keeps its layout text.
			if (CheckUtil.isNotNull(serviceInfo.getAppointLong())) {
				mTextViewTimeLong.setText(serviceInfo.getAppointLong() + "分钟");
			}
			mTextViewConditionDesc.setText(serviceInfo.getDescrip());
			// The work record here comes from getServiceRecord, the same field that
			// DocAppointmentSet puts into its editable box.
			mTextViewWorkRecord.setText(serviceInfo.getServiceRecord());
		}
	}
}
