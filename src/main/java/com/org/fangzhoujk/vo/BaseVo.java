/*
 * Common envelope for server responses, into which Jackson reads the JSON keys "time", "code",
 * "result" and "message". Subclasses add their payload under keys such as "data" or "order".
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BaseVo implements Serializable {

	/**
	 * 基础VO
	 */
	private static final long serialVersionUID = -1629011640663014271L;
	/**
	 * 时间戳
	 */
	private String time;
	/**
	 * 是否成功 true：成功 false: 失败
	 */
	private Boolean success;
	/**
	 * 操作代码
	 */
	private String code;
	/**
	 * 操作描述
	 */
	private String info;

	@JsonProperty("time")
	public String getTime() {
		return time;
	}

	@JsonSetter("time")
	public void setTime(String time) {
		this.time = time;
	}

	@JsonProperty("code")
	public String getCode() {
		return code;
	}

	@JsonSetter("code")
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The JSON key "result" maps to success. The field is a Boolean object, so it stays null when
	 * the key is absent.
	 */
	@JsonProperty("result")
	public Boolean getSuccess() {
		return success;
	}

	@JsonSetter("result")
	public void setSuccess(Boolean success) {
		this.success = success;
	}

	/**
	 * The JSON key "message" maps to info, so the Java name differs from the wire name.
	 */
	@JsonProperty("message")
	public String getInfo() {
		return info;
	}

	@JsonSetter("message")
	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "BaseVo [time=" + time + ", success=" + success + ", code="
				+ code + ", info=" + info + "]";
	}

}
