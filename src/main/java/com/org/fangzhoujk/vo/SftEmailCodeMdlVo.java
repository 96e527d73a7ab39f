/*
 * Holds one verification code string; getEamilcode and setEamilcode read and write the verifycode
 * field.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

/**
 * 验证码VO，用来保存验证码
 * **/
public class SftEmailCodeMdlVo  implements Serializable {
 
	private String verifycode;

	public String getEamilcode() {
		return verifycode;
	}

	public void setEamilcode(String eamilcode) {
		this.verifycode = eamilcode;
	}
	
}
