/*
 * Sends one form-encoded POST per request and turns the reply into a filled-in Command wrapped in
 * a Message. Each public method follows the same path: post() returns the reply text or null, a
 * JsonVoParser getter, the binder or a fastjson parse maps that text to a VO, and result() parses
 * the text again to read result, code and message and choose resData. A few endpoints then replace
 * resData on failure and build the Message themselves. The server base URL is read once into the
 * static Constants.SERVER_URL and reused by later requests.
 */
package com.org.fangzhoujk.controlller.net;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Command;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.date.JsonVoParser;
import com.org.fangzhoujk.vo.EmailCodeBodyVo;
import com.org.fangzhoujk.vo.PhoneCodeBodyVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求的执行者，在 PostAsynTask 的后台线程里调用。
 * 把 command.param（HashMap<String,String>）以表单方式 POST 到 SERVER_URL + command.method，
 * 服务器回复 {"result":true|false,"code":"...","message":"...","time":"...","data":{...}}。
 * 回复填进 command：isSuccess、stateCode（回复的 code）、resData（成功时是解析好的 VO，失败时是
 * 服务器的 message 文字），再包进 Message（what = commandID，obj = command）交给 Handler。
 */
public class Operation {

	/**
	 * Used for the form encoding, the request bytes and decoding the reply, and named again in the
	 * Content-Type header.
	 */
	private static final String CHARSET = "UTF-8";

	/**
	 * Milliseconds allowed to open the connection (15 s); running out raises an IOException, so
	 * post() returns null and the user sees NET_ERROR.
	 */
	private static final int CONNECT_TIMEOUT = 15000;

	private static final int READ_TIMEOUT = 30000;

	/** 没有拿到回复（服务器连不上、超时等）时给界面显示的文字 */
	private static final String NET_ERROR = "网络连接失败，请检查网络后重试";

	/** 回复不是约定的格式时给界面显示的文字 */
	private static final String DATA_ERROR = "服务器返回数据异常，请稍后重试";

	/**
	 * 界面约定：这个 code 的失败只带一段提示文字（resData 是 String）。
	 * 本地失败（没有回复或回复无法解析）也用它，界面就只显示提示文字。
	 */
	private static final String MESSAGE_ONLY_CODE = "100001";

	/**
	 * Each endpoint getter takes the raw reply text; result() counts a null return as a failed
	 * request even when the server said result true.
	 */
	private JsonVoParser parser = JsonVoParser.getInstance();

	/**
	 * 通用请求：回复解析成 clazz。clazz 为 fastjson 的 JSONObject 时，resData 是整个回复。
	 */
	public Message baseExecute(Command command, Class clazz) {
		String json = post(command);
		Object vo;
		// With JSONObject the whole reply object becomes resData; any other class goes through the
		// shared binder, and a null from it turns the request into a failure in result().
		if (clazz == JSONObject.class) {
			vo = parseReply(json);
		} else {
			vo = JsonVoParser.getJsonBinder().fromJson(json, clazz);
		}
		return result(command, json, vo);
	}

	public Message executeGeneral(Command command) {
		String json = post(command);
		return result(command, json, parser.getBasevo(json));
	}

	public Message executeInvestmentsList(Command command) {
		String json = post(command);
		return result(command, json, parser.getInvestmentListBodyVo(json));
	}

	/** 会员登录 */
	public Message executeLogin(Command command) {
		String json = post(command);
		return result(command, json, parser.getUserLoginBodyVo(json));
	}

	/** 医生登录 */
	public Message executeDocLogin(Command command) {
		String json = post(command);
		return result(command, json, parser.getDocLoginBodyVo(json));
	}

	public Message executeDoctorList(Command command) {
		String json = post(command);
		return result(command, json, parser.getDoctorListBodyVo(json));
	}

	public Message executeQuestionSurveyList(Command command) {
		String json = post(command);
		return result(command, json, parser.getQuestionSurveyVo(json));
	}

	public Message executeQuestionSurveyCommit(Command command) {
		String json = post(command);
		return result(command, json, parser.getSuggestionFeedbackDataVo(json));
	}

