/*
 * Order record whose seven String properties each map to a JSON key spelled like its field. The
 * doctorId and memberId values identify the two parties of the order. Every value is passed
 * through as text, with no parsing, checks or defaults, so any field the JSON omits stays null.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class OrderVo implements Serializable{
    
    /**
     * Ids are Strings, so leading zeros or non-numeric ids survive a round trip.
     */
    private String orderId;

    private String serviceCode;

    private String serviceType;

    private String nickname;

    /**
     * Status is free text here, and no set of allowed values is enforced in this class.
     */
    private String serviceStatus;

    private String doctorId;

    private String memberId;

    @JsonProperty("serviceCode")
    public String getServiceCode() {
        return serviceCode;
    }

    @JsonSetter("serviceCode")
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
    
    @JsonProperty("serviceType")
	public String getServiceType() {
		return serviceType;
	}
    
    @JsonSetter("serviceType")
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Both the key and the property are written in lower case as "nickname", so a JSON key
	 * "nickName" would not bind to it.
	 */
	@JsonProperty("nickname")
	public String getNickname() {
		return nickname;
	}
	
	@JsonSetter("nickname")
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@JsonProperty("orderId")
	public String getOrderId() {
		return orderId;
	}
	
	@JsonSetter("orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@JsonProperty("serviceStatus")
	public String getServiceStatus() {
		return serviceStatus;
	}
	
	@JsonSetter("serviceStatus")
	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	@JsonProperty("doctorId")
	public String getDoctorId() {
		return doctorId;
	}
	
	@JsonSetter("doctorId")
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	
    /**
     * Declared after the other accessors, but it binds in the same way, to "memberId".
     */
    @JsonProperty("memberId")
	public String getMemberId() {
		return memberId;
	}
    
    @JsonSetter("memberId")
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
}
