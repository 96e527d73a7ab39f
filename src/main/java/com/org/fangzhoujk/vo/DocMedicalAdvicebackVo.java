/*
 * Carries one medical-advice record's text, attached files and service details as JSON-bound
 * properties.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DocMedicalAdvicebackVo implements Serializable {
	private String descrip;
	private String medicalAdvice;
	/**
	 * Bound to the JSON key "file", not "listFile". If the key is absent the list stays null
	 * rather than empty, so check it before iterating.
	 */
	private List<ListFile> listFile;
	private String nickname;
	private String serviceStatus;
	private String expertName;
	
	/**
	 * The expertName, serviceStatus and nickname accessors are unannotated, so their JSON keys
	 * follow the bean names and would change if these methods were renamed.
	 */
	public String getExpertName() {
		return expertName;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public String getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@JsonProperty("file")
	public List<ListFile> getListFile() {
		return listFile;
	}
	@JsonSetter("file")
	public void setListFile(List<ListFile> listFile) {
		this.listFile = listFile;
	}

	@JsonProperty("descrip")
	public String getDescrip() {
		return descrip;
	}
	@JsonSetter("descrip")
	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}
	@JsonProperty("medicalAdvice")
	public String getMedicalAdvice() {
		return medicalAdvice;
	}
	@JsonSetter("medicalAdvice")
	public void setMedicalAdvice(String medicalAdvice) {
		this.medicalAdvice = medicalAdvice;
	}
	
	

	
	
	
}
