/*
 * Response envelope that maps its "data" object onto a UserMyinfoMessageVo, giving callers a page
 * count and a list of message entries on top of BaseVo.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class UserMyinfoMessageBodyVo extends BaseVo{
	
	private static final long serialVersionUID = 8776102411138321234L;
	
	private UserMyinfoMessageVo uservo;

	/**
	 * @return the uservo
	 */
	@JsonProperty("data")
	public UserMyinfoMessageVo getUservo() {
		return uservo;
	}

	/**
	 * @param uservo the uservo to set
	 */
	@JsonSetter("data")
	public void setUservo(UserMyinfoMessageVo uservo) {
		this.uservo = uservo;
	}

}
