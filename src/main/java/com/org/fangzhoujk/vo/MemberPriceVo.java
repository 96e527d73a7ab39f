/*
 * Carries one member price offer as String properties mapped to JSON through Jackson 1.x. The keys
 * match the field names, except for the capitalised Price field. Plain and String-suffixed pairs
 * such as saleAmount and saleAmountString are independent keys, and nothing here derives one from
 * the other.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MemberPriceVo implements Serializable{
	private String memberCode;
	private String levelName;
	/**
	 * Capitalised field name. The annotations below map it to the lower-case key "price", so the
	 * field's own name never appears in the JSON.
	 */
	private String Price;
	private String priceString;
	private String saleStatus;
	private String saleAmount;
	private String saleAmountString;
	@JsonProperty("memberCode")
	public String getMemberCode() {
		return memberCode;
	}

	@JsonSetter("memberCode")
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	@JsonProperty("levelName")
	public String getLevelName() {
		return levelName;
	}
	@JsonSetter("levelName")
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	@JsonProperty("price")
	public String getPrice() {
		return Price;
	}
	/**
	 * The parameter differs from the field only in case, so the plain assignment below needs no
	 * this qualifier.
	 */
	@JsonSetter("price")
	public void setPrice(String price) {
		Price = price;
	}
	@JsonProperty("priceString")
	public String getPriceString() {
		return priceString;
	}
	@JsonSetter("priceString")
	public void setPriceString(String priceString) {
		this.priceString = priceString;
	}
	@JsonProperty("saleStatus")
	public String getSaleStatus() {
		return saleStatus;
	}
	@JsonSetter("saleStatus")
	public void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}
	@JsonProperty("saleAmount")
	public String getSaleAmount() {
		return saleAmount;
	}
	@JsonSetter("saleAmount")
	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}
	@JsonProperty("saleAmountString")
	public String getSaleAmountString() {
		return saleAmountString;
	}
	@JsonSetter("saleAmountString")
	public void setSaleAmountString(String saleAmountString) {
		this.saleAmountString = saleAmountString;
	}
	
}
