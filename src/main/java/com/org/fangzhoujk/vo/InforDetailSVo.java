/*
 * Middle layer whose JSON key "inforDetail" holds an InforDetailVo. The annotations pin that key,
 * so the accessor spelling "Infordetail" does not affect it.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class InforDetailSVo implements Serializable{
	
	private InforDetailVo infordetail;
	
	public InforDetailSVo(){
		
	}
	
	@JsonProperty("inforDetail")
	public InforDetailVo getInfordetail() {
		return infordetail;
	}
	
	@JsonSetter("inforDetail")
	public void setInfordetail(InforDetailVo infordetail) {
		this.infordetail = infordetail;
	}

}
