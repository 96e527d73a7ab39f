/*
 * Holds one page of message results: "totalPage" fills totaoPage, and the "messageInfo" array
 * becomes a list of UserMyInfoMessageinfo, each pairing a message record with an order.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class UserMyinfoMessageVo implements Serializable{

	private static final long serialVersionUID = 8776102422238321234L;
	
	/**
	 * This is a primitive int, so a reply without "totalPage" reads as 0 rather than null.
	 */
	private int totaoPage;
	
	/**
	 * This is null, not empty, when "messageInfo" is absent, so check it before iterating.
	 */
	private List<UserMyInfoMessageinfo> usermyinfomessageinfo;

	/**
	 * @return the totaoPage
	 */
	@JsonProperty("totalPage")
	public int getTotaoPage() {
		return totaoPage;
	}

	/**
	 * @param totaoPage the totaoPage to set
	 */
	@JsonSetter("totalPage")
	public void setTotaoPage(int totaoPage) {
		this.totaoPage = totaoPage;
	}

	/**
	 * @return the usermyinfomessageinfo
	 */
	@JsonProperty("messageInfo")
	public List<UserMyInfoMessageinfo> getUsermyinfomessageinfo() {
		return usermyinfomessageinfo;
	}

	/**
	 * @param usermyinfomessageinfo the usermyinfomessageinfo to set
	 */
	@JsonSetter("messageInfo")
	public void setUsermyinfomessageinfo(
			List<UserMyInfoMessageinfo> usermyinfomessageinfo) {
		this.usermyinfomessageinfo = usermyinfomessageinfo;
	}
}
