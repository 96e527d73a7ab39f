package com.org.fangzhoujk.date;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 基于 Jackson 1.x 的 JSON 与 VO 互转。
 * 服务器回复里 VO 没有的字段直接忽略，不当成错误。
 */
public class JsonBinder {

	private ObjectMapper mapper;

	public JsonBinder(Inclusion inclusion) {
		mapper = new ObjectMapper();
		// 设置输出时包含属性的风格
		mapper.setSerializationInclusion(inclusion);
		// 设置输入时忽略 JSON 字符串中存在而 Java 对象实际没有的属性
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * 创建只输出非空属性到 JSON 字符串的 Binder。
	 */
	public static JsonBinder buildNonNullBinder() {
		return new JsonBinder(Inclusion.NON_NULL);
	}

	/**
	 * 把 JSON 字符串转成 clazz 的对象。
	 * 字符串为 null 或空、或者解析失败时返回 null。
	 */
	public <T> T fromJson(String jsonString, Class<T> clazz) {
		if (jsonString == null || jsonString.length() == 0) {
			return null;
		}
		try {
			return mapper.readValue(jsonString, clazz);
		} catch (Exception e) {
			System.out.println("parse json string error:" + jsonString);
			return null;
		}
	}
}
