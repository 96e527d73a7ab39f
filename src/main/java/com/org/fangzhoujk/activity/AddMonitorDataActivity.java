/*
 * Shows the add-monitor-data layout inside the shared base activity, with no other behaviour.
 */
package com.org.fangzhoujk.activity;

import android.os.Bundle;

import com.galnelin.fangzhoujk.R;

public class AddMonitorDataActivity extends BaseFragmentActivity{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_monitor_data);
	}
	
	
}
