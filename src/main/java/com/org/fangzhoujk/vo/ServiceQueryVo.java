/*
 * Maps one page of the doctor's order query onto BaseVo plus a data object. Jackson fills data
 * with the DoctorService rows and the total page count, and reads each row's keys by the names in
 * @JsonProperty. All row fields stay strings as the server sends them, with no parsing of times or
 * states. The order annotations fix the key order only when these objects are written back to
 * JSON.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生服务查询VO (serviceQuery.action): one page of the doctor's service orders.
 * The payload sits under "data": {"doctorService":[...],"totalPage":3}.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ServiceQueryVo extends BaseVo {

	private static final long serialVersionUID = -2387154390718655211L;

	/**
	 * Stays null when the reply has no data object, for example on a failed call, so readers must
	 * check it before reading rows or totalPage.
	 */
	@JsonProperty("data")
	private Data data;

	@JsonProperty("data")
	public Data getData() {
		return data;
	}

	@JsonProperty("data")
	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * totalPage is a number, the count of pages of the whole query; pages are 1-based.
	 */
	@JsonPropertyOrder({ "doctorService", "totalPage" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {

		private static final long serialVersionUID = 7743906525130384322L;

		// Starts as an empty list, so a reply without doctorService gives no rows instead of null.
		// A page past the last can then be told apart only by totalPage.
		@JsonProperty("doctorService")
		private List<DoctorService> doctorService = new ArrayList<DoctorService>();
		// A primitive int, so a reply that omits totalPage leaves 0 here. NON_NULL never drops it
		// when writing, because an int is never null.
		@JsonProperty("totalPage")
		private int totalPage;

		@JsonProperty("doctorService")
		public List<DoctorService> getDoctorService() {
			return doctorService;
		}

		@JsonProperty("doctorService")
		public void setDoctorService(List<DoctorService> doctorService) {
			this.doctorService = doctorService;
		}

		@JsonProperty("totalPage")
		public int getTotalPage() {
			return totalPage;
		}

		@JsonProperty("totalPage")
		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}

	}

	/**
	 * 一条服务订单. serviceStatus is "1" to "4" ("3" cancelled, "4" completed); the *Name fields are
	 * the texts shown for the service and order states. description is the patient's condition
	 * text.
	 */
	@JsonPropertyOrder({ "orderId", "memberId", "nickname", "expertName", "serviceStatus",
			"serviceStatusName", "orderStatusName", "createOrderTime", "description" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class DoctorService implements Serializable {

		private static final long serialVersionUID = -5606185722614850027L;

		// Kept as text even when the server sends digits. Any comparison on it must be a string
		// comparison, not a numeric one.
		@JsonProperty("orderId")
		private String orderId;// 订单id
		@JsonProperty("memberId")
		private String memberId;// 健友id
		@JsonProperty("nickname")
		private String nickname;// 健友昵称
		@JsonProperty("expertName")
		private String expertName;// 健友用户名
		@JsonProperty("serviceStatus")
		private String serviceStatus;// 服务状态
		@JsonProperty("serviceStatusName")
		private String serviceStatusName;// 服务状态名称
		@JsonProperty("orderStatusName")
		private String orderStatusName;// 订单状态名称
		// Whatever time text the server formats; it is shown as received and never parsed here.
		@JsonProperty("createOrderTime")
		private String createOrderTime;// 下单时间
		@JsonProperty("description")
		private String description;// 病情描述

		@JsonProperty("orderId")
		public String getOrderId() {
			return orderId;
		}

		@JsonProperty("orderId")
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		@JsonProperty("memberId")
		public String getMemberId() {
			return memberId;
		}

		@JsonProperty("memberId")
		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		@JsonProperty("nickname")
		public String getNickname() {
			return nickname;
		}

		@JsonProperty("nickname")
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		@JsonProperty("expertName")
		public String getExpertName() {
			return expertName;
		}

		@JsonProperty("expertName")
		public void setExpertName(String expertName) {
			this.expertName = expertName;
		}

		@JsonProperty("serviceStatus")
		public String getServiceStatus() {
			return serviceStatus;
		}

		@JsonProperty("serviceStatus")
		public void setServiceStatus(String serviceStatus) {
			this.serviceStatus = serviceStatus;
		}

		@JsonProperty("serviceStatusName")
		public String getServiceStatusName() {
			return serviceStatusName;
		}

		@JsonProperty("serviceStatusName")
		public void setServiceStatusName(String serviceStatusName) {
			this.serviceStatusName = serviceStatusName;
		}

		@JsonProperty("orderStatusName")
		public String getOrderStatusName() {
			return orderStatusName;
		}

		@JsonProperty("orderStatusName")
		public void setOrderStatusName(String orderStatusName) {
			this.orderStatusName = orderStatusName;
		}

		@JsonProperty("createOrderTime")
		public String getCreateOrderTime() {
			return createOrderTime;
		}

		@JsonProperty("createOrderTime")
		public void setCreateOrderTime(String createOrderTime) {
			this.createOrderTime = createOrderTime;
		}

		@JsonProperty("description")
		public String getDescription() {
			return description;
		}

		@JsonProperty("description")
		public void setDescription(String description) {
			this.description = description;
		}

	}

}
