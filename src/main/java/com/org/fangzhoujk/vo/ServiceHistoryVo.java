/*
 * One page of service history: a page count and a list of ServiceInfoVo entries under the JSON key
 * serviceInfo, filled through the annotated setters.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 服务历史记录VO
 **/
public class ServiceHistoryVo implements Serializable {

	/**
	 * A primitive int, so a missing totalPage reads as 0 rather than null and is always written
	 * out.
	 */
	private int totalPage;
	private ArrayList<ServiceInfoVo> infos;
	@JsonProperty("totalPage")
	public int getTotalPage() {
		return totalPage;
	}
	@JsonSetter("totalPage")
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	@JsonProperty("serviceInfo")
	public ArrayList<ServiceInfoVo> getInfos() {
		return infos;
	}
	@JsonSetter("serviceInfo")
	public void setInfos(ArrayList<ServiceInfoVo> infos) {
		this.infos = infos;
	}
	
	
	
	
	
	
}
