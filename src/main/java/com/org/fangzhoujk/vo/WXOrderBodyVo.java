package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 微信查询订单状态
 */

public class WXOrderBodyVo extends BaseVo{

	private static final long serialVersionUID = 8776102310038328891L;
	
	
	/**
	 * Filled from the "data" key and null when the response has none.
	 */
	private WXOrderVo data;

	/**
	 * @return the data
	 */
	@JsonProperty("data")
	public WXOrderVo getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	@JsonSetter("data")
	public void setData(WXOrderVo data) {
		this.data = data;
	}

}