	public Message executeSuggestionFeedback(Command command) {
		String json = post(command);
		return result(command, json, parser.getSuggestionFeedbackDataVo(json));
	}

	public Message executeShouye(Command command) {
		String json = post(command);
		return result(command, json, parser.getShouyeBodyVo(json));
	}

	public Message executeBuyRecord(Command command) {
		String json = post(command);
		return result(command, json, parser.getMemberBuyRecordBodyVo(json));
	}

	public Message executeDoctorInfo(Command command) {
		String json = post(command);
		return result(command, json, parser.getDoctorServiceBodyVO(json));
	}

	/**
	 * 购买服务。失败时界面按 code 区分：MESSAGE_ONLY_CODE 时 resData 是提示文字，
	 * 其他 code 时 resData 是整个回复的 JSON 文字（data.expertService 带着服务当前的价格）。
	 */
	public Message executeBuyService(Command command) {
		String json = post(command);
		// result() runs first only to set isSuccess and stateCode; its Message is dropped and a
		// new one is built after resData may be replaced.
		result(command, json, parser.getBuyServiceBodyVO(json));
		// Example: a reply with result false and code 100002 ends with the raw reply text in
		// resData, while code 100001, or a local failure (result() sets 100001 itself), keeps the
		// message text.
		if (!command.isSuccess && !MESSAGE_ONLY_CODE.equals(command.stateCode)) {
			command.resData = json;
		}
		return message(command);
	}

	public Message executeBuyVIP(Command command) {
		String json = post(command);
		return result(command, json, parser.getBuyserverbodyvo(json));
	}

	/** 医生注册 */
	public Message executeRegister(Command command) {
		String json = post(command);
		return result(command, json, parser.getDocRegisterBodyVo(json));
	}

	/** 个人注册 */
	public Message executePatientRegister(Command command) {
		String json = post(command);
		return result(command, json, parser.getPatientRegisterBodyVo(json));
	}

	public Message executeSendEmailCode(Command command) {
		return baseExecute(command, EmailCodeBodyVo.class);
	}

	public Message executeSendPhoneCode(Command command) {
		return baseExecute(command, PhoneCodeBodyVo.class);
	}

	public Message executeUploadPic(Command command) {
		String json = post(command);
		return result(command, json, parser.getImageSaveBodyVo(json));
	}

	public Message executeUserEdit(Command command) {
		String json = post(command);
		return result(command, json, parser.getBasevo(json));
	}

	public Message executeDoctorFindPwd(Command command) {
		String json = post(command);
		return result(command, json, parser.getForgetPworBodyVo(json));
	}

	public Message executePatientrFindPwd(Command command) {
		String json = post(command);
		return result(command, json, parser.getForgetPworBodyVo(json));
	}

	public Message executeForgetPword(Command command) {
		String json = post(command);
		return result(command, json, parser.getForgetPworBodyVo(json));
	}

	public Message executeSendVerifyEmailCode(Command command) {
		return baseExecute(command, EmailCodeBodyVo.class);
	}

	public Message executeSendBoundEmailCode(Command command) {
		return baseExecute(command, EmailCodeBodyVo.class);
	}

	public Message executeInfoMessage(Command command) {
		String json = post(command);
		return result(command, json, parser.getUserMyinfoMessageBodyVo(json));
	}

	public Message executeHistoryReprot(Command command) {
		String json = post(command);
		return result(command, json, parser.getHistoryReportBodyVO(json));
	}

	public Message executeServerhiStory(Command command) {
		String json = post(command);
		return result(command, json, parser.getServerHistoryVO(json));
	}

	public Message executServerDetailsLong(Command command) {
		String json = post(command);
		return result(command, json, parser.getServerDetailsLongBodyVO(json));
	}

	public Message executNewsAndArticle(Command command) {
		String json = post(command);
		return result(command, json, parser.getNewsAndArticle(json));
	}

	public Message executMemberLevel(Command command) {
		String json = post(command);
		return result(command, json, parser.getMemberLevelBodyVO(json));
	}

	public Message executDoctorIncome(Command command) {
		String json = post(command);
		return result(command, json, parser.getDocIncomeBodyVO(json));
	}

