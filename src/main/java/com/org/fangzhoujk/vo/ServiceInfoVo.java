/*
 * One service-history entry with order and service status fields, all Strings, bound to JSON
 * through annotated accessors. ServiceHistoryVo holds a list of these under serviceInfo. No value
 * here is checked or derived, and each accessor only copies its field.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 服务历史基本信息VO
 * **/
public class ServiceInfoVo implements Serializable {
	private String orderStatus;// 状态数
	private String orderStatusName;// 状态名称
	private String orderId;// 订单id
	private String orderNum;// 订单编号
	/**
	 * The field and its accessors are spelled serviceStatue, but the annotations bind them to the
	 * JSON key serviceStatus. Java callers therefore use getServiceStatue, while the JSON carries
	 * serviceStatus; a rename must keep the annotation key.
	 */
	private String serviceStatue;// 服务状态
	private String serviceStatusName;// 服务状态名称
	private String serviceName;// 服务名称
	/**
	 * The creation time is plain text, passed through in whatever format it arrives.
	 */
	private String createOrderTime;// 创建时间
	/**
	 * doctorId has no annotations; Jackson takes the key doctorId from its accessor names.
	 */
	private String doctorId;

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	@JsonProperty("orderStatus")
	public String getOrderStatus() {
		return orderStatus;
	}

	@JsonSetter("orderStatus")
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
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

	@JsonProperty("serviceStatus")
	public String getServiceStatue() {
		return serviceStatue;
	}

	@JsonSetter("serviceStatus")
	public void setServiceStatue(String serviceStatue) {
		this.serviceStatue = serviceStatue;
	}

	@JsonProperty("serviceStatusName")
	public String getServiceStatusName() {
		return serviceStatusName;
	}

	@JsonSetter("serviceStatusName")
	public void setServiceStatusName(String serviceStatusName) {
		this.serviceStatusName = serviceStatusName;
	}

	@JsonProperty("serviceName")
	public String getServiceName() {
		return serviceName;
	}

	@JsonSetter("serviceName")
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	@JsonProperty("createOrderTime")
	public String getCreateOrderTime() {
		return createOrderTime;
	}

	@JsonSetter("createOrderTime")
	public void setCreateOrderTime(String createOrderTime) {
		this.createOrderTime = createOrderTime;
	}

}
