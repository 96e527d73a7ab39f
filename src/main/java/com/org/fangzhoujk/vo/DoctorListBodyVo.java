/*
 * Binds the "data" key of a doctor-list payload to a DoctorListVo kept in the body field.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DoctorListBodyVo extends BaseVo {
	private static final long serialVersionUID = 8775602410038328641L;
	private DoctorListVo body;
	@JsonProperty("data")
	public DoctorListVo getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(DoctorListVo body) {
		this.body = body;
	}
	
	
}
