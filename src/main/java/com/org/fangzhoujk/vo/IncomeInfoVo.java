/*
 * Carries a doctorId and two String totals, allincome and incomecount. Only doctorId is annotated.
 * The other two bind by bean naming to the keys "allincome" and "incomecount", so renaming their
 * accessors changes those keys.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class IncomeInfoVo implements Serializable {
	private String doctorId;
	private String allincome;
	
	private String incomecount;
	
	public IncomeInfoVo() {
		
	}
	
	
	public String getAllincome() {
		return allincome;
	}
	public void setAllincome(String allincome) {
		this.allincome = allincome;
	}
	public String getIncomecount() {
		return incomecount;
	}
	public void setIncomecount(String incomecount) {
		this.incomecount = incomecount;
	}
	
	
	@JsonProperty("doctorId")
	public String getDoctorId() {
		return doctorId;
	}


	@JsonSetter("doctorId")
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}


	@Override
	public String toString() {
		// Prints all three fields in declaration order, with unset ones shown as null.
		return "IncomeInfoVo [doctorId=" + doctorId + ", allincome="
				+ allincome + ", incomecount=" + incomecount + "]";
	}
	
	

}
