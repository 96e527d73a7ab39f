package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 个人资料VO (account/userInformation.action, loginType "1", read by the personal data screen).
 * The payload sits under "data": {"member":{...},"medicine":[...]}; it is the same reply that
 * PatientDataVo maps, read here for the body data and the medicine records.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserInfoVo extends BaseVo {

	private static final long serialVersionUID = 5527049216880374169L;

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

	@JsonPropertyOrder({ "member", "medicine" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Data implements Serializable {

		private static final long serialVersionUID = -3268712096934871020L;

		@JsonProperty("member")
		private Member member;
		// 上药记录, one entry per round (medicineNum "1", "2", ...). Empty when none is stored.
		@JsonProperty("medicine")
		private List<Medicine> medicine = new ArrayList<Medicine>();

		@JsonProperty("member")
		public Member getMember() {
			return member;
		}

		@JsonProperty("member")
		public void setMember(Member member) {
			this.member = member;
		}

		@JsonProperty("medicine")
		public List<Medicine> getMedicine() {
			return medicine;
		}

		@JsonProperty("medicine")
		public void setMedicine(List<Medicine> medicine) {
			this.medicine = medicine;
		}

	}

	/**
	 * 健友身体资料. height and weight are text such as "172.0"; "0.0" means not yet filled in.
	 * genderText is the display word ("男"/"女"), diagnosisTime the date of diagnosis.
	 */
	@JsonPropertyOrder({ "age", "height", "weight", "genderText", "diagnosisTime" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Member implements Serializable {

		private static final long serialVersionUID = 1949630250427783617L;

		@JsonProperty("age")
		private String age;// 年龄
		@JsonProperty("height")
		private String height;// 身高
		@JsonProperty("weight")
		private String weight;// 体重
		@JsonProperty("genderText")
		private String genderText;// 性别
		@JsonProperty("diagnosisTime")
		private String diagnosisTime;// 确诊时间

		@JsonProperty("age")
		public String getAge() {
			return age;
		}

		@JsonProperty("age")
		public void setAge(String age) {
			this.age = age;
		}

		@JsonProperty("height")
		public String getHeight() {
			return height;
		}

		@JsonProperty("height")
		public void setHeight(String height) {
			this.height = height;
		}

		@JsonProperty("weight")
		public String getWeight() {
			return weight;
		}

		@JsonProperty("weight")
		public void setWeight(String weight) {
			this.weight = weight;
		}

		@JsonProperty("genderText")
		public String getGenderText() {
			return genderText;
		}

		@JsonProperty("genderText")
		public void setGenderText(String genderText) {
			this.genderText = genderText;
		}

		@JsonProperty("diagnosisTime")
		public String getDiagnosisTime() {
			return diagnosisTime;
		}

		@JsonProperty("diagnosisTime")
		public void setDiagnosisTime(String diagnosisTime) {
			this.diagnosisTime = diagnosisTime;
		}

	}

	/**
	 * 上药信息. Passed to the medicine screen as a Serializable extra ("data"). medicineDetail is a
	 * comma list of medicine ids, e.g. "1,4,7"; medicineTime starts with the "yyyy-MM-dd" date.
	 */
	@JsonPropertyOrder({ "medicineNum", "medicineTime", "medicineDetail", "changeReason" })
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
	public static class Medicine implements Serializable {

		private static final long serialVersionUID = -8904250513791873305L;

		@JsonProperty("medicineNum")
		private String medicineNum;// 第几次上药
		@JsonProperty("medicineTime")
		private String medicineTime;// 上药日期
		@JsonProperty("medicineDetail")
		private String medicineDetail;// 上药药物
		@JsonProperty("changeReason")
		private String changeReason;// 换药原因
		// 行标题, set on the rows the screen builds itself; not part of the reply.
		private String medicineDetailText;

		@JsonProperty("medicineNum")
		public String getMedicineNum() {
			return medicineNum;
		}

		@JsonProperty("medicineNum")
		public void setMedicineNum(String medicineNum) {
			this.medicineNum = medicineNum;
		}

		@JsonProperty("medicineTime")
		public String getMedicineTime() {
			return medicineTime;
		}

		@JsonProperty("medicineTime")
		public void setMedicineTime(String medicineTime) {
			this.medicineTime = medicineTime;
		}

		@JsonProperty("medicineDetail")
		public String getMedicineDetail() {
			return medicineDetail;
		}

		@JsonProperty("medicineDetail")
		public void setMedicineDetail(String medicineDetail) {
			this.medicineDetail = medicineDetail;
		}

		@JsonProperty("changeReason")
		public String getChangeReason() {
			return changeReason;
		}

		@JsonProperty("changeReason")
		public void setChangeReason(String changeReason) {
			this.changeReason = changeReason;
		}

		public void setMedicineDetailText(String medicineDetailText) {
			this.medicineDetailText = medicineDetailText;
		}

	}

}
