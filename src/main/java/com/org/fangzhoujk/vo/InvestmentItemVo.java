/*
 * Carries one investment item for JSON exchange through Jackson 1.x annotations. Most Java
 * property names differ from their JSON keys: getNameString/setNameString map to "iteTitle" and
 * getBorrowingAmount maps to "iteLimitYuan". Java code therefore uses the method names, while JSON
 * producers use the ite-prefixed keys. All values, including amounts and rates, are Strings, so no
 * parsing or rounding happens here.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class InvestmentItemVo {

	// 项目ID
	private String iteId;
	// 协议ID
	private String claId;
	// 项目名字
	private String nameString;
	// 项目进度
	private String progressString;
	// 借款金额
	private String borrowingAmount;
	// 还款方式
	private String repaymentType;
	// 借款期限
	private String borrowDateLimit;
	// 借款期限单位
	private String borrowDateLimitName;
	// 年利率
	private String annualInterestRate;
	// 进度条
	private String progressImage;

	private String iteType;

	@JsonProperty("claId")
	public String getClaId() {
		return claId;
	}

	@JsonSetter("claId")
	public void setClaId(String claId) {
		this.claId = claId;
	}

	@JsonProperty("iteId")
	public String getIteId() {
		return iteId;
	}

	@JsonSetter("iteId")
	public void setIteId(String iteId) {
		this.iteId = iteId;
	}

	/**
	 * Reading and writing both use "iteTitle", so a JSON object that carries "nameString" instead
	 * would not be mapped to this field.
	 */
	@JsonProperty("iteTitle")
	public String getNameString() {
		return nameString;
	}

	@JsonSetter("iteTitle")
	public void setNameString(String nameString) {
		this.nameString = nameString;
	}

	@JsonProperty("iteProgress")
	public String getProgressString() {
		return progressString;
	}

	@JsonSetter("iteProgress")
	public void setProgressString(String progressString) {
		this.progressString = progressString;
	}

	@JsonProperty("iteLimitYuan")
	public String getBorrowingAmount() {
		return borrowingAmount;
	}

	@JsonSetter("iteLimitYuan")
	public void setBorrowingAmount(String borrowingAmount) {
		this.borrowingAmount = borrowingAmount;
	}

	@JsonProperty("iteRepayTypeName")
	public String getRepaymentType() {
		return repaymentType;
	}

	@JsonSetter("iteRepayTypeName")
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	@JsonProperty("iteRepayDate")
	public String getBorrowDateLimit() {
		return borrowDateLimit;
	}

	@JsonSetter("iteRepayDate")
	public void setBorrowDateLimit(String borrowDateLimit) {
		this.borrowDateLimit = borrowDateLimit;
	}

	/**
	 * Pairs with "iteRepayDate". The number and its unit name arrive as two separate keys, and
	 * this class never combines them.
	 */
	@JsonProperty("iteRepayIntervalName")
	public String getBorrowDateLimitName() {
		return borrowDateLimitName;
	}

	@JsonSetter("iteRepayIntervalName")
	public void setBorrowDateLimitName(String borrowDateLimitName) {
		this.borrowDateLimitName = borrowDateLimitName;
	}

	@JsonProperty("iteYearRate")
	public String getAnnualInterestRate() {
		return annualInterestRate;
	}

	@JsonSetter("iteYearRate")
	public void setAnnualInterestRate(String annualInterestRate) {
		this.annualInterestRate = annualInterestRate;
	}

	/**
	 * This accessor has no annotation, so Jackson falls back to the bean name derived from the
	 * method, "progressImage". Unlike the other properties, renaming this getter or setter changes
	 * the JSON key.
	 */
	public String getProgressImage() {
		return progressImage;
	}

	public void setProgressImage(String progressImage) {
		this.progressImage = progressImage;
	}

	@JsonProperty("iteType")
	public String getIteType() {
		return iteType;
	}

	@JsonSetter("iteType")
	public void setIteType(String iteType) {
		this.iteType = iteType;
	}

}
