/*
 * Shows the completed physical-exam report screen: onCreate sets the titled layout and fills its
 * grid with an UploadCheckNotifyAdaper built from this activity.
 */
package com.org.fangzhoujk.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.adapter.zq.UploadCheckNotifyAdaper;

/**
 * 我的体检报告已完成界面
 */
public class MyTestReportDoneActivity extends BaseFragmentActivity {
	private GridView gv;
	
	private UploadCheckNotifyAdaper adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.my_text_report_done, "我的体检报告");
		gv=(GridView)findViewById(R.id.gridview);
		
		adapter=new UploadCheckNotifyAdaper(this);
		gv.setAdapter(adapter);
	}
}
