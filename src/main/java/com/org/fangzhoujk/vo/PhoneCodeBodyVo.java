/*
 * Response wrapper for the phone code payload; it has no annotations, so Jackson uses the key
 * "body" here rather than "data".
 */
package com.org.fangzhoujk.vo;

public class PhoneCodeBodyVo extends BaseVo {
	private static final long serialVersionUID = 8776102410038328646L;

	private SftPhoneCodeMdlVo body;
	
	/**
	 * Unannotated, so the JSON property name comes from the accessor and is "body".
	 */
	public SftPhoneCodeMdlVo getBody() {
		return body;
	}

	public void setBody(SftPhoneCodeMdlVo body) {
		this.body = body;
	}

}
