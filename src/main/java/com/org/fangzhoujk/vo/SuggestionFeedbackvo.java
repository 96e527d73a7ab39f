/*
 * Carries two string values bound one-to-one to the JSON keys "addAnswer" and "addFeedBack", with
 * no renaming or checks.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SuggestionFeedbackvo implements Serializable{
	
	/**
	 * Both fields are kept as raw strings, and a key missing from the JSON leaves its field null.
	 */
	private String addAnswer;
	private String addFeedBack;
	
	/**
	 * @return the addAnswer
	 */
	@JsonProperty("addAnswer")
	public String getAddAnswer() {
		return addAnswer;
	}

	/**
	 * @param addAnswer the addAnswer to set
	 */
	@JsonSetter("addAnswer")
	public void setAddAnswer(String addAnswer) {
		this.addAnswer = addAnswer;
	}

	/**
	 * @return the addFeedBack
	 */
	@JsonProperty("addFeedBack")
	public String getAddFeedBack() {
		return addFeedBack;
	}
	
	@JsonSetter("addFeedBack")
	public void setAddFeedBack(String addFeedBack) {
		this.addFeedBack = addFeedBack;
	}
}
