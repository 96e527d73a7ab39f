package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生个人信息VO (account/userInformation.action, loginType "2").
 * The payload sits under "data": {"doctor":{...}}. The doctor object carries the same keys as the
 * doctor login profile (DocLoginInfoVo) plus the appointment address parts and the push switches.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DoctorDataVo extends BaseVo {

	private static final long serialVersionUID = 3357802147360925514L;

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

	@JsonPropertyOrder({ "doctor" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {

		private static final long serialVersionUID = -1506331945460874135L;

		@JsonProperty("doctor")
		private Doctor doctor;

		@JsonProperty("doctor")
		public Doctor getDoctor() {
			return doctor;
		}

		@JsonProperty("doctor")
		public void setDoctor(Doctor doctor) {
			this.doctor = doctor;
		}

	}

	/**
	 * 医生信息. Passed between screens as a Serializable extra ("Doctor"). appointProvince and
	 * appointCity are region codes, appointAddressDetail the street part that the doctor typed, and
	 * appointAddress (inherited) the whole address as shown. isPush and isPushMessage are "0" when
	 * switched on.
	 */
	public static class Doctor extends DocLoginInfoVo {

		private static final long serialVersionUID = -7395140214826117003L;

		private String appointProvince;// 预约地址省编码
		private String appointCity;// 预约地址市编码
		private String appointAddressDetail;// 预约详细地址
		private String isPush;// 消息推送
		private String isPushMessage;// 消息提醒

		@JsonProperty("appointProvince")
		public String getAppointProvince() {
			return appointProvince;
		}

		@JsonProperty("appointProvince")
		public void setAppointProvince(String appointProvince) {
			this.appointProvince = appointProvince;
		}

		@JsonProperty("appointCity")
		public String getAppointCity() {
			return appointCity;
		}

		@JsonProperty("appointCity")
		public void setAppointCity(String appointCity) {
			this.appointCity = appointCity;
		}

		@JsonProperty("appointAddressDetail")
		public String getAppointAddressDetail() {
			return appointAddressDetail;
		}

		@JsonProperty("appointAddressDetail")
		public void setAppointAddressDetail(String appointAddressDetail) {
			this.appointAddressDetail = appointAddressDetail;
		}

		@JsonProperty("isPush")
		public String getIsPush() {
			return isPush;
		}

		@JsonProperty("isPush")
		public void setIsPush(String isPush) {
			this.isPush = isPush;
		}

		@JsonProperty("isPushMessage")
		public String getIsPushMessage() {
			return isPushMessage;
		}

		@JsonProperty("isPushMessage")
		public void setIsPushMessage(String isPushMessage) {
			this.isPushMessage = isPushMessage;
		}

	}

}
