/*
 * Doctor login response: BaseVo's status fields plus the DocLoginBody that Jackson reads from the
 * JSON key "data".
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DocLoginBodyVo extends BaseVo {

	/**
	 * 医生登录
	 */
	
	private static final long serialVersionUID = 8776102310038328891L;
	
	/**
	 * Stays null when the response has no "data" key.
	 */
	private DocLoginBody docloginbody;
	
	@JsonProperty("data")
	public DocLoginBody getDocloginbody() {
		return docloginbody;
	}

	@JsonSetter("data")
	public void setDocloginbody(DocLoginBody docloginbody) {
		this.docloginbody = docloginbody;
	}
}
