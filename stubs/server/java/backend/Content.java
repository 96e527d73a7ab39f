/*
 * Part of the stand-in backend server (see BackendServer): what the patient's main screen shows.
 * The home page's doctor list (the registered doctors, searched and filtered as the request asks)
 * with its carousel, a doctor's details with his services and articles, and the news and articles
 * with their details and thumb-ups. Carousel, news and articles are operator content from
 * backend-data.json ("carousel", "news", "articles", "doctorTypes"); thumb-ups are counted here.
 */
package backend;

import backend.BackendServer.Fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Content {

	private final BackendServer server;
	/** inforId -> the accounts (memberId or doctorId) that gave it a thumb-up */
	private final Map<String, Set<String>> praises = new ConcurrentHashMap<String, Set<String>>();

	public Content(BackendServer server) {
		this.server = server;
	}

	public void register() {
		server.route("firstPageCarousel.action", this::firstPageCarousel);
		server.route("doctor/doctorList.action", this::doctorList);
		server.route("doctor/doctorDetail.action", this::doctorDetail);
		server.route("newsInformSearch.action", this::newsSearch);
		server.route("newsInformDetail.action", this::newsDetail);
		server.route("addPraisRecode.action", this::praise);
	}

	/** A request value that is set: not missing, empty or the pickers' "null" for all. */
	private static boolean given(String value) {
		return value != null && !value.trim().isEmpty() && !"null".equals(value);
	}

	private static int number(Map<String, String> p, String key, int otherwise) {
		try {
			return Integer.parseInt(p.get(key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static boolean contains(String text, String part) {
		return text != null && text.contains(part);
	}

	/** The page pageNo (from 1) of pageSize entries, and the number of pages. */
	private static JSONObject page(Map<String, String> p, List<JSONObject> all, String listKey) {
		int size = Math.max(1, number(p, "pageSize", 20));
		int from = (Math.max(1, number(p, "pageNo", 1)) - 1) * size;
		JSONObject data = new JSONObject(true);
		data.put("totalPage", (all.size() + size - 1) / size);
		data.put(listKey, from >= all.size() ? new ArrayList<JSONObject>()
				: all.subList(from, Math.min(all.size(), from + size)));
		return data;
	}

	// ---- carousel and doctors ----

	/** The home page's carousel as the doctor list carries it. */
	private JSONArray carousel() {
		return server.data.list("carousel");
	}

	private Object firstPageCarousel(Map<String, String> p) throws Fail {
		server.accounts.session(p);
		List<String> images = new ArrayList<String>();
		for (Object entry : carousel()) {
			images.add(((JSONObject) entry).getString("imgPath"));
		}
		JSONObject data = new JSONObject();
		data.put("inforCarouselList", images);
		return data;
	}

	private String typeName(String doctorType) {
		return doctorType == null ? "" : server.data.object("doctorTypes").getString(doctorType);
	}

	/** 推荐指数: how many orders patients have placed with the doctor. */
	private String recomIndex(String doctorId) {
		int count = 0;
		synchronized (server.orders) {
			for (JSONObject order : server.orders) {
				if (doctorId.equals(order.getString("doctorId"))) {
					count++;
				}
			}
		}
		return String.valueOf(count);
	}

	/** A doctor as the list shows him (DoctorInfoVo). */
	private JSONObject listed(JSONObject d) {
		JSONObject v = new JSONObject(true);
		v.put("doctorId", d.getString("doctorId"));
		v.put("doctorName", d.getString("doctorName"));
		v.put("doctorUserName", d.getString("doctorUserName"));
		v.put("docotorHeadPath", d.getString("docotorHeadPath"));
		v.put("doctorType", d.getString("doctorType"));
		v.put("doctorTypeName", typeName(d.getString("doctorType")));
		v.put("doctorLevel", d.getString("doctorType"));
		v.put("doctorLevelName", typeName(d.getString("doctorType")));
		v.put("department", d.getString("department"));
		v.put("hospital", d.getString("hospital"));
		v.put("province", d.getString("province"));
		v.put("city", d.getString("city"));
		v.put("disease", d.getString("disease"));
		v.put("regDatetime", d.getString("regDatetime"));
		v.put("recomIndex", recomIndex(d.getString("doctorId")));
		v.put("workPhotoPath", d.getString("workPhotoPath"));
		return v;
	}

	/** Search (name, hospital, department, speciality) and the region and category filters. */
	private Object doctorList(Map<String, String> p) throws Fail {
		server.accounts.session(p);
		String query = p.get("queryItem");
		List<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (server.accounts.doctors) {
			for (JSONObject d : server.accounts.doctors) {
				if (given(query) && !contains(d.getString("doctorName"), query.trim())
						&& !contains(d.getString("hospital"), query.trim())
						&& !contains(d.getString("department"), query.trim())
						&& !contains(d.getString("disease"), query.trim())) {
					continue;
				}
				if (given(p.get("province")) && !p.get("province").equals(d.getString("province"))
						|| given(p.get("city")) && !p.get("city").equals(d.getString("city"))
						|| given(p.get("category")) && !p.get("category").equals(d.getString("doctorType"))) {
					continue;
				}
				found.add(listed(d));
			}
		}
		JSONObject data = page(p, found, "doctor");
		data.put("inforCarouselList", carousel());
		return data;
	}

	/** A doctor's details: the doctor, his services and the headings of his articles. */
	private Object doctorDetail(Map<String, String> p) throws Fail {
		server.accounts.session(p);
		JSONObject d = server.accounts.doctor(Accounts.required(p, "doctorId", "请选择医生"));
		if (d == null) {
			throw new Fail("该医生不存在");
		}
		JSONObject doctor = new JSONObject(true);
		doctor.put("doctorId", d.getString("doctorId"));
		doctor.put("doctorName", d.getString("doctorName"));
		doctor.put("department", d.getString("department"));
		doctor.put("hospital", d.getString("hospital"));
		doctor.put("disease", d.getString("disease"));
		doctor.put("personnalProfile", d.getString("personnalProfile"));
		doctor.put("pesearchFind", d.getString("pesearchFind"));
		doctor.put("recomIndex", recomIndex(d.getString("doctorId")));
		doctor.put("doctorTypeName", typeName(d.getString("doctorType")));
		doctor.put("doctorLevelName", typeName(d.getString("doctorType")));
		doctor.put("appointAddress", d.getString("appointAddress"));
		List<JSONObject> articles = new ArrayList<JSONObject>();
		for (JSONObject item : items()) {
			if (d.getString("doctorUserName").equals(item.getString("author"))) {
				JSONObject heading = new JSONObject(true);
				heading.put("inforId", item.getString("inforId"));
				heading.put("heading", item.getString("heading"));
				articles.add(heading);
			}
		}
		JSONObject data = new JSONObject(true);
		data.put("doctor", doctor);
		data.put("serviceInfo", server.accounts.services(d));
		data.put("inforDetailList", articles);
		return data;
	}

	// ---- news and articles ----

	/** News (infoType 1) and articles (2 expert articles, 8 health knowledge), newest first. */
	private List<JSONObject> items() {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (Object o : server.data.list("news")) {
			all.add((JSONObject) o);
		}
		for (Object o : server.data.list("articles")) {
			all.add((JSONObject) o);
		}
		Collections.sort(all, Comparator.comparing((JSONObject o) -> o.getLong("createDate")).reversed());
		return all;
	}

	private JSONObject item(String inforId) throws Fail {
		for (JSONObject item : items()) {
			if (item.getString("inforId").equals(inforId)) {
				return item;
			}
		}
		throw new Fail("该资讯不存在");
	}

	private Set<String> praisers(String inforId) {
		return praises.computeIfAbsent(inforId, k -> ConcurrentHashMap.newKeySet());
	}

	/** An item as the account sees it: thumb-ups counted, praiStatus "1" once it gave one. */
	private JSONObject shown(JSONObject item, JSONObject account) {
		JSONObject v = new JSONObject(true);
		v.putAll(item);
		Set<String> by = praisers(item.getString("inforId"));
		v.put("pointParise", item.getIntValue("pointParise") + by.size());
		v.put("praiStatus", by.contains(server.accounts.accountId(account)) ? "1" : "0");
		v.put("createDateString", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(item.getLong("createDate"))));
		v.put("status", "1");
		return v;
	}

	/** A page of news or articles of infoType (all when empty) whose author's name holds "author". */
	private Object newsSearch(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		String type = p.get("infoType");
		String author = p.get("author");
		List<JSONObject> found = new ArrayList<JSONObject>();
		List<JSONObject> carousel = new ArrayList<JSONObject>();
		for (JSONObject item : items()) {
			if (given(type) && !type.equals(item.getString("infoType"))) {
				continue;
			}
			JSONObject shown = shown(item, account);
			if ("1".equals(item.getString("carouselSelected"))) {
				JSONObject entry = new JSONObject(true);
				entry.put("carouselType", "2");
				entry.put("imgPath", item.getString("headingPath"));
				entry.put("title", item.getString("heading"));
				entry.put("urlDetail", item.getString("urlDetail"));
				entry.put("urlPath", "");
				entry.put("inforDetail", shown);
				carousel.add(entry);
			}
			if (given(author) && !contains(item.getString("authorText"), author.trim())) {
				continue;
			}
			found.add(shown);
		}
		if ("pointPraise".equals(p.get("articleType"))) {
			Collections.sort(found, Comparator.comparing((JSONObject o) -> o.getIntValue("pointParise")).reversed());
		}
		JSONObject data = page(p, found, "inforDetailList");
		data.put("inforCarouselList", carousel);
		return data;
	}

	private Object newsDetail(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		JSONObject data = new JSONObject();
		data.put("inforDetail", shown(item(Accounts.required(p, "inforId", "请选择资讯")), account));
		return data;
	}

	/** A thumb-up, once per account and item; answers the item with its new count. */
	private Object praise(Map<String, String> p) throws Fail {
		JSONObject account = server.accounts.session(p);
		JSONObject item = item(Accounts.required(p, "inforId", "请选择资讯"));
		if (!praisers(item.getString("inforId")).add(server.accounts.accountId(account))) {
			throw new Fail("您已点过赞");
		}
		JSONObject data = new JSONObject();
		data.put("inforDetail", shown(item, account));
		return data;
	}
}
