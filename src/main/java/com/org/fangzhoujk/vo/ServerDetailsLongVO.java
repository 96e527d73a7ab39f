/*
 * Wraps one ServerDetailsInfoVO under the JSON key serviceInfo; the annotations on both accessors
 * give that key even though the field is named differently.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 服务详情的基本VO
 * **/
public class ServerDetailsLongVO implements Serializable {
	
	private ServerDetailsInfoVO serverilslongvo;

	@JsonProperty("serviceInfo")
	public ServerDetailsInfoVO getServerilslongvo() {
		return serverilslongvo;
	}

	@JsonSetter("serviceInfo")
	public void setServerilslongvo(ServerDetailsInfoVO serverilslongvo) {
		this.serverilslongvo = serverilslongvo;
	}

	
	
}
