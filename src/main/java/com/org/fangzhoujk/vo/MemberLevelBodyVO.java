/*
 * Extends BaseVo with one MemberLevelVO, read from and written to the JSON key "data". The Java
 * names say body, but the key does not.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 会员等级的bodyVO
 *
 */
public class MemberLevelBodyVO extends BaseVo{

	private static final long serialVersionUID = -608440562322372183L;

	private MemberLevelVO body;

	@JsonProperty("data")
	public MemberLevelVO getBody() {
		return body;
	}

	@JsonSetter("data")
	public void setBody(MemberLevelVO body) {
		this.body = body;
	}
}
