/*
 * Binds the "data" key of a doctor-service payload to a DoctorServiceVo. Without the annotations,
 * the getBodyString and setBodyString names would give the key "bodyString".
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DoctorServiceBodyVO extends BaseVo {
	private static final long serialVersionUID = -6084402708802372183L;
	private DoctorServiceVo data;
	@JsonProperty("data")
	public DoctorServiceVo getBodyString() {
		return data;
	}
	@JsonSetter("data") 
	public void setBodyString(DoctorServiceVo bodyString) {
		data = bodyString;
	}

}
