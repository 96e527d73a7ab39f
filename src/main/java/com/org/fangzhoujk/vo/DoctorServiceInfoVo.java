/*
 * Describes one service a doctor offers as strings for JSON binding: id, name, current and
 * original price, status, type, expert level name and amount fields. Four accessor pairs carry
 * explicit Jackson key names, and the rest bind by bean naming, which gives keys equal to the
 * field names. DoctorServiceVo holds a list of these.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 医生服务
 * 
 */
public class DoctorServiceInfoVo implements Serializable{

	/**
	 * Fixes this class's serialized form; changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -2214029591769265105L;
	
	/**
	 * Both prices stay strings and nothing here does arithmetic or comparison on them, so showing
	 * originalServicePrice against servicePrice needs the caller to parse both.
	 */
	private String originalServicePrice;//原价
	private String servicePrice;//价格
	private String serviceId;//服务ID
	private String serviceName;//服务名称
	private String normalAmount;

	private String serviceStatus;//-服务状态
	private String expertLevelName;//-专家级别
	private String amountUnit;
	private String amountPerUnit;
	private String serviceType;//服务类型
	
	public String getServiceType() {
		return serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public String getAmountPerUnit() {
		return amountPerUnit;
	}
	public void setAmountPerUnit(String amountPerUnit) {
		this.amountPerUnit = amountPerUnit;
	}
	public String getAmountUnit() {
		return amountUnit;
	}
	public void setAmountUnit(String amountUnit) {
		this.amountUnit = amountUnit;
	}
	public String getExpertLevelName() {
		return expertLevelName;
	}
	public void setExpertLevelName(String expertLevelName) {
		this.expertLevelName = expertLevelName;
	}
	public String getServicePrice() {
		return servicePrice;
	}
	public void setServicePrice(String servicePrice) {
		this.servicePrice = servicePrice;
	}
	public String getOriginalServicePrice() {
		return originalServicePrice;
	}
	public void setOriginalServicePrice(String originalServicePrice) {
		this.originalServicePrice = originalServicePrice;
	}
	/**
	 * The annotations tie the JSON key to serviceId regardless of the method name, so renaming
	 * these methods leaves the wire format unchanged.
	 */
	@JsonProperty("serviceId")
	public String getServiceId() {
		return serviceId;
	}
	@JsonSetter("serviceId")
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	@JsonProperty("serviceName")
	public String getServiceName() {
		return serviceName;
	}
	@JsonSetter("serviceName")
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
		@JsonProperty("normalAmount")
	public String getNormalAmount() {
		return normalAmount;
	}
	@JsonSetter("normalAmount")
	public void setNormalAmount(String normalAmount) {
		this.normalAmount = normalAmount;
	}
		@JsonProperty("serviceStatus")
	public String getServiceStatus() {
		return serviceStatus;
	}
	@JsonSetter("serviceStatus")
	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}
}
