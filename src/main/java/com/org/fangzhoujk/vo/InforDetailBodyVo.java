/*
 * Response wrapper on BaseVo that maps the JSON "data" key to an InforDetailSVo.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class InforDetailBodyVo extends BaseVo {

	private static final long serialVersionUID = 8775602222038328641L;
	private InforDetailSVo infordetailvo;

	public InforDetailBodyVo(){
		
	}
	
	@JsonProperty("data")
	public InforDetailSVo getInfordetailvo() {
		return infordetailvo;
	}
	
	/**
	 * The method named InforDetailSVo lacks a "set" prefix, so Jackson finds it only through
	 * JsonSetter; removing the annotation would stop "data" from being read.
	 */
	@JsonSetter("data")
	public void InforDetailSVo(InforDetailSVo infordetailvo) {
		this.infordetailvo = infordetailvo;
	}
}
