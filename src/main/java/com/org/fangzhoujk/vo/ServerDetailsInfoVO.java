/*
 * Holds the detail fields of one service order as Strings (order ids and amounts, status codes
 * with their names, appointment data, doctor and member data, and location), read from and written
 * to JSON by Jackson 1.x through the getters and setters. Unlike SearchImageTextDetailVo, the
 * class declares no NON_NULL rule, so unless the ObjectMapper is configured otherwise, unset
 * fields are written as null rather than dropped. ServerDetailsLongVO wraps one instance under
 * serviceInfo. Nothing is computed or validated, and each accessor only copies its field.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 服务详情的基本信息Vo
 * **/
public class ServerDetailsInfoVO implements Serializable {
	
	/**
	 * Fields are declared in alphabetical order; the order of keys in the JSON output comes from
	 * Jackson, not from this list.
	 */
	private String address;
	private String age;
	private String appointAddress;
	private String appointLong;
	private String appointTime;
	private String callbackNum;
	private String city;
	private String cityText;
	private String createOrderTime;
	private String customContent;
	private String department;
	private String descrip;
	private String doctorId;
	private String doctorName;
	private String doctorType;
	private String expertName;
	private String genderText;
	private String hospital;
	private String isCallBack;
	private String memberId;
	/**
	 * Stored as a String, so leading zeros or a leading plus sign in a phone number are kept.
	 */
	private String mobile;
	private String nickname;
	/**
	 * The amount is kept as text, so no rounding or currency parsing happens here, and the value
	 * passes through exactly as received.
	 */
	private String orderAmount;
	private String orderId;
	private String orderNum;
	private String orderStatus;
	private String orderStatusName;
	private String paymentCompTime;
	private String paymentTime;
	private String provice;
	private String proviceText;
	private String remark;
	private String serviceCategory;
	private String serviceCode;
	private String serviceContent;
	private String serviceName;
	private String serviceStatus;
	
	
	
