/*
 * Describes one member level entry as text-only properties exchanged with JSON through Jackson
 * 1.x, each key equal to its field name. It is the element type of the list held by MemberLevelVO.
 * Counts, prices and times are all Strings, so callers must parse them, and no format or range is
 * checked here.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class LevelInformaiton implements Serializable{
	// 会员等级
	private String memberLevel;
	// 赠送使用次数
	private String giveUseNum;
	// 服务名称
	private String serviceName;
	// 过期时间
	private String expireTime;
	// 专家级别中文
	private String doctorLevel;
//	专家级别描述
	private String levelDescript;
//	会员等级对应价格
	private String memberPrice;
	
	/**
	 * The key must be exactly "memberPrice". The getter and setter annotations must change
	 * together, or reading and writing will use different keys.
	 */
	@JsonProperty("memberPrice")
	public String getMemberPrice() {
		return memberPrice;
	}

	@JsonSetter("memberPrice")
	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	@JsonProperty("levelDescript")
	public String getLevelDescript() {
		return levelDescript;
	}

	@JsonSetter("levelDescript")
	public void setLevelDescript(String levelDescript) {
		this.levelDescript = levelDescript;
	}

	@JsonProperty("doctorLevel")
	public String getDoctorLevel() {
		return doctorLevel;
	}

	@JsonSetter("doctorLevel")
	public void setDoctorLevel(String doctorLevel) {
		this.doctorLevel = doctorLevel;
	}

	@JsonProperty("expireTime")
	public String getExpireTime() {
		return expireTime;
	}

	@JsonSetter("expireTime")
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	@JsonProperty("serviceName")
	public String getServiceName() {
		return serviceName;
	}

	@JsonSetter("serviceName")
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * A String, not a number, so a value such as "3" comes back as text and the caller must parse
	 * it.
	 */
	@JsonProperty("giveUseNum")
	public String getGiveUseNum() {
		return giveUseNum;
	}

	@JsonSetter("giveUseNum")
	public void setGiveUseNum(String giveUseNum) {
		this.giveUseNum = giveUseNum;
	}

	@JsonProperty("memberLevel")
	public String getMemberLevel() {
		return memberLevel;
	}

	@JsonSetter("memberLevel")
	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	
}
