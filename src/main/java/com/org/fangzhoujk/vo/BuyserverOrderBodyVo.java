/*
 * Extends BaseVo, so besides the status fields it reads one BuyserverOrderVo from the JSON key
 * "order".
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BuyserverOrderBodyVo extends BaseVo{

	/**
	 * 在线购买body
	 */
	
	private static final long serialVersionUID = -1628211640663014271L;
	/**
	 * Stays null when the response carries no "order" key.
	 */
	private BuyserverOrderVo buyserverordervo;
	
	@JsonProperty("order")
	public BuyserverOrderVo getBuyserverordervo() {
		return buyserverordervo;
	}
	
	@JsonSetter("order")
	public void setBuyserverordervo(BuyserverOrderVo buyserverordervo) {
		this.buyserverordervo = buyserverordervo;
	}
	
}
