package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * User record whose JSON keys mostly keep the "use" prefix, but two differ from the field names.
 */
public class UserLoginVo implements Serializable{
	/**
	 * Changing this makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1910937797583395969L;
	
	/**
	 * Read and written as "useId", not "userId".
	 */
	private String userId;
	private String useAddrContact;
	/**
	 * Read and written as "useLoginName", not "useName".
	 */
	private String useName;
	private String useMobilePhones;
	private String email;
	/**
	 * @return the userId
	 */
	@JsonProperty("useId")
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	@JsonSetter("useId")
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return the useAddrContact
	 */
	@JsonProperty("useAddrContact")
	public String getUseAddrContact() {
		return useAddrContact;
	}
	/**
	 * @param useAddrContact the useAddrContact to set
	 */
	@JsonSetter("useAddrContact")
	public void setUseAddrContact(String useAddrContact) {
		this.useAddrContact = useAddrContact;
	}
	/**
	 * @return the useName
	 */
	@JsonProperty("useLoginName")
	public String getUseName() {
		return useName;
	}
	/**
	 * @param useName the useName to set
	 */
	@JsonSetter("useLoginName")
	public void setUseName(String useName) {
		this.useName = useName;
	}
	/**
	 * @return the useMobilePhones
	 */
	@JsonProperty("useMobilePhones")
	public String getUseMobilePhones() {
		return useMobilePhones;
	}
	/**
	 * @param useMobilePhones the useMobilePhones to set
	 */
	@JsonSetter("useMobilePhones")
	public void setUseMobilePhones(String useMobilePhones) {
		this.useMobilePhones = useMobilePhones;
	}
	/**
	 * @return the email
	 */
	@JsonProperty("email")
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	@JsonSetter("email")
	public void setEmail(String email) {
		this.email = email;
	}
	
}
