/*
 * Jackson reads the reply's "data" object into Data and its "order" object into BuyserverOrderVo.
 * When the objects are written out, NON_NULL drops any field left null.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 购买服务应答VO: the order a service purchase has created.
 * The payload sits under "data": {"order":{"orderId":..,"memberId":..,"doctorId":..,"serviceType":..}}.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class BuyServiceBodyVO extends BaseVo {

	private static final long serialVersionUID = 1476307425921083392L;

	/**
	 * Stays null when the reply has no "data" key.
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

	@JsonPropertyOrder({ "order" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {

		// The fixed serialVersionUID keeps a Java-serialized Data readable across builds while its
		// fields stay compatible.
		private static final long serialVersionUID = -2893466214853076093L;

		// 新建的订单
		@JsonProperty("order")
		private BuyserverOrderVo order;

		@JsonProperty("order")
		public BuyserverOrderVo getOrder() {
			return order;
		}

		@JsonProperty("order")
		public void setOrder(BuyserverOrderVo order) {
			this.order = order;
		}

	}

}
