/*
 * Response wrapper that adds the survey question list, read from the JSON key "data", to the
 * BaseVo fields.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class QuestionSurveyVo extends BaseVo {

	/*
	 *  调查问询
	 */
	private static final long serialVersionUID = 8712302410038328641L;
	
	private QuestionSurveyListVo qslist;
	
	/**
	 * The Java name is qslist, but Jackson reads and writes it as "data".
	 */
	@JsonProperty("data")
	public QuestionSurveyListVo getQslist() {
		return qslist;
	}
	@JsonSetter("data")
	public void setQslist(QuestionSurveyListVo qslist) {
		this.qslist = qslist;
	}
	

}
