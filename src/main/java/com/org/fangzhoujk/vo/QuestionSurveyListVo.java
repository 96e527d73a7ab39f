/*
 * Wraps the array of survey questions found under the JSON key "questionList".
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class QuestionSurveyListVo implements Serializable {
	/**
	 * Left null if the key is absent; an ArrayList is built for it because that is the declared
	 * type.
	 */
	private  ArrayList<QuestionSurverinfoVo> questionList;
	
	@JsonProperty("questionList")
	public  ArrayList<QuestionSurverinfoVo> getQuestionList() {
		return questionList;
	}
	@JsonSetter("questionList")
	public void setQuestionList( ArrayList<QuestionSurverinfoVo> questionList) {
		this.questionList = questionList;
	}
	
}
