/*
 * Describes one doctor as shown in a doctor list: identity, level, status, workplace, location,
 * specialty and recommendation data. Each value is a String bound to a JSON key of the same name
 * through paired @JsonProperty and @JsonSetter annotations. Setters store values unchecked, so
 * missing keys leave fields null. toString builds a one-line text of every field.
 */
package com.org.fangzhoujk.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DoctorInfoVo {
	private static final long serialVersionUID = 8775602410083328321L;
	private String doctorId;//doctorid
	private String docotorHeadPath;//图片路径
	private String doctorType;//doctortype
	private String doctorTypeName;//doctortype名称
	private String doctorName;//doctorName
	private String doctorUserName;//doctorusername
	private String doctorLevel;//doctorlevel
	private String doctorLevelName;//doctorlevel名称
	private String doctorStatus;//doctorStatus
	private String department;//医生的科室
	private String hospital;//医生所在医院
	private String province;//所在省
	private String city;//所在市
	private String disease;//所擅长科室
	private String regDatetime;//医生注册时间
	/**
	 * Stored as a String, so comparing two indexes orders them as text ("10" comes before "9")
	 * unless they are parsed first.
	 */
	private String recomIndex;//推荐指数
	/**
	 * Bound to the key wordPhoto exactly as spelled. It is a separate key from workPhotoPath, so
	 * the two values never fill each other.
	 */
	private String wordPhoto;//成果数量
	private String workPhotoPath;//工作证
	/**
	 * The annotation keys fix the JSON names, so the key keeps the spelling docotorHeadPath
	 * whatever the method is called.
	 */
	@JsonProperty("docotorHeadPath")
	public String getDocotorHeadPath() {
		return docotorHeadPath;
	}
	@JsonSetter("docotorHeadPath")
	public void setDocotorHeadPath(String docotorHeadPath) {
		this.docotorHeadPath = docotorHeadPath;
	}	
	@JsonProperty("workPhotoPath")
	public String getWorkPhotoPath() {
		return workPhotoPath;
	}
	@JsonSetter("workPhotoPath")
	public void setWorkPhotoPath(String workPhotoPath) {
		this.workPhotoPath = workPhotoPath;
	}
	@JsonProperty("wordPhoto")
	public String getWordPhoto() {
		return wordPhoto;
	}
	@JsonSetter("wordPhoto")
	public void setWordPhoto(String wordPhoto) {
		this.wordPhoto = wordPhoto;
	}
	@JsonProperty("recomIndex")
	public String getRecomIndex() {
		return recomIndex;
	}
	@JsonSetter("recomIndex")
	public void setRecomIndex(String recomIndex) {
		this.recomIndex = recomIndex;
	}
	/**
	 * The level code and its name arrive as separate keys. Nothing here derives one from the
	 * other, so a payload can carry a code without its name.
	 */
	@JsonProperty("doctorLevelName")
	public String getDoctorLevelName() {
		return doctorLevelName;
	}
	@JsonSetter("doctorLevelName")
	public void setDoctorLevelName(String doctorLevelName) {
		this.doctorLevelName = doctorLevelName;
	}
	@JsonProperty("doctorId")
	public String getDoctorId() {
		return doctorId;
	}
	@JsonSetter("doctorId")
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	@JsonProperty("disease")
	public String getDisease() {
		return disease;
	}
	@JsonSetter("disease")
	public void setDisease(String disease) {
		this.disease = disease;
	}
	@JsonProperty("doctorType")
	public String getDoctorType() {
		return doctorType;
	}
	@JsonSetter("doctorType")
	public void setDoctorType(String doctorType) {
		this.doctorType = doctorType;
	}
	@JsonProperty("doctorTypeName")
	public String getDoctorTypeName() {
		return doctorTypeName;
	}
	@JsonSetter("doctorTypeName")
	public void setDoctorTypeName(String doctorTypeName) {
		this.doctorTypeName = doctorTypeName;
	}
	@JsonProperty("doctorName")
	public String getDoctorName() {
		return doctorName;
	}
	@JsonSetter("doctorName")
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	@JsonProperty("doctorUserName")
	public String getDoctorUserName() {
		return doctorUserName;
	}
	@JsonSetter("doctorUserName")
	public void setDoctorUserName(String doctorUserName) {
		this.doctorUserName = doctorUserName;
	}
	@JsonProperty("doctorLevel")
	public String getDoctorLevel() {
		return doctorLevel;
	}
	@JsonSetter("doctorLevel")
	public void setDoctorLevel(String doctorLevel) {
		this.doctorLevel = doctorLevel;
	}
	@JsonProperty("doctorStatus")
	public String getDoctorStatus() {
		return doctorStatus;
	}
	@JsonSetter("doctorStatus")
	public void setDoctorStatus(String doctorStatus) {
		this.doctorStatus = doctorStatus;
	}
	@JsonProperty("department")
	public String getDepartment() {
		return department;
	}
	@JsonSetter("department")
	public void setDepartment(String department) {
		this.department = department;
	}
	@JsonProperty("hospital")
	public String getHospital() {
		return hospital;
	}
	@JsonSetter("hospital")
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	@JsonProperty("province")
	public String getProvince() {
		return province;
	}
	@JsonSetter("province")
	public void setProvince(String province) {
		this.province = province;
	}
	@JsonProperty("city")
	public String getCity() {
		return city;
	}
	@JsonSetter("city")
	public void setCity(String city) {
		this.city = city;
	}
	@JsonProperty("regDatetime")
	public String getRegDatetime() {
		return regDatetime;
	}
	@JsonSetter("regDatetime")
	public void setRegDatetime(String regDatetime) {
		this.regDatetime = regDatetime;
	}
	/**
	 * Concatenates all eighteen fields in a fixed order that differs from the declaration order. A
	 * null field prints as the text null, so a doctor with only doctorId "7" set yields
	 * "DoctorInfoVo [doctorId=7, doctorType=null, ...]". A new field is left out until it is added
	 * here by hand.
	 */
	@Override
	public String toString() {
		return "DoctorInfoVo [doctorId=" + doctorId + ", doctorType="
				+ doctorType + ", doctorTypeName=" + doctorTypeName
				+ ", doctorName=" + doctorName + ", doctorUserName="
				+ doctorUserName + ", doctorLevel=" + doctorLevel
				+ ", doctorStatus=" + doctorStatus + ", department="
				+ department + ", hospital=" + hospital + ", province="
				+ province + ", city=" + city + ", disease=" + disease
				+ ", doctorLevelName=" + doctorLevelName + ", regDatetime="
				+ regDatetime + ", recomIndex=" + recomIndex + ", wordPhoto="
				+ wordPhoto + ", workPhotoPath=" + workPhotoPath
				+ ", docotorHeadPath=" + docotorHeadPath + "]";
	}
	
	
	
}
