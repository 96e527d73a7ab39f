/*
 * A single-field holder: Jackson fills list through setList from the "list" key and writes it back
 * through getList.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 投资产品列表, under InvestmentListBodyVo's "body": {"list":[{...InvestmentItemVo...}, ...]}.
 */
public class InvestmentListVo implements Serializable {

	private static final long serialVersionUID = 2290517262307911849L;

	/**
	 * Null when the key is absent.
	 */
	private List<InvestmentItemVo> list;

	@JsonProperty("list")
	public List<InvestmentItemVo> getList() {
		return list;
	}

	/**
	 * Stores the given list itself, so later changes to that list show through getList.
	 */
	@JsonSetter("list")
	public void setList(List<InvestmentItemVo> list) {
		this.list = list;
	}

}
