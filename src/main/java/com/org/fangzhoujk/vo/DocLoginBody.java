/*
 * Doctor login payload. Jackson maps "loginCode" to sessionId, "accountId" to userId and the
 * nested "doctor" object to a DocLoginInfoVo. The Java names differ from the JSON keys, so match
 * server fields by their annotations.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DocLoginBody implements Serializable {

	/**
	 * 医生登录body
	 */
	
	private static final long serialVersionUID = 8776102411058328891L;
	private DocLoginInfoVo doclogininfovo;
	private String sessionId;
	private String userId;

	/**
	 * The login code sent by the server is stored and exposed as sessionId.
	 */
	@JsonProperty("loginCode")
	public String getSessionId() {
		return sessionId;
	}

	@JsonSetter("loginCode")
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@JsonProperty("accountId")
	public String getUserId() {
		return userId;
	}

	@JsonSetter("accountId")
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@JsonProperty("doctor")
	public DocLoginInfoVo getDoclogininfovo() {
		return doclogininfovo;
	}
	
	@JsonSetter("doctor")
	public void setDoclogininfovo(DocLoginInfoVo doclogininfovo) {
		this.doclogininfovo = doclogininfovo;
	}
	
}
