/*
 * Part of the stand-in backend server (see BackendServer): the doctor's service settings and personal
 * centre. The on/off switch of each service (doctor/getServiceContentApp.action,
 * doctor/setServer.action) and its price (findExpertService.action, adjustPrice.action), kept in the
 * doctor's "serviceInfo" (Accounts.services) where patients read them through doctor/doctorDetail.action;
 * the members the doctor invited (doctor/countInfo.action); the messages of an account
 * (personMessageList.action, messageOperator.action); the feedback users send (addFeedBack.action);
 * and the app's latest version (version/getAppVersion.action, from backend-data.json's "appVersions").
 *
 * An account's messages are kept on its record (member or doctor) as the JSONArray "messages" of
 * MessageRecord objects: recordId, messageType ("0"-"3", "13" system messages; "7" image-text, "8"
 * face-to-face, "9" medical advice, "10" phone consultation, ...), messageTypeName, messageContent,
 * createDate, senderTime, sendId, personName, serviceName, serviceCode, belongId (the orderId it is
 * about) and status ("0" unread, "2" read, "1" deleted). An area that tells an account something adds
 * one there; the record's messageCount is the number of unread ones. The feedback an account sends is
 * kept on its record as the JSONArray "feedbacks".
 *
 * The doctor's profile, bank account and appointment address are posted to account/userEdit.action
 * (Health) under form names of their own; edited() copies them onto the names the doctor's record
 * answers with (account/userInformation.action, doctor/doctorDetail.action, the login).
 */
package backend;

