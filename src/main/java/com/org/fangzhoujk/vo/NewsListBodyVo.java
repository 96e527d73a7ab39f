/*
 * Response wrapper that adds one typed payload to the shared BaseVo fields: the news page, read
 * from the JSON key "data".
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class NewsListBodyVo  extends BaseVo {

	private static final long serialVersionUID = 8703602410038328641L;

	private NewsListVo body;
	
	/**
	 * The Java property is named body but serialises as "data", the key that the payload uses on
	 * the wire.
	 */
	@JsonProperty("data")
	public NewsListVo getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(NewsListVo body) {
		this.body = body;
	}
}
