/*
 * Drives the forgotten-password screens under Robolectric against the backend held by the Backend
 * rule, then reads or calls that backend directly to check what it stored. Setup registers one
 * patient and writes an e-mail onto the stored member, so the e-mail route has an address to
 * match. The helpers chain the screens: forgetLink goes from the login screen to ForgetPsdOne,
 * emailWay goes on to ForgetTwo, and sendCode fills in and submits the address. Each dialog is
 * dismissed before the test goes on to the next step.
 */
package com.org.fangzhoujk.activity.forgetpsd;

import static com.org.fangzhoujk.support.Backend.click;
import static com.org.fangzhoujk.support.Backend.clickInDialog;
import static com.org.fangzhoujk.support.Backend.dialogText;
import static com.org.fangzhoujk.support.Backend.follow;
import static com.org.fangzhoujk.support.Backend.nextStarted;
import static com.org.fangzhoujk.support.Backend.start;
import static com.org.fangzhoujk.support.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.login.PatientLoginActivity;
import com.org.fangzhoujk.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** A patient who forgot the password finds it again through the e-mail bound to the account. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	/**
	 * The only address the account is bound to; any other address given to sendCode is refused
	 * with the not-bound message.
	 */
	private static final String EMAIL = "lihua@example.com";

	@Rule
	public Backend backend = new Backend();

	@Before
	public void patientWithABoundEmail() throws Exception {
		// registerPatient adds the first member, so members.get(0) below is this patient's server
		// record.
		backend.registerPatient("lihua01", "abc12345");
		// The address is written straight onto the server record rather than bound through the
		// screens.
		backend.server.accounts.members.get(0).put("email", EMAIL);
	}

	/** From the login screen's "forget" link with the user name typed, to ForgetPsdOne. */
	private ForgetPsdOne forgetLink() {
		PatientLoginActivity login = start(PatientLoginActivity.class);
		// The name has to be typed before the forget click; an unknown name is refused at that
		// click, as the last test shows.
		type(login, R.id.et_login_name, "lihua01");
		click(login, R.id.forget);
		return follow(login, ForgetPsdOne.class);
	}

	private ForgetTwo emailWay() {
		ForgetPsdOne one = forgetLink();
		click(one, R.id.rl_email_find_way);
		return follow(one, ForgetTwo.class);
	}

	private void sendCode(ForgetTwo two, String email) {
		type(two, R.id.email, email);
		click(two, R.id.send_code);
	}

	@Test
	public void resetsThePasswordWithTheCodeSentToTheBoundEmail() throws Exception {
		ForgetTwo two = emailWay();
		sendCode(two, EMAIL);
		assertTrue(dialogText().contains("发送验证码成功"));
		clickInDialog(R.id.previousBtn);
		// The code is read from the server's codes map, which is keyed by address, so no mailbox
		// is needed.
		type(two, R.id.emailcode, backend.server.accounts.codes.get(EMAIL));
		click(two, R.id.confirm);
		// Confirming first shows the send-success text again and then the verification-passed
		// text, and the two dialogs have to be dismissed in that order.
		assertTrue(dialogText().contains("发送验证码成功"));
		clickInDialog(R.id.previousBtn);
		assertTrue(dialogText().contains("邮箱验证通过"));
		clickInDialog(R.id.previousBtn);

		// ForgetPsdLast is followed from ForgetTwo only after the last dialog is gone.
		ForgetPsdLast last = follow(two, ForgetPsdLast.class);
		type(last, R.id.et_input_pwd, "new12345");
		type(last, R.id.et_input_pwd_again, "new12345");
		click(last, R.id.bt_pwd_ok);
		assertTrue(dialogText().contains("修改成功"));
		clickInDialog(R.id.previousBtn);
		assertEquals(PatientLoginActivity.class.getName(), nextStarted(last).getComponent().getClassName());

		// The new password has to log in. The AssertionError below is not a BackendServer.Fail, so
		// it escapes the catch and fails the test if the old password is still accepted.
		Backend.loginPatient("lihua01", "new12345");
		try {
			login("abc12345");
			throw new AssertionError("the old password still logs in");
		} catch (BackendServer.Fail expected) {
			assertEquals("密码错误", expected.getMessage());
		}
	}

	/**
	 * Calls the login action directly with the MD5 of the password, so a refusal comes back as
	 * BackendServer.Fail carrying the server's message rather than as a dialog.
	 */
	private void login(String password) throws BackendServer.Fail {
		Map<String, String> p = new HashMap<String, String>();
		p.put("userName", "lihua01");
		p.put("passWord", net.sourceforge.simcpux.MD5Util.MD5Encode(password, null));
		backend.server.call("loginMemberApp.action", p);
	}

	@Test
	public void orCallsCustomerService() {
		ForgetPsdOne one = forgetLink();
		// the number comes with the reply to the screen's systemParmer.action request
		Backend.waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d.isShowing() && d.findViewById(R.id.waiting_text) != null));
		// The wait above holds until no showing dialog contains waiting_text, so the phone click
		// happens only after the number has arrived.
		click(one, R.id.rl_phone_find_way);
		assertTrue(dialogText().contains("您确定要拨打客服电话吗"));
		clickInDialog(R.id.dialog_sure);
		Intent call = nextStarted(one);
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:400-800-1234", call.getDataString());
	}

	@Test
	public void anUnknownNameAnotherEmailAndAWrongCodeAreRefused() throws Exception {
		// An unknown name is refused on the login screen itself, before any forget screen opens.
		PatientLoginActivity login = start(PatientLoginActivity.class);
		type(login, R.id.et_login_name, "nobody");
		click(login, R.id.forget);
		assertTrue(dialogText().contains("用户名不存在"));
		clickInDialog(R.id.previousBtn);

		ForgetTwo two = emailWay();
		sendCode(two, "other@example.com");
		assertTrue(dialogText().contains("该邮箱不是此账号绑定的邮箱"));
		clickInDialog(R.id.previousBtn);
		sendCode(two, EMAIL);
		assertTrue(dialogText().contains("发送验证码成功"));
		clickInDialog(R.id.previousBtn);
		String code = backend.server.accounts.codes.get(EMAIL);
		// The typed code always differs from the real one: a real 000000 gets 111111, and any
		// other code gets 000000.
		type(two, R.id.emailcode, code.equals("000000") ? "111111" : "000000");
		click(two, R.id.confirm);
		assertTrue(dialogText().contains("验证码错误"));

		// without a passed code the new password is not taken
		Map<String, String> p = new HashMap<String, String>();
		// The name is the registered patient's, so the refusal can come only from the missing
		// verification step.
		p.put("stepsOrder", "3");
		p.put("expertName", "lihua01");
		p.put("passWord", "x");
		try {
			backend.server.call("forgetPword.action", p);
			throw new AssertionError("reset without a code");
		} catch (BackendServer.Fail expected) {
			assertEquals("请先验证邮箱", expected.getMessage());
		}
	}
}
