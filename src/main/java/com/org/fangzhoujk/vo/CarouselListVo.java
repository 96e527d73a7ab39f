/*
 * One carousel entry: its type, image path, title, detail URL, link URL and an optional nested
 * news detail, all bound by Jackson to JSON keys. The class is Serializable, so Java serialization
 * of an entry succeeds only if the nested NewsInfoVo is serializable too.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CarouselListVo implements Serializable {

	/**
	 * 轮播列表实体
	 */
	private static final long serialVersionUID = 8005602410083328321L;

	/**
	 * 轮播类型
	 */
	private String carouselType;

	/**
	 * 图片路径
	 */
	private String imgPath;

	/**
	 * 活动标题
	 */
	private String title;

	/**
	 * 活动详情URL
	 */
	private String urlDetail;

	/**
	 * URL地址
	 */
	private String urlPath;

	/**
	 * 资讯详情
	 */
	private NewsInfoVo inforDetail;

	/**
	 * Nested object read from the "inforDetail" key; stays null when the key is absent.
	 */
	@JsonProperty("inforDetail")
	public NewsInfoVo getInforDetail() {
		return inforDetail;
	}

	@JsonSetter("inforDetail")
	public void setInforDetail(NewsInfoVo inforDetail) {
		this.inforDetail = inforDetail;
	}

	@JsonProperty("urlPath")
	public String getUrlPath() {
		return urlPath;
	}

	@JsonSetter("urlPath")
	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}

	@JsonProperty("urlDetail")
	public String getUrlDetail() {
		return urlDetail;
	}

	@JsonSetter("urlDetail")
	public void setUrlDetail(String urlDetail) {
		this.urlDetail = urlDetail;
	}

	@JsonProperty("title")
	public String getTitle() {
		return title;
	}

	@JsonSetter("title")
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * getUrl and setUrl read and write imgPath, not a URL field. The JSON key is "imgPath", so the
	 * wire name matches the field while the Java method names do not.
	 */
	@JsonProperty("imgPath")
	public String getUrl() {
		return imgPath;
	}

	@JsonSetter("imgPath")
	public void setUrl(String url) {
		this.imgPath = url;
	}

	@JsonProperty("carouselType")
	public String getCarouselType() {
		return carouselType;
	}

	@JsonSetter("carouselType")
	public void setCarouselType(String carouselType) {
		this.carouselType = carouselType;
	}

}
