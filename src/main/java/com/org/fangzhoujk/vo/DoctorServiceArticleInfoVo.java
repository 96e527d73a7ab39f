/*
 * One article reference with its id and heading, mapped to the JSON keys "inforId" and "heading".
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DoctorServiceArticleInfoVo implements Serializable{

	private static final long serialVersionUID = -2214029591769265105L;
    /**
     * Both values are plain Strings with no checks, and a missing key leaves its field null.
     */
    private String inforId;
    private String heading;
	@JsonProperty("inforId")
	public String getInforId() {
		return inforId;
	}
	@JsonSetter("inforId") 
	public void setInforId(String inforId) {
		this.inforId = inforId;
	}
	@JsonProperty("heading")
	public String getHeading() {
		return heading;
	}
	@JsonSetter("heading") 
	public void setHeading(String heading) {
		this.heading = heading;
	}
    
    
}
