/*
 * Maps the doctor's service list reply onto BaseVo plus a data object. Jackson fills
 * data.serviceInfo with one nested ServiceInfo per array entry, and each entry takes all its
 * fields from DoctorServiceInfoVo.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医生服务内容VO (doctor/getServiceContentApp.action): the doctor's services and whether each is
 * open. The payload sits under "data": {"serviceInfo":[{"serviceId":..,"serviceName":..,
 * "serviceStatus":"1"}, ...]}.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ServiceContentInfo extends BaseVo {

	private static final long serialVersionUID = -1184725037140527326L;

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
	 * NON_NULL drops serviceInfo from written JSON only when it has been set to null. An empty
	 * list is still written as [].
	 */
	@JsonPropertyOrder({ "serviceInfo" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {

		private static final long serialVersionUID = 5192040856433175718L;

		// The list starts empty, so a reply without serviceInfo, or a fresh Data, gives an empty
		// list rather than null. An explicit null in the reply still reaches the setter and
		// replaces it.
		@JsonProperty("serviceInfo")
		private List<ServiceInfo> serviceInfo = new ArrayList<ServiceInfo>();

		@JsonProperty("serviceInfo")
		public List<ServiceInfo> getServiceInfo() {
			return serviceInfo;
		}

		@JsonProperty("serviceInfo")
		public void setServiceInfo(List<ServiceInfo> serviceInfo) {
			this.serviceInfo = serviceInfo;
		}

		/**
		 * 一项医生服务, the same record as DoctorServiceInfoVo. serviceStatus "1" means open, any
		 * other value closed.
		 */
		public static class ServiceInfo extends DoctorServiceInfoVo {

			private static final long serialVersionUID = -3515716410932580842L;

		}

	}

}
