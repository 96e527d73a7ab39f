/*
 * Part of the stand-in backend server (see BackendServer): what patients buy and pay. A doctor's
 * service (order/buyService.action, at the price the doctor set on his serviceInfo; a phone or
 * face-to-face order books the doctor's appointment times it names), a membership
 * (order/addMemberOrder.action, at the price of a level in backend-data.json's "memberLevels",
 * which levelInformation.action lists), the trade numbers the app hands to Alipay
 * (createorderno.action) and WeChat (wxpayorder.action), the order's state as the app asks for it
 * after paying (alipaysearch.action, wxpaysearch.action), the patient's description of an order
 * (order/updateDescrip.action), the order's details (serverDetailHistory.action) and the
 * member's record of bought memberships (purchaseRecord.action).
 *
 * Orders live in server.orders with the keys BackendServer lists, and: serviceName (the service,
 * or the level's name for a membership), servicePriceId, answerPhone, appointStartTime,
 * appointEndTime, appointLong, appointTimeId (one id, or two joined by a comma), appointAddress,
 * descrip, wxOrder (WeChat's prepay id), paymentCompTime; a membership order has serviceType "0",
 * no doctorId and the memberLevel bought. An order is paid only when the payment provider's
 * server tells ours: that is paidByProvider, which only tests call (the app's pay stand-ins
 * never pay).
 */
package backend;

