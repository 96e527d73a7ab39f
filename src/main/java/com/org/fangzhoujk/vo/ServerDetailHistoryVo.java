package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 服务详情VO (serverDetailHistory.action), as read by the doctor's order screens and the
 * patient's condition screens. The payload sits under "data": {"serviceInfo":{...}}, the same
 * reply ServerDetailslBodyVO maps; serviceInfo carries the ServerDetailsInfoVO keys plus the
 * doctor's work record.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ServerDetailHistoryVo extends BaseVo {

	private static final long serialVersionUID = -6871302245530916873L;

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

	@JsonPropertyOrder({ "serviceInfo" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {

		private static final long serialVersionUID = 4404651883213925766L;

		@JsonProperty("serviceInfo")
		private ServiceInfo serviceInfo;

		@JsonProperty("serviceInfo")
		public ServiceInfo getServiceInfo() {
			return serviceInfo;
		}

		@JsonProperty("serviceInfo")
		public void setServiceInfo(ServiceInfo serviceInfo) {
			this.serviceInfo = serviceInfo;
		}

	}

	/**
	 * 服务订单详情: the order fields of ServerDetailsInfoVO and the doctor's record of the service.
	 */
	public static class ServiceInfo extends ServerDetailsInfoVO {

		private static final long serialVersionUID = 1083307934592278051L;

		private String serviceRecord;// 工作记录

		@JsonProperty("serviceRecord")
		public String getServiceRecord() {
			return serviceRecord;
		}

		@JsonProperty("serviceRecord")
		public void setServiceRecord(String serviceRecord) {
			this.serviceRecord = serviceRecord;
		}

	}

}
