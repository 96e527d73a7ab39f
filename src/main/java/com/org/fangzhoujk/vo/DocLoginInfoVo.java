/*
 * Holds a doctor's account and profile details as a flat set of String properties that Jackson 1.x
 * reads from and writes to JSON. Because the class is Serializable, Java serialization can also
 * write it. No getter or setter checks, trims or converts a value, so a key missing from the
 * incoming JSON leaves its field null. Most accessor pairs carry @JsonProperty and @JsonSetter
 * with the key spelled exactly as the field is. A few pairs carry no annotation and rely on
 * Jackson's default naming from the method name.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DocLoginInfoVo implements Serializable{
	/**
	 * Fixed version tag for Java serialization. Keep it when fields are added so earlier
	 * serialized copies still load; change it only when those copies must be rejected.
	 */
	private static final long serialVersionUID = 8996102410058328891L;
	private String accountName;//用户名
	private String department;//所在科室
	private String title;//职称
	private String invitationCode;//邀请码
	private String doctorId;//id
	private String doctorName;//医生名
	private String province;//所在省
	private String openAddress;//开户地址
	private String disease;//主治
	private String pesearchFind;//研究发现
	private String personnalProfile;//个人简介
	private String mobile; //移动电话
	/**
	 * Kept as a String rather than a number, so a count such as "3" passes through unparsed. Code
	 * that needs arithmetic must parse it itself and handle null.
	 */
	private String messageCount;//未读医疗建议数量
	private String hospital;//所处医院
	private String city;//所在城市
	private String email;//邮箱
	private String gender;//医生性别
	private String workPhotoPath;//医生名片
	/**
	 * The messageCount, doctorType, doctorTypeName and appointAddress accessors have no Jackson
	 * annotations, so their JSON keys come from the bean names. Renaming one of these methods
	 * renames its key on the wire, unlike the annotated pairs below.
	 */
	public String getMessageCount() {
		return messageCount;
	}
	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}
	public String getDoctorType() {
		return doctorType;
	}
	public void setDoctorType(String doctorType) {
		this.doctorType = doctorType;
	}
	public String getDoctorTypeName() {
		return doctorTypeName;
	}
	public void setDoctorTypeName(String doctorTypeName) {
		this.doctorTypeName = doctorTypeName;
	}
	/**
	 * These fields are declared after some methods but belong to the instance like the others;
	 * field order in the source has no effect on which keys Jackson maps.
	 */
	private String doctorType;        //医生级别标识
	private String doctorTypeName;   //医生级别名字
	private String appointAddress;// 执业地址
	private String provinceName;// 	省名称
	private String cityName;// 	城市名称
	/**
	 * Held as text, so leading zeros and long digit runs survive that a numeric type would drop or
	 * overflow.
	 */
	private String bankCardNum;//银行卡号
	private String docotorHeadPath;//图片路径
	private String equipmentNum;
	private String doctorUserName;//医生姓名，即注册时的用户名
	private String regDatetime;//注册时间
	private String docPraCerPath;//执业证书
	private String docQuaCerPath;//资格证书
	
	public String getAppointAddress() {
		return appointAddress;
	}
	public void setAppointAddress(String appointAddress) {
		this.appointAddress = appointAddress;
	}
	/**
	 * The key in each annotation, not the method name, sets the JSON name. If a getter carried one
	 * key and its setter another, the object would write one key and read a different one, so
	 * change both annotations together.
	 */
	@JsonProperty("provinceName")
	public String getProvinceName() {
		return provinceName;
	}
	@JsonSetter("provinceName")
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	@JsonProperty("cityName")
	public String getCityName() {
		return cityName;
	}
	@JsonSetter("cityName")
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * The key keeps the exact spelling docotorHeadPath. Incoming JSON must use the same spelling,
	 * or this field stays null after reading.
	 */
	@JsonProperty("docotorHeadPath")
	public String getDocotorHeadPath() {
		return docotorHeadPath;
	}
	@JsonSetter("docotorHeadPath")
	public void setDocotorHeadPath(String docotorHeadPath) {
		this.docotorHeadPath = docotorHeadPath;
	}
	
	@JsonProperty("gender")
	public String getGender() {
		return gender;
	}
	@JsonSetter("gender")
	public void setGender(String gender) {
		this.gender = gender;
	}
	@JsonProperty("accountName")
	public String getAccountName() {
		return accountName;
	}
	@JsonSetter("accountName")
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	@JsonProperty("department")
	public String getDepartment() {
		return department;
	}
	@JsonSetter("department")
	public void setDepartment(String department) {
		this.department = department;
	}
	@JsonProperty("title")
	public String getTitle() {
		return title;
	}
	@JsonSetter("title")
	public void setTitle(String title) {
		this.title = title;
	}
	@JsonProperty("invitationCode")
	public String getInvitationCode() {
		return invitationCode;
	}
	@JsonSetter("invitationCode")
	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}
	@JsonProperty("doctorName")
	public String getDoctorName() {
		return doctorName;
	}
	@JsonSetter("doctorName")
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	@JsonProperty("province")
	public String getProvince() {
		return province;
	}
	@JsonSetter("province")
	public void setProvince(String province) {
		this.province = province;
	}
	@JsonProperty("openAddress")
	public String getOpenAddress() {
		return openAddress;
	}
	@JsonSetter("openAddress")
	public void setOpenAddress(String openAddress) {
		this.openAddress = openAddress;
	}
	@JsonProperty("disease")
	public String getDisease() {
		return disease;
	}
	@JsonSetter("disease")
	public void setDisease(String disease) {
		this.disease = disease;
	}
	/**
	 * As with docotorHeadPath, the key pesearchFind must match the incoming JSON exactly, because
	 * Jackson matches property names case-sensitively and letter for letter.
	 */
	@JsonProperty("pesearchFind")	
	public String getPesearchFind() {
		return pesearchFind;
	}
	@JsonSetter("pesearchFind")
	public void setPesearchFind(String pesearchFind) {
		this.pesearchFind = pesearchFind;
	}
	/**
	 * The same exact-spelling rule applies to the key personnalProfile.
	 */
	@JsonProperty("personnalProfile")
	public String getPersonnalProfile() {
		return personnalProfile;
	}
	@JsonSetter("personnalProfile")
	public void setPersonnalProfile(String personnalProfile) {
		this.personnalProfile = personnalProfile;
	}
	@JsonProperty("mobile")
	public String getMobile() {
		return mobile;
	}
	@JsonSetter("mobile")
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	@JsonProperty("hospital")
	public String getHospital() {
		return hospital;
	}
	@JsonSetter("hospital")
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	@JsonProperty("city")
	public String getCity() {
		return city;
	}
	@JsonSetter("city")
	public void setCity(String city) {
		this.city = city;
	}
	@JsonProperty("email")
	public String getEmail() {
		return email;
	}
	@JsonSetter("email")
	public void setEmail(String email) {
		this.email = email;
	}
	@JsonProperty("workPhotoPath")
	public String getWorkPhotoPath() {
		return workPhotoPath;
	}
	@JsonSetter("workPhotoPath")
	public void setWorkPhotoPath(String workPhotoPath) {
		this.workPhotoPath = workPhotoPath;
	}
	@JsonProperty("docPraCerPath")
	public String getDocPraCerPath() {
		return docPraCerPath;
	}
	@JsonSetter("docPraCerPath")
	public void setDocPraCerPath(String docPraCerPath) {
		this.docPraCerPath = docPraCerPath;
	}
	@JsonProperty("docQuaCerPath")
	public String getDocQuaCerPath() {
		return docQuaCerPath;
	}
	@JsonSetter("docQuaCerPath")
	public void setDocQuaCerPath(String docQuaCerPath) {
		this.docQuaCerPath = docQuaCerPath;
	}
	@JsonProperty("doctorId")
	public String getDoctorId() {
		return doctorId;
	}
	@JsonSetter("doctorId")
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	@JsonProperty("doctorUserName")
	public String getDoctorUserName() {
		return doctorUserName;
	}
	@JsonSetter("doctorUserName")
	public void setDoctorUserName(String doctorUserName) {
		this.doctorUserName = doctorUserName;
	}
	/**
	 * The registration time stays an unparsed String, so its format is whatever the sender
	 * supplies and no date validation happens here.
	 */
	@JsonProperty("regDatetime")
	public String getRegDatetime() {
		return regDatetime;
	}
	@JsonSetter("regDatetime")
	public void setRegDatetime(String regDatetime) {
		this.regDatetime = regDatetime;
	}
	@JsonProperty("equipmentNum")
	public String getEquipmentNum() {
		return equipmentNum;
	}
	@JsonSetter("equipmentNum") 
	public void setEquipmentNum(String equipmentNum) {
		this.equipmentNum = equipmentNum;
	}
	@JsonProperty("bankCardNum")
	public String getBankCardNum() {
		return bankCardNum;
	}
	@JsonSetter("bankCardNum")  
	public void setBankCardNum(String bankCardNum) {
		this.bankCardNum = bankCardNum;
	}
	
	
}