import static backend.BackendServer.empty;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Orders {

	/** serviceType of a membership order */
	static final String MEMBERSHIP = "0";

	private final BackendServer server;

	public Orders(BackendServer server) {
		this.server = server;
	}

	public void register() {
		server.route("order/buyService.action", this::buyService);
		server.route("levelInformation.action", this::levels);
		server.route("order/addMemberOrder.action", this::buyMembership);
		server.route("createorderno.action", this::alipayOrder);
		server.route("wxpayorder.action", this::wxOrder);
		server.route("alipaysearch.action", this::orderStatus);
		server.route("wxpaysearch.action", this::orderStatus);
		server.route("order/updateDescrip.action", this::description);
		server.route("serverDetailHistory.action", this::details);
		server.route("purchaseRecord.action", this::purchaseRecord);
	}

	/**
	 * What the payment provider's server tells ours when an order is paid (orderNum is the trade
	 * number the app handed to Alipay or WeChat): the order is paid, and a paid membership raises
	 * the member to its level until a term later. Only tests call this, after setting a pay
	 * stand-in to paid.
	 */
	public static void paidByProvider(BackendServer server, String orderNum) {
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				if (orderNum.equals(order.getString("orderNum")) && !"2".equals(order.getString("orderStatus"))) {
					order.put("orderStatus", "2");
					order.put("paymentCompTime", Accounts.now());
					if (MEMBERSHIP.equals(order.getString("serviceType"))) {
						raise(server, server.accounts.member(order.getString("memberId")), order.getString("memberLevel"));
					}
				}
			}
		}
	}

	private JSONObject newOrder(JSONObject member, String serviceType, String amount) {
		JSONObject order = new JSONObject(true);
		order.put("orderId", server.accounts.newId());
		order.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getString("orderId"));
		order.put("memberId", member.getString("memberId"));
		order.put("serviceType", serviceType);
		order.put("orderStatus", "1");
		order.put("serviceStatus", "1");
		order.put("orderAmount", new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
		order.put("createOrderTime", Accounts.now());
		return order;
	}

	/** The order as the buy replies carry it (BuyserverOrderVo). */
	private static JSONObject placed(JSONObject order) {
		JSONObject o = new JSONObject(true);
		o.put("orderId", order.getString("orderId"));
		o.put("serviceType", order.getString("serviceType"));
		o.put("memberId", order.getString("memberId"));
		o.put("doctorId", order.getString("doctorId"));
		return o;
	}

	// ---- a doctor's services ----

	private static boolean samePrice(String a, String b) {
		try {
			return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * Places an order for one of the doctor's open services. A price the patient saw that the
	 * doctor has since changed is refused with the service's present terms (data.expertService),
	 * which the buying screens show; the appointment times a phone or face-to-face order names
	 * must still be free, and are booked by it.
	 */
	private Object buyService(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.memberSession(p);
		JSONObject doctor = server.accounts.doctor(Accounts.required(p, "doctorId", "没有这个医生"));
		if (doctor == null) {
			throw new Fail("没有这个医生");
		}
		String serviceId = Accounts.required(p, "servicePriceId", "没有这项服务");
		JSONObject order;
		synchronized (doctor) {
			JSONObject service = null;
			for (Object o : server.accounts.services(doctor)) {
				if (serviceId.equals(((JSONObject) o).getString("serviceId"))) {
					service = (JSONObject) o;
				}
			}
			if (service == null || !"1".equals(service.getString("serviceStatus"))) {
				throw new Fail("该医生暂未开启此服务");
			}
			if (!samePrice(Accounts.required(p, "orderAmount", "请确认服务价格"), service.getString("servicePrice"))) {
				JSONObject terms = new JSONObject(true);
				for (String key : new String[] { "servicePrice", "originalServicePrice", "amountPerUnit", "amountUnit" }) {
					terms.put(key, service.getString(key));
				}
				terms.put("appointAddress", doctor.getString("appointAddress"));
				JSONObject data = new JSONObject();
				data.put("expertService", terms);
				throw new Fail("100002", "医生已调整服务价格，请确认后重新购买", data);
			}
			String type = service.getString("serviceType");
			List<JSONObject> slots = new ArrayList<JSONObject>();
			if ("1".equals(type) || "4".equals(type)) {
				for (String id : Accounts.required(p, "appointTimeId", "请选择预约时间").split(",")) {
					JSONObject slot = slot(doctor, id.trim());
					if (slot == null || !"0".equals(slot.getString("status"))) {
						throw new Fail("该时间已被预约，请重新选择");
					}
					slots.add(slot);
				}
			}
			String total = empty(p.get("totalAmount")) ? service.getString("servicePrice") : p.get("totalAmount");
			order = newOrder(member, type, total);
			order.put("doctorId", doctor.getString("doctorId"));
			order.put("serviceName", service.getString("serviceName"));
			order.put("servicePriceId", serviceId);
			for (String key : new String[] { "answerPhone", "appointStartTime", "appointEndTime", "appointLong",
					"appointTimeId", "appointAddress" }) {
				if (!empty(p.get(key))) {
					order.put(key, p.get(key));
				}
			}
			for (JSONObject slot : slots) {
				slot.put("status", "1");
			}
		}
		server.orders.add(order);
		JSONObject data = new JSONObject();
		data.put("order", placed(order));
		return data;
	}

	/** The doctor's appointment time appointTimeId names (DoctorWork keeps them on the doctor). */
	private static JSONObject slot(JSONObject doctor, String appointTimeId) {
		JSONArray times = doctor.getJSONArray("appointTimes");
		for (int i = 0; times != null && i < times.size(); i++) {
			if (times.getJSONObject(i).getString("appointTimeId").equals(appointTimeId)) {
				return times.getJSONObject(i);
			}
		}
		return null;
	}

	// ---- memberships ----

	private static JSONObject level(BackendServer server, String memberLevel) throws Fail {
		for (Object o : server.data.list("memberLevels")) {
			if (((JSONObject) o).getString("memberLevel").equals(memberLevel)) {
				return (JSONObject) o;
			}
		}
		throw new Fail("没有这个会员等级");
	}

	/** The member levels on sale; the member's own level carries the day it ends. */
	private Object levels(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.memberSession(p);
		JSONArray list = new JSONArray();
		for (Object o : server.data.list("memberLevels")) {
			JSONObject level = (JSONObject) o;
			JSONObject info = new JSONObject(true);
			for (String key : new String[] { "memberLevel", "doctorLevel", "memberPrice", "levelDescript", "serviceName",
					"giveUseNum" }) {
				info.put(key, level.getString(key));
			}
			boolean own = level.getString("memberLevel").equals(member.getString("memberLevel"));
			info.put("expireTime", own && member.getString("memberExpireTime") != null ? member.getString("memberExpireTime") : "");
			list.add(info);
		}
		JSONObject data = new JSONObject();
		data.put("levelInformaiton", list);
		return data;
	}

	/** Places a membership order; its reply carries "order" beside result (BuyserverOrderBodyVo). */
	private Object buyMembership(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.memberSession(p);
		JSONObject level = level(server, Accounts.required(p, "memberLevel", "请选择会员等级"));
		JSONObject order = newOrder(member, MEMBERSHIP, level.getString("memberPrice"));
		order.put("memberLevel", level.getString("memberLevel"));
		order.put("serviceName", level.getString("doctorLevel"));
		server.orders.add(order);
		BackendServer.TopLevel reply = new BackendServer.TopLevel();
		reply.put("order", placed(order));
		return reply;
	}

	/** A paid membership: the member's level, valid for the level's months from now or its present end. */
	private static void raise(BackendServer server, JSONObject member, String memberLevel) {
		JSONObject level;
		try {
			level = level(server, memberLevel);
		} catch (Fail f) {
			return;
		}
		synchronized (member) {
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			Calendar end = Calendar.getInstance();
			String current = member.getString("memberExpireTime");
			try {
				if (memberLevel.equals(member.getString("memberLevel")) && !empty(current)
						&& day.parse(current).after(end.getTime())) {
					end.setTime(day.parse(current));
				}
			} catch (ParseException e) {
				// an unreadable end starts the term today
			}
			end.add(Calendar.MONTH, level.getIntValue("validMonths"));
			member.put("memberLevel", memberLevel);
			member.put("memberExpireTime", day.format(end.getTime()));
		}
	}

	/** The member's paid memberships, newest first (MemberBuyRecordActivity). */
	private Object purchaseRecord(Map<String, String> p) throws Fail {
		String memberId = server.accounts.memberSession(p).getString("memberId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				if (memberId.equals(order.getString("memberId")) && MEMBERSHIP.equals(order.getString("serviceType"))
						&& "2".equals(order.getString("orderStatus"))) {
					JSONObject row = new JSONObject(true);
					row.put("orderAmount", order.getString("orderAmount"));
					row.put("serviceCategory", order.getString("serviceName"));
					row.put("paymentCompTime", order.getString("paymentCompTime"));
					rows.add(row);
				}
			}
		}
		Collections.reverse(rows);
		JSONObject data = new JSONObject();
		data.put("orderForm", rows);
		return data;
	}

	// ---- paying ----

	private static JSONObject trade(JSONObject order) {
		JSONObject data = new JSONObject(true);
		data.put("orderId", order.getString("orderId"));
		data.put("memberId", order.getString("memberId"));
		data.put("orderNum", order.getString("orderNum"));
		return data;
	}

	/**
	 * The trade number the app hands to Alipay, and the address Alipay's server would post the
	 * payment to (this stand-in learns of payments through paidByProvider instead).
	 */
	private Object alipayOrder(Map<String, String> p) throws Fail {
		server.accounts.memberSession(p);
		JSONObject data = trade(server.order(p));
		data.put("urlBack", server.fileUrl("order/alipayNotify.action"));
		return data;
	}

	/** WeChat's unified order: the prepay id (wxOrder) the app hands to WeChat. */
	private Object wxOrder(Map<String, String> p) throws Fail {
		server.accounts.memberSession(p);
		JSONObject order = server.order(p);
		synchronized (order) {
			if (order.getString("wxOrder") == null) {
				order.put("wxOrder", "wx" + order.getString("orderNum"));
			}
		}
		JSONObject data = trade(order);
		data.put("wxOrder", order.getString("wxOrder"));
		return data;
	}

	/** Whether the order is paid ("2") or not ("1"), as the app asks after paying. */
	private Object orderStatus(Map<String, String> p) throws Fail {
		server.accounts.memberSession(p);
		JSONObject order = server.order(p);
		JSONObject data = new JSONObject(true);
		data.put("orderId", order.getString("orderId"));
		data.put("orderStatus", order.getString("orderStatus"));
		return data;
	}

	// ---- after buying ----

	/** The patient's description of the condition, for the doctor of a booked service. */
	private Object description(Map<String, String> p) throws Fail {
		server.accounts.memberSession(p);
		JSONObject order = server.order(p);
		order.put("descrip", Accounts.required(p, "descrip", "请输入病情描述"));
		return null;
	}

	/** An order's details as the patient and the doctor see them (ServerDetailsInfoVO keys). */
	private Object details(Map<String, String> p) throws Fail {
		OrderHandling.begin(server);
		JSONObject order = server.order(p);
		JSONObject doctor = order.getString("doctorId") == null ? null : server.accounts.doctor(order.getString("doctorId"));
		JSONObject member = server.accounts.member(order.getString("memberId"));
		JSONObject info = new JSONObject(true);
		for (String key : new String[] { "orderId", "orderNum", "memberId", "doctorId", "serviceName", "orderStatus",
				"serviceStatus", "createOrderTime", "orderAmount", "paymentCompTime", "appointLong", "appointAddress",
				"descrip", "serviceRecord", "customContent", "serviceContent" }) {
			info.put(key, order.getString(key));
		}
		info.put("serviceCode", order.getString("serviceType"));
		info.put("serviceCategory", order.getString("serviceName"));
		info.put("orderStatusName", "2".equals(order.getString("orderStatus")) ? "已支付" : "未支付");
		info.put("paymentTime", order.getString("paymentCompTime"));
		info.put("mobile", order.getString("answerPhone"));
		String start = order.getString("appointStartTime");
		info.put("appointTime", empty(start) ? null : start.substring(0, Math.min(16, start.length())));
		info.put("callbackNum", String.valueOf(order.getIntValue("callbackNum")));
		info.put("isCallBack", OrderHandling.isCallBack(order));
		info.put("remark", order.getString("serviceRecord"));
		if (doctor != null) {
			for (String key : new String[] { "doctorName", "doctorType", "department", "hospital" }) {
				info.put(key, doctor.getString(key));
			}
		}
		if (member != null) {
			info.put("expertName", member.getString("expertName"));
			info.put("nickname", member.getString("nickName"));
			info.put("age", member.getString("age"));
			info.put("genderText", member.getString("genderText"));
			info.put("provice", member.getString("province"));
			info.put("city", member.getString("city"));
		}
		JSONObject data = new JSONObject();
		data.put("serviceInfo", info);
		return data;
	}
}
