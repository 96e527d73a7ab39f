/*
 * Create-order response: BaseVo's status fields plus the body that Jackson reads from the JSON key
 * "data" into a BuyserverCreateOrderBodyVo.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BuyserverCreateOrderVo extends BaseVo {

	/**
	 * 在线购买创建在线订单
	 */

	private static final long serialVersionUID = -1629011655663014271L;

	/**
	 * Package-private field; stays null when the response has no "data" key.
	 */
	BuyserverCreateOrderBodyVo buyservercreateorderbodyvo;

	@JsonProperty("data")
	public BuyserverCreateOrderBodyVo getBuyservercreateorderbodyvo() {
		return buyservercreateorderbodyvo;
	}

	@JsonSetter("data")
	public void setBuyservercreateorderbodyvo(
			BuyserverCreateOrderBodyVo buyservercreateorderbodyvo) {
		this.buyservercreateorderbodyvo = buyservercreateorderbodyvo;
	}
}
