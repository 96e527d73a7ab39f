/*
 * Medical check record for one member: upload time, advice, a description, and a list of
 * CheckReport entries. Each property maps through Jackson to a key spelled exactly like its field.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PhysicalList  implements Serializable {
    
	private static final long serialVersionUID = 8256448562888048986L;

   private String memberId;
   
   /**
    * The key on the wire is "uplodeTime" in this exact spelling, so a sender using "uploadTime"
    * would leave this field null.
    */
   private String uplodeTime;
   
   private String medicalAdvice;
   
   private String medicalDesc;
   
   
   /**
    * Declared as the concrete ArrayList type, so Jackson builds an ArrayList for it. The field is
    * null, not empty, when the key is missing.
    */
   private ArrayList<CheckReport> reportList;
   
   
   
   @JsonProperty("memberId")
	public String getMemberId() {
		return memberId;
	}
	@JsonSetter("memberId")
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	   
	   /**
	    * The annotation repeats the field's spelling, so renaming the field without changing this
	    * key keeps the wire format unchanged.
	    */
	   @JsonProperty("uplodeTime")	   
	public String getUplodeTime() {
		return uplodeTime;
	}
	@JsonSetter("uplodeTime")
	public void setUplodeTime(String uplodeTime) {
		this.uplodeTime = uplodeTime;
	}
	
	@JsonProperty("medicalAdvice")	
	public String getMedicalAdvice() {
		return medicalAdvice;
	}
	@JsonSetter("medicalAdvice")
	public void setMedicalAdvice(String medicalAdvice) {
		this.medicalAdvice = medicalAdvice;
	}

	@JsonProperty("medicalDesc")
	public String getMedicalDesc() {
		return medicalDesc;
	}
	@JsonSetter("medicalDesc")
	public void setMedicalDesc(String medicalDesc) {
		this.medicalDesc = medicalDesc;
	}


	@JsonProperty("reportList")
	public ArrayList<CheckReport> getReportList() {
		return reportList;
	}
	
	@JsonSetter("reportList")
	public void setReportList(ArrayList<CheckReport> reportList) {
		this.reportList = reportList;
	}
	
}
