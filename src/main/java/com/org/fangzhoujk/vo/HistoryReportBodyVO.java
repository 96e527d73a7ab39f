/*
 * Response wrapper on BaseVo whose JSON "data" key carries a HistoryReportVo. The getter and
 * setter both bind to "data" through annotations, so their differing Java names do not affect the
 * JSON.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class HistoryReportBodyVO extends BaseVo implements Serializable {

	private static final long serialVersionUID = -608440274622372183L;
	/**
	 * Null until Jackson reads "data" or setHistoryReportString is called.
	 */
	private HistoryReportVo body;
	
	public HistoryReportBodyVO(){
		
	}
	
	@JsonProperty("data")
	public HistoryReportVo getBodyString() {
		return body;
	}
	
	@JsonSetter("data")
	public void setHistoryReportString(HistoryReportVo bodyString) {
		this.body = bodyString;
	}
}
