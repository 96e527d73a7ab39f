/*
 * Wraps the array of invitation summaries, bound by default naming to the JSON key "invite". An
 * absent key leaves it null, not empty.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

public class DoctorInviteVO implements Serializable{
	private static final long serialVersionUID = 8256443288888048989L;
	
	private DoctorInviteInfo[] invite;

	public DoctorInviteInfo[] getInvite() {
		return invite;
	}

	public void setInvite(DoctorInviteInfo[] invite) {
		this.invite = invite;
	}
	
}
