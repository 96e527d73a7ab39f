/*
 * Extends the BaseVo response envelope and binds its "data" key to a ForgetPwordVo payload held in
 * body.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 *  服务端返回CBO
 * 
 */
public class ForgetPwordBodyVo extends BaseVo{

	private static final long serialVersionUID = 8771234410038328644L;

	private ForgetPwordVo body;

	/**
	 * Both accessors must name "data"; the field name body is never used as a key.
	 */
	@JsonProperty("data")
	public ForgetPwordVo getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(ForgetPwordVo body) {
		this.body = body;
	}
	
}
