/*
 * Wraps a SuggestionFeedbackvo as the "data" object of a response, alongside whatever BaseVo
 * contributes, so Jackson reads and writes the payload under that key.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SuggestionFeedbackDataVo extends BaseVo{

	private static final long serialVersionUID = 8776102410038321234L;
	
	private SuggestionFeedbackvo sfvo;

	/**
	 * @return the sfvo
	 */
	@JsonProperty("data")
	public SuggestionFeedbackvo getSfvo() {
		return sfvo;
	}

	/**
	 * @param sfvo the sfvo to set
	 */
	@JsonSetter("data")
	public void setSfvo(SuggestionFeedbackvo sfvo) {
		this.sfvo = sfvo;
	}
}
