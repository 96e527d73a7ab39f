/*
 * Read-only detail screen for a finished custom-made service. It supplies the base class's layout
 * hook and finds three text views. Once the history reply arrives, it shows the custom request, a
 * display name and the service content.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.text.TextUtils;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

public class DocCustomMadeDoneActivity extends DocAppointmentDesc {
	private TextView mTextViewCustomizationRequirements;
	private TextView mTextViewName;
	private TextView mTextViewWorkRecord;
	
	@Override
	protected void setContentView() {
		setContentViewWithActionBar(R.layout.activity_doc_custom_made_done, "私人订制详情");
	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void initViews() {
		mTextViewCustomizationRequirements = (TextView) findViewById(R.id.tv_customization_requirements);
		mTextViewName = (TextView) findViewById(R.id.tv_name);
		mTextViewWorkRecord = (TextView) findViewById(R.id.tv_work_record);
	}

	@Override
	protected void initDatas() {
	}
	
	@Override
	protected void refreshViews() {
		if (mServerDetailHistoryVo != null) {
			ServerDetailHistoryVo.ServiceInfo serviceInfo = mServerDetailHistoryVo.getData().getServiceInfo();
			mTextViewCustomizationRequirements.setText(serviceInfo.getCustomContent());
			// TextUtils.isEmpty treats null and "" alike, so either value falls back to the expert
			// name; a non-empty nickname is shown instead.
			if (TextUtils.isEmpty(serviceInfo.getNickname())) {
				mTextViewName.setText(serviceInfo.getExpertName());
			} else {
				mTextViewName.setText(serviceInfo.getNickname());
			}
			// The work-record view here shows getServiceContent, while the other detail screens
			// show getServiceRecord.
			mTextViewWorkRecord.setText(serviceInfo.getServiceContent());
		}
	}
}
