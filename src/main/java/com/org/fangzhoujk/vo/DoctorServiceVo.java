/*
 * Groups a consultation-service response: the doctor's profile, the services that doctor offers
 * and a list of articles. Each getter/setter pair is pinned to a JSON key equal to its field name.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 获取咨询服务VO
 * 
 */
public class DoctorServiceVo implements Serializable{

	private static final long serialVersionUID = 8256443201844048986L;
	
	/**
	 * There is no default value: when the JSON lacks "serviceInfo" or "inforDetailList" these
	 * lists stay null, so callers must check before iterating.
	 */
	private List<DoctorServiceInfoVo> serviceInfo;//服务信息
	private DoctorServiceDoctorInfoVo doctor;//医生信息
	private List<DoctorServiceArticleInfoVo> inforDetailList;//文章列表
	
	@JsonProperty("serviceInfo")
	public List<DoctorServiceInfoVo> getServiceInfo() {
		return serviceInfo;
	}
	@JsonSetter("serviceInfo")
	public void setServiceInfo(List<DoctorServiceInfoVo> serviceInfo) {
		this.serviceInfo = serviceInfo;
	}
	@JsonProperty("doctor")
	public DoctorServiceDoctorInfoVo getDoctor() {
		return doctor;
	}
	@JsonSetter("doctor")
	public void setDoctor(DoctorServiceDoctorInfoVo doctor) {
		this.doctor = doctor;
	}
		@JsonProperty("inforDetailList")
	public List<DoctorServiceArticleInfoVo> getInforDetailList() {
		return inforDetailList;
	}
	@JsonSetter("inforDetailList")
	public void setInforDetailList(List<DoctorServiceArticleInfoVo> inforDetailList) {
		this.inforDetailList = inforDetailList;
	}

}
