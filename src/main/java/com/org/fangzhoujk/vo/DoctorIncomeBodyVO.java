/*
 * Binds the "data" key of an income payload to a DoctorIncomeVO. The field is named body, but only
 * the annotated key appears in JSON.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DoctorIncomeBodyVO extends BaseVo implements Serializable{
	private static final long serialVersionUID = -608440562322372186L;
	private DoctorIncomeVO body;
	
	
	@JsonProperty("data")
	public DoctorIncomeVO getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(DoctorIncomeVO body) {
		this.body = body;
	}
	
}
