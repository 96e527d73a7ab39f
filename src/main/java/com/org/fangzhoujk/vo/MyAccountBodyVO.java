/*
 * Extends BaseVo with one MyAccountVo. Although the accessors are named getBodyString and
 * setBodyString, the JSON key is "body" and its value is an object.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyAccountBodyVO extends BaseVo implements Serializable{

	private static final long serialVersionUID = -4468201909278932400L;
	private MyAccountVo body;

	@JsonProperty("body")
	public MyAccountVo getBodyString() {
		return body;
	}

	@JsonSetter("body")
	public void setBodyString(MyAccountVo bodyString) {
		this.body = bodyString;
	}
	
}
