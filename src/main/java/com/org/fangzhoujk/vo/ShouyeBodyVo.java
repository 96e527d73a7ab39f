package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Response wrapper whose "data" key maps to body, a ShouyeVo.
 */
public class ShouyeBodyVo extends BaseVo{

	private static final long serialVersionUID = 8776101410038328641L;
	
	/**
	 * Null when the response has no "data" key.
	 */
	private ShouyeVo body;

	/**
	 * @return the body
	 */
	@JsonProperty("data")
	public ShouyeVo getBody() {
		return body;
	}

	/**
	 * @param body the body to set
	 */
	@JsonSetter("data")
	public void setBody(ShouyeVo body) {
		this.body = body;
	}
}
