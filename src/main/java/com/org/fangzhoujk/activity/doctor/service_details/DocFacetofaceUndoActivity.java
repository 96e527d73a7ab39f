/*
 * Shows the details of a face-to-face appointment from the service-history record that the
 * superclass holds in mServerDetailHistoryVo. initViews binds the five text views. refreshViews
 * runs the superclass refresh first and then fills those views, so it relies on initViews having
 * already run. The appointment status and service code decide whether the inherited save button is
 * greyed out and whether the right bar is shown.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

public class DocFacetofaceUndoActivity extends DocAppointmentSet {

	private TextView mTextViewName;
	private TextView mTextViewTime;
	private TextView mTextViewTimeLong;
	private TextView mTextViewPlace;
	private TextView mTextViewConditionDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContentView() {
		// Lays out the screen under an action bar titled with the face-to-face appointment details
		// caption.
		setContentViewWithActionBar(R.layout.activity_doc_facetoface_undo, "面对面预约详情");
	}

	@Override
	protected void bindViews() {
		
	}

	@Override
	protected void initViews() {
		mTextViewName = (TextView) findViewById(R.id.tv_name);
		mTextViewTime = (TextView) findViewById(R.id.tv_time);
		mTextViewTimeLong = (TextView) findViewById(R.id.tv_timelong);
		mTextViewPlace = (TextView) findViewById(R.id.tv_place);
		mTextViewConditionDesc = (TextView) findViewById(R.id.tv_condition_desc);
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void refreshViews() {
		super.refreshViews();
		// Without a loaded record nothing on screen changes; once a record is present, getData()
		// and getServiceInfo() are dereferenced without checks.
		if (mServerDetailHistoryVo != null) {
			ServerDetailHistoryVo.ServiceInfo serviceInfo = mServerDetailHistoryVo.getData().getServiceInfo();
			// TextUtils.isEmpty is true for null as well as "", so either case falls back to the
			// expert name.
			if (TextUtils.isEmpty(serviceInfo.getNickname())) {
				mTextViewName.setText(serviceInfo.getExpertName());
			} else {
				mTextViewName.setText(serviceInfo.getNickname());
			}
			mTextViewTime.setText(serviceInfo.getAppointTime());
			// When the duration is null the view keeps its layout text; appending "" turns the
			// value into a string for setText.
			if (CheckUtil.isNotNull(serviceInfo.getAppointLong())) {
				mTextViewTimeLong.setText(serviceInfo.getAppointLong() + "");
			}
			mTextViewPlace.setText(serviceInfo.getAppointAddress());
			// Any status other than "2" gets an opaque grey (0xFFAAAAAA) label and border and
			// ignores taps; status "2" leaves the button as the superclass set it.
			if (!serviceInfo.getServiceStatus().equals("2")) {
				mButtonSave.setBackgroundResource(R.drawable.shape_rectangle_corners_solidtransparent_strokegrey);
				mButtonSave.setTextColor(0XFFAAAAAA);
				mButtonSave.setClickable(false);
			}
			mTextViewConditionDesc.setText(serviceInfo.getDescrip());
			// The right bar is only ever made visible here, never hidden, and only when the
			// service code and the status are both "1".
			if (mServerDetailHistoryVo.getData().getServiceInfo().getServiceCode().equals("1") && serviceInfo.getServiceStatus().equals("1")) {
				mRightBar.setVisibility(View.VISIBLE);
			}
		}
	}
}
