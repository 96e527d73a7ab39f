/*
 * Jackson 1.x binding model for a health-plan response whose "data" object holds a list of
 * health-data groups and a member profile. Reading fills the outer class through setData, then
 * Data, then each HealthDataList with its Value readings and the Member. HealthData and Search are
 * separate string carriers built the same way. Every value is kept as a String, and nothing is
 * parsed or checked here. The annotations only fix JSON key names, output order and whether null
 * properties are written.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

public class HealthPlanDetailVo extends BaseVo implements Serializable {
	private static final long serialVersionUID = -5012422811688711934L;
	/**
	 * Null until setData runs or Jackson reads a "data" key; the no-arg constructor leaves it
	 * null, and toString then prints data=null.
	 */
	private Data data;

	/**
	 * Jackson needs this no-arg constructor to create the object before it calls the setters.
	 */
	public HealthPlanDetailVo() {
	}

	/**
	 * JsonSetter and JsonProperty pin both directions to the key "data", so renaming these methods
	 * does not change the wire format.
	 */
	@JsonSetter("data")
	public void setData(Data data) {
		this.data = data;
	}

	@JsonProperty("data")
	public Data getData() {
		return data;
	}

	@Override
	public String toString() {
		// Data does not override toString, so the data part prints as Object's default
		// class-and-hash form rather than its contents.
		return "HealthPlanDetailVo [data=" + data + ", toString()="
				+ super.toString() + "]";
	}

	/**
	 * JsonPropertyOrder writes healthDataList before member whatever the field order. NON_NULL
	 * drops member while it is null, so a fresh Data serializes as {"healthDataList":[]}.
	 */
	@JsonPropertyOrder({ "healthDataList", "member" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {
		// Starts as an empty ArrayList, so a fresh Data writes "healthDataList":[] rather than
		// omitting it; NON_NULL omits the key only after setHealthDataList(null).
		@JsonProperty("healthDataList")
		private List<HealthDataList> healthDataList = new ArrayList<HealthDataList>();
		@JsonProperty("member")
		private Member member;

		/**
		 * 
		 * @return The healthDataList
		 */
		@JsonProperty("healthDataList")
		public List<HealthDataList> getHealthDataList() {
			// Returns the stored list itself, so adding to the result changes this Data directly.
			return healthDataList;
		}

		/**
		 * 
		 * @param healthDataList
		 *            The healthDataList
		 */
		@JsonProperty("healthDataList")
		public void setHealthDataList(List<HealthDataList> healthDataList) {
			// Stores the caller's list reference without copying; null is accepted and then drops
			// the key on output.
			this.healthDataList = healthDataList;
		}

		/**
		 * 
		 * @return The member
		 */
		@JsonProperty("member")
		public Member getMember() {
			return member;
		}

		/**
		 * 
		 * @param member
		 *            The member
		 */
		@JsonProperty("member")
		public void setMember(Member member) {
			this.member = member;
		}
	}

	/**
	 * Holds a record date and eighteen further String values with no JsonPropertyOrder or NON_NULL
	 * rule, so null fields are written and key order follows Jackson's default. Unlike Data,
	 * HealthDataList, Member and Value, it does not implement Serializable.
	 */
	public static class HealthData {
		private String recordDate;
		private String cd4;
		private String cd8;
		private String cdRate;
		private String whiteBlood;
		private String redBlood;
		private String hemoglobin;
		private String platelet;
		private String lym;
		private String lymph;
		private String alt;
		private String ast;
		private String tbil;
		private String tcho;
		private String trig;
		private String hdl;
		private String ldl;
		private String crea;
		private String bun;

		/**
		 * Jackson needs this no-arg constructor to create the object before calling the setters.
		 */
		public HealthData() {
		}

		/**
		 * The setters from recordDate through lymph carry JsonSetter with their own bean names, so
		 * the annotation and the naming convention give the same key.
		 */
		@JsonSetter("recordDate")
		public void setRecordDate(String recordDate) {
			this.recordDate = recordDate;
		}

		public String getRecordDate() {
			return recordDate;
		}

		@JsonSetter("cd4")
		public void setCd4(String cd4) {
			this.cd4 = cd4;
		}

		public String getCd4() {
			return cd4;
		}

		@JsonSetter("cd8")
		public void setCd8(String cd8) {
			this.cd8 = cd8;
		}

		public String getCd8() {
			return cd8;
		}

		@JsonSetter("cdRate")
		public void setCdRate(String cdRate) {
			this.cdRate = cdRate;
		}

		public String getCdRate() {
			return cdRate;
		}

		@JsonSetter("whiteBlood")
		public void setWhiteBlood(String whiteBlood) {
			this.whiteBlood = whiteBlood;
		}

		public String getWhiteBlood() {
			return whiteBlood;
		}

		@JsonSetter("redBlood")
		public void setRedBlood(String redBlood) {
			this.redBlood = redBlood;
		}

		public String getRedBlood() {
			return redBlood;
		}

		@JsonSetter("hemoglobin")
		public void setHemoglobin(String hemoglobin) {
			this.hemoglobin = hemoglobin;
		}

		public String getHemoglobin() {
			return hemoglobin;
		}

		@JsonSetter("platelet")
		public void setPlatelet(String platelet) {
			this.platelet = platelet;
		}

		public String getPlatelet() {
			return platelet;
		}

		@JsonSetter("lym")
		public void setLym(String lym) {
			this.lym = lym;
		}

		public String getLym() {
			return lym;
		}

		@JsonSetter("lymph")
		public void setLymph(String lymph) {
			this.lymph = lymph;
		}

		public String getLymph() {
			return lymph;
		}

		/**
		 * From here on the setters have no annotation, and Jackson binds them by bean naming, so
		 * setAlt reads "alt"; renaming one of these methods silently changes its JSON key.
		 */
		public void setAlt(String alt) {
			this.alt = alt;
		}

		public String getAlt() {
			return alt;
		}

		public void setAst(String ast) {
			this.ast = ast;
		}

		public String getAst() {
			return ast;
		}

		public void setTbil(String tbil) {
			this.tbil = tbil;
		}

		public String getTbil() {
			return tbil;
		}

		public void setTcho(String tcho) {
			this.tcho = tcho;
		}

		public String getTcho() {
			return tcho;
		}

		public void setTrig(String trig) {
			this.trig = trig;
		}

		public String getTrig() {
			return trig;
		}

		public void setHdl(String hdl) {
			this.hdl = hdl;
		}

		public String getHdl() {
			return hdl;
		}

		public void setLdl(String ldl) {
			this.ldl = ldl;
		}

		public String getLdl() {
			return ldl;
		}

		public void setCrea(String crea) {
			this.crea = crea;
		}

		public String getCrea() {
			return crea;
		}

		public void setBun(String bun) {
			this.bun = bun;
		}

		public String getBun() {
			return bun;
		}

		@Override
		public String toString() {
			// Lists every field in declaration order, and unset fields appear as "null".
			return "HealthData [recordDate=" + recordDate + ", cd4=" + cd4
					+ ", cd8=" + cd8 + ", cdRate=" + cdRate + ", whiteBlood="
					+ whiteBlood + ", redBlood=" + redBlood + ", hemoglobin="
					+ hemoglobin + ", platelet=" + platelet + ", lym=" + lym
					+ ", lymph=" + lymph + ", alt=" + alt + ", ast=" + ast
					+ ", tbil=" + tbil + ", tcho=" + tcho + ", trig=" + trig
					+ ", hdl=" + hdl + ", ldl=" + ldl + ", crea=" + crea
					+ ", bun=" + bun + "]";
		}

	}

	/**
	 * One named group of readings. NON_NULL drops each unset String, so a default-constructed
	 * instance serializes as {"value":[]}, with name and value leading whenever they are present.
	 */
	@JsonPropertyOrder({ "name", "value", "healthValueType", "healthTypeName",
			"valueUp", "valueDown", "valueUnite" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class HealthDataList implements Serializable {

		// Each field and its getter and setter carry the same JSON name; keep all three equal when
		// renaming so they stay one key.
		@JsonProperty("healthTypeName")
		private String healthTypeName;
		@JsonProperty("healthValueType")
		private String healthValueType;

		@JsonProperty("valueDown")
		private String valueDown;
		@JsonProperty("valueUnite")
		private String valueUnite;
		@JsonProperty("valueUp")
		private String valueUp;
		// Starts as an empty list, so "value" is written as [] until setValue or the two-argument
		// constructor stores null.
		@JsonProperty("value")
		private List<Value> value = new ArrayList<Value>();
		@JsonProperty("name")
		private String name;

		public HealthDataList() {
		}

		// Stores name and the caller's list reference as given, without copying; the other five
		// Strings stay null and are left out of the JSON.
		public HealthDataList(String name, List<Value> value) {
			super();
			this.name = name;
			this.value = value;
		}

		/**
		 * 
		 * @return The name
		 */
		@JsonProperty("name")
		public String getName() {
			return name;
		}

		/**
		 * 
		 * @param name
		 *            The name
		 */
		@JsonProperty("name")
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * 
		 * @return The value
		 */
		@JsonProperty("value")
		public List<Value> getValue() {
			// Returns the stored list itself, so changes to it show up in this object's output.
			return value;
		}

		/**
		 * 
		 * @param value
		 *            The value
		 */
		@JsonProperty("value")
		public void setValue(List<Value> value) {
			this.value = value;
		}

		/**
		 * 
		 * @return The healthValueType
		 */
		@JsonProperty("healthValueType")
		public String getHealthValueType() {
			return healthValueType;
		}

		/**
		 * 
		 * @param healthValueType
		 *            The healthValueType
		 */
		@JsonProperty("healthValueType")
		public void setHealthValueType(String healthValueType) {
			this.healthValueType = healthValueType;
		}

		/**
		 * 
		 * @return The healthTypeName
		 */
		@JsonProperty("healthTypeName")
		public String getHealthTypeName() {
			return healthTypeName;
		}

		/**
		 * 
		 * @param healthTypeName
		 *            The healthTypeName
		 */
		@JsonProperty("healthTypeName")
		public void setHealthTypeName(String healthTypeName) {
			this.healthTypeName = healthTypeName;
		}

		/**
		 * 
		 * @return The valueUp
		 */
		@JsonProperty("valueUp")
		public String getValueUp() {
			return valueUp;
		}

		/**
		 * 
		 * @param valueUp
		 *            The valueUp
		 */
		@JsonProperty("valueUp")
		public void setValueUp(String valueUp) {
			this.valueUp = valueUp;
		}

		/**
		 * 
		 * @return The valueDown
		 */
		@JsonProperty("valueDown")
		public String getValueDown() {
			return valueDown;
		}

		/**
		 * 
		 * @param valueDown
		 *            The valueDown
		 */
		@JsonProperty("valueDown")
		public void setValueDown(String valueDown) {
			this.valueDown = valueDown;
		}

		/**
		 * 
		 * @return The valueUnite
		 */
		@JsonProperty("valueUnite")
		public String getValueUnite() {
			return valueUnite;
		}

		/**
		 * 
		 * @param valueUnite
		 *            The valueUnite
		 */
		@JsonProperty("valueUnite")
		public void setValueUnite(String valueUnite) {
			this.valueUnite = valueUnite;
		}

	}

	/**
	 * Member profile of eight String fields, each bound by JsonSetter and JsonProperty to its own
	 * name. It has no NON_NULL rule of its own, so with Jackson's default inclusion unset fields
	 * are written as null.
	 */
	public static class Member implements Serializable {
		private String memberId;
		private String expertName;
		private String memberLevel;
		private String nickName;
		private String height;
		private String weight;
		private String registerTime;
		private String memberLevelText;

		public Member() {
		}

		@JsonSetter("memberId")
		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		@JsonProperty("memberId")
		public String getMemberId() {
			return memberId;
		}

		@JsonSetter("expertName")
		public void setExpertName(String expertName) {
			this.expertName = expertName;
		}

		@JsonProperty("expertName")
		public String getExpertName() {
			return expertName;
		}

		@JsonSetter("memberLevel")
		public void setMemberLevel(String memberLevel) {
			this.memberLevel = memberLevel;
		}

		@JsonProperty("memberLevel")
		public String getMemberLevel() {
			return memberLevel;
		}

		@JsonSetter("nickName")
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		@JsonProperty("nickName")
		public String getNickName() {
			return nickName;
		}

		@JsonSetter("height")
		public void setHeight(String height) {
			this.height = height;
		}

		@JsonProperty("height")
		public String getHeight() {
			return height;
		}

		@JsonSetter("weight")
		public void setWeight(String weight) {
			this.weight = weight;
		}

		@JsonProperty("weight")
		public String getWeight() {
			return weight;
		}

		@JsonSetter("registerTime")
		public void setRegisterTime(String registerTime) {
			this.registerTime = registerTime;
		}

		@JsonProperty("registerTime")
		public String getRegisterTime() {
			return registerTime;
		}

		@JsonSetter("memberLevelText")
		public void setMemberLevelText(String memberLevelText) {
			this.memberLevelText = memberLevelText;
		}

		@JsonProperty("memberLevelText")
		public String getMemberLevelText() {
			return memberLevelText;
		}

		@Override
		public String toString() {
			// Prints the eight fields in declaration order, then the label healthDataList with
			// nothing after it, e.g. "...memberLevelText=x, healthDataList=]".
			return "Member [memberId=" + memberId + ", expertName="
					+ expertName + ", memberLevel=" + memberLevel
					+ ", nickName=" + nickName + ", height=" + height
					+ ", weight=" + weight + ", registerTime=" + registerTime
					+ ", memberLevelText=" + memberLevelText
					+ ", healthDataList=" + "]";
		}

	}

	/**
	 * Six String parameters, basePath, startIndex, endIndex, accountId, memberId and loginCode,
	 * each bound to its own JSON key. Index values such as "10" stay Strings here, so any numeric
	 * use needs parsing by the caller.
	 */
	public static class Search {
		private String basePath;
		private String startIndex;
		private String accountId;
		private String memberId;
		private String endIndex;
		private String loginCode;

		public Search() {
		}

		@JsonSetter("basePath")
		public void setBasePath(String basePath) {
			this.basePath = basePath;
		}

		@JsonProperty("basePath")
		public String getBasePath() {
			return basePath;
		}

		@JsonSetter("startIndex")
		public void setStartIndex(String startIndex) {
			this.startIndex = startIndex;
		}

		@JsonProperty("startIndex")
		public String getStartIndex() {
			return startIndex;
		}

		@JsonSetter("accountId")
		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}

		@JsonProperty("accountId")
		public String getAccountId() {
			return accountId;
		}

		@JsonSetter("memberId")
		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		@JsonProperty("memberId")
		public String getMemberId() {
			return memberId;
		}

		@JsonSetter("endIndex")
		public void setEndIndex(String endIndex) {
			this.endIndex = endIndex;
		}

		@JsonProperty("endIndex")
		public String getEndIndex() {
			return endIndex;
		}

		@JsonSetter("loginCode")
		public void setLoginCode(String loginCode) {
			this.loginCode = loginCode;
		}

		@JsonProperty("loginCode")
		public String getLoginCode() {
			return loginCode;
		}

		@Override
		public String toString() {
			// Prints all six fields, loginCode included, in declaration order.
			return "Search [basePath=" + basePath + ", startIndex="
					+ startIndex + ", accountId=" + accountId + ", memberId="
					+ memberId + ", endIndex=" + endIndex + ", loginCode="
					+ loginCode + "]";
		}

	}

	/**
	 * One reading with fourteen String fields. NON_NULL drops every unset one, so an instance with
	 * only healthValue "5.2" set serializes as {"healthValue":"5.2"}. The keys that are present
	 * follow the JsonPropertyOrder list.
	 */
	@JsonPropertyOrder({ "memberId", "healthId", "healthValueType",
			"healthTypeName", "healthValue", "recordDate", "createUserId",
			"createDate", "updateUserId", "updateDate", "valueUp", "valueDown",
			"valueUnite", "isAbnormal" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Value implements Serializable {

		@JsonProperty("memberId")
		private String memberId;
		@JsonProperty("healthId")
		private String healthId;
		@JsonProperty("healthValueType")
		private String healthValueType;
		@JsonProperty("healthTypeName")
		private String healthTypeName;
		@JsonProperty("healthValue")
		private String healthValue;
		@JsonProperty("recordDate")
		private String recordDate;
		@JsonProperty("createUserId")
		private String createUserId;
		@JsonProperty("createDate")
		private String createDate;
		@JsonProperty("updateUserId")
		private String updateUserId;
		@JsonProperty("updateDate")
		private String updateDate;
		@JsonProperty("valueUp")
		private String valueUp;
		@JsonProperty("valueDown")
		private String valueDown;
		@JsonProperty("valueUnite")
		private String valueUnite;
		// Kept as a String; nothing in this class interprets or checks its content.
		@JsonProperty("isAbnormal")
		private String isAbnormal;

		// Jackson needs this no-arg constructor before it calls the setters.
		public Value() {
		}

		/**
		 * 
		 * @param memberId
		 * @param createDate
		 * @param recordDate
		 * @param updateUserId
		 * @param healthValueType
		 * @param healthValue
		 * @param valueUp
		 * @param createUserId
		 * @param healthTypeName
		 * @param valueUnite
		 * @param healthId
		 * @param updateDate
		 * @param valueDown
		 * @param isAbnormal
		 */
		public Value(String memberId, String healthId, String healthValueType,
				String healthTypeName, String healthValue, String recordDate,
				String createUserId, String createDate, String updateUserId,
				String updateDate, String valueUp, String valueDown,
				String valueUnite, String isAbnormal) {
			// Arguments are stored in signature order, which matches the JsonPropertyOrder list
			// but not the @param listing above. All fourteen are Strings, so the compiler cannot
			// catch two swapped arguments.
			super();
			this.memberId = memberId;
			this.healthId = healthId;
			this.healthValueType = healthValueType;
			this.healthTypeName = healthTypeName;
			this.healthValue = healthValue;
			this.recordDate = recordDate;
			this.createUserId = createUserId;
			this.createDate = createDate;
			this.updateUserId = updateUserId;
			this.updateDate = updateDate;
			this.valueUp = valueUp;
			this.valueDown = valueDown;
			this.valueUnite = valueUnite;
			this.isAbnormal = isAbnormal;
		}

		/**
		 * 
		 * @return The memberId
		 */
		@JsonProperty("memberId")
		public String getMemberId() {
			return memberId;
		}

		/**
		 * 
		 * @param memberId
		 *            The memberId
		 */
		@JsonProperty("memberId")
		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		/**
		 * 
		 * @return The healthId
		 */
		@JsonProperty("healthId")
		public String getHealthId() {
			return healthId;
		}

		/**
		 * 
		 * @param healthId
		 *            The healthId
		 */
		@JsonProperty("healthId")
		public void setHealthId(String healthId) {
			this.healthId = healthId;
		}

		/**
		 * 
		 * @return The healthValueType
		 */
		@JsonProperty("healthValueType")
		public String getHealthValueType() {
			return healthValueType;
		}

		/**
		 * 
		 * @param healthValueType
		 *            The healthValueType
		 */
		@JsonProperty("healthValueType")
		public void setHealthValueType(String healthValueType) {
			this.healthValueType = healthValueType;
		}

		/**
		 * 
		 * @return The healthTypeName
		 */
		@JsonProperty("healthTypeName")
		public String getHealthTypeName() {
			return healthTypeName;
		}

		/**
		 * 
		 * @param healthTypeName
		 *            The healthTypeName
		 */
		@JsonProperty("healthTypeName")
		public void setHealthTypeName(String healthTypeName) {
			this.healthTypeName = healthTypeName;
		}

		/**
		 * 
		 * @return The healthValue
		 */
		@JsonProperty("healthValue")
		public String getHealthValue() {
			return healthValue;
		}

		/**
		 * 
		 * @param healthValue
		 *            The healthValue
		 */
		@JsonProperty("healthValue")
		public void setHealthValue(String healthValue) {
			this.healthValue = healthValue;
		}

		/**
		 * 
		 * @return The recordDate
		 */
		@JsonProperty("recordDate")
		public String getRecordDate() {
			return recordDate;
		}

		/**
		 * 
		 * @param recordDate
		 *            The recordDate
		 */
		@JsonProperty("recordDate")
		public void setRecordDate(String recordDate) {
			this.recordDate = recordDate;
		}

		/**
		 * 
		 * @return The createUserId
		 */
		@JsonProperty("createUserId")
		public String getCreateUserId() {
			return createUserId;
		}

		/**
		 * 
		 * @param createUserId
		 *            The createUserId
		 */
		@JsonProperty("createUserId")
		public void setCreateUserId(String createUserId) {
			this.createUserId = createUserId;
		}

		/**
		 * 
		 * @return The createDate
		 */
		@JsonProperty("createDate")
		public String getCreateDate() {
			return createDate;
		}

		/**
		 * 
		 * @param createDate
		 *            The createDate
		 */
		@JsonProperty("createDate")
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		/**
		 * 
		 * @return The updateUserId
		 */
		@JsonProperty("updateUserId")
		public String getUpdateUserId() {
			return updateUserId;
		}

		/**
		 * 
		 * @param updateUserId
		 *            The updateUserId
		 */
		@JsonProperty("updateUserId")
		public void setUpdateUserId(String updateUserId) {
			this.updateUserId = updateUserId;
		}

		/**
		 * 
		 * @return The updateDate
		 */
		@JsonProperty("updateDate")
		public String getUpdateDate() {
			return updateDate;
		}

		/**
		 * 
		 * @param updateDate
		 *            The updateDate
		 */
		@JsonProperty("updateDate")
		public void setUpdateDate(String updateDate) {
			this.updateDate = updateDate;
		}

		/**
		 * 
		 * @return The valueUp
		 */
		@JsonProperty("valueUp")
		public String getValueUp() {
			return valueUp;
		}

		/**
		 * 
		 * @param valueUp
		 *            The valueUp
		 */
		@JsonProperty("valueUp")
		public void setValueUp(String valueUp) {
			this.valueUp = valueUp;
		}

		/**
		 * 
		 * @return The valueDown
		 */
		@JsonProperty("valueDown")
		public String getValueDown() {
			return valueDown;
		}

		/**
		 * 
		 * @param valueDown
		 *            The valueDown
		 */
		@JsonProperty("valueDown")
		public void setValueDown(String valueDown) {
			this.valueDown = valueDown;
		}

		/**
		 * 
		 * @return The valueUnite
		 */
		@JsonProperty("valueUnite")
		public String getValueUnite() {
			return valueUnite;
		}

		/**
		 * 
		 * @param valueUnite
		 *            The valueUnite
		 */
		@JsonProperty("valueUnite")
		public void setValueUnite(String valueUnite) {
			this.valueUnite = valueUnite;
		}

		/**
		 * 
		 * @return The isAbnormal
		 */
		@JsonProperty("isAbnormal")
		public String getIsAbnormal() {
			return isAbnormal;
		}

		/**
		 * 
		 * @param isAbnormal
		 *            The isAbnormal
		 */
		@JsonProperty("isAbnormal")
		public void setIsAbnormal(String isAbnormal) {
			this.isAbnormal = isAbnormal;
		}

	}
}
