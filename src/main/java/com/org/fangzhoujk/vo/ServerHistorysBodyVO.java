/*
 * A BaseVo response whose data key holds a ServiceHistoryVo, so the history list sits at
 * data.serviceInfo and the page count at data.totalPage.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 服务历史基本信息BodyVo
 * */
public class ServerHistorysBodyVO extends BaseVo {

	private static final long serialVersionUID = 8712302410038328641L;
	private ServiceHistoryVo shivo;

	@JsonProperty("data")
	public ServiceHistoryVo getShivo() {
		return shivo;
	}

	@JsonSetter("data")
	public void setShivo(ServiceHistoryVo shivo) {
		this.shivo = shivo;
	}
	
	
	

}
