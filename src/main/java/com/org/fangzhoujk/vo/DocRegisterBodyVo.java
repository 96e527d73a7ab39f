/*
 * Binds the "data" key of a registration payload to an SftDocMdlVo, stored here in a field named
 * body.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DocRegisterBodyVo  extends BaseVo {
	private static final long serialVersionUID = 8776102410038328642L;
	private SftDocMdlVo body;
	@JsonProperty("data")
	public SftDocMdlVo getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(SftDocMdlVo body) {
		this.body = body;
	}
	
	
	
}
