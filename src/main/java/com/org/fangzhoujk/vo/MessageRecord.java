/*
 * Holds one message record as a plain serializable JavaBean of twelve String properties with
 * getters and setters and no logic. Unlike the other value classes here, it carries no Jackson
 * annotations, so any bean-based mapping takes property names from the accessor names, and
 * renaming a method renames the property. Times and dates are kept as text, so any ordering or
 * parsing is left to callers.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

public class MessageRecord implements Serializable {

	/**
	 * Fixed version id for Java serialization. Changing it makes streams written with the old
	 * value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2150981332354496218L;
	private String sendId;
	private String recordId;
	private String messageContent;
	private String senderTime;
	private String status;
	/**
	 * messageType and messageTypeName are separate fields, and setting one does not update the
	 * other.
	 */
	private String messageType;
	private String serviceName;
	private String personName;
	private String belongId;
	private String serviceCode;
	private String messageTypeName;
	private String createDate;

	public String getSendId() {
		return sendId;
	}

	public void setSendId(String sendId) {
		this.sendId = sendId;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getSenderTime() {
		return senderTime;
	}

	public void setSenderTime(String senderTime) {
		this.senderTime = senderTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getBelongId() {
		return belongId;
	}

	public void setBelongId(String belongId) {
		this.belongId = belongId;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getMessageTypeName() {
		return messageTypeName;
	}

	public void setMessageTypeName(String messageTypeName) {
		this.messageTypeName = messageTypeName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
