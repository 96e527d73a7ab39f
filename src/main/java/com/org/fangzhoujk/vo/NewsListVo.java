/*
 * Payload of one news-list response: a carousel array, the news items for the page, and the page
 * count. The three members are filled independently by Jackson from their same-named JSON keys.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class NewsListVo implements Serializable {
	private static final long serialVersionUID = 8700102310038328891L;
	/**
	 * Arrays are left null, not empty, when their key is missing, so callers must null-check
	 * before iterating.
	 */
	private CarouselListVo[] inforCarouselList;
	private NewsInfoVo[] inforDetailList;
	/**
	 * Stays 0 if the response omits the key.
	 */
	private int totalPage;
	
	@JsonProperty("inforCarouselList")
	public CarouselListVo[] getInforCarouselList() {
		return inforCarouselList;
	}
	@JsonSetter("inforCarouselList")
	public void setInforCarouselList(CarouselListVo[] inforCarouselList) {
		this.inforCarouselList = inforCarouselList;
	}
	
	@JsonProperty("inforDetailList")
	public NewsInfoVo[] getInforDetailList() {
		return inforDetailList;
	}
	
	@JsonSetter("inforDetailList")
	public void setInforDetailList(NewsInfoVo[] inforDetailList) {
		this.inforDetailList = inforDetailList;
	}
	
	@JsonProperty("totalPage")	
	public int getTotalPage() {
		return totalPage;
	}
	
	@JsonSetter("totalPage")
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
	
}
