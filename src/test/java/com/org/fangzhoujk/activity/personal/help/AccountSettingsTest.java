/*
 * Covers the account settings a logged-in patient uses: binding an e-mail with a code sent to it,
 * changing the login password, and logging out. Each test starts after registering and logging in
 * one patient. Password checks call the login action directly, so a refusal comes back as
 * BackendServer.Fail with the server's message. The server's members, codes and sessions are read
 * to confirm what each screen stored.
 */
package com.org.fangzhoujk.activity.personal.help;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.text;
import static com.org.fangzhoujk.support.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MyCenterActivity;
import com.org.fangzhoujk.activity.login.PatientLoginActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** A logged-in patient binds an e-mail, changes the login password and logs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

	/**
	 * The address bound in these tests; its code is looked up in the server's codes map under this
	 * key.
	 */
	private static final String EMAIL = "lihua@example.com";

	@Rule
	public Backend backend = new Backend();

	@Before
	public void loggedIn() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
	}

	/**
	 * Sends a code to EMAIL and dismisses the success dialog, so the code field can be filled
	 * next.
	 */
	private void sendCode(BoundEmail bound) {
		type(bound, R.id.email, EMAIL);
		click(bound, R.id.send_code);
		assertTrue(dialogText().contains("发送验证码成功"));
		clickInDialog(R.id.previousBtn);
	}

	/**
	 * Logs in through the server action with the MD5 of the password; a wrong password throws
	 * Fail.
	 */
	private void login(String password) throws BackendServer.Fail {
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", "lihua01");
		p.put("passWord", net.sourceforge.simcpux.MD5Util.MD5Encode(password, null));
		backend.server.call("loginMemberApp.action", p);
	}

	/**
	 * The new password is always new12345; only the old one typed varies.
	 */
	private void changePassword(UpdatePwdActivity update, String old) {
		type(update, R.id.old_password_et, old);
		type(update, R.id.new_password_et, "new12345");
		type(update, R.id.new_password_again_et, "new12345");
		click(update, R.id.confirm_change);
	}

	@Test
	public void bindsAnEmailWithTheCodeSentToIt() {
		SettingAndHelpActivity settings = start(SettingAndHelpActivity.class);
		// Before binding, the row shows the not-yet-verified label.
		assertEquals("邮箱验证", text(settings, R.id.verifyemail));
		click(settings, R.id.ll_verifyemail);
		BoundEmail bound = follow(settings, BoundEmail.class);
		sendCode(bound);
		type(bound, R.id.emailcode, backend.server.accounts.codes.get(EMAIL));
		click(bound, R.id.confirm);
		assertTrue(dialogText().contains("邮箱绑定成功"));
		clickInDialog(R.id.previousBtn);
		assertEquals(SettingAndHelpActivity.class.getName(), nextStarted(bound).getComponent().getClassName());
		// The binding is stored on the server's member record.
		assertEquals(EMAIL, backend.server.accounts.members.get(0).getString("email"));

		settings = start(SettingAndHelpActivity.class);
		// Once an address is bound, the row label changes and opens the finished screen instead.
		assertEquals("已验证邮箱", text(settings, R.id.verifyemail));
		click(settings, R.id.ll_verifyemail);
		FinishiedVerifyEmail done = follow(settings, FinishiedVerifyEmail.class);
		assertEquals("l****@example.com", text(done, R.id.bound_verify_email));
	}

	@Test
	public void changesTheLoginPassword() throws Exception {
		SettingAndHelpActivity settings = start(SettingAndHelpActivity.class);
		click(settings, R.id.update_pwd_layout);
		UpdatePwdActivity update = follow(settings, UpdatePwdActivity.class);
		changePassword(update, "abc12345");
		assertEquals(PatientLoginActivity.class.getName(), nextStarted(update).getComponent().getClassName());
		// The change sends the user back to PatientLoginActivity with a success toast.
		assertEquals("修改登录密码成功", ShadowToast.getTextOfLatestToast());

		// The new password has to log in; the AssertionError after the old one escapes the catch
		// if it is still accepted.
		login("new12345");
		try {
			login("abc12345");
			throw new AssertionError("the old password still logs in");
		} catch (BackendServer.Fail expected) {
			assertEquals("密码错误", expected.getMessage());
		}
	}

	@Test
	public void logsOutFromThePersonalCentre() {
		MyCenterActivity center = start(MyCenterActivity.class);
		click(center, R.id.logoff);
		Intent login = nextStarted(center);
		assertEquals(PatientLoginActivity.class.getName(), login.getComponent().getClassName());
		// Logging out clears the task, empties the server's sessions and drops the app's login
		// info.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(backend.server.accounts.sessions.isEmpty());
		assertNull(DeKuShuApplication.sApplication.getUserlogininfo());
	}

	@Test
	public void aWrongBindingCodeAndAWrongOldPasswordAreRefused() throws Exception {
		BoundEmail bound = start(BoundEmail.class);
		sendCode(bound);
		String code = backend.server.accounts.codes.get(EMAIL);
		// The typed code always differs from the real one: a real 000000 gets 111111, and any
		// other code gets 000000.
		type(bound, R.id.emailcode, code.equals("000000") ? "111111" : "000000");
		click(bound, R.id.confirm);
		assertTrue(dialogText().contains("验证码错误"));
		clickInDialog(R.id.previousBtn);
		// A refused code leaves the stored address empty.
		assertEquals("", backend.server.accounts.members.get(0).getString("email"));

		UpdatePwdActivity update = start(UpdatePwdActivity.class);
		changePassword(update, "abc99999");
		assertTrue(dialogText().contains("原密码错误"));
		// After a wrong old password, the original password still logs in, so nothing was changed.
		login("abc12345");
	}
}
