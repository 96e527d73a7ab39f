/*
 * One online-purchase order as sent by the server: order id, service type, member id and doctor
 * id, each mapped by Jackson to the JSON key of the same name. It is Serializable so it can travel
 * inside BuyserverOrderBodyVo, which is itself Serializable through BaseVo.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BuyserverOrderVo  implements Serializable{

	/**
	 * 在线购买order
	 */
	
	private static final long serialVersionUID = -1621211640663014271L;
	private String orderId;
	/**
	 * Kept as a raw string; this class does not check it against any set of allowed values.
	 */
	private String serviceType;
	private String memberId;
	private String doctorId;
	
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
	
	@JsonProperty("serviceType")
	public String getServiceType() {
		return serviceType;
	}

	@JsonSetter("serviceType")
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	@JsonProperty("doctorId")
	public String getDoctorId() {
		return doctorId;
	}

	@JsonSetter("doctorId")
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	
	
}
