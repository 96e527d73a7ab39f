/*
 * Holds one description text read from the JSON key "itdContent"; it is the only data field.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DescItemVo implements Serializable {

	/**
	 * 说明 实体
	 */
	private static final long serialVersionUID = -4946624927128753572L;

	/**
	 * 签到备注 
	 */
	private String itdContent;

	@JsonProperty("itdContent")
	public String getItdContent() {
		return itdContent;
	}

	@JsonSetter("itdContent")
	public void setItdContent(String itdContent) {
		this.itdContent = itdContent;
	}

}
