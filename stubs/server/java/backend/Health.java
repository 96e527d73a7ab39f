/*
 * Part of the stand-in backend server (see BackendServer): a patient's health management. The
 * health values (monitor data) a patient enters and their charts, the personal data and the rounds
 * of medicine (first medical record), the questionnaire and its answers, the check reports (on
 * their own, or on a medical-advice order with a description; their pictures are those
 * uploadPhysicalReport.action kept in Accounts.images) and the history of them with the doctor's
 * advice.
 * The kinds of health values with their normal ranges and the questionnaire's questions are
 * operator content: "healthIndexes" and "questions" in backend-data.json.
 * On an order (server.orders) this area keeps the check report of a medical-advice order:
 * "descrip" (the patient's description), "physicalImages" (the saved paths of its pictures) and
 * "uplodeTime"; it reads the doctor's advice from the order's "medicalAdvice".
 */
package backend;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Health {

	/** Posted fields account/userEdit.action never stores: who is asking, not what is edited. */
	private static final List<String> NOT_EDITED = java.util.Arrays.asList("accountId", "loginCode", "loginType",
			"memberId", "doctorId");

	private final BackendServer server;
	/**
	 * Health values patients entered: memberId, healthId, healthValueType, healthValue, recordDate
	 * ("yyyy-MM-dd 00:00:00"), createDate, updateDate.
	 */
	public final List<JSONObject> healthData = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Check reports patients uploaded on their own: memberId, uplodeTime, physicalImages. */
	public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());

	public Health(BackendServer server) {
		this.server = server;
	}

	public void register() {
		server.route("healthStewardFront.action", this::steward);
		server.route("medicine/healthDateWatch.action", this::healthValues);
		server.route("medicine/addhealthDate.action", this::addHealthValue);
		server.route("account/userEdit.action", this::editAccount);
		server.route("account/addMedicine.action", this::addMedicine);
		server.route("questionList.action", this::questions);
		server.route("answerList.action", this::answer);
		server.route("savePhysicReport.action", this::saveReport);
		server.route("saveOrderPhysical.action", this::saveOrderReport);
		server.route("account/getPhysicalInfo.action", this::reportHistory);
		server.route("checkMedicalRecord.action", this::medicalRecord);
	}

	/** The kind of health value a healthValueType names, from backend-data.json. */
	private JSONObject index(String healthValueType) throws Fail {
		for (Object o : server.data.list("healthIndexes")) {
			JSONObject index = (JSONObject) o;
			if (index.getString("healthValueType").equals(healthValueType)) {
				return index;
			}
		}
		throw new Fail("没有这个健康指标");
	}

	/** A member's values of one kind, oldest first, each with the kind's name, range and unit. */
	private JSONArray values(JSONObject member, JSONObject index) {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		synchronized (healthData) {
			for (JSONObject v : healthData) {
				if (v.getString("memberId").equals(member.getString("memberId"))
						&& v.getString("healthValueType").equals(index.getString("healthValueType"))) {
					JSONObject value = new JSONObject(true);
					value.putAll(v);
					value.put("healthTypeName", index.getString("healthTypeName"));
					value.put("valueUp", index.getString("valueUp"));
					value.put("valueDown", index.getString("valueDown"));
					value.put("valueUnite", index.getString("valueUnite"));
					double d = v.getDoubleValue("healthValue");
					value.put("isAbnormal", d > index.getDoubleValue("valueUp") || d < index.getDoubleValue("valueDown") ? "1" : "0");
					mine.add(value);
				}
			}
		}
		mine.sort(Comparator.comparing(v -> v.getString("recordDate")));
		return new JSONArray(new ArrayList<Object>(mine));
	}

	/** The health overview: every kind of value with the member's values of it, and the member. */
	private Object steward(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		JSONArray list = new JSONArray();
		for (Object o : server.data.list("healthIndexes")) {
			JSONObject entry = new JSONObject(true);
			entry.putAll((JSONObject) o);
			entry.put("value", values(member, (JSONObject) o));
			list.add(entry);
		}
		JSONObject m = new JSONObject(true);
		for (String key : new String[] { "memberId", "expertName", "memberLevel", "nickName", "height", "weight" }) {
			m.put(key, member.getString(key));
		}
		m.put("registerTime", member.getString("regDatetime"));
		JSONObject data = new JSONObject(true);
		data.put("healthDataList", list);
		data.put("member", m);
		return data;
	}

	private Object healthValues(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		JSONObject data = new JSONObject();
		data.put("dataList", values(member, index(Accounts.required(p, "healthValueType", "请选择健康指标"))));
		return data;
	}

	/** Adds a value, or changes the one healthId names. */
	private Object addHealthValue(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		String type = index(Accounts.required(p, "healthValueType", "请选择健康指标")).getString("healthValueType");
		String value = Accounts.required(p, "healthValue", "指标数据不允许为空");
		String date = Accounts.required(p, "recordDate", "请先选择日期").substring(0, 10) + " 00:00:00";
		String healthId = p.get("healthId");
		if (healthId != null && !healthId.isEmpty() && !"null".equals(healthId)) {
			synchronized (healthData) {
				for (JSONObject v : healthData) {
					if (v.getString("healthId").equals(healthId) && v.getString("memberId").equals(member.getString("memberId"))) {
						v.put("healthValue", value);
						v.put("recordDate", date);
						v.put("updateUserId", member.getString("memberId"));
						v.put("updateDate", Accounts.now());
						return null;
					}
				}
			}
			throw new Fail("这条记录不存在");
		}
		JSONObject v = new JSONObject(true);
		v.put("memberId", member.getString("memberId"));
		v.put("healthId", server.accounts.newId());
		v.put("healthValueType", type);
		v.put("healthValue", value);
		v.put("recordDate", date);
		v.put("createUserId", member.getString("memberId"));
		v.put("createDate", Accounts.now());
		healthData.add(v);
		return null;
	}

	/**
	 * Stores the posted fields on the logged-in account. A patient's screens post their own fields
	 * as member<Field> (memberAge, memberHeight...), kept as <field> (age, height...), the names
	 * account/userInformation.action answers; a patient's gender also gives its genderText.
	 * Answers the push settings as they stand after the edit.
	 */
	private Object editAccount(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		boolean member = !server.accounts.isDoctor(account);
		for (Map.Entry<String, String> e : p.entrySet()) {
			String key = e.getKey();
			if (NOT_EDITED.contains(key)) {
				continue;
			}
			if (member && key.startsWith("member") && key.length() > 6) {
				key = Character.toLowerCase(key.charAt(6)) + key.substring(7);
			}
			account.put(key, e.getValue());
		}
		if (member && p.containsKey("memberGender")) {
			account.put("genderText", "2".equals(account.getString("gender")) ? "女" : "男");
		}
		if (!member) {
			DoctorSettings.edited(account, p);
		}
		JSONObject data = new JSONObject();
		data.put("isPush", account.getString("isPush"));
		data.put("isPushMessage", account.getString("isPushMessage"));
		return data;
	}

	/** A round of medicine: the num-th, its start date, the drugs (ids) and why they changed. */
	private Object addMedicine(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		String num = Accounts.required(p, "num", "请选择第几次上药");
		JSONObject round = new JSONObject(true);
		round.put("medicineNum", num);
		round.put("medicineTime", Accounts.required(p, "medicineTime", "请选择上药日期"));
		round.put("medicineDetail", Accounts.required(p, "medicineDetail", "请选择药物组合"));
		round.put("changeReason", p.get("changeReason") == null ? "" : p.get("changeReason"));
		synchronized (member) {
			JSONArray medicine = member.getJSONArray("medicine");
			if (medicine == null) {
				medicine = new JSONArray();
				member.put("medicine", medicine);
			}
			medicine.removeIf(r -> num.equals(((JSONObject) r).getString("medicineNum")));
			medicine.add(round);
			medicine.sort(Comparator.comparingInt(r -> ((JSONObject) r).getIntValue("medicineNum")));
		}
		return null;
	}

	/** The questionnaire with the member's answers: "1" on the option chosen, "" while unanswered. */
	private Object questions(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		JSONObject answers = member.getJSONObject("questionAnswers");
		JSONArray list = new JSONArray();
		for (Object o : server.data.list("questions")) {
			JSONObject q = new JSONObject(true);
			q.putAll((JSONObject) o);
			String chosen = answers == null ? null : answers.getString(q.getString("questionId"));
			for (int i = 1; i <= 3; i++) {
				q.put("answer" + i, chosen == null ? "" : String.valueOf(i).equals(chosen) ? "1" : "0");
			}
			list.add(q);
		}
		JSONObject data = new JSONObject();
		data.put("questionList", list);
		return data;
	}

	/** Keeps the answers {'questionId':'option',...}; answers how many were kept. */
	private Object answer(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		JSONObject posted = JSON.parseObject(Accounts.required(p, "answer", "请先选择答案"));
		JSONObject answers = member.getJSONObject("questionAnswers");
		if (answers == null) {
			answers = new JSONObject(true);
		}
		int kept = 0;
		for (Object o : server.data.list("questions")) {
			String id = ((JSONObject) o).getString("questionId");
			String option = posted.getString(id);
			if (option != null && option.matches("[123]")) {
				answers.put(id, option);
				kept++;
			}
		}
		member.put("questionAnswers", answers);
		JSONObject data = new JSONObject();
		data.put("addAnswer", String.valueOf(kept));
		return data;
	}

	/** The saved paths in a comma list, each one a picture uploaded before. */
	private JSONArray pictures(String list) throws Fail {
		JSONArray paths = new JSONArray();
		for (String path : list.split(",")) {
			if (!server.accounts.images.containsKey(path.trim())) {
				throw new Fail("图片不存在，请重新上传");
			}
			paths.add(path.trim());
		}
		return paths;
	}

	private Object saveReport(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		String day = Accounts.required(p, "uplodeTime", "请选择体检时间");
		JSONObject report = new JSONObject(true);
		report.put("memberId", member.getString("memberId"));
		report.put("physicalImages", pictures(Accounts.required(p, "image", "请上传照片再提交")));
		report.put("uplodeTime", day);
		report.put("createDate", Accounts.now());
		reports.add(report);
		return null;
	}

	/** The check report of a medical-advice order, with the patient's description; it begins the service. */
	private Object saveOrderReport(Map<String, String> p) throws Fail {
		JSONObject order = server.order(p);
		JSONArray images = pictures(Accounts.required(p, "image", "上传图片不能为空"));
		order.put("descrip", Accounts.required(p, "descripte", "病情描述不能为空"));
		order.put("physicalImages", images);
		order.put("uplodeTime", Accounts.now());
		if ("1".equals(order.getString("serviceStatus"))) {
			order.put("serviceStatus", "2");
		}
		return null;
	}

	private JSONArray files(JSONArray paths, String memberId) {
		JSONArray list = new JSONArray();
		for (Object path : paths) {
			JSONObject file = new JSONObject(true);
			file.put("filePath", server.fileUrl((String) path));
			file.put("memberId", memberId);
			file.put("fileName", ((String) path).substring(((String) path).lastIndexOf('/') + 1));
			list.add(file);
		}
		return list;
	}

	/**
	 * The member's check reports, newest first: its own and those on its medical-advice orders
	 * (with the description and the doctor's advice). start and end (yyyy-MM-dd) bound the day.
	 */
	private Object reportHistory(Map<String, String> p) throws Fail {
		JSONObject member = server.accounts.session(p);
		String memberId = member.getString("memberId");
		List<JSONObject> list = new ArrayList<JSONObject>();
		List<JSONObject> all = new ArrayList<JSONObject>();
		synchronized (reports) {
			all.addAll(reports);
		}
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				if (order.containsKey("physicalImages")) {
					all.add(order);
				}
			}
		}
		String start = p.get("start");
		String end = p.get("end");
		for (JSONObject r : all) {
			String day = r.getString("uplodeTime").substring(0, 10);
			if (!memberId.equals(r.getString("memberId")) || (start != null && !start.isEmpty() && day.compareTo(start) < 0)
					|| (end != null && !end.isEmpty() && day.compareTo(end) > 0)) {
				continue;
			}
			JSONObject item = new JSONObject(true);
			item.put("memberId", memberId);
			item.put("uplodeTime", r.getString("uplodeTime"));
			item.put("medicalDesc", r.getString("descrip") == null ? "" : r.getString("descrip"));
			item.put("medicalAdvice", r.getString("medicalAdvice") == null ? "" : r.getString("medicalAdvice"));
			item.put("reportList", files(r.getJSONArray("physicalImages"), memberId));
			list.add(item);
		}
		list.sort(Comparator.comparing((JSONObject r) -> r.getString("uplodeTime")).reversed());
		JSONObject data = new JSONObject();
		data.put("physicalList", list);
		return data;
	}

	/** A medical-advice order as the doctor reads it: description, pictures, advice, patient. */
	private Object medicalRecord(Map<String, String> p) throws Fail {
		JSONObject order = server.order(p);
		JSONObject member = server.accounts.member(order.getString("memberId"));
		JSONObject info = new JSONObject(true);
		info.put("descrip", order.getString("descrip"));
		info.put("medicalAdvice", order.getString("medicalAdvice"));
		JSONArray images = order.getJSONArray("physicalImages");
		info.put("file", files(images == null ? new JSONArray() : images, order.getString("memberId")));
		info.put("nickname", member.getString("nickName"));
		info.put("expertName", member.getString("expertName"));
		info.put("serviceStatus", order.getString("serviceStatus"));
		JSONObject data = new JSONObject();
		data.put("serviceInfo", info);
		return data;
	}
}
