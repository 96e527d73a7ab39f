/*
 * Holds the JSON key "physicalList" as an ArrayList of PhysicalList. The list starts null and has
 * no NON_NULL rule, so a fresh instance writes "physicalList" as null rather than [].
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class HistoryReportVo implements Serializable {

	private static final long serialVersionUID = 8256443201888048986L;
	
	private ArrayList<PhysicalList> physicalList;
		
	public HistoryReportVo() {

	}
	
	@JsonProperty("physicalList")
	public ArrayList<PhysicalList> getPhysicalList() {
		return physicalList;
	}
	
	@JsonSetter("physicalList")
	public void setPhysicalList(ArrayList<PhysicalList> physicalList) {
		this.physicalList = physicalList;
	}
}
