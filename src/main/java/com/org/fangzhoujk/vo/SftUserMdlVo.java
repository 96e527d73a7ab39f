/*
 * Holds a login result bound by Jackson with renamed keys: "loginCode" fills sessionId,
 * "accountId" fills userId, and the nested "member" object becomes a UserLogininfovo.
 * UserLoginBodyVo carries it as its "data" payload.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SftUserMdlVo implements Serializable{
	private String sessionId;
	private String userId;
	/**
	 * Stays null when the JSON has no "member" key, because the setter is then never called.
	 */
	private UserLogininfovo userlogininfo;//用户其他信息
	
	/**
	 * @return the sessionId
	 */
	@JsonProperty("loginCode")
	public String getSessionId() {
		return sessionId;
	}
	/**
	 * @param sessionId the sessionId to set
	 */
	@JsonSetter("loginCode")
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	/**
	 * @return the userId
	 */
	@JsonProperty("accountId")
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	@JsonSetter("accountId")
	public void setUserId(String userId) {
		this.userId = userId;
	}

	
	@JsonProperty("member")
	public UserLogininfovo getUserlogininfo() {
		return userlogininfo;
	}
	
	@JsonSetter("member")
	public void setUserlogininfo(UserLogininfovo userlogininfo) {
		this.userlogininfo = userlogininfo;
	}
	
}
