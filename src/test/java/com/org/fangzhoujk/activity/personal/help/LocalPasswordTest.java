/*
 * Checks the four-digit local password that guards app start: setting it on two screens, unlocking
 * with it at start, removing it, and refusing wrong entries. Each test starts logged in.
 * openTheApp marks the guide as seen, starts LogoActivity and idles the looper three seconds, then
 * returns whatever screen LogoActivity started. Tests also read and write the password directly in
 * shared preferences under local_psd.
 */
package com.org.fangzhoujk.activity.personal.help;

import static com.org.fangzhoujk.support.Backend.backspaceAll;
import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.key;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnelin.fangzhoujk.R;
import com.galnelin.fangzhoujk.door.LogoActivity;
import com.org.fangzhoujk.activity.MainActivity;
import com.org.fangzhoujk.activity.login.LoginActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.local_password.VerifyLocalPasswordActivity;
import com.org.fangzhoujk.support.Backend;
import com.org.fangzhoujk.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The four-digit local password that locks the app: set twice alike, asked at start, removed. */
@RunWith(RobolectricTestRunner.class)
public class LocalPasswordTest {

	@Rule
	public Backend backend = new Backend();

	/**
	 * The application context used to read and write the preferences these screens share.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedIn() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
	}

	/** The app is opened again after the guide was seen: LogoActivity decides the next screen. */
	private Intent openTheApp() {
		// With is_first false, LogoActivity treats this as a later start rather than the first
		// one.
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).commit();
		LogoActivity logo = start(LogoActivity.class);
		// Runs the main looper three seconds ahead so that a delayed start of the next screen
		// takes place before it is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return nextStarted(logo);
	}

	@Test
	public void aLocalPasswordLocksTheAppAndTheRightOneOpensIt() {
		SettingAndHelpActivity settings = start(SettingAndHelpActivity.class);
		click(settings, R.id.setting_set_pwd);
		SetUpPsdActivity first = follow(settings, SetUpPsdActivity.class);
		key(first, "2468");
		click(first, R.id.confirm_next);
		SetUpPsdNextActivity second = follow(first, SetUpPsdNextActivity.class);
		key(second, "2468");
		// The second entry matches the first, so the password is saved and settings open again.
		click(second, R.id.confirm_next);
		assertEquals(SettingAndHelpActivity.class.getName(), nextStarted(second).getComponent().getClassName());

		// nothing of the login is left in memory when the app starts again
		DeKuShuApplication.sApplication.ClearData();
		// With a local password saved and nothing in memory, LogoActivity opens the unlock screen.
		Intent lock = openTheApp();
		assertEquals(VerifyLocalPasswordActivity.class.getName(), lock.getComponent().getClassName());
		// The unlock screen is started with the very intent LogoActivity built.
		VerifyLocalPasswordActivity verify = start(VerifyLocalPasswordActivity.class, lock);
		key(verify, "2468");
		assertEquals(MainActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
		// The right code opens MainActivity, and the login info is restored with the user name
		// even though ClearData emptied it.
		assertEquals("lihua01", DeKuShuApplication.sApplication.getUserlogininfo().getUserlogininfo().getUserName());
	}

	@Test
	public void theLocalPasswordIsRemovedWithItself() {
		// Saves the password directly under the key the other tests read.
		SharedPreferencesUtil.saveStringData(app, "local_psd", "2468");
		SettingAndHelpActivity settings = start(SettingAndHelpActivity.class);
		// While a password exists, the option to set one is hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.setting_set_pwd).getVisibility());
		click(settings, R.id.setting_delete_pwd);
		DeletePsdActivity delete = follow(settings, DeletePsdActivity.class);
		key(delete, "1357");
		click(delete, R.id.confirm_next);
		assertEquals("您输入的本地密码错误", ShadowToast.getTextOfLatestToast());
		// Clears the wrong digits first, so the right code is not appended to them.
		backspaceAll(delete);
		key(delete, "2468");
		click(delete, R.id.confirm_next);
		assertEquals(SettingAndHelpActivity.class.getName(), nextStarted(delete).getComponent().getClassName());

		// Once the password is removed, start goes to LoginActivity rather than the unlock screen.
		assertEquals(LoginActivity.class.getName(), openTheApp().getComponent().getClassName());
	}

	@Test
	public void aSecondEntryThatDiffersAndAWrongUnlockAreRefused() {
		// The code extra carries the first entry, so only the second screen is driven.
		SetUpPsdNextActivity second = start(SetUpPsdNextActivity.class,
				new Intent(app, SetUpPsdNextActivity.class).putExtra("code", "2468"));
		key(second, "1357");
		click(second, R.id.confirm_next);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// A mismatched second entry saves nothing.
		assertNull(SharedPreferencesUtil.getStringData(app, "local_psd", null));

		SharedPreferencesUtil.saveStringData(app, "local_psd", "2468");
		VerifyLocalPasswordActivity verify = start(VerifyLocalPasswordActivity.class);
		key(verify, "1357");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper();
		// After a wrong unlock, idling the looper runs any posted work, and still no screen has
		// started.
		assertNull(shadowOf(verify).getNextStartedActivity());
	}
}
