package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 忘记密码: the account found for the user name, under ForgetPwordBodyVo's "data".
 * A patient reply carries memberId, a doctor reply doctorId; both carry the e-mail the code goes to.
 */
public class ForgetPwordVo implements Serializable {

	private static final long serialVersionUID = 4481725903347658276L;

	private String email;// 邮箱
	private String memberId;// 健友ID
	private String doctorId;// 医生ID

	@JsonProperty("email")
	public String getEmail() {
		return email;
	}

	@JsonSetter("email")
	public void setEmail(String email) {
		this.email = email;
	}

	@JsonProperty("memberId")
	public String getMemberId() {
		return memberId;
	}

	@JsonSetter("memberId")
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	@JsonProperty("doctorId")
	public String getDoctorId() {
		return doctorId;
	}

	@JsonSetter("doctorId")
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

}