	/** 点赞、设置时间、消息操作、补充描述共用：解析成 InforDetailBodyVo（BaseVo 的子类） */
	public Message executThumbUp(Command command) {
		String json = post(command);
		return result(command, json, parser.getThunbUpVo(json));
	}

	public Message executDoctorInvite(Command command) {
		String json = post(command);
		return result(command, json, parser.getDocInviteBodyVO(json));
	}

	public Message executDoctorPersonInfo(Command command) {
		String json = post(command);
		return result(command, json, parser.getBasevo(json));
	}

	/** 与 executeDoctorInfo 同一个接口 doctor/doctorDetail.action */
	public Message executDoctorPersonInfoSearch(Command command) {
		String json = post(command);
		return result(command, json, parser.getDoctorServiceBodyVO(json));
	}

	public Message executNickname(Command command) {
		String json = post(command);
		return result(command, json, parser.getBasevo(json));
	}

	public Message executQueryTime(Command command) {
		String json = post(command);
		return result(command, json, parser.getQueryTimeVo(json));
	}

	/** 资讯详情（界面取 InforDetailBodyVo）和保存资料共用 */
	public Message executUploadData(Command command) {
		String json = post(command);
		return result(command, json, parser.getThunbUpVo(json));
	}

	public Message executServiceContentSet(Command command) {
		String json = post(command);
		return result(command, json, parser.getServiceContentInfo(json));
	}

	/**
	 * 服务开关设置。失败时 MESSAGE_ONLY_CODE 的 resData 是提示文字，其他 code 的 resData 是整个
	 * 回复的 JSONObject（data.errCode 说明缺哪项设置）。
	 */
	public Message executSetServiceContent(Command command) {
		String json = post(command);
		// The reply is parsed here and passed as the VO, so on success resData is the whole reply
		// object; result() parses the same text again for its own checks.
		JSONObject reply = parseReply(json);
		result(command, json, reply);
		// A local failure never takes this branch, since result() then sets stateCode to
		// MESSAGE_ONLY_CODE.
		if (!command.isSuccess && !MESSAGE_ONLY_CODE.equals(command.stateCode)) {
			command.resData = reply;
		}
		return message(command);
	}

	public Message executUploadYaowu(Command command) {
		String json = post(command);
		return result(command, json, parser.getBasevo(json));
	}

	/** 生成订单号（支付宝、微信下单共用） */
	public Message executcreatno(Command command) {
		String json = post(command);
		return result(command, json, parser.getBuyservercreateno(json));
	}

	/** 微信支付结果 */
	public Message executcWXorder(Command command) {
		String json = post(command);
		return result(command, json, parser.getWXOrder(json));
	}

	public Message executConfirmTime(Command command) {
		String json = post(command);
		return result(command, json, parser.getBasevo(json));
	}

	/** 历史医嘱 */
	public Message medicaladviced(Command command) {
		String json = post(command);
		return result(command, json, parser.getMedicalAdvicedBodyVo(json));
	}

	/**
	 * 电话回拨。成功时 resData 是回复的 data（JSONObject，里面有 order）；失败时 resData 是带
	 * message 的 JSONObject（界面从里面取 message 显示）。
	 */
	public Message callbackphone(Command command) {
		String json = post(command);
		JSONObject reply = parseReply(json);
		// Only the data member is handed over; if it is missing, getJSONObject gives null and
		// result() reports failure with DATA_ERROR even when result is true.
		result(command, json, reply == null ? null : reply.getJSONObject("data"));
		if (command.isSuccess) {
			return message(command);
		}
		// With no parsable reply, the local text from result() is wrapped under message so the UI
		// always gets a JSONObject on failure.
		if (reply == null) {
			reply = new JSONObject();
			reply.put("message", command.resData);
		}
		command.resData = reply;
		return message(command);
	}

	public Message executelogoff(Command command) {
		String json = post(command);
		return result(command, json, parser.getBasevo(json));
	}

