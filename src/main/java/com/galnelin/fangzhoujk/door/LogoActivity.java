/*
 * Splash screen that starts dictionary preloading and then, after 3000 ms, sends the user onward
 * and closes itself. A first launch clears the "is_first" flag in the private "config" preferences
 * and opens the guide. Later launches open local password verification when a non-empty
 * "local_psd" value is stored, and login otherwise. The delayed runnable is the only route out,
 * and onDestroy cancels it.
 */
package com.galnelin.fangzhoujk.door;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.login.LoginActivity;
import com.org.fangzhoujk.local_password.VerifyLocalPasswordActivity;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.utils.Dictionaries;

public class LogoActivity extends BaseFragmentActivity {

	/**
	 * Kept as a field so onDestroy can cancel the pending routing runnable.
	 */
	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activyty_logo);
		initSystemBarTint(Color.parseColor("#F5F5F5"));
		Dictionaries.sPreLoading();
		mHandler.postDelayed(new Runnable() {
			public void run() {
				SharedPreferences shareConfPreferences = getSharedPreferences(
						"config", Context.MODE_PRIVATE);
				// A missing key defaults to true, so a fresh install counts as a first launch.
				boolean isFirst = shareConfPreferences
						.getBoolean("is_first", true);
				if (isFirst) {
					// commit() writes synchronously, so the flag is stored before the guide opens,
					// and the next launch takes the else branch.
					shareConfPreferences.edit().putBoolean("is_first", false)
							.commit();
					Intent intent = new Intent(LogoActivity.this,
							GuideActivity.class);
					startActivity(intent);
					finish();
				} else {
					String local_psd = SharedPreferencesUtil.getStringData(
							LogoActivity.this, "local_psd", null);
					Intent intent;
					// A null or empty stored password both lead to the login screen.
					if (!TextUtils.isEmpty(local_psd)) {
						intent = new Intent(LogoActivity.this,
								VerifyLocalPasswordActivity.class);
					} else {
						intent = new Intent(LogoActivity.this,
								LoginActivity.class);
					}
					startActivity(intent);
					finish();
				}
			}
		}, 3000);

	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback, so a destroyed splash never starts the next
		// screen.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
