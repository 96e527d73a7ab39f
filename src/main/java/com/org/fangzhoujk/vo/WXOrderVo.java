/*
 * Receives the order status returned by the WeChat order query, as the body of WXOrderBodyVo's
 * "data" key.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 微信订单查询VO
 */

public class WXOrderVo implements Serializable{

	private static final long serialVersionUID = -1621211640663014271L;
	
	/**
	 * Left as the raw string from the reply, and no set of allowed values is checked here.
	 */
	private String orderStatus;

	/**
	 * @return the orderStatus
	 */
	@JsonProperty("orderStatus")
	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * @param orderStatus the orderStatus to set
	 */
	@JsonSetter("orderStatus")
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

}