	/**
	 * 按回复填 command：回复的 result 为 true 且 vo 解析出来才算成功，resData 为 vo；
	 * 否则 resData 为服务器的 message（没有回复或回复无法解析时为本地的提示文字）。
	 */
	private Message result(Command command, String json, Object vo) {
		JSONObject reply = parseReply(json);
		if (reply == null) {
			command.isSuccess = false;
			command.stateCode = MESSAGE_ONLY_CODE;
			// No text means post() failed (connect, timeout, HTTP error) and gives NET_ERROR; text
			// that is not a JSON object gives DATA_ERROR.
			command.resData = json == null ? NET_ERROR : DATA_ERROR;
		} else {
			// Taken from the reply whether or not the request succeeds; null when the reply has no
			// code.
			command.stateCode = reply.getString("code");
			// getBooleanValue treats a missing result as false. Example: {"result":true} with a
			// null vo fails and, through the next branch, gets DATA_ERROR;
			// {"result":false,"message":"x"} gets "x".
			command.isSuccess = reply.getBooleanValue("result") && vo != null;
			if (command.isSuccess) {
				command.resData = vo;
			} else if (reply.getBooleanValue("result")) {
				command.resData = DATA_ERROR;
			} else {
				String info = reply.getString("message");
				command.resData = info == null ? DATA_ERROR : info;
			}
		}
		return message(command);
	}

	private Message message(Command command) {
		// The handler dispatches on what (the commandID) and reads the Command back from obj.
		Message msg = Message.obtain();
		msg.what = command.commandID;
		msg.obj = command;
		return msg;
	}

	/** 回复原样解析成 JSONObject，json 为 null 或不是 JSON 对象时返回 null */
	private JSONObject parseReply(String json) {
		if (json == null) {
			return null;
		}
		// Any parse exception, such as malformed text, is swallowed so callers see null just as
		// for a missing reply.
		try {
			return JSON.parseObject(json);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * POST command.param 到服务器，返回回复的文字；连不上、超时、HTTP 出错时返回 null。
	 */
	private String post(Command command) {
		HttpURLConnection conn = null;
		try {
			// A malformed URL raises MalformedURLException, an IOException, so it also ends in
			// null.
			URL url = new URL(serverUrl(command) + command.method);
			// Encoded to bytes before connecting so the exact byte length can be declared below.
			byte[] body = formBody(command.param).getBytes(CHARSET);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + CHARSET);
			// Sends Content-Length as the byte count and streams without buffering; writing a
			// different number of bytes makes the request fail.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			// For an HTTP error status HttpURLConnection throws here, so error pages are never
			// parsed and post() returns null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			// The whole reply is collected before decoding so multi-byte UTF-8 characters split
			// across 4 KB reads are not broken.
			while ((n = in.read(b)) != -1) {
				buffer.write(b, 0, n);
			}
			in.close();
			String json = buffer.toString(CHARSET);
			System.out.println(command.method + " -> " + json);
			return json;
		} catch (IOException e) {
			// Only I/O failures become null; a runtime exception from formBody, such as a param
			// that is not a Map, reaches the caller.
			System.out.println(command.method + " -> " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 表单编码：key=value&key=value，UTF-8，值为 null 时发空串 */
	private String formBody(Object param) throws IOException {
		// Entries follow the map's own iteration order, which a HashMap does not fix. Example:
		// a→"x y" then b→null gives a=x+y&b=; a null or empty map gives an empty body.
		StringBuilder sb = new StringBuilder();
		if (param != null) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) param).entrySet()) {
				// The separator goes before every entry except the first, so there is no leading
				// or trailing &.
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(String.valueOf(e.getKey()), CHARSET));
				sb.append('=');
				if (e.getValue() != null) {
					sb.append(URLEncoder.encode(String.valueOf(e.getValue()), CHARSET));
				}
			}
		}
		return sb.toString();
	}

	/** SERVER_URL 为 null 时从字符串资源 server_url 读入 */
	private static String serverUrl(Command command) {
		if (Constants.SERVER_URL == null) {
			// The application context is preferred so no Activity is needed; command.context is
			// the fallback, and one of the two must be non-null.
			Context context = DeKuShuApplication.sApplication != null
					? DeKuShuApplication.sApplication : command.context;
			Constants.SERVER_URL = context.getString(R.string.server_url);
		}
		return Constants.SERVER_URL;
	}
}
