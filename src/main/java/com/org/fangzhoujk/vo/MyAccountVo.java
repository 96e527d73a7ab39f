/*
 * Holds account money figures as six String properties, each mapped onto a JSON key of the same
 * name through Jackson 1.x annotations. Keeping amounts as text passes values on exactly as
 * received, with no rounding, but any sum or comparison needs parsing by the caller.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyAccountVo implements Serializable {
	/**
	 * Fixed version id, so Java-serialized instances stay readable after compatible edits.
	 * Changing it breaks reading of earlier streams.
	 */
	private static final long serialVersionUID = 8256443201844048986L;
	private String accountMoney;
	private String vaildMoney;
	private String dueInMoney;
	private String freezeMoney;
	private String sy;
	private String avgSy;

	@JsonProperty("accountMoney")
	public String getAccountMoney() {
		return accountMoney;
	}

	@JsonSetter("accountMoney")
	public void setAccountMoney(String accountMoney) {
		this.accountMoney = accountMoney;
	}

	@JsonProperty("vaildMoney")
	public String getVaildMoney() {
		return vaildMoney;
	}

	@JsonSetter("vaildMoney")
	public void setVaildMoney(String vaildMoney) {
		this.vaildMoney = vaildMoney;
	}

	@JsonProperty("dueInMoney")
	public String getDueInMoney() {
		return dueInMoney;
	}

	@JsonSetter("dueInMoney")
	public void setDueInMoney(String dueInMoney) {
		this.dueInMoney = dueInMoney;
	}

	@JsonProperty("freezeMoney")
	public String getFreezeMoney() {
		return freezeMoney;
	}

	@JsonSetter("freezeMoney")
	public void setFreezeMoney(String freezeMoney) {
		this.freezeMoney = freezeMoney;
	}

	@JsonProperty("sy")
	public String getSy() {
		return sy;
	}

	@JsonSetter("sy")
	public void setSy(String sy) {
		this.sy = sy;
	}

	@JsonProperty("avgSy")
	public String getAvgSy() {
		return avgSy;
	}

	@JsonSetter("avgSy")
	public void setAvgSy(String avgSy) {
		this.avgSy = avgSy;
	}

}
