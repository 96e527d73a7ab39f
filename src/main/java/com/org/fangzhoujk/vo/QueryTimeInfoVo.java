package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 一个可预约时段, one entry of QueryTimeBodyVo's "time" list:
 * {"appointTimeId":"..","time":"14:00","status":"0"}.
 */
public class QueryTimeInfoVo implements Serializable {

	private static final long serialVersionUID = -3128650744317089457L;

	/**
	 * 时段ID, sent back when the slot is booked.
	 */
	private String appointTimeId;
	/**
	 * 开始时间 "HH:mm"; joined to the day's "yyyy-MM-dd" date with no separator by the callers.
	 */
	private String time;
	/**
	 * "0" free, "1" already booked.
	 */
	private String status;

	@JsonProperty("appointTimeId")
	public String getAppointTimeId() {
		return appointTimeId;
	}

	@JsonSetter("appointTimeId")
	public void setAppointTimeId(String appointTimeId) {
		this.appointTimeId = appointTimeId;
	}

	@JsonProperty("time")
	public String getTime() {
		return time;
	}

	@JsonSetter("time")
	public void setTime(String time) {
		this.time = time;
	}

	@JsonProperty("status")
	public String getStatus() {
		return status;
	}

	@JsonSetter("status")
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "QueryTimeInfoVo [appointTimeId=" + appointTimeId + ", time=" + time + ", status="
				+ status + "]";
	}
}
