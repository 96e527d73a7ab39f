/*
 * Holds one question and exactly three options, each with a matching answer flag. Options and
 * flags pair by number, so answer2 belongs to option2. Setters store text as given and getters
 * return it, with no check that the flags hold "0", "1" or "".
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 调查问题, one entry of QuestionSurveyListVo's "questionList":
 * {"questionId":"..","question":"..","option1":"..","option2":"..","option3":"..",
 * "answer1":"0","answer2":"1","answer3":"0"}.
 * answerN is "1" when the user chose optionN before, "0" when not, "" when never answered.
 */
public class QuestionSurverinfoVo implements Serializable {

	/**
	 * A fixed ID keeps Java-serialized questions readable across builds while their fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -2276405163386315980L;

	/**
	 * Kept as text as sent; it is not parsed as a number.
	 */
	private String questionId;// 问题ID
	private String question;// 问题
	private String option1;// 选项A
	private String option2;// 选项B
	/**
	 * Only three options fit; a fourth option in the reply has no field here.
	 */
	private String option3;// 选项C
	/**
	 * The flags are text: test with "1".equals(answer1), which is false both for "0" and for an
	 * unanswered "".
	 */
	private String answer1;// 是否选A
	private String answer2;// 是否选B
	private String answer3;// 是否选C

	@JsonProperty("questionId")
	public String getQuestionId() {
		return questionId;
	}

	@JsonSetter("questionId")
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	@JsonProperty("question")
	public String getQuestion() {
		return question;
	}

	@JsonSetter("question")
	public void setQuestion(String question) {
		this.question = question;
	}

	@JsonProperty("option1")
	public String getOption1() {
		return option1;
	}

	@JsonSetter("option1")
	public void setOption1(String option1) {
		this.option1 = option1;
	}

	@JsonProperty("option2")
	public String getOption2() {
		return option2;
	}

	@JsonSetter("option2")
	public void setOption2(String option2) {
		this.option2 = option2;
	}

	@JsonProperty("option3")
	public String getOption3() {
		return option3;
	}

	@JsonSetter("option3")
	public void setOption3(String option3) {
		this.option3 = option3;
	}

	/**
	 * Nothing ties the three flags together; as far as this class is concerned, more than one can
	 * be "1".
	 */
	@JsonProperty("answer1")
	public String getAnswer1() {
		return answer1;
	}

	@JsonSetter("answer1")
	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	@JsonProperty("answer2")
	public String getAnswer2() {
		return answer2;
	}

	@JsonSetter("answer2")
	public void setAnswer2(String answer2) {
		this.answer2 = answer2;
	}

	@JsonProperty("answer3")
	public String getAnswer3() {
		return answer3;
	}

	@JsonSetter("answer3")
	public void setAnswer3(String answer3) {
		this.answer3 = answer3;
	}

}
