/*
 * Response wrapper that carries the patient record produced by registration under the JSON key
 * "data", in addition to the BaseVo fields.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PatientRegisterBodyVo extends BaseVo {
	private static final long  serialVersionUID = 8776102410038328643L;
	
	private SftPatientMdlVo body;
	
	/**
	 * Renamed on the wire, so the JSON must use "data" rather than "body" for this property.
	 */
	@JsonProperty("data")
	public SftPatientMdlVo getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(SftPatientMdlVo body) {
		this.body = body;
	}
	
}
