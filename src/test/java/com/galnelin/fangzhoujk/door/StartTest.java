/*
 * Drives the start-up path under Robolectric. afterSplash runs the splash's delay on the main
 * looper and returns the intent it fires. The assertions then check which screen comes next from
 * the saved preferences: the guide on a fresh install, the login choice after the guide, and the
 * lock screen once a local password is stored. The first test calls afterSplash twice, so the
 * second call sees the preferences the guide left behind.
 */
package com.galnelin.fangzhoujk.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.login.DoctorLoginActivity;
import com.org.fangzhoujk.activity.login.LoginActivity;
import com.org.fangzhoujk.activity.login.PatientLoginActivity;
import com.org.fangzhoujk.local_password.VerifyLocalPasswordActivity;
import com.org.fangzhoujk.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start job: the splash, then the guide on a first run, the app lock or the login choice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Shows the splash for 3 s and returns the screen it opens then. */
	private Intent afterSplash() {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Stopping 100 ms short of 3 s proves nothing is started early. The next 100 ms must both
		// start the next screen and finish the splash.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(logo).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(true, logo.isFinishing());
		return shadowOf(logo).getNextStartedActivity();
	}

	private static String started(Activity activity) {
		// Assumes a screen was started; with none, getNextStartedActivity returns null and this
		// throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstRunShowsTheGuideThenLaterRunsOpenTheLoginChoice() {
		Intent guide = afterSplash();
		// Robolectric starts each test with empty preferences, so the first splash sees a first
		// run.
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		((ViewPager) guideActivity.findViewById(R.id.viewpager)).setCurrentItem(2);
		// The start button is pressed after paging to the third guide page (index 2).
		guideActivity.findViewById(R.id.startBtn).performClick();
		assertEquals(LoginActivity.class.getName(), started(guideActivity));

		// The second splash goes to the login choice, which shows that finishing the guide stored
		// the first run as done.
		Intent login = afterSplash();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		loginActivity.findViewById(R.id.yisheng).performClick();
		assertEquals(DoctorLoginActivity.class.getName(), started(loginActivity));
		// A fresh LoginActivity from the same intent is used for the second button.
		loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		loginActivity.findViewById(R.id.yonghu).performClick();
		assertEquals(PatientLoginActivity.class.getName(), started(loginActivity));
	}

	@Test
	public void aSavedLocalPasswordOpensTheAppLock() {
		Context context = RuntimeEnvironment.getApplication();
		// is_first false in the "config" file skips the guide. The saved local password then sends
		// the splash to the lock screen instead of the login choice.
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).commit();
		SharedPreferencesUtil.saveStringData(context, "local_psd", "1234");
		assertEquals(VerifyLocalPasswordActivity.class.getName(), afterSplash().getComponent().getClassName());
	}
}
