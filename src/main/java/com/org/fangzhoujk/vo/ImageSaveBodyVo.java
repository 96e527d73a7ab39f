/*
 * Response wrapper on BaseVo that maps the JSON "data" key to a SftImageMdlVo through both
 * accessors.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ImageSaveBodyVo extends BaseVo {

	private static final long serialVersionUID = 8776102410038328644L;
	
	/**
	 * Null until Jackson reads "data" or setBody is called.
	 */
	private SftImageMdlVo body;
		
	public ImageSaveBodyVo() {

	}
	
	@JsonProperty("data")
	public SftImageMdlVo getBody() {
		return body;
	}
	
	@JsonSetter("data")
	public void setBody(SftImageMdlVo body) {
		this.body = body;
	}
	
}
