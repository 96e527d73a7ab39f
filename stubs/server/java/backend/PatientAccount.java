/*
 * Part of the stand-in backend server (see BackendServer): a forgotten password found again by an
 * e-mail code (forgetPword.action for patients, doctorForgetPword.action for doctors, in the steps
 * the app posts as stepsOrder), binding an e-mail to a logged-in patient, and changing the login
 * password. The codes themselves are made by Accounts (sendEmail.action) and checked there
 * (mailboxCheck.action).
 */
package backend;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientAccount {

	private final BackendServer server;

	public PatientAccount(BackendServer server) {
		this.server = server;
	}

	public void register() {
		server.route("forgetPword.action", p -> forgetPassword(server.accounts.members, "expertName", "memberId", p));
		server.route("doctorForgetPword.action", p -> forgetPassword(server.accounts.doctors, "doctorUserName", "doctorId", p));
		server.route("sendForgetPwdEmail.action", this::sendForgetPasswordEmail);
		server.route("account/bindEmial.action", this::bindEmail);
		server.route("account/updatePassWord.action", this::updatePassword);
	}

	private static JSONObject byName(List<JSONObject> accounts, String nameKey, String name) {
		synchronized (accounts) {
			for (JSONObject a : accounts) {
				if (a.getString(nameKey).equalsIgnoreCase(name)) {
					return a;
				}
			}
		}
		return null;
	}

	private static boolean hasEmail(JSONObject account) {
		String email = account.getString("email");
		return email != null && !email.isEmpty();
	}

	/**
	 * stepsOrder 1: the user name exists; 2: the account's bound e-mail and id, where the code will
	 * go; 3: the new password, once the code sent to that e-mail has passed mailboxCheck.action.
	 */
	private Object forgetPassword(List<JSONObject> accounts, String nameKey, String idKey, Map<String, String> p)
			throws Fail {
		JSONObject account = byName(accounts, nameKey, Accounts.required(p, "expertName", "请输入用户名"));
		if (account == null) {
			throw new Fail("用户名不存在");
		}
		String step = p.get("stepsOrder");
		if ("1".equals(step)) {
			return null;
		}
		if (!hasEmail(account)) {
			throw new Fail("该账号未绑定邮箱，请联系客服找回密码");
		}
		if ("2".equals(step)) {
			JSONObject data = new JSONObject();
			data.put("email", account.getString("email"));
			data.put(idKey, account.getString(idKey));
			return data;
		}
		if ("3".equals(step)) {
			String password = Accounts.required(p, "passWord", "请输入新密码");
			if (!server.accounts.checkedContacts.remove(account.getString("email"))) {
				throw new Fail("请先验证邮箱");
			}
			account.put("passWord", password);
			return null;
		}
		throw new Fail("步骤错误");
	}

	/** The code for a forgotten password goes only to the e-mail the account has bound. */
	private Object sendForgetPasswordEmail(Map<String, String> p) throws Fail {
		String accountId = Accounts.required(p, "accountId", "账号不存在");
		JSONObject account = "2".equals(p.get("loginType")) ? server.accounts.doctor(accountId)
				: server.accounts.member(accountId);
		if (account == null) {
			throw new Fail("账号不存在");
		}
		String email = Accounts.required(p, "email", "请输入邮箱");
		if (!email.equals(account.getString("email"))) {
			throw new Fail("该邮箱不是此账号绑定的邮箱");
		}
		Map<String, String> send = new HashMap<String, String>();
		send.put("email", email);
		return server.call("sendEmail.action", send);
	}

	private Object bindEmail(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		String email = Accounts.required(p, "email", "请输入邮箱");
		server.accounts.checkCode(email, p.get("emailCode"));
		account.put("email", email);
		return null;
	}

	private Object updatePassword(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		if (!account.getString("passWord").equals(p.get("oldPwd"))) {
			throw new Fail("原密码错误");
		}
		account.put("passWord", Accounts.required(p, "NewPwd", "请输入新密码"));
		return null;
	}
}
