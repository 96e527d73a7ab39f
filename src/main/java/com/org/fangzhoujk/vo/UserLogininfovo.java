package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * Used as the "member" object in SftUserMdlVo. Every value is a String, counts and age included,
 * so callers must parse numbers and handle null themselves.
 */
public class UserLogininfovo implements Serializable{
	/**
	 * The JSON key is "memberId".
	 */
	private String userId;			//用户ID
	/**
	 * The JSON key is "expertName", not "userName".
	 */
	private String userName;		//用户名称
	/**
	 * The JSON key is "nickName", with a capital N.
	 */
	private String nickname;		//用户昵称
	private String gender;			//性别
	private String age;				//年龄
	/**
	 * Unannotated, so it maps to "email" by bean naming.
	 */
	private String email;			//邮箱
	/**
	 * Unannotated, so Jackson uses the bean name "messageCount" for both reading and writing.
	 */
	private String messageCount;	//消息总数
	private String memberLevel;		//会员等级
	private String accountStatus;	//账户状态
	private String headPath;	    //头像路径
	/**
	 * A count held as text, for example "2"; parse it before doing arithmetic.
	 */
	private String equipmentNum;   //医疗设备数量
	private String equipmentType;   //医疗设备类型
	
	
	
	/**
	 * The getter and setter must keep the same bean name, or Jackson reads and writes different
	 * keys.
	 */
	public String getMessageCount() {
		return messageCount;
	}
	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}

	/**
	 * @return the gender
	 */
	@JsonProperty("gender")
	public String getGender() {
		return gender;
	}
	/**
	 * @param gender the gender to set
	 */
	@JsonSetter("gender")
	public void setGender(String gender) {
		this.gender = gender;
	}
	/**
	 * @return the age
	 */
	@JsonProperty("age")
	public String getAge() {
		return age;
	}
	/**
	 * @param age the age to set
	 */
	@JsonSetter("age")
	public void setAge(String age) {
		this.age = age;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the userId
	 */
	@JsonProperty("memberId")
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	@JsonSetter("memberId")
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return the userName
	 */
	@JsonProperty("expertName")
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	@JsonSetter("expertName")
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the nickname
	 */
	@JsonProperty("nickName")
	public String getNickname() {
		return nickname;
	}
	/**
	 * @param nickname the nickname to set
	 */
	@JsonSetter("nickName")
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	/**
	 * @return the memberLevel
	 */
	@JsonProperty("memberLevel")
	public String getMemberLevel() {
		return memberLevel;
	}
	/**
	 * @param memberLevel the memberLevel to set
	 */
	@JsonSetter("memberLevel")
	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}
	/**
	 * @return the accountStatus
	 */
	@JsonProperty("accountStatus")
	public String getAccountStatus() {
		return accountStatus;
	}
	/**
	 * @param accountStatus the accountStatus to set
	 */
	@JsonSetter("accountStatus")
	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}
	/**
	 * @return the headPath
	 */
	@JsonProperty("headPath")
	public String getHeadPath() {
		return headPath;
	}
	/**
	 * @param headPath the headPath to set
	 */
	@JsonSetter("headPath")
	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}
	/**
	 * @return the equipmentNum
	 */
	@JsonProperty("equipmentNum")
	public String getEquipmentNum() {
		return equipmentNum;
	}
	/**
	 * @param equipmentNum the equipmentNum to set
	 */
	@JsonSetter("equipmentNum")
	public void setEquipmentNum(String equipmentNum) {
		this.equipmentNum = equipmentNum;
	}
	/**
	 * @return the equipmentType
	 */
	@JsonProperty("equipmentType")
	public String getEquipmentType() {
		return equipmentType;
	}
	/**
	 * @param equipmentType the equipmentType to set
	 */
	@JsonSetter("equipmentType")
	public void setEquipmentType(String equipmentType) {
		this.equipmentType = equipmentType;
	}
}
