/*
 * Plain bean with no Jackson annotations that holds the values of a patient registration form.
 * Property names come from the accessors, for example getUserNameval gives "userNameval", so
 * anything binding by name must use these spellings with the "val" suffix. Both password entries
 * are stored side by side, and nothing here compares them; that check is left to callers. The
 * device number and type travel with the form.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

public class PatientRegisterinfovo  implements Serializable{

	/**
	 * A tool that binds by bean name needs the exact capitalisation; getUserNameval makes the
	 * property "userNameval", not "usernameVal".
	 */
	private String userNameval;
	/**
	 * getPassWordval makes the property "passWordval", with a capital W.
	 */
	private String passWordval;
	/**
	 * Second entry of the password, stored next to passWordval with no equality check in this
	 * class.
	 */
	private String secondPasswordval;
	private String genderval;
	private String cityval;
	private String nationval;
	private String emailval;
	/**
	 * Code for the email address in emailval, stored only as text here.
	 */
	private String emailCodeval;
	private String invitationCodeval;
	/**
	 * The two equipment fields have no "val" suffix, unlike the other form fields.
	 */
	private String equipmentNum;
	private String equipmentType;

	public String getUserNameval() {
		return userNameval;
	}

	public void setUserNameval(String userNameval) {
		this.userNameval = userNameval;
	}

	public String getPassWordval() {
		return passWordval;
	}

	public void setPassWordval(String passWordval) {
		this.passWordval = passWordval;
	}

	public String getSecondPasswordval() {
		return secondPasswordval;
	}

	public void setSecondPasswordval(String secondPasswordval) {
		this.secondPasswordval = secondPasswordval;
	}

	public String getGenderval() {
		return genderval;
	}

	public void setGenderval(String genderval) {
		this.genderval = genderval;
	}

	public String getCityval() {
		return cityval;
	}

	public void setCityval(String cityval) {
		this.cityval = cityval;
	}

	public String getNationval() {
		return nationval;
	}

	public void setNationval(String nationval) {
		this.nationval = nationval;
	}

	public String getEmailval() {
		return emailval;
	}

	public void setEmailval(String emailval) {
		this.emailval = emailval;
	}

	public String getEmailCodeval() {
		return emailCodeval;
	}

	public void setEmailCodeval(String emailCodeval) {
		this.emailCodeval = emailCodeval;
	}

	public String getInvitationCodeval() {
		return invitationCodeval;
	}

	public void setInvitationCodeval(String invitationCodeval) {
		this.invitationCodeval = invitationCodeval;
	}

	public String getEquipmentNum() {
		return equipmentNum;
	}

	public void setEquipmentNum(String equipmentNum) {
		this.equipmentNum = equipmentNum;
	}

	public String getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(String equipmentType) {
		this.equipmentType = equipmentType;
	}

}
