/*
 * Holds one news item as read from or written to JSON with Jackson 1.x. Each getter and setter is
 * bound to a JSON key spelled exactly like its field, so the wire names do not depend on how the
 * methods are named. Instances arrive as elements of the inforDetailList array in NewsListVo,
 * which NewsListBodyVo carries under the "data" key. Every value except pointParise is kept as a
 * raw String, with no parsing or checks.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class NewsInfoVo implements Serializable {
	private static final long serialVersionUID = 8700102310038328891L;
	private String introduce;
	private String urlDetail;
	private String headingPath;
	private String praiStatus;
	/**
	 * Primitive int, so it reads 0 when the JSON key is absent, and it cannot tell "no value"
	 * apart from zero.
	 */
	private int pointParise;
	/**
	 * Kept as a String, so an id arrives unchanged whether the JSON holds it as text or as a
	 * number-like string.
	 */
	private String inforId;
	private String infoType;
	private String heading;
	private String inforContent;
	private String author;
	private String authorText;
	/**
	 * Kept as the text sent in the JSON, with no date parsing, so any format passes through
	 * untouched.
	 */
	private String createDate;
	
	@JsonProperty("introduce")
	public String getIntroduce() {
		return introduce;
	}
	
	@JsonSetter("introduce")
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	
	@JsonProperty("urlDetail")	
	public String getUrlDetail() {
		return urlDetail;
	}
	@JsonSetter("urlDetail")
	public void setUrlDetail(String urlDetail) {
		this.urlDetail = urlDetail;
	}

	@JsonProperty("headingPath")	
	public String getHeadingPath() {
		return headingPath;
	}
	
	@JsonSetter("headingPath")
	public void setHeadingPath(String headingPath) {
		this.headingPath = headingPath;
	}
	
	@JsonProperty("praiStatus")	
	public String getPraiStatus() {
		return praiStatus;
	}
	@JsonSetter("praiStatus")
	public void setPraiStatus(String praiStatus) {
		this.praiStatus = praiStatus;
	}

	@JsonProperty("pointParise")	
	public int getPointParise() {
		return pointParise;
	}
	@JsonSetter("pointParise")
	public void setPointParise(int pointParise) {
		this.pointParise = pointParise;
	}

	@JsonProperty("inforId")	
	public String getInforId() {
		return inforId;
	}
	@JsonSetter("inforId")
	public void setInforId(String inforId) {
		this.inforId = inforId;
	}
	
	@JsonProperty("infoType")	
	public String getInfoType() {
		return infoType;
	}
	@JsonSetter("infoType")
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
	
	@JsonProperty("heading")	
	public String getHeading() {
		return heading;
	}
	@JsonSetter("heading")
	public void setHeading(String heading) {
		this.heading = heading;
	}
	
	@JsonProperty("inforContent")	
	public String getInforContent() {
		return inforContent;
	}
	@JsonSetter("inforContent")
	public void setInforContent(String inforContent) {
		this.inforContent = inforContent;
	}
	
	@JsonProperty("author")	
	public String getAuthor() {
		return author;
	}
	@JsonSetter("author")
	public void setAuthor(String author) {
		this.author = author;
	}

	@JsonProperty("authorText")	
	public String getAuthorText() {
		return authorText;
	}
	@JsonSetter("authorText")
	public void setAuthorText(String authorText) {
		this.authorText = authorText;
	}
	
	@JsonProperty("createDate")	
	public String getCreateDate() {
		return createDate;
	}
	@JsonSetter("createDate")
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	/**
	 * Prints only seven of the twelve fields; introduce, urlDetail, headingPath and praiStatus do
	 * not appear, so logs built from this string will not show them.
	 */
	@Override
	public String toString() {
		return "NewsInfoVo [inforId=" + inforId + ", infoType=" + infoType
				+ ", heading=" + heading + ", inforContent=" + inforContent
				+ ", author=" + author + ", authorText=" + authorText
				+ ", createDate=" + createDate + ", pointParise=" + pointParise
				+ "]";
	}
	
	
	
}
