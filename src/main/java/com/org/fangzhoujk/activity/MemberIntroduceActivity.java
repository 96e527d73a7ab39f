/*
 * Introduces the two membership plans with a pair of tabs. One click listener serves both tabs and
 * the open button: a tab click switches the highlight and the introduction text through selectTab,
 * and the button opens MemberLevelActivity.
 */
package com.org.fangzhoujk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.util.ClickUtil;

/**
 * 会员套餐介绍：VIP会员 / 普通会员两个标签，下方是所选套餐的介绍，点击开通进入会员等级界面购买
 */
public class MemberIntroduceActivity extends BaseFragmentActivity {

	private RelativeLayout vipTab, lowVipTab;
	private TextView tv_vip, tv_lowVip, introduce;
	private ImageView iv_vip, iv_lowVip;
	private Button pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_member_setmeal_introduce, "会员介绍");
		vipTab = (RelativeLayout) findViewById(R.id.rLayout_vip);
		lowVipTab = (RelativeLayout) findViewById(R.id.rlayout_lowVip);
		tv_vip = (TextView) findViewById(R.id.tv_vip);
		tv_lowVip = (TextView) findViewById(R.id.tv_lowVip);
		iv_vip = (ImageView) findViewById(R.id.iv_vip);
		iv_lowVip = (ImageView) findViewById(R.id.iv_lowVip);
		introduce = (TextView) findViewById(R.id.safe_control_tv);
		pay = (Button) findViewById(R.id.vip_pay);
		// The same listener is handed to ClickUtil for all three views, and its switch tells them
		// apart by view id.
		ClickUtil.setClickListener(listener, vipTab, lowVipTab, pay);
		// 默认显示VIP会员的介绍
		selectTab(true);
	}

	/** 选中标签：文字变红、下划线显示，并换成对应套餐的介绍 */
	private void selectTab(boolean vip) {
		tv_vip.setTextColor(getResources().getColor(vip ? R.color.red : R.color.text_black));
		tv_lowVip.setTextColor(getResources().getColor(vip ? R.color.text_black : R.color.red));
		// The unselected underline is INVISIBLE rather than GONE, so it keeps its space and the
		// tabs do not shift when switching.
		iv_vip.setVisibility(vip ? View.VISIBLE : View.INVISIBLE);
		iv_lowVip.setVisibility(vip ? View.INVISIBLE : View.VISIBLE);
		// The text comes from a string resource: p_vip for the VIP tab, p_member otherwise.
		introduce.setText(vip ? R.string.p_vip : R.string.p_member);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rLayout_vip:
				selectTab(true);
				break;
			case R.id.rlayout_lowVip:
				selectTab(false);
				break;
			// 开通会员
			case R.id.vip_pay:
				// This screen is not finished, so Back from the level screen returns here.
				startActivity(new Intent(MemberIntroduceActivity.this, MemberLevelActivity.class));
				break;
			}
		}
	};
}
