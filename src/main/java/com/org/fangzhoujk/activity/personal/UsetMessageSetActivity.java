/*
 * Shows the settings page by loading the info_set layout, using plain setContentView without the
 * titled action bar.
 */
package com.org.fangzhoujk.activity.personal;

import android.os.Bundle;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;

/**
 * 设置
 *
 */
public class UsetMessageSetActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_set);
	}
}
