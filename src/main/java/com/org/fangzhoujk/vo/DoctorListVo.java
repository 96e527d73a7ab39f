/*
 * One page of the doctor list: the total page count, the carousel entries and the doctor entries.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DoctorListVo implements Serializable{
	
	private static final long serialVersionUID = 8775602410038328321L;
	/**
	 * A primitive int, so a payload without "totalPage" leaves it 0 rather than null.
	 */
	private int totalPage;//总页数
	private CarouselListVo[]  CarouselList;//轮播列表
	private DoctorInfoVo[] doctorInfo;//医生列表
	
	@JsonProperty("totalPage")
	public int getTotalPage() {
		return totalPage;
	}
	@JsonSetter("totalPage") 
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	/**
	 * Exposed as "inforCarouselList" on the wire. The capitalised private field name plays no part
	 * in JSON because Jackson uses the annotated accessors.
	 */
	@JsonProperty("inforCarouselList") 
	public CarouselListVo[] getCarouselList() {
		return CarouselList;
	}
	@JsonSetter("inforCarouselList") 
	public void setCarouselList(CarouselListVo[] carouselList) {
		CarouselList = carouselList;
	}
	/**
	 * Each element of the "doctor" array is read into a DoctorInfoVo.
	 */
	@JsonProperty("doctor")
	public DoctorInfoVo[] getDoctorInfo() {
		return doctorInfo;
	}
	@JsonSetter("doctor") 
	public void setDoctorInfo(DoctorInfoVo[] doctorInfo) {
		this.doctorInfo = doctorInfo;
	}
	
	
}
