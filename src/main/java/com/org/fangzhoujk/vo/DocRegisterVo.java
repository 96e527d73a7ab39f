/*
 * Holds a registered user's id, login name and contact numbers for JSON exchange.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DocRegisterVo implements Serializable {
	private static final long serialVersionUID = 1910937797583395969L;
	private String userId;  //用户ID
	private String useAddrContact;//联系电话
	private String useName;//用户名
	private String useMobilePhones;//用户的手机
	/**
	 * The Java property is userId, but the JSON key is "useId". Both annotations must keep that
	 * key, or the id will not round-trip.
	 */
	@JsonProperty("useId")
	public String getUserId() {
		return userId;
	}
	@JsonSetter("useId")
	public void setUserId(String userId) {
		this.userId = userId;
	}
	@JsonProperty("useAddrContact")
	public String getUseAddrContact() {
		return useAddrContact;
	}
	@JsonSetter("useAddrContact")
	public void setUseAddrContact(String useAddrContact) {
		this.useAddrContact = useAddrContact;
	}
	/**
	 * useName is bound to the key "useLoginName", so JSON that carries "useName" would not fill
	 * it.
	 */
	@JsonProperty("useLoginName")
	public String getUseName() {
		return useName;
	}
	@JsonSetter("useLoginName")
	public void setUseName(String useName) {
		this.useName = useName;
	}
	@JsonProperty("useMobilePhones")
	public String getUseMobilePhones() {
		return useMobilePhones;
	}
	@JsonSetter("useMobilePhones")
	public void setUseMobilePhones(String useMobilePhones) {
		this.useMobilePhones = useMobilePhones;
	}
   
	
	
	
}
