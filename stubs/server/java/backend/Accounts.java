/*
 * Part of the stand-in backend server (see BackendServer): patient and doctor accounts, their
 * sessions (loginCode), and the verification codes sent by SMS and e-mail, which are printed to the
 * server's log instead of being sent.
 */
package backend;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Accounts {

	/** Answered when a request's loginCode is unknown (logged out, or never logged in). */
	public static final String SESSION_TIMEOUT = "800000";

	private final BackendServer server;
	public final List<JSONObject> members = new ArrayList<JSONObject>();
	public final List<JSONObject> doctors = new ArrayList<JSONObject>();
	/** loginCode -> the member or doctor logged in with it */
	public final Map<String, JSONObject> sessions = new ConcurrentHashMap<String, JSONObject>();
	/** phone number or e-mail address -> the last code sent to it */
	public final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	/** uploaded pictures: the path uploadPhysicalReport.action answered -> the picture's bytes */
	public final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();
	/** contacts whose code mailboxCheck.action accepted (a forgotten password may then be reset) */
	public final java.util.Set<String> checkedContacts = ConcurrentHashMap.newKeySet();
	private final AtomicInteger ids = new AtomicInteger(1000);
	private final Random random = new Random();

	Accounts(BackendServer server) {
		this.server = server;
	}

	void register() {
		server.route("account/userRegister.action", this::registerMember);
		server.route("loginMemberApp.action", p -> login(members, "expertName", "member", p));
		server.route("doctor/doctorRegister.action", this::registerDoctor);
		server.route("loginDoctorApp.action", p -> login(doctors, "doctorUserName", "doctor", p));
		server.route("telematics", p -> sendCode(first(p, "telephone", "mobile")));
		server.route("sendShortMessage.action", p -> sendCode(first(p, "telephone", "mobile")));
		server.route("sendEmail.action", p -> sendCode(p.get("email")));
		server.route("mailboxCheck.action", p -> {
			checkCode(p.get("verifyContact"), p.get("verifyCode"));
			checkedContacts.add(p.get("verifyContact"));
			return null;
		});
		server.route("uploadPhysicalReport.action", this::upload);
		server.route("account/userInformation.action", this::information);
		server.route("systemParmer.action", this::systemParameter);
		server.route("loginOut.action", p -> {
			session(p);
			sessions.remove(p.get("loginCode"));
			return null;
		});
	}

	public String newId() {
		return String.valueOf(ids.incrementAndGet());
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String required(Map<String, String> p, String key, String message) throws Fail {
		String value = p.get(key);
		if (value == null || value.trim().isEmpty() || "null".equals(value)) {
			throw new Fail(message);
		}
		return value.trim();
	}

	private static String first(Map<String, String> p, String... keys) {
		for (String key : keys) {
			if (p.get(key) != null && !p.get(key).isEmpty()) {
				return p.get(key);
			}
		}
		return null;
	}

	/** The account a request's accountId and loginCode name; a stale loginCode ends the session. */
	public JSONObject session(Map<String, String> p) throws Fail {
		JSONObject account = p.get("loginCode") == null ? null : sessions.get(p.get("loginCode"));
		if (account == null) {
			throw new Fail(SESSION_TIMEOUT, "登录已超时，请重新登录");
		}
		return account;
	}

	/** The logged-in doctor, or Fail when the session is a patient's. */
	public JSONObject doctorSession(Map<String, String> p) throws Fail {
		JSONObject account = session(p);
		if (!isDoctor(account)) {
			throw new Fail("请以医生身份登录");
		}
		return account;
	}

	/** The logged-in patient, or Fail when the session is a doctor's. */
	public JSONObject memberSession(Map<String, String> p) throws Fail {
		JSONObject account = session(p);
		if (isDoctor(account)) {
			throw new Fail("请以患者身份登录");
		}
		return account;
	}

	/** An account's id: the doctor's doctorId or the member's memberId. */
	public String accountId(JSONObject account) {
		return account.getString(isDoctor(account) ? "doctorId" : "memberId");
	}

	public boolean isDoctor(JSONObject account) {
		return account.containsKey("doctorId");
	}

	public JSONObject member(String memberId) {
		for (JSONObject m : members) {
			if (m.getString("memberId").equals(memberId)) {
				return m;
			}
		}
		return null;
	}

	public JSONObject doctor(String doctorId) {
		for (JSONObject d : doctors) {
			if (d.getString("doctorId").equals(doctorId)) {
				return d;
			}
		}
		return null;
	}

	private boolean nameTaken(String userName) {
		for (JSONObject m : members) {
			if (m.getString("expertName").equalsIgnoreCase(userName)) {
				return true;
			}
		}
		for (JSONObject d : doctors) {
			if (d.getString("doctorUserName").equalsIgnoreCase(userName)) {
				return true;
			}
		}
		return false;
	}

	private boolean phoneTaken(String mobile) {
		for (JSONObject d : doctors) {
			if (mobile.equals(d.getString("mobile"))) {
				return true;
			}
		}
		return false;
	}

	private Object sendCode(String contact) throws Fail {
		if (contact == null || contact.isEmpty() || "null".equals(contact)) {
			throw new Fail("请输入手机号或邮箱");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(contact, code);
		BackendServer.log("verification code for " + contact + ": " + code);
		return null;
	}

	public void checkCode(String contact, String code) throws Fail {
		if (contact == null || code == null || !code.equals(codes.get(contact))) {
			throw new Fail("验证码错误");
		}
	}

	private Object registerMember(Map<String, String> p) throws Fail {
		String userName = required(p, "userName", "请输入用户名");
		String password = required(p, "passWord", "请输入密码");
		if (!password.equals(p.get("secondPassword"))) {
			throw new Fail("两次输入的密码不一致");
		}
		if (nameTaken(userName)) {
			throw new Fail("该用户名已被注册");
		}
		JSONObject m = new JSONObject(true);
		m.put("memberId", newId());
		m.put("expertName", userName);
		m.put("passWord", password);
		m.put("nickName", "");
		m.put("gender", p.get("gender"));
		m.put("age", "");
		// personal data (Health's account/userEdit.action changes them); "0.0" is unset
		m.put("genderText", "2".equals(p.get("gender")) ? "女" : "男");
		m.put("height", "0.0");
		m.put("weight", "0.0");
		m.put("email", "");
		m.put("messageCount", "0");
		m.put("memberLevel", "1");
		m.put("accountStatus", "1");
		m.put("headPath", "");
		m.put("province", p.get("province"));
		m.put("city", p.get("city"));
		m.put("nation", p.get("nation"));
		m.put("invitationCode", p.get("invitationCode"));
		m.put("equipmentNum", p.get("equipmentNum"));
		m.put("equipmentType", p.get("equipmentType"));
		m.put("isPush", "0");
		m.put("isPushMessage", "0");
		m.put("regDatetime", now());
		synchronized (members) {
			members.add(m);
		}
		JSONObject data = new JSONObject();
		data.put("patientId", m.getString("memberId"));
		return data;
	}

	private Object registerDoctor(Map<String, String> p) throws Fail {
		String userName = required(p, "userName", "请输入用户名");
		String password = required(p, "userPwd", "请输入密码");
		if (!password.equals(p.get("confirmPwd"))) {
			throw new Fail("两次输入的密码不一致");
		}
		String mobile = required(p, "mobile", "请输入手机号");
		String email = required(p, "email", "请输入邮箱");
		checkCode(mobile, p.get("phoneVerifyCode"));
		checkCode(email, p.get("emailVerifyCode"));
		if (nameTaken(userName)) {
			throw new Fail("该用户名已被注册");
		}
		if (phoneTaken(mobile)) {
			throw new Fail("该手机号已被注册");
		}
		JSONObject d = new JSONObject(true);
		d.put("doctorId", newId());
		d.put("doctorUserName", userName);
		d.put("passWord", password);
		d.put("doctorName", required(p, "expertName", "请输入真实姓名"));
		d.put("gender", p.get("gender"));
		d.put("province", p.get("province"));
		d.put("city", p.get("city"));
		d.put("title", p.get("title"));
		d.put("hospital", p.get("hospital"));
		d.put("department", p.get("department"));
		d.put("email", email);
		d.put("mobile", mobile);
		d.put("docQuaCerPath", p.get("docQuaCer"));
		d.put("docPraCerPath", p.get("docPraCer"));
		d.put("workPhotoPath", p.get("workPhoto"));
		d.put("docotorHeadPath", "");
		d.put("invitationCode", "D" + d.getString("doctorId"));
		d.put("messageCount", "0");
		d.put("doctorType", "1");
		d.put("doctorTypeName", server.data.object("doctorTypes").getString("1"));
		d.put("equipmentNum", p.get("equipmentNum"));
		d.put("regDatetime", now());
		d.put("isPush", "0");
		d.put("isPushMessage", "0");
		synchronized (doctors) {
			doctors.add(d);
		}
		JSONObject data = new JSONObject();
		data.put("docId", d.getString("doctorId"));
		return data;
	}

	private Object login(List<JSONObject> accounts, String nameKey, String role, Map<String, String> p) throws Fail {
		String userName = required(p, "userName", "请输入用户名");
		JSONObject account = null;
		synchronized (accounts) {
			for (JSONObject a : accounts) {
				if (a.getString(nameKey).equalsIgnoreCase(userName)) {
					account = a;
				}
			}
		}
		if (account == null) {
			throw new Fail("用户名不存在");
		}
		if (!account.getString("passWord").equals(p.get("passWord"))) {
			throw new Fail("密码错误");
		}
		String loginCode = UUID.randomUUID().toString().replace("-", "");
		sessions.put(loginCode, account);
		JSONObject data = new JSONObject();
		data.put("loginCode", loginCode);
		data.put("accountId", accountId(account));
		data.put(role, view(account));
		return data;
	}

	/** An account as the app sees it: everything but the password. */
	public JSONObject view(JSONObject account) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(account);
		copy.remove("passWord");
		return copy;
	}

	/**
	 * A doctor's services (DoctorServiceInfoVo keys), kept on the doctor as "serviceInfo": made on
	 * first use from backend-data.json's "doctorServices", each closed (serviceStatus "0") at its
	 * lowest price (normalAmount) until the doctor sets it. Areas that open, price or sell a
	 * service change these objects.
	 */
	public JSONArray services(JSONObject doctor) {
		synchronized (doctor) {
			if (doctor.getJSONArray("serviceInfo") == null) {
				JSONArray services = new JSONArray();
				for (Object o : server.data.list("doctorServices")) {
					JSONObject kind = (JSONObject) o;
					JSONObject s = new JSONObject(true);
					s.put("serviceId", newId());
					s.put("serviceType", kind.getString("serviceType"));
					s.put("serviceName", kind.getString("serviceName"));
					s.put("serviceStatus", "0");
					s.put("normalAmount", kind.getString("normalAmount"));
					s.put("servicePrice", kind.getString("normalAmount"));
					s.put("amountPerUnit", kind.getString("amountPerUnit"));
					s.put("amountUnit", kind.getString("amountUnit"));
					s.put("originalServicePrice", kind.getString("normalAmount") + "元/"
							+ kind.getString("amountPerUnit") + kind.getString("amountUnit"));
					s.put("expertLevelName", server.data.object("doctorTypes").getString(doctor.getString("doctorType")));
					services.add(s);
				}
				doctor.put("serviceInfo", services);
			}
			return doctor.getJSONArray("serviceInfo");
		}
	}

	/** Keeps an uploaded picture (Base64 "image"; "type" 1-3 a doctor's certificates) and answers where. */
	private Object upload(Map<String, String> p) throws Fail {
		byte[] image;
		try {
			image = java.util.Base64.getDecoder().decode(required(p, "image", "图片读取失败，请重新选择"));
		} catch (IllegalArgumentException e) {
			throw new Fail("图片读取失败，请重新选择");
		}
		String path = "upload/" + p.get("type") + "/" + newId() + ".jpg";
		images.put(path, image);
		JSONObject data = new JSONObject();
		data.put("imgpath", path);
		data.put("imgsavePath", path);
		return data;
	}

	private Object information(Map<String, String> p) throws Fail {
		JSONObject account = session(p);
		JSONObject data = new JSONObject();
		if (isDoctor(account)) {
			data.put("doctor", view(account));
		} else {
			data.put("member", view(account));
			data.put("medicine", account.getJSONArray("medicine") == null ? new ArrayList<Object>()
					: account.getJSONArray("medicine"));
		}
		return data;
	}

	private Object systemParameter(Map<String, String> p) throws Fail {
		JSONObject parameter = server.data.object("systemParameters").getJSONObject(p.get("parmarter"));
		if (parameter == null) {
			throw new Fail("没有这个参数");
		}
		JSONObject data = new JSONObject();
		data.put("parameter", parameter);
		return data;
	}
}
