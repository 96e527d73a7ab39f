/*
 * Part of the stand-in backend server (see BackendServer): the patient's personal centre. The
 * history of the services an account ordered (serverHistory.action, from server.orders; an
 * order's details are Orders' serverDetailHistory.action); the image-text dialogue of an order
 * (imageTextMessage/searchImageTextDetail.action, imageTextMessage/sendMessage.action), kept on
 * the order as its JSONArray "records"; the patient's nickname (account/updateNick.action) and
 * head photo (uploadPhysicalReport.action with type "5", which Accounts keeps; here it also
 * becomes the member's headPath).
 *
 * A record of the dialogue holds the keys of the app's SearchImageTextDetailVo.GmList: recordId,
 * belongId (the orderId), sendId, sender, senderType ("1" the patient, "0" the doctor),
 * senderPhoto, receiveId, receive, messageType ("1" text, "2" a picture, its content the
 * picture's address), messageContent, senderTime, createDate. Each message sent also tells the
 * other side in its messages (DoctorSettings' "messages", type "7" image-text).
 */
package backend;

import static backend.BackendServer.empty;
import static backend.BackendServer.number;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Profile {

	private final BackendServer server;

	public Profile(BackendServer server) {
		this.server = server;
	}

	public void register() {
		server.route("serverHistory.action", this::history);
		server.route("imageTextMessage/searchImageTextDetail.action", this::dialogue);
		server.route("imageTextMessage/sendMessage.action", this::send);
		server.route("account/updateNick.action", this::nickname);
		BackendServer.Route upload = server.routeOf("uploadPhysicalReport.action");
		server.route("uploadPhysicalReport.action", p -> headPhoto(upload, p));
	}

	// ---- service history ----

	/**
	 * The account's orders of services, newest first: the history's first tab asks for serviceType
	 * "3", the long-term services with a doctor (order serviceType 1-4), its second "2", the
	 * short-term private service (serviceType 5). Memberships (serviceType 0) aren't among them.
	 */
	private Object history(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		OrderHandling.begin(server);
		String tab = p.get("serviceType");
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				String type = order.getString("serviceType");
				boolean longTerm = "1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type);
				if (server.owns(account, order) && ("3".equals(tab) ? longTerm : "2".equals(tab) && "5".equals(type))) {
					found.add(order);
				}
			}
		}
		Collections.reverse(found);
		int size = Math.max(1, number(p.get("pageSize"), 20));
		int page = Math.max(1, number(p.get("pageNo"), 1));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			JSONObject order = found.get(i);
			JSONObject row = new JSONObject(true);
			row.put("orderId", order.getString("orderId"));
			row.put("orderNum", order.getString("orderNum"));
			row.put("orderStatus", order.getString("orderStatus"));
			row.put("orderStatusName", DoctorWork.orderStatusName(order.getString("orderStatus")));
			row.put("serviceStatus", order.getString("serviceStatus"));
			row.put("serviceStatusName", DoctorWork.serviceStatusName(order.getString("serviceStatus")));
			row.put("serviceName", order.getString("serviceName"));
			row.put("createOrderTime", order.getString("createOrderTime"));
			row.put("doctorId", order.getString("doctorId"));
			rows.add(row);
		}
		JSONObject data = new JSONObject(true);
		data.put("totalPage", (found.size() + size - 1) / size);
		data.put("serviceInfo", rows);
		return data;
	}

	// ---- the image-text dialogue ----

	private static JSONArray records(JSONObject order) {
		if (order.getJSONArray("records") == null) {
			order.put("records", new JSONArray());
		}
		return order.getJSONArray("records");
	}

	/**
	 * A page of the order's dialogue: page 1 the latest pageSize records, page 2 those before, each
	 * page oldest first (the screen puts an older page above what it shows). doctorSendStatus is
	 * "1" once the doctor has answered.
	 */
	private Object dialogue(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		JSONObject order = server.order(account, Accounts.required(p, "orderId", "订单不存在"));
		int size = Math.max(1, number(p.get("pageSize"), 20));
		int page = Math.max(1, number(p.get("pageNo"), 1));
		JSONArray list = new JSONArray();
		String doctorSent = "0";
		int total;
		synchronized (order) {
			JSONArray records = records(order);
			total = records.size();
			for (int i = Math.max(0, total - page * size); i < total - (page - 1) * size; i++) {
				list.add(records.getJSONObject(i));
			}
			for (int i = 0; i < total; i++) {
				if ("0".equals(records.getJSONObject(i).getString("senderType"))) {
					doctorSent = "1";
				}
			}
		}
		JSONObject data = new JSONObject(true);
		data.put("doctorSendStatus", doctorSent);
		data.put("totalPage", String.valueOf((total + size - 1) / size));
		data.put("gmList", list);
		return data;
	}

	/** The time the app sent (milliseconds) as the dialogue shows it; the server's time if none. */
	private static String time(String millis) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(millis)));
		} catch (NumberFormatException e) {
			return Accounts.now();
		}
	}

	private static String name(JSONObject account) {
		if (account.containsKey("doctorId")) {
			return account.getString("doctorName");
		}
		return empty(account.getString("nickName")) ? account.getString("expertName") : account.getString("nickName");
	}

	/**
	 * A text ("1") or a picture ("2", Base64, kept with the uploaded pictures and answered by its
	 * address) the patient or the doctor of the order sends. The patient's message starts a
	 * service that hasn't begun ("1" -> "2"); the other side finds it among its messages.
	 */
	private Object send(Map<String, String> p) throws Fail {
		JSONObject sender = server.accounts.session(p);
		JSONObject order = server.order(sender, Accounts.required(p, "orderId", "订单不存在"));
		boolean doctor = server.accounts.isDoctor(sender);
		String type = "2".equals(p.get("messageType")) ? "2" : "1";
		String content = Accounts.required(p, "messageContent", "请输入内容");
		if ("2".equals(type)) {
			byte[] image;
			try {
				image = java.util.Base64.getDecoder().decode(content);
			} catch (IllegalArgumentException e) {
				throw new Fail("图片读取失败，请重新选择");
			}
			String path = "upload/message/" + server.accounts.newId() + ".jpg";
			server.accounts.images.put(path, image);
			content = server.fileUrl(path);
		}
		JSONObject receiver = doctor ? server.accounts.member(order.getString("memberId"))
				: server.accounts.doctor(order.getString("doctorId"));
		String now = time(p.get("senderTime"));
		JSONObject record = new JSONObject(true);
		record.put("recordId", server.accounts.newId());
		record.put("belongId", order.getString("orderId"));
		record.put("sendId", server.accounts.accountId(sender));
		record.put("senderId", server.accounts.accountId(sender));
		record.put("sender", name(sender));
		record.put("senderType", doctor ? "0" : "1");
		record.put("senderPhoto", sender.getString(doctor ? "docotorHeadPath" : "headPath"));
		record.put("receiveId", receiver == null ? "" : server.accounts.accountId(receiver));
		record.put("receive", receiver == null ? "" : name(receiver));
		record.put("messageType", type);
		record.put("messageContent", content);
		record.put("senderTime", now);
		record.put("createDate", now);
		synchronized (order) {
			records(order).add(record);
			if (!doctor && "1".equals(order.getString("serviceStatus"))) {
				order.put("serviceStatus", "2");
			}
		}
		if (receiver != null) {
			tell(receiver, sender, order, "2".equals(type) ? "[图片]" : content, now);
		}
		return null;
	}

	/** Adds an unread image-text message about the order to the account's messages (DoctorSettings). */
	private void tell(JSONObject receiver, JSONObject sender, JSONObject order, String text, String now) {
		JSONObject message = new JSONObject(true);
		message.put("recordId", server.accounts.newId());
		message.put("messageType", "7");
		message.put("messageTypeName", "图文咨询");
		message.put("messageContent", name(sender) + "：" + text);
		message.put("createDate", now);
		message.put("senderTime", now);
		message.put("sendId", server.accounts.accountId(sender));
		message.put("personName", name(sender));
		message.put("serviceName", order.getString("serviceName"));
		message.put("serviceCode", order.getString("serviceType"));
		message.put("belongId", order.getString("orderId"));
		message.put("status", "0");
		synchronized (receiver) {
			if (receiver.getJSONArray("messages") == null) {
				receiver.put("messages", new JSONArray());
			}
			JSONArray messages = receiver.getJSONArray("messages");
			messages.add(message);
			int unread = 0;
			for (int i = 0; i < messages.size(); i++) {
				unread += "0".equals(messages.getJSONObject(i).getString("status")) ? 1 : 0;
			}
			receiver.put("messageCount", String.valueOf(unread));
		}
	}

	// ---- nickname and head photo ----

	private Object nickname(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		String nick = Accounts.required(p, "nickName", "请输入昵称");
		synchronized (member) {
			member.put("nickName", nick);
		}
		return null;
	}

	/**
	 * The upload Accounts keeps; a patient's head photo (type "5") becomes the member's headPath,
	 * answered as the address it is served at, which the app shows at once.
	 */
	private Object headPhoto(BackendServer.Route upload, Map<String, String> p) throws Fail {
		if (!"5".equals(p.get("type"))) {
			return upload.handle(p);
		}
		JSONObject member = server.accounts.session(p);
		JSONObject data = (JSONObject) upload.handle(p);
		String url = server.fileUrl(data.getString("imgsavePath"));
		data.put("imgpath", url);
		synchronized (member) {
			member.put("headPath", url);
		}
		return data;
	}
}
