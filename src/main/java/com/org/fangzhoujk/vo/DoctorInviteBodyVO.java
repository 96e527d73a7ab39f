/*
 * Jackson maps "data" to Data and "countInfo" to CountInfo, two levels of plain holders with no
 * logic. JsonPropertyOrder fixes the key order, and NON_NULL drops null fields when the objects
 * are written out.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生邀请统计VO: the invitation totals of one date range.
 * The payload sits under "data": {"countInfo":{"totalNum":"..","orderAmount":".."}}.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DoctorInviteBodyVO extends BaseVo {

	private static final long serialVersionUID = 6405179301267749120L;

	/**
	 * Null when the reply lacks "data", and countInfo is null when "countInfo" is missing, so
	 * either level can be absent.
	 */
	@JsonProperty("data")
	private Data data;

	@JsonProperty("data")
	public Data getData() {
		return data;
	}

	@JsonProperty("data")
	public void setData(Data data) {
		this.data = data;
	}

	@JsonPropertyOrder({ "countInfo" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {

		// Serializable with a fixed serialVersionUID, so a Data can be Java-serialized inside the
		// reply.
		private static final long serialVersionUID = -6017419542734409216L;

		@JsonProperty("countInfo")
		private CountInfo countInfo;

		@JsonProperty("countInfo")
		public CountInfo getCountInfo() {
			return countInfo;
		}

		@JsonProperty("countInfo")
		public void setCountInfo(CountInfo countInfo) {
			this.countInfo = countInfo;
		}

	}

	/**
	 * Both values are text, shown as they come.
	 */
	@JsonPropertyOrder({ "totalNum", "orderAmount" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class CountInfo implements Serializable {

		private static final long serialVersionUID = 3911285563047760391L;

		// Stored as a String, so "12" stays unparsed; summing or comparing it needs a parse first.
		@JsonProperty("totalNum")
		private String totalNum;// 总人数
		@JsonProperty("orderAmount")
		private String orderAmount;// 订购的服务项

		// The field, getter and setter all name the same key, so renaming the key means changing
		// all three together.
		@JsonProperty("totalNum")
		public String getTotalNum() {
			return totalNum;
		}

		@JsonProperty("totalNum")
		public void setTotalNum(String totalNum) {
			this.totalNum = totalNum;
		}

		@JsonProperty("orderAmount")
		public String getOrderAmount() {
			return orderAmount;
		}

		@JsonProperty("orderAmount")
		public void setOrderAmount(String orderAmount) {
			this.orderAmount = orderAmount;
		}

	}

}
