/*
 * Swaps three fragments in R.id.content_layout1 from a three-button bottom bar, and keeps the
 * buttons' checked state and text colour in step with the fragment shown. onCreate shows
 * WorkFragment without a back-stack entry, so it sits at the bottom. Each later switch to a
 * different tab is pushed onto the back stack. The click listener sets pre_position and the
 * highlights. onBackPressed lets the framework handle the press first, then syncTabs derives the
 * index from whatever fragment the container now holds. The selected tab uses colour all_title and
 * the others use text_black1.
 */
package com.org.fangzhoujk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.doctor.service_settings.ServiceSettingsFragment;
import com.org.fangzhoujk.fragment.doctor_home.ShouyiFragment;
import com.org.fangzhoujk.fragment.doctor_home.WorkFragment;
import com.org.fangzhoujk.util.ClickUtil;

public class MainActivityDoctor extends BaseFragmentActivity {

	/**
	 * Selected tab: 0 for WorkFragment, 1 for ServiceSettingsFragment, 2 for ShouyiFragment.
	 */
	private int pre_position = 0;

	private RadioButton work;
	private RadioButton yuyue;
	private RadioButton shouyi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_doctor);
		initSystemBarTint();

		// This runs on every onCreate, recreation included, and is not added to the back stack.
		WorkFragment workf = new WorkFragment();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		mFragmentTransaction.replace(R.id.content_layout1, workf, "WorkFragment");

		mFragmentTransaction.commit();

		// initView must run before the setChecked call and before onClick(), because both use the
		// looked-up buttons.
		initView();
		work.setChecked(true);
		onClick();
	}

	/**
	 * 初始化点击监听器
	 */
	private void onClick() {
		ClickUtil.setClickListener(listener, work, yuyue, shouyi);
	}

	private void initView() {
		work = (RadioButton) findViewById(R.id.rl_mywork_bottom_type1);
		yuyue = (RadioButton) findViewById(R.id.rl_mywork_bottom_type2);
		shouyi = (RadioButton) findViewById(R.id.rl_mywork_bottom_type3);

	}

	@Override
	public void onBackPressed() {
		// super runs first, so syncTabs reads the container after the framework has handled the
		// back press.
		super.onBackPressed();
		syncTabs();
	}

	private void syncTabs() {
		Object current = mFragmentManager.findFragmentById(R.id.content_layout1);
		// Anything else in the container, WorkFragment or null, maps to 0. For example, popping
		// from ShouyiFragment back to ServiceSettingsFragment gives 1, so only yuyue ends up
		// checked and coloured all_title.
		pre_position = current instanceof ShouyiFragment ? 2 : current instanceof ServiceSettingsFragment ? 1 : 0;
		work.setChecked(pre_position == 0);
		yuyue.setChecked(pre_position == 1);
		shouyi.setChecked(pre_position == 2);
		work.setTextColor(getResources().getColor(pre_position == 0 ? R.color.all_title : R.color.text_black1));
		yuyue.setTextColor(getResources().getColor(pre_position == 1 ? R.color.all_title : R.color.text_black1));
		shouyi.setTextColor(getResources().getColor(pre_position == 2 ? R.color.all_title : R.color.text_black1));
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The container is read before the switch. A tap on the tab already shown then only
			// refreshes the highlights and skips the transaction.
			Object current = mFragmentManager.findFragmentById(R.id.content_layout1);
			switch (v.getId()) {
			case R.id.rl_mywork_bottom_type1:// 我的工作
				pre_position = 0;
				work.setChecked(true);
				work.setTextColor(getResources().getColor(R.color.all_title));
				yuyue.setTextColor(getResources()
						.getColor(R.color.text_black1));
				shouyi.setTextColor(getResources().getColor(
						R.color.text_black1));
				yuyue.setChecked(false);
				shouyi.setChecked(false);
				if (current instanceof WorkFragment) break;

				WorkFragment workf = new WorkFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout1, workf, "WorkFragment");
				// Each switch is pushed under its fragment's tag, so popping brings back the
				// earlier fragment. Reselecting the tab already shown pushes nothing.
				mFragmentTransaction.addToBackStack("WorkFragment");
				mFragmentTransaction.commit();

				break;
			case R.id.rl_mywork_bottom_type2:// 预约设置
				pre_position = 1;
				work.setChecked(false);
				yuyue.setChecked(true);
				shouyi.setChecked(false);
				work.setTextColor(getResources()
						.getColor(R.color.text_black1));
				yuyue.setTextColor(getResources().getColor(R.color.all_title));
				shouyi.setTextColor(getResources().getColor(
						R.color.text_black1));
				if (current instanceof ServiceSettingsFragment) break;
				ServiceSettingsFragment fragment = new ServiceSettingsFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout1, fragment, "ServiceSettingsFragment");
				mFragmentTransaction.addToBackStack("ServiceSettingsFragment");
				mFragmentTransaction.commit();
				break;
			case R.id.rl_mywork_bottom_type3:// 收益
				pre_position = 2;
				work.setChecked(false);
				yuyue.setChecked(false);
				shouyi.setChecked(true);
				work.setTextColor(getResources()
						.getColor(R.color.text_black1));
				yuyue.setTextColor(getResources().getColor(
						R.color.text_black1));
				shouyi.setTextColor(getResources()
						.getColor(R.color.all_title));
				if (current instanceof ShouyiFragment) break;
				
				ShouyiFragment shouyif = new ShouyiFragment();
				mFragmentTransaction = mFragmentManager.beginTransaction();
				mFragmentTransaction.replace(R.id.content_layout1, shouyif, "ShouyiFragment");
				mFragmentTransaction.addToBackStack("ShouyiFragment");
				mFragmentTransaction.commit();				
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存Activity时候保存类型的状态
		outState.putInt("per_position", pre_position);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only the index is reset here. The checks, the colours and the shown fragment stay as
		// they were.
		pre_position = 0;
	}

}
