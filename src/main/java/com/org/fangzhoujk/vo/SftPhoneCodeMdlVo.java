/*
 * Holds one phone verification code; the field is named PhoneCode, but its accessors expose the
 * bean property phoneCode.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

/**
 *存储验证码对象，用来保存验证码
 * */
public class SftPhoneCodeMdlVo implements Serializable {
	
	private String PhoneCode;

	public String getPhoneCode() {
		return PhoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.PhoneCode = phoneCode;
	}

}
