/*
 * Wraps one InvestmentListVo under the JSON key "body", on top of whatever BaseVo already carries.
 * The payload stays null when the key is absent.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class InvestmentListBodyVo extends BaseVo{
	private static final long serialVersionUID = -640111533706747802L;
	private InvestmentListVo body;

	@JsonProperty("body")
	public InvestmentListVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(InvestmentListVo body) {
		this.body = body;
	}

}
