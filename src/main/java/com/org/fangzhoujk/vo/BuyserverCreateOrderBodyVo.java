/*
 * Payload of the create-online-order response: the order number, order id, member id, a callback
 * URL and a wxOrder value. Jackson binds each of them to the JSON key of the same name. This class
 * declares no serialVersionUID, so Java serialization computes one from the class's shape.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BuyserverCreateOrderBodyVo implements Serializable {

	/**
	 * 在线购买创建在线订单body
	 */

	private String urlBack;
	private String orderNum;
	private String wxOrder;
	private String orderId;
	private String memberId;
	
	/**
	 * wxOrder is kept as the raw string the server sends; nothing here parses it.
	 */
	@JsonProperty("wxOrder")
	public String getWxOrder() {
		return wxOrder;
	}
	
	@JsonSetter("wxOrder")
	public void setWxOrder(String wxOrder) {
		this.wxOrder = wxOrder;
	}

	@JsonProperty("orderNum")
	public String getOrderNum() {
		return orderNum;
	}
	
	@JsonSetter("orderNum")
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	
	/**
	 * The getter, the setter and the JSON key all use the name "urlBack".
	 */
	@JsonProperty("urlBack")
	public String getUrlBack() {
		return urlBack;
	}

	@JsonSetter("urlBack")
	public void setUrlBack(String urlBack) {
		this.urlBack = urlBack;
	}

	@JsonProperty("memberId")
	public String getMemberId() {
		return memberId;
	}

	@JsonSetter("memberId")
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	@JsonProperty("orderId")
	public String getOrderId() {
		return orderId;
	}

	@JsonSetter("orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
