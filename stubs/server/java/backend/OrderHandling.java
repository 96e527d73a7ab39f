/*
 * Part of the stand-in backend server (see BackendServer): the doctor's handling of the orders
 * patients placed with him. The doctor cancels a service that hasn't begun ("3") or ends one
 * under way ("4") with his record of it (order/cancelOrFinshServer.action): the work record of
 * an appointment, the advice of a medical-advice order, which the patient then reads. The
 * platform calls the patient of a phone appointment under way back when the doctor or the
 * patient asks (order/callBackForMember.action), at most five times.
 *
 * A service begins by itself: an image-text consultation at the patient's first question
 * (Profile), a medical advice when the patient's check report arrives (Health), a paid phone or
 * face-to-face appointment at its start time (begin, which the lists and details run first).
 *
 * On an order (server.orders) this area keeps "serviceRecord" (the doctor's record; a
 * medical advice's is its "medicalAdvice" too, which Health reads), "serviceEndTime" and
 * "callbackNum" (how often the patient was called back).
 */
package backend;

import static backend.BackendServer.empty;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class OrderHandling {

	/** How often the patient of a phone appointment can be called back. */
	static final int CALLBACKS = 5;

	private final BackendServer server;

	public OrderHandling(BackendServer server) {
		this.server = server;
	}

	public void register() {
		server.route("order/cancelOrFinshServer.action", this::cancelOrFinish);
		server.route("order/callBackForMember.action", this::callBack);
	}

	/** Paid phone ("4") and face-to-face ("1") appointments whose time has come are under way. */
	public static void begin(BackendServer server) {
		String now = Accounts.now();
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				String type = order.getString("serviceType");
				String start = order.getString("appointStartTime");
				if (("1".equals(type) || "4".equals(type)) && "2".equals(order.getString("orderStatus"))
						&& "1".equals(order.getString("serviceStatus")) && !empty(start) && start.compareTo(now) <= 0) {
					order.put("serviceStatus", "2");
				}
			}
		}
	}

	/** "1" while the patient of a phone appointment under way can still be called back, else "0". */
	static String isCallBack(JSONObject order) {
		return "2".equals(order.getString("serviceStatus")) && order.getIntValue("callbackNum") < CALLBACKS ? "1" : "0";
	}

	/** The order orderId names, of the logged-in patient or the doctor it was placed with. */
	private JSONObject order(JSONObject account, Map<String, String> p) throws Fail {
		begin(server);
		return server.order(account, Accounts.required(p, "orderId", "订单不存在"));
	}

	/** The doctor cancels a service not yet begun or ends one under way, keeping his record. */
	private Object cancelOrFinish(Map<String, String> p) throws Fail {
		JSONObject doctor = server.accounts.doctorSession(p);
		JSONObject order = order(doctor, p);
		String category = p.get("category");
		String record = p.get("serverInfor");
		BackendServer.TopLevel reply = new BackendServer.TopLevel();
		synchronized (order) {
			String status = order.getString("serviceStatus");
			if ("3".equals(category) && "1".equals(status)) {
				reply.put("message", "服务已取消");
			} else if ("4".equals(category) && "2".equals(status)) {
				reply.put("message", "服务已结束");
			} else if ("3".equals(category)) {
				throw new Fail("服务已开始，不能取消");
			} else if ("4".equals(category)) {
				throw new Fail("服务未在进行中，不能结束");
			} else {
				throw new Fail("请选择取消或结束服务");
			}
			if (!empty(record)) {
				order.put("serviceRecord", record);
				if ("2".equals(order.getString("serviceType"))) {
					order.put("medicalAdvice", record);
				}
			}
			order.put("serviceStatus", category);
			order.put("serviceEndTime", Accounts.now());
		}
		return reply;
	}

	/**
	 * The platform calls the doctor and then the patient's answer phone of a phone appointment
	 * under way (here: a line in the log); answers the order's count and whether another is left.
	 */
	private Object callBack(Map<String, String> p) throws Fail {
		JSONObject order = order(server.accounts.session(p), p);
		int count;
		synchronized (order) {
			if (!"4".equals(order.getString("serviceType"))) {
				throw new Fail("只有电话预约可以回拨");
			}
			if (!"2".equals(order.getString("serviceStatus"))) {
				throw new Fail("服务未在进行中，不能回拨");
			}
			count = order.getIntValue("callbackNum");
			if (count >= CALLBACKS) {
				throw new Fail("最多可回拨" + CALLBACKS + "次");
			}
			order.put("callbackNum", String.valueOf(++count));
		}
		JSONObject doctor = server.accounts.doctor(order.getString("doctorId"));
		BackendServer.log("call back " + count + " of order " + order.getString("orderId") + ": "
				+ (doctor == null ? "" : doctor.getString("mobile")) + " -> " + order.getString("answerPhone"));
		JSONObject reply = new JSONObject(true);
		reply.put("orderId", order.getString("orderId"));
		reply.put("callbackNum", String.valueOf(count));
		reply.put("isCallBack", isCallBack(order));
		JSONObject data = new JSONObject();
		data.put("order", reply);
		return data;
	}
}
