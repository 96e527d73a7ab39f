/*
 * Middle layer of the medical-advice payload, which maps the "serviceInfo" key to a
 * DocMedicalAdvicebackVo.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DocMedicalAdviceVo implements Serializable{
	private DocMedicalAdvicebackVo docmedicaladvicebackvo;

	@JsonIgnore
	public Object get;

	@JsonProperty("serviceInfo")
	public DocMedicalAdvicebackVo getDocmedicaladvicebackvo() {
		return docmedicaladvicebackvo;
	}
	@JsonSetter("serviceInfo")
	public void setDocmedicaladvicebackvo(
			DocMedicalAdvicebackVo docmedicaladvicebackvo) {
		this.docmedicaladvicebackvo = docmedicaladvicebackvo;
	}	
	
	
	
}
