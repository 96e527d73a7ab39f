/*
 * Extends BaseVo with one MemberBuyRecordVo. The JSON key is "data", not "body", despite the field
 * and method names.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MemberBuyRecordBodyVo extends BaseVo{
	private static final long serialVersionUID = 8776235610038328641L;
	
	private MemberBuyRecordVo body;

	@JsonProperty("data")
	public MemberBuyRecordVo getBody() {
		return body;
	}

	@JsonSetter("data")
	public void setBody(MemberBuyRecordVo body) {
		this.body = body;
	}
	

}
