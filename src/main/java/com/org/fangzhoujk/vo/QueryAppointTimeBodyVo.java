/*
 * Response wrapper for the appointment-time query. It binds a QueryTimeListVo from the "data" key,
 * which in turn holds a list of dated time groups.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class QueryAppointTimeBodyVo extends BaseVo {

	private static final long serialVersionUID = -1812040099929115456L;
	
	private QueryTimeListVo body;
	
	@JsonProperty("data")
	public QueryTimeListVo getBody() {
		return body;
	}
	@JsonSetter("data")
	public void setBody(QueryTimeListVo body) {
		this.body = body;
	}
	/**
	 * Prints only the payload. Through the nested toString methods this expands into every date
	 * and its time entries, so output grows with the size of the schedule.
	 */
	@Override
	public String toString() {
		return "QueryAppointTimeBodyVo [body=" + body + "]";
	}


}
