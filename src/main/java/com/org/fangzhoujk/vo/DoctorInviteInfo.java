/*
 * One invitation summary pairing an invite count with a total income, both kept as Strings and
 * mapped by default bean naming, so the key is "totalincome" in lowercase.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

public class DoctorInviteInfo implements Serializable{
	private String inviteNum;
	private String totalincome;
	public String getInviteNum() {
		return inviteNum;
	}
	public void setInviteNum(String inviteNum) {
		this.inviteNum = inviteNum;
	}
	public String getTotalincome() {
		return totalincome;
	}
	public void setTotalincome(String totalincome) {
		this.totalincome = totalincome;
	}
	
}
