/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server written for this
 * project from the app's own requests (RequestCommant, PostAsynTask) and the VO classes that map its
 * replies. Each path the app posts to has a handler in one of the *Routes classes; answers are
 * computed from the request and the server's state, operator content comes from backend-data.json.
 * Start it with the command in README.md; tests start it in-process on a free port.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

	/** A request's handler: gets the posted form fields, returns the reply's "data" (or null). */
	public interface Route {
		Object handle(Map<String, String> params) throws Fail;
	}

	/** Thrown by a handler to answer result false with a code and a message (and data, if any). */
	public static class Fail extends Exception {
		public final String code;
		public final Object data;

		public Fail(String code, String message) {
			this(code, message, null);
		}

		public Fail(String code, String message, Object data) {
			super(message);
			this.code = code;
			this.data = data;
		}

		public Fail(String message) {
			this("100001", message);
		}
	}

	/** A handler's answer whose keys go beside result and code instead of under "data". */
	public static class TopLevel extends LinkedHashMap<String, Object> {
	}

	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	private HttpServer http;
	public final Data data;
	public final Accounts accounts;
	/**
	 * Orders patients place, services and memberships, shared by the order, history and doctor areas:
	 * JSONObjects with the JSON keys the app's VOs use, e.g. orderId, orderNum, memberId, doctorId,
	 * serviceType ("1" face-to-face, "2" medical advice, "3" image-text, "4" phone), orderStatus
	 * ("1" unpaid, "2" paid), serviceStatus, orderAmount, createOrderTime; the dialogue of an order is
	 * its JSONArray "records". Each area adds the keys it needs.
	 */
	public final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<JSONObject>());

	public BackendServer() {
		data = Data.load();
		accounts = new Accounts(this);
		accounts.register();
		// each area of the app registers its paths here
		new Content(this).register();
		new PatientAccount(this).register();
		new DoctorWork(this).register();
		new Health(this).register();
		new DoctorSettings(this).register();
		new Profile(this).register();
		new Orders(this).register();
		new OrderHandling(this).register();
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** The handler registered for a path (an area may wrap another's), or null. */
	public Route routeOf(String path) {
		return routes.get(path);
	}

	/** Answers one request in-process, as serve() would over HTTP: the reply's data, or Fail. */
	public Object call(String path, Map<String, String> params) throws Fail {
		Route route = routes.get(path);
		if (route == null) {
			throw new Fail("404", "no such path: " + path);
		}
		return route.handle(params);
	}

	/** Starts on 127.0.0.1 at the port given (0 takes a free one); returns the port bound. */
	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
		log("backend listening on http://127.0.0.1:" + http.getAddress().getPort() + "/");
		return http.getAddress().getPort();
	}

	/** The address an uploaded picture (a path in Accounts.images) is served at. */
	public String fileUrl(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
		// the pictures the app uploaded (Accounts.images) are served at their path
		if (accounts.images.containsKey(path)) {
			byte[] file = accounts.images.get(path);
			exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
			exchange.sendResponseHeaders(200, file.length);
			exchange.getResponseBody().write(file);
			exchange.getResponseBody().close();
			return;
		}
		Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
		params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		try {
			Object result = call(path, params);
			reply.put("result", true);
			reply.put("code", "000001");
			reply.put("message", "操作成功");
			if (result instanceof TopLevel) {
				reply.putAll((TopLevel) result);
			} else if (result != null) {
				reply.put("data", result);
			}
		} catch (Fail f) {
			reply.put("result", false);
			reply.put("code", f.code);
			reply.put("message", f.getMessage());
			if (f.data != null) {
				reply.put("data", f.data);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply.put("result", false);
			reply.put("code", "500");
			reply.put("message", "服务器内部错误");
		}
		reply.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		String json = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
		log(path + " " + params + " -> " + json);
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> parseForm(String form) {
		Map<String, String> map = new HashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return map;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** True for a missing value: null, empty, or the "null" the app sends for "all". */
	static boolean empty(String s) {
		return s == null || s.isEmpty() || "null".equals(s);
	}

	static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** True when the "yyyy-MM-dd..." time's day lies within [start, end]; empty bounds are open. */
	static boolean inRange(String time, String start, String end) {
		String day = time == null ? "" : time.substring(0, Math.min(10, time.length()));
		return (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0);
	}

	/** True when the order is the account's: the member who placed it or the doctor it was placed with. */
	public boolean owns(JSONObject account, JSONObject order) {
		String key = accounts.isDoctor(account) ? "doctorId" : "memberId";
		return accounts.accountId(account).equals(order.getString(key));
	}

	/** The account's order that orderId names, or Fail. */
	public JSONObject order(JSONObject account, String orderId) throws Fail {
		synchronized (orders) {
			for (JSONObject order : orders) {
				if (order.getString("orderId").equals(orderId) && owns(account, order)) {
					return order;
				}
			}
		}
		throw new Fail("订单不存在");
	}

	/** The order orderId names, of the logged-in patient or the doctor it was placed with, or Fail. */
	public JSONObject order(Map<String, String> p) throws Fail {
		return order(accounts.session(p), Accounts.required(p, "orderId", "订单不存在"));
	}

	static void log(String line) {
		System.out.println("[backend] " + line);
	}

	public static void main(String[] args) throws IOException {
		new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}
}