import static backend.BackendServer.empty;
import static backend.BackendServer.inRange;
import static backend.BackendServer.number;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DoctorSettings {

	/** account/userEdit.action's form name -> the doctor record's name the app reads back */
	private static final String[][] EDITED = {
			{ "doctorProfession", "disease" }, // 个人专长
			{ "doctorBackground", "personnalProfile" }, // 背景资料
			{ "doctorAwards", "pesearchFind" }, // 学术成果
			{ "accountBank", "accountName" }, // 开户行
			{ "accountAddress", "openAddress" }, // 开户行地址
			{ "accountNumber", "bankCardNum" }, // 银行账号
			{ "appointProvice", "appointProvince" }, // 预约地址省编码
			{ "appointAddress", "appointAddressDetail" }, // 预约详细地址（也是显示的预约地址 appointAddress）
	};

	/** Answered when a service can't open yet; data.errCode names the setting that is missing. */
	private static final String SETTING_MISSING = "100002";

	private final BackendServer server;

	public DoctorSettings(BackendServer server) {
		this.server = server;
	}

	public void register() {
		server.route("doctor/getServiceContentApp.action", this::serviceContent);
		server.route("doctor/setServer.action", this::setService);
		server.route("findExpertService.action", this::expertServices);
		server.route("adjustPrice.action", this::adjustPrice);
		server.route("doctor/countInfo.action", this::countInfo);
		server.route("personMessageList.action", this::messages);
		server.route("messageOperator.action", this::messageOperator);
		server.route("addFeedBack.action", this::feedback);
		server.route("version/getAppVersion.action", this::appVersion);
	}

	/** Called by account/userEdit.action after it stored a doctor's posted fields. */
	static void edited(JSONObject doctor, Map<String, String> p) {
		for (String[] names : EDITED) {
			if (p.containsKey(names[0])) {
				doctor.put(names[1], p.get(names[0]));
			}
		}
	}

	private JSONObject service(JSONObject doctor, String serviceId) throws Fail {
		JSONArray services = server.accounts.services(doctor);
		for (int i = 0; i < services.size(); i++) {
			if (services.getJSONObject(i).getString("serviceId").equals(serviceId)) {
				return services.getJSONObject(i);
			}
		}
		throw new Fail("没有这项服务");
	}

	// ---- services and prices ----

	private Object serviceContent(Map<String, String> p) throws Fail {
		JSONObject data = new JSONObject();
		data.put("serviceInfo", server.accounts.services(server.accounts.doctorSession(p)));
		return data;
	}

	/** A free appointment time that hasn't begun: what patients can book. */
	private static boolean hasFreeTime(JSONObject doctor) {
		JSONArray times = doctor.getJSONArray("appointTimes");
		String now = Accounts.now();
		for (int i = 0; times != null && i < times.size(); i++) {
			JSONObject slot = times.getJSONObject(i);
			if ("0".equals(slot.getString("status")) && slot.getString("startTime").compareTo(now) >= 0) {
				return true;
			}
		}
		return false;
	}

	private static Fail missing(String errCode, String message) {
		JSONObject data = new JSONObject();
		data.put("errCode", errCode);
		return new Fail(SETTING_MISSING, message, data);
	}

	/**
	 * Opens ("1") or closes ("0") a service. Booked services need times a patient can book: the phone
	 * appointment (4) and the face-to-face consultation (1), which needs the address too.
	 */
	private Object setService(Map<String, String> p) throws Fail {
		JSONObject doctor = server.accounts.doctorSession(p);
		String status = Accounts.required(p, "serverStatus", "请选择服务状态");
		synchronized (doctor) {
			JSONObject service = service(doctor, Accounts.required(p, "serverId", "没有这项服务"));
			String type = service.getString("serviceType");
			if ("1".equals(status) && ("1".equals(type) || "4".equals(type)) && !hasFreeTime(doctor)) {
				throw missing("2", "开启" + service.getString("serviceName") + "前请先设置可预约时间");
			}
			if ("1".equals(status) && "1".equals(type) && empty(doctor.getString("appointAddress"))) {
				throw missing("3", "开启" + service.getString("serviceName") + "前请先设置预约地址");
			}
			service.put("serviceStatus", status);
		}
		return null;
	}

	private Object expertServices(Map<String, String> p) throws Fail {
		JSONObject doctor = server.accounts.doctorSession(p);
		JSONArray list = new JSONArray();
		for (Object o : server.accounts.services(doctor)) {
			JSONObject s = new JSONObject(true);
			s.putAll((JSONObject) o);
			s.put("doctorId", doctor.getString("doctorId"));
			list.add(s);
		}
		JSONObject data = new JSONObject();
		data.put("serviceList", list);
		return data;
	}

	/** The price the doctor sets for a service, as patients then see and pay it. */
	private Object adjustPrice(Map<String, String> p) throws Fail {
		JSONObject doctor = server.accounts.doctorSession(p);
		String price = Accounts.required(p, "servicePrice", "请输入价格");
		synchronized (doctor) {
			JSONObject service = service(doctor, Accounts.required(p, "servicePriceId", "没有这项服务"));
			service.put("servicePrice", price);
			service.put("originalServicePrice", price + "元/" + service.getString("amountPerUnit")
					+ service.getString("amountUnit"));
		}
		return null;
	}

	// ---- invited members ----

	/**
	 * The members who registered with the doctor's invitation code within the days asked for, and
	 * the services they bought (paid orders) within those days.
	 */
	private Object countInfo(Map<String, String> p) throws Fail {
		String code = server.accounts.doctorSession(p).getString("invitationCode");
		String start = p.get("startTime");
		String end = p.get("endTime");
		List<String> invited = new ArrayList<String>();
		int total = 0;
		synchronized (server.accounts.members) {
			for (JSONObject m : server.accounts.members) {
				if (code.equalsIgnoreCase(m.getString("invitationCode"))) {
					invited.add(m.getString("memberId"));
					if (inRange(m.getString("regDatetime"), start, end)) {
						total++;
					}
				}
			}
		}
		int ordered = 0;
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				if (invited.contains(order.getString("memberId")) && "2".equals(order.getString("orderStatus"))
						&& inRange(order.getString("createOrderTime"), start, end)) {
					ordered++;
				}
			}
		}
		JSONObject countInfo = new JSONObject(true);
		countInfo.put("totalNum", String.valueOf(total));
		countInfo.put("orderAmount", String.valueOf(ordered));
		JSONObject data = new JSONObject();
		data.put("countInfo", countInfo);
		return data;
	}

	// ---- messages ----

	/** The JSONArray an account keeps its messages or feedback in, made on first use. */
	private static JSONArray kept(JSONObject account, String key) {
		if (account.getJSONArray(key) == null) {
			account.put(key, new JSONArray());
		}
		return account.getJSONArray(key);
	}

	/** The account's messages that aren't deleted, newest first; its messageCount is the unread ones. */
	private static List<JSONObject> inbox(JSONObject account) {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		int unread = 0;
		JSONArray messages = kept(account, "messages");
		for (int i = 0; i < messages.size(); i++) {
			JSONObject message = messages.getJSONObject(i);
			if (!"1".equals(message.getString("status"))) {
				mine.add(message);
				unread += "0".equals(message.getString("status")) ? 1 : 0;
			}
		}
		account.put("messageCount", String.valueOf(unread));
		Collections.reverse(mine);
		return mine;
	}

	private JSONObject order(String orderId) {
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				if (order.getString("orderId").equals(orderId)) {
					return order;
				}
			}
		}
		return null;
	}

	private Object messages(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		List<JSONObject> mine;
		synchronized (account) {
			mine = inbox(account);
		}
		int size = Math.max(1, number(p.get("pageSize"), 20));
		int page = Math.max(1, number(p.get("pageNo"), 1));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
			JSONObject record = new JSONObject(true);
			record.putAll(mine.get(i));
			JSONObject row = new JSONObject(true);
			row.put("messageRecord", record);
			JSONObject order = order(record.getString("belongId"));
			if (order != null) {
				JSONObject shown = new JSONObject(true);
				for (String key : new String[] { "orderId", "serviceCode", "serviceType", "serviceStatus", "doctorId",
						"memberId" }) {
					shown.put(key, order.getString(key));
				}
				JSONObject member = server.accounts.member(order.getString("memberId"));
				shown.put("nickname", member == null ? "" : member.getString("nickName"));
				row.put("order", shown);
			}
			rows.add(row);
		}
		JSONObject data = new JSONObject(true);
		data.put("totalPage", (mine.size() + size - 1) / size);
		data.put("messageInfo", rows);
		return data;
	}

	/** A message of the account read ("2") or deleted ("1"). */
	private Object messageOperator(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		String recordId = Accounts.required(p, "recordId", "请选择消息");
		String status = Accounts.required(p, "status", "请选择操作");
		synchronized (account) {
			for (JSONObject message : inbox(account)) {
				if (message.getString("recordId").equals(recordId)) {
					message.put("status", status);
					inbox(account);
					return null;
				}
			}
		}
		throw new Fail("该消息不存在");
	}

	// ---- feedback ----

	private Object feedback(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		JSONObject feedback = new JSONObject(true);
		feedback.put("feedbackId", server.accounts.newId());
		feedback.put("userId", empty(p.get("userId")) ? server.accounts.accountId(account) : p.get("userId"));
		feedback.put("category", p.get("category"));
		feedback.put("userProblem", Accounts.required(p, "userProblem", "请填写您的意见"));
		feedback.put("contectType", p.get("contectType"));
		feedback.put("createDate", Accounts.now());
		synchronized (account) {
			kept(account, "feedbacks").add(feedback);
		}
		return null;
	}

	// ---- app version ----

	/** The latest version of the app for verType ("1" Android): verNumber and downLoadUrl. */
	private Object appVersion(Map<String, String> p) throws Fail {
		JSONObject version = server.data.object("appVersions").getJSONObject(p.get("verType"));
		if (version == null) {
			throw new Fail("没有这个版本类型");
		}
		return version;
	}
}
