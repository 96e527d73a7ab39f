/*
 * Three nested holders map the profile reply: the outer object holds Data under "data", Data holds
 * Member under "member", and Member holds fourteen text fields. None of them holds logic; each
 * setter stores its value as given and each getter returns it. JsonPropertyOrder fixes the key
 * order, and NON_NULL drops null fields when any level is written back to JSON.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 健友个人信息VO (account/userInformation.action, loginType "1").
 * The payload sits under "data": {"member":{...}}. The member keys are the same ones the login
 * reply uses for its "member" object (see UserLogininfovo), plus the two push switches.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PatientDataVo extends BaseVo {

	/**
	 * Fixed so a Java-serialized copy still reads back after rebuilds that keep the fields
	 * compatible.
	 */
	private static final long serialVersionUID = -4093315120637702318L;

	/**
	 * Left null when the reply has no "data" key; Jackson does not create an empty Data.
	 */
	@JsonProperty("data")
	private Data data;

	@JsonProperty("data")
	public Data getData() {
		return data;
	}

	@JsonProperty("data")
	public void setData(Data data) {
		this.data = data;
	}

	@JsonPropertyOrder({ "member" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {

		// Data and Member are Serializable too, so the whole object tree can be Java-serialized
		// under the outer object.
		private static final long serialVersionUID = 2810947726365104983L;

		// Null when "data" has no "member" key, so both getData() and getMember() can return null.
		@JsonProperty("member")
		private Member member;

		@JsonProperty("member")
		public Member getMember() {
			return member;
		}

		@JsonProperty("member")
		public void setMember(Member member) {
			this.member = member;
		}

	}

	/**
	 * 健友信息. Every value is text as the server sends it; isPush and isPushMessage are "0" when
	 * switched on.
	 */
	@JsonPropertyOrder({ "memberId", "expertName", "nickName", "gender", "age", "email",
			"messageCount", "memberLevel", "accountStatus", "headPath", "equipmentNum",
			"equipmentType", "isPush", "isPushMessage" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Member implements Serializable {

		private static final long serialVersionUID = 6271360528734401966L;

		// The field, getter and setter each name the key, so renaming a key means changing all
		// three places.
		@JsonProperty("memberId")
		private String memberId;// 用户ID
		@JsonProperty("expertName")
		private String expertName;// 用户名
		@JsonProperty("nickName")
		private String nickName;// 昵称
		@JsonProperty("gender")
		private String gender;// 性别
		// Stored as text, not a number: "30" stays "30", and an empty or missing age stays "" or
		// null instead of breaking deserialization.
		@JsonProperty("age")
		private String age;// 年龄
		@JsonProperty("email")
		private String email;// 邮箱
		// Also text, so a count must be parsed before arithmetic or comparison; compared as
		// strings, "3" sorts after "10".
		@JsonProperty("messageCount")
		private String messageCount;// 消息总数
		@JsonProperty("memberLevel")
		private String memberLevel;// 会员等级
		@JsonProperty("accountStatus")
		private String accountStatus;// 账户状态
		// Stored exactly as sent; its form is not checked.
		@JsonProperty("headPath")
		private String headPath;// 头像路径
		// equipmentNum and equipmentType are independent strings; nothing here keeps the count in
		// step with the type.
		@JsonProperty("equipmentNum")
		private String equipmentNum;// 医疗设备数量
		@JsonProperty("equipmentType")
		private String equipmentType;// 医疗设备类型
		// Kept as text, so a test for the on state is "0".equals(isPush), which also copes with
		// null.
		@JsonProperty("isPush")
		private String isPush;// 消息推送
		@JsonProperty("isPushMessage")
		private String isPushMessage;// 消息提醒

		// Getters return the stored value unchanged, null included.
		@JsonProperty("memberId")
		public String getMemberId() {
			return memberId;
		}

		// Setters do no validation or trimming; Jackson calls them with the string value from the
		// reply.
		@JsonProperty("memberId")
		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		@JsonProperty("expertName")
		public String getExpertName() {
			return expertName;
		}

		@JsonProperty("expertName")
		public void setExpertName(String expertName) {
			this.expertName = expertName;
		}

		@JsonProperty("nickName")
		public String getNickName() {
			return nickName;
		}

		@JsonProperty("nickName")
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		@JsonProperty("gender")
		public String getGender() {
			return gender;
		}

		@JsonProperty("gender")
		public void setGender(String gender) {
			this.gender = gender;
		}

		@JsonProperty("age")
		public String getAge() {
			return age;
		}

		@JsonProperty("age")
		public void setAge(String age) {
			this.age = age;
		}

		@JsonProperty("email")
		public String getEmail() {
			return email;
		}

		@JsonProperty("email")
		public void setEmail(String email) {
			this.email = email;
		}

		@JsonProperty("messageCount")
		public String getMessageCount() {
			return messageCount;
		}

		@JsonProperty("messageCount")
		public void setMessageCount(String messageCount) {
			this.messageCount = messageCount;
		}

		@JsonProperty("memberLevel")
		public String getMemberLevel() {
			return memberLevel;
		}

		@JsonProperty("memberLevel")
		public void setMemberLevel(String memberLevel) {
			this.memberLevel = memberLevel;
		}

		@JsonProperty("accountStatus")
		public String getAccountStatus() {
			return accountStatus;
		}

		@JsonProperty("accountStatus")
		public void setAccountStatus(String accountStatus) {
			this.accountStatus = accountStatus;
		}

		@JsonProperty("headPath")
		public String getHeadPath() {
			return headPath;
		}

		@JsonProperty("headPath")
		public void setHeadPath(String headPath) {
			this.headPath = headPath;
		}

		@JsonProperty("equipmentNum")
		public String getEquipmentNum() {
			return equipmentNum;
		}

		@JsonProperty("equipmentNum")
		public void setEquipmentNum(String equipmentNum) {
			this.equipmentNum = equipmentNum;
		}

		@JsonProperty("equipmentType")
		public String getEquipmentType() {
			return equipmentType;
		}

		@JsonProperty("equipmentType")
		public void setEquipmentType(String equipmentType) {
			this.equipmentType = equipmentType;
		}

		@JsonProperty("isPush")
		public String getIsPush() {
			return isPush;
		}

		@JsonProperty("isPush")
		public void setIsPush(String isPush) {
			this.isPush = isPush;
		}

		@JsonProperty("isPushMessage")
		public String getIsPushMessage() {
			return isPushMessage;
		}

		@JsonProperty("isPushMessage")
		public void setIsPushMessage(String isPushMessage) {
			this.isPushMessage = isPushMessage;
		}

	}

}
