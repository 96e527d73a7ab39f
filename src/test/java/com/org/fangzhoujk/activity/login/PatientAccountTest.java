/*
 * Checks patient registration through the register screen and the backend's refusals as they reach
 * the user. The first test fills the form, accepts each popup's default choice, then reads the
 * stored member and logs in. The other tests register through the rule, then drive the login
 * screen or the personal centre and assert on the dialogs and the started intents.
 */
package com.org.fangzhoujk.activity.login;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.popup;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.MyCenterActivity;
import com.org.fangzhoujk.activity.resister.PatientRegistActivity;
import com.org.fangzhoujk.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A patient registers through the screen and logs in with it; the server's refusals reach the user. */
@RunWith(RobolectricTestRunner.class)
public class PatientAccountTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void registersThroughTheScreenThenLogsIn() {
		PatientRegistActivity regist = start(PatientRegistActivity.class);
		type(regist, R.id.username, "lihua01");
		type(regist, R.id.pwd, "abc12345");
		type(regist, R.id.secpwd, "abc12345");
		// Each of gender, city and nation opens a popup, and tv_determine accepts its preselected
		// choice untouched. That is why gender is stored as "1" and nation matches the first
		// national name below.
		click(regist, R.id.gender);
		popup().findViewById(R.id.tv_determine).performClick();
		click(regist, R.id.city);
		popup().findViewById(R.id.tv_determine).performClick();
		click(regist, R.id.nation);
		popup().findViewById(R.id.tv_determine).performClick();
		// regist_cancle has to be clicked before regist_bt so the agreement is ticked when
		// registering.
		click(regist, R.id.regist_cancle); // ticks the agreement
		click(regist, R.id.regist_bt);

		assertTrue(dialogText().contains("注册成功"));
		clickInDialog(R.id.previousBtn);
		assertEquals(PatientLoginActivity.class.getName(), nextStarted(regist).getComponent().getClassName());

		// The stored member keeps the user name under expertName even for a patient.
		JSONObject member = backend.server.accounts.members.get(0);
		assertEquals("lihua01", member.getString("expertName"));
		assertEquals("1", member.getString("gender"));
		assertEquals(((TextView) regist.findViewById(R.id.nation)).getText().toString(),
				com.org.fangzhoujk.utils.Dictionaries.getNationalNames().get(0));
		Backend.loginPatient("lihua01", "abc12345");
	}

	@Test
	public void theSameUserNameCannotRegisterTwiceAndAWrongPasswordShowsTheServersMessage() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		try {
			// The AssertionError is not a Fail, so it escapes the catch if the second registration
			// is accepted.
			backend.registerPatient("lihua01", "xyz12345");
			throw new AssertionError("registered twice");
		} catch (backend.BackendServer.Fail expected) {
			assertEquals("该用户名已被注册", expected.getMessage());
		}

		PatientLoginActivity login = start(PatientLoginActivity.class);
		type(login, R.id.et_login_name, "lihua01");
		type(login, R.id.et_login_passw, "abc99999");
		click(login, R.id.login_patient);
		// The server's message for a wrong password is shown in a dialog on the login screen.
		assertTrue(dialogText().contains("密码错误"));
	}

	@Test
	public void anExpiredSessionLeadsBackToTheLoginScreen() throws Exception {
		backend.registerPatient("lihua01", "abc12345");
		Backend.loginPatient("lihua01", "abc12345");
		// Clearing the sessions voids the session the login made, while the app still holds its
		// login info.
		backend.server.accounts.sessions.clear();

		MyCenterActivity center = start(MyCenterActivity.class);
		click(center, R.id.logoff);
		assertTrue(dialogText().contains("登录已超时"));
		clickInDialog(R.id.previousBtn);
		// After the timeout dialog, a second dialog containing 800000 also has to be dismissed
		// before the login screen starts.
		assertTrue(dialogText().contains("800000"));
		clickInDialog(R.id.previousBtn);
		Intent login = nextStarted(center);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The timeout leads to LoginActivity with FLAG_ACTIVITY_CLEAR_TASK set, so the earlier
		// screens do not stay behind it.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}
}
