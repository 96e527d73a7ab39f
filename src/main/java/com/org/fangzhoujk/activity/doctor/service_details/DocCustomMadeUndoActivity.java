/*
 * Detail screen for a custom-made service that is not yet done. It inherits the cancel action and
 * the editable work record from DocAppointmentSet, hides the save button, and shows the display
 * name and custom request once the history arrives.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

public class DocCustomMadeUndoActivity extends DocAppointmentSet {
	private TextView mTextViewName;
	private TextView mTextViewCustomizationRequirements;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mButtonSave is first assigned in super.onCreate, so it can only be hidden after that
		// call.
		mButtonSave.setVisibility(View.GONE);
	};
	
	@Override
	protected void setContentView() {
		setContentViewWithActionBar(R.layout.activity_doc_custom_made_undo, "私人订制详情");
	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void initViews() {
		mTextViewName = (TextView) findViewById(R.id.tv_name);
		mTextViewCustomizationRequirements = (TextView) findViewById(R.id.tv_customization_requirements);
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void refreshViews() {
		// The parent fills the work-record field before this class fills the name and request
		// views.
		super.refreshViews();
		if (mServerDetailHistoryVo != null) {
			ServerDetailHistoryVo.ServiceInfo serviceInfo = mServerDetailHistoryVo.getData().getServiceInfo();
			if (TextUtils.isEmpty(serviceInfo.getNickname())) {
				mTextViewName.setText(serviceInfo.getExpertName());
			} else {
				mTextViewName.setText(serviceInfo.getNickname());
			}
			mTextViewCustomizationRequirements.setText(serviceInfo.getCustomContent());
			
			// Any status other than "2" greys out the save button and makes it unclickable; a
			// status of "2" leaves the button as it is.
			if (!serviceInfo.getServiceStatus().equals("2")) {
				mButtonSave.setBackgroundResource(R.drawable.shape_rectangle_corners_solidtransparent_strokegrey);
				mButtonSave.setTextColor(0xffaaaaaa);
				mButtonSave.setClickable(false);
			}
			
		}
	}
}
