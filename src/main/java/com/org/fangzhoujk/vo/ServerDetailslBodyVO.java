/*
 * A BaseVo response whose data key holds a ServerDetailsLongVO, so the detail fields sit at
 * data.serviceInfo in the JSON.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 服务详情的基本信息Body
 * **/
public class ServerDetailslBodyVO extends BaseVo {

	private static final long serialVersionUID = 2712302410038328641L;
	private ServerDetailsLongVO servngvo;

	@JsonProperty("data")
	public ServerDetailsLongVO getServngvo() {
		return servngvo;
	}

	@JsonSetter("data")
	public void setServngvo(ServerDetailsLongVO servngvo) {
		this.servngvo = servngvo;
	}
	
	
	
	

}
