/*
 * Carries one doctor's profile as plain strings: name, department, hospital, level and type names,
 * id, visiting address, recommendation index, and free text for diseases, personal profile and
 * research findings. Each method only reads or overwrites its field, so a field that is never set
 * stays null. The class is Serializable and is nested as the doctor entry of DoctorServiceVo.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

public class DoctorServiceDoctorInfoVo implements Serializable{

	/**
	 * Fixes this class's serialized form; changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -2214029591769265105L;
	
	private String disease;//-疾病
	private String personnalProfile;//-个人简介
	/**
	 * There are no annotations here, so Jackson takes the property name from
	 * getPesearchFind/setPesearchFind and the JSON key is pesearchFind, spelled exactly that way;
	 * renaming the accessors changes the key.
	 */
	private String pesearchFind;//-研究发现

	private String doctorName;//-医生姓名
	private String department;//-科室
	private String hospital;//-医院
	/**
	 * Kept as text; nothing here parses or range-checks it.
	 */
	private String recomIndex;//-推荐指数
	private String doctorLevelName;//-医生级别
	private String doctorTypeName;//-医生类型
	private String doctorId;//-医生ID
	private String appointAddress;//-出诊地址
	
	public String getDisease() {
		return disease;
	}
	public void setDisease(String disease) {
		this.disease = disease;
	}
	public String getPersonnalProfile() {
		return personnalProfile;
	}
	public void setPersonnalProfile(String personnalProfile) {
		this.personnalProfile = personnalProfile;
	}
	public String getPesearchFind() {
		return pesearchFind;
	}
	public void setPesearchFind(String pesearchFind) {
		this.pesearchFind = pesearchFind;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getHospital() {
		return hospital;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public String getRecomIndex() {
		return recomIndex;
	}
	public void setRecomIndex(String recomIndex) {
		this.recomIndex = recomIndex;
	}
	public String getDoctorLevelName() {
		return doctorLevelName;
	}
	public void setDoctorLevelName(String doctorLevelName) {
		this.doctorLevelName = doctorLevelName;
	}
	public String getDoctorTypeName() {
		return doctorTypeName;
	}
	public void setDoctorTypeName(String doctorTypeName) {
		this.doctorTypeName = doctorTypeName;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public String getAppointAddress() {
		return appointAddress;
	}
	public void setAppointAddress(String appointAddress) {
		this.appointAddress = appointAddress;
	}
	

}
