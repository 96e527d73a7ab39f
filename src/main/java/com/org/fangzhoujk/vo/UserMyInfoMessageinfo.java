package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * One entry of the "messageInfo" list, pairing a message record with an order under the keys
 * "messageRecord" and "order".
 */
public class UserMyInfoMessageinfo implements Serializable {

	private static final long serialVersionUID = 8776104222138321234L;
	
	private MessageRecord messageRecord;
	/**
	 * Null when the entry has no "order" key.
	 */
	private OrderVo order;

	/**
	 * @return the messageRecord
	 */
	@JsonProperty("messageRecord")
	public MessageRecord getMessageRecord() {
		return messageRecord;
	}

	/**
	 * @param messageRecord the messageRecord to set
	 */
	@JsonSetter("messageRecord")
	public void setMessageRecord(MessageRecord messageRecord) {
		this.messageRecord = messageRecord;
	}
	/**
	 * @return the order
	 */
	@JsonProperty("order")
	public OrderVo getOrder() {
		return order;
	}

	/**
	 * @param order the order to set
	 */
	@JsonSetter("order")
	public void setOrder(OrderVo order) {
		this.order = order;
	}
}
