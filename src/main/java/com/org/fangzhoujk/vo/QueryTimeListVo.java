/*
 * Holds the list of dated appointment groups under the JSON key "appointTime".
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class QueryTimeListVo implements Serializable {
	private static final long serialVersionUID = -8747009207814289206L;

	
	/**
	 * The field and its getter share one key name, so Jackson treats them as a single property.
	 * The list starts empty, so it reads as empty rather than null when the key is missing, until
	 * the setter replaces it.
	 */
	@JsonProperty("appointTime")
	private List<QueryTimeBodyVo> appointTime = new ArrayList<QueryTimeBodyVo>();

	@JsonProperty("appointTime")
	public List<QueryTimeBodyVo> getAppointTime() {
		return appointTime;
	}

	/**
	 * Swaps in the given list reference; a JSON null here would make the property null despite the
	 * initial value.
	 */
	@JsonSetter("appointTime")
	public void setAppointTime(List<QueryTimeBodyVo> appointTime) {
		this.appointTime = appointTime;
	}

	@Override
	public String toString() {
		return "QueryTimeListVo [appointTime=" + appointTime + "]";
	}
    
    
}
