/*
 * Shows the payment-failed screen by loading the pay_defeated layout under an action bar titled
 * 支付失败, and has no other behaviour.
 */
package com.org.fangzhoujk.activity.pay;

import android.os.Bundle;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;

/**
 * 支付失败
 * 
 */
public class PayDefeatedActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.pay_defeated, "支付失败");
	}

}
