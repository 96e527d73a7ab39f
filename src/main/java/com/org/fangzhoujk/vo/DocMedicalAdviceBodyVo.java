/*
 * Wraps a medical-advice payload for JSON: whatever sits under the "data" key is bound to a
 * DocMedicalAdviceVo, alongside any properties BaseVo declares.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DocMedicalAdviceBodyVo extends BaseVo{
	private static final long serialVersionUID = 1234102410038328642L;
	private DocMedicalAdviceVo docmedicaladvicevo;
	@JsonProperty("data")
	public DocMedicalAdviceVo getDocmedicaladvicevo() {
		return docmedicaladvicevo;
	}
	@JsonSetter("data")	
	public void setDocmedicaladvicevo(DocMedicalAdviceVo docmedicaladvicevo) {
		this.docmedicaladvicevo = docmedicaladvicevo;
	}
}
