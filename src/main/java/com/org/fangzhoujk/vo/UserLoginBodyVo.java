/*
 * Response envelope whose "data" object is bound to an SftUserMdlVo, so a login reply's loginCode,
 * accountId and member fields land in that nested type.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class UserLoginBodyVo extends BaseVo{

	private static final long serialVersionUID = 8776102410038328641L;
	
	private SftUserMdlVo body;

	/**
	 * @return the body
	 */
	@JsonProperty("data")
	public SftUserMdlVo getBody() {
		return body;
	}

	/**
	 * @param body the body to set
	 */
	@JsonSetter("data")
	public void setBody(SftUserMdlVo body) {
		this.body = body;
	}

}
