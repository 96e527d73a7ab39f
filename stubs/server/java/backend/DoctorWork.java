/*
 * Part of the stand-in backend server (see BackendServer): the doctor's main screen. The work list
 * of orders patients placed with the doctor (serviceQuery.action, from server.orders), the
 * appointment times the doctor sets (doctor/setAppointTime.action) and offers to patients
 * (doctor/appointTime.action), and the income from the doctor's paid orders (income.action).
 *
 * Appointment times are kept on the doctor's record as the JSONArray "appointTimes" of
 * {appointTimeId, startTime, endTime ("yyyy-MM-dd HH:mm:ss"), status ("0" free, "1" booked)};
 * the handler that books a slot (by the appointTimeId an order carries) sets its status to "1".
 */
package backend;

import static backend.BackendServer.empty;
import static backend.BackendServer.inRange;
import static backend.BackendServer.number;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DoctorWork {

	private final BackendServer server;

	public DoctorWork(BackendServer server) {
		this.server = server;
	}

	public void register() {
		server.route("serviceQuery.action", this::serviceQuery);
		server.route("doctor/setAppointTime.action", this::setAppointTime);
		server.route("doctor/appointTime.action", this::appointTime);
		server.route("income.action", this::income);
	}

	static String serviceStatusName(String status) {
		if ("1".equals(status)) {
			return "服务未开始";
		} else if ("2".equals(status)) {
			return "服务进行中";
		} else if ("3".equals(status)) {
			return "服务已取消";
		} else if ("4".equals(status)) {
			return "服务已完成";
		}
		return "";
	}

	static String orderStatusName(String status) {
		return "2".equals(status) ? "已支付" : "未支付";
	}

	/** The doctor's orders of one service type, newest first, filtered by status and order day. */
	private Object serviceQuery(Map<String, String> p) throws Fail {
		String doctorId = server.accounts.doctorSession(p).getString("doctorId");
		OrderHandling.begin(server);
		String type = p.get("serviceType");
		String status = p.get("serviceStatus");
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				if (doctorId.equals(order.getString("doctorId"))
						&& (empty(type) || type.equals(order.getString("serviceType")))
						&& (empty(status) || status.equals(order.getString("serviceStatus")))
						&& inRange(order.getString("createOrderTime"), p.get("startTime"), p.get("endTime"))) {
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
			JSONObject member = server.accounts.member(order.getString("memberId"));
			JSONObject row = new JSONObject(true);
			row.put("orderId", order.getString("orderId"));
			row.put("memberId", order.getString("memberId"));
			row.put("nickname", member == null ? "" : member.getString("nickName"));
			row.put("expertName", member == null ? "" : member.getString("expertName"));
			row.put("serviceStatus", order.getString("serviceStatus"));
			row.put("serviceStatusName", serviceStatusName(order.getString("serviceStatus")));
			row.put("orderStatusName", orderStatusName(order.getString("orderStatus")));
			row.put("createOrderTime", order.getString("createOrderTime"));
			row.put("description", order.getString("description"));
			rows.add(row);
		}
		JSONObject data = new JSONObject(true);
		data.put("doctorService", rows);
		data.put("totalPage", (found.size() + size - 1) / size);
		return data;
	}

	/** Keeps the 30-minute slots the doctor submits; a slot already kept is not added twice. */
	private Object setAppointTime(Map<String, String> p) throws Fail {
		JSONObject doctor = server.accounts.doctorSession(p);
		JSONArray submitted = JSON.parseArray(Accounts.required(p, "appointTime", "您还没有添加时间"));
		synchronized (doctor) {
			JSONArray kept = doctor.getJSONArray("appointTimes");
			if (kept == null) {
				kept = new JSONArray();
				doctor.put("appointTimes", kept);
			}
			for (int i = 0; i < submitted.size(); i++) {
				String start = submitted.getJSONObject(i).getString("startTime");
				String end = submitted.getJSONObject(i).getString("endTime");
				boolean known = false;
				for (int k = 0; k < kept.size(); k++) {
					known |= kept.getJSONObject(k).getString("startTime").equals(start);
				}
				if (!known) {
					JSONObject slot = new JSONObject(true);
					slot.put("appointTimeId", server.accounts.newId());
					slot.put("startTime", start);
					slot.put("endTime", end);
					slot.put("status", "0");
					kept.add(slot);
				}
			}
		}
		return null;
	}

	/**
	 * A doctor's appointment times grouped by day. The doctor (role "1") sees every slot within the
	 * days asked for; a patient (role "2") is offered the free slots that haven't begun.
	 */
	private Object appointTime(Map<String, String> p) throws Fail {
		server.accounts.session(p);
		JSONObject doctor = server.accounts.doctor(Accounts.required(p, "userId", "没有这个医生"));
		if (doctor == null) {
			throw new Fail("没有这个医生");
		}
		boolean patient = !"1".equals(p.get("role"));
		String now = Accounts.now();
		TreeMap<String, JSONArray> days = new TreeMap<String, JSONArray>();
		synchronized (doctor) {
			JSONArray kept = doctor.getJSONArray("appointTimes");
			List<JSONObject> slots = new ArrayList<JSONObject>();
			for (int i = 0; kept != null && i < kept.size(); i++) {
				slots.add(kept.getJSONObject(i));
			}
			slots.sort((a, b) -> a.getString("startTime").compareTo(b.getString("startTime")));
			for (JSONObject slot : slots) {
				String start = slot.getString("startTime");
				if (patient ? !"0".equals(slot.getString("status")) || start.compareTo(now) < 0
						: !inRange(start, p.get("startTime"), p.get("endTime"))) {
					continue;
				}
				JSONObject time = new JSONObject(true);
				time.put("appointTimeId", slot.getString("appointTimeId"));
				time.put("time", start.substring(11, 16));
				time.put("status", slot.getString("status"));
				days.computeIfAbsent(start.substring(0, 10), d -> new JSONArray()).add(time);
			}
		}
		List<String> dates = new ArrayList<String>(days.keySet());
		int size = Math.max(1, number(p.get("pageSize"), Math.max(1, dates.size())));
		int page = Math.max(1, number(p.get("pageNo"), 1));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(dates.size(), page * size); i++) {
			JSONObject day = new JSONObject(true);
			day.put("date", dates.get(i));
			day.put("time", days.get(dates.get(i)));
			list.add(day);
		}
		JSONObject data = new JSONObject();
		data.put("appointTime", list);
		return data;
	}

	/** The doctor's paid orders within the days asked for: all of them ("0") and per service type. */
	private Object income(Map<String, String> p) throws Fail {
		String doctorId = server.accounts.doctorSession(p).getString("doctorId");
		// in the order the income list shows them: all, 图文咨询, 电话预约, 面对面咨询, 体检建议, 私人订制
		String[] codes = { "0", "3", "4", "1", "2", "5" };
		BigDecimal[] amounts = new BigDecimal[codes.length];
		int[] counts = new int[codes.length];
		for (int i = 0; i < codes.length; i++) {
			amounts[i] = BigDecimal.ZERO;
		}
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				if (!doctorId.equals(order.getString("doctorId")) || !"2".equals(order.getString("orderStatus"))
						|| !inRange(order.getString("createOrderTime"), p.get("startTime"), p.get("endTime"))) {
					continue;
				}
				BigDecimal amount = new BigDecimal(empty(order.getString("orderAmount")) ? "0" : order.getString("orderAmount"));
				for (int i = 0; i < codes.length; i++) {
					if (i == 0 || codes[i].equals(order.getString("serviceType"))) {
						amounts[i] = amounts[i].add(amount);
						counts[i]++;
					}
				}
			}
		}
		JSONArray earnings = new JSONArray();
		for (int i = 0; i < codes.length; i++) {
			JSONObject row = new JSONObject(true);
			row.put("serviceCode", codes[i]);
			row.put("orderAmount", amounts[i].setScale(2, RoundingMode.HALF_UP).toPlainString());
			row.put("countNum", String.valueOf(counts[i]));
			earnings.add(row);
		}
		JSONObject data = new JSONObject();
		data.put("earnings", earnings);
		return data;
	}
}