	/**
	 * appointAddress, expertName, doctorType, callbackNum and isCallBack carry no annotations, so
	 * Jackson derives their keys from the accessor names. For example, getIsCallBack yields the
	 * key isCallBack, which matches the field name.
	 */
	public String getAppointAddress() {
		return appointAddress;
	}
	public void setAppointAddress(String appointAddress) {
		this.appointAddress = appointAddress;
	}
	public String getExpertName() {
		return expertName;
	}
	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}
	public String getDoctorType() {
		return doctorType;
	}
	public void setDoctorType(String doctorType) {
		this.doctorType = doctorType;
	}
	public String getCallbackNum() {
		return callbackNum;
	}
	public void setCallbackNum(String callbackNum) {
		this.callbackNum = callbackNum;
	}
	public String getIsCallBack() {
		return isCallBack;
	}
	public void setIsCallBack(String isCallBack) {
		this.isCallBack = isCallBack;
	}
	@JsonProperty("descrip")
	public String getDescrip() {
		return descrip;
	}
	@JsonSetter("descrip")
	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}
	@JsonProperty("genderText")
	public String getGenderText() {
		return genderText;
	}
	@JsonSetter("genderText")
	public void setGenderText(String genderText) {
		this.genderText = genderText;
	}
	@JsonProperty("age")
	public String getAge() {
		return age;
	}
	@JsonSetter("age")
	public void setAge(String age) {
		this.age = age;
	}
	/**
	 * provice and proviceText, like city and cityText, are separate strings; nothing in this class
	 * keeps a pair consistent with each other.
	 */
	@JsonProperty("provice")
	public String getProvice() {
		return provice;
	}
	@JsonSetter("provice")
	public void setProvice(String provice) {
		this.provice = provice;
	}
	@JsonProperty("city")
	public String getCity() {
		return city;
	}
	@JsonSetter("city")
	public void setCity(String city) {
		this.city = city;
	}
	@JsonProperty("proviceText")
	public String getProviceText() {
		return proviceText;
	}
	@JsonSetter("proviceText")
	public void setProviceText(String proviceText) {
		this.proviceText = proviceText;
	}
	@JsonProperty("cityText")
	public String getCityText() {
		return cityText;
	}
	@JsonSetter("cityText")
	public void setCityText(String cityText) {
		this.cityText = cityText;
	}
	@JsonProperty("nickname")
	public String getNickname() {
		return nickname;
	}
	@JsonSetter("nickname")
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	/**
	 * orderStatus and orderStatusName are set independently; the class does not derive the name
	 * from the status.
	 */
	@JsonProperty("orderStatus")
	public String getOrderStatus() {
		return orderStatus;
	}
	@JsonSetter("orderStatus")
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	@JsonProperty("paymentTime")
	public String getPaymentTime() {
		return paymentTime;
	}
	@JsonSetter("paymentTime")
	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}
	@JsonProperty("serviceContent")
	public String getServiceContent() {
		return serviceContent;
	}
	@JsonSetter("serviceContent")
	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}
	@JsonProperty("doctorId")
	public String getDoctorId() {
		return doctorId;
	}
	@JsonSetter("doctorId")
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	@JsonProperty("serviceCategory")
	public String getServiceCategory() {
		return serviceCategory;
	}
	@JsonSetter("serviceCategory")
	public void setServiceCategory(String serviceCategory) {
		this.serviceCategory = serviceCategory;
	}
	@JsonProperty("memberId")
	public String getMemberId() {
		return memberId;
	}
	@JsonSetter("memberId")
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	@JsonProperty("serviceCode")
	public String getServiceCode() {
		return serviceCode;
	}
	@JsonSetter("serviceCode")
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	@JsonProperty("orderStatusName")
	public String getOrderStatusName() {
		return orderStatusName;
	}
	@JsonSetter("orderStatusName")
	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}
	@JsonProperty("orderId")
	public String getOrderId() {
		return orderId;
	}
	@JsonSetter("orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	@JsonProperty("orderNum")
	public String getOrderNum() {
		return orderNum;
	}
	@JsonSetter("orderNum")
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	@JsonProperty("serviceName")
	public String getServiceName() {
		return serviceName;
	}
	@JsonSetter("serviceName")
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	/**
	 * The createOrderTime getter and setter are separated by the serviceStatus accessors; that
	 * placement does not matter, because Jackson pairs them by the annotation key.
	 */
	@JsonProperty("createOrderTime")
	public String getCreateOrderTime() {
		return createOrderTime;
	}
	

	@JsonProperty("serviceStatus")
	public String getServiceStatus() {
		return serviceStatus;
	}
	@JsonSetter("serviceStatus")
	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}
	@JsonSetter("createOrderTime")
	public void setCreateOrderTime(String createOrderTime) {
		this.createOrderTime = createOrderTime;
	}
	@JsonProperty("doctorName")
	public String getDoctorName() {
		return doctorName;
	}
	@JsonSetter("doctorName")
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	@JsonProperty("department")
	public String getDepartment() {
		return department;
	}
	@JsonSetter("department")
	public void setDepartment(String department) {
		this.department = department;
	}
	@JsonProperty("hospital")
	public String getHospital() {
		return hospital;
	}
	@JsonSetter("hospital")
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	@JsonProperty("mobile")
	public String getMobile() {
		return mobile;
	}
	@JsonSetter("mobile")
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	@JsonProperty("address")
	public String getAddress() {
		return address;
	}
	@JsonSetter("address")
	public void setAddress(String address) {
		this.address = address;
	}
	@JsonProperty("orderAmount")
	public String getOrderAmount() {
		return orderAmount;
	}
	@JsonSetter("orderAmount")
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	@JsonProperty("paymentCompTime")
	public String getPaymentCompTime() {
		return paymentCompTime;
	}
	@JsonSetter("paymentCompTime")
	public void setPaymentCompTime(String paymentCompTime) {
		this.paymentCompTime = paymentCompTime;
	}
	/**
	 * appointTime and appointLong are kept as raw strings, so any time or duration unit is
	 * whatever the sender used.
	 */
	@JsonProperty("appointTime")
	public String getAppointTime() {
		return appointTime;
	}
	@JsonSetter("appointTime")
	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}
	@JsonProperty("appointLong")
	public String getAppointLong() {
		return appointLong;
	}
	@JsonSetter("appointLong")
	public void setAppointLong(String appointLong) {
		this.appointLong = appointLong;
	}
	@JsonProperty("customContent")
	public String getCustomContent() {
		return customContent;
	}
	@JsonSetter("customContent")
	public void setCustomContent(String customContent) {
		this.customContent = customContent;
	}
	@JsonProperty("remark")
	public String getRemark() {
		return remark;
	}
	@JsonSetter("remark")
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
