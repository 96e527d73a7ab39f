/*
 * Extends the BaseVo response envelope and binds its "data" key to an SftEmailCodeMdlVo payload
 * held in body.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 *  服务端返回CBO
 * 
 */
public class EmailCodeBodyVo extends BaseVo{

	private static final long serialVersionUID = 8776102410038328645L;

	private SftEmailCodeMdlVo body;

	/**
	 * The Java name body differs from the JSON key; both accessors use "data".
	 */
	@JsonProperty("data")
	public SftEmailCodeMdlVo getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(SftEmailCodeMdlVo body) {
		this.body = body;
	}
	
}
