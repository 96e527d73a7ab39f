/*
 * One date in the appointment schedule, paired with the list of time entries for that date. Both
 * properties bind to JSON keys named like their fields.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class QueryTimeBodyVo implements Serializable {
    
	private static final long serialVersionUID = -6126825888882741218L;
    
    /**
     * The date is kept as raw text and is not parsed.
     */
    private String date;
    /**
     * Null when the key is absent; Jackson supplies the concrete List type when it reads a JSON
     * array.
     */
    private List<QueryTimeInfoVo> time;
    
    @JsonProperty("date")
	public String getDate() {
		return date;
	}
    
    @JsonSetter("date")
	public void setDate(String date) {
		this.date = date;
	}
    
    @JsonProperty("time")
	public List<QueryTimeInfoVo> getTime() {
		return time;
	}
    
    @JsonSetter("time")
	public void setTime(List<QueryTimeInfoVo> time) {
		this.time = time;
	}

	/**
	 * Lists print through their own toString, so each QueryTimeInfoVo entry appears as its own
	 * toString produces it.
	 */
	@Override
	public String toString() {
		return "QueryTimeBodyVo [date=" + date + ", time=" + time + "]";
	}
}
