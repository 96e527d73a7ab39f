/*
 * Wraps a single attachment path for JSON under the key "filePath". The path stays null when the
 * key is missing.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ListFile implements Serializable{
	//附件路径
	private String filePath;
	@JsonProperty("filePath")
	public String getFilePath() {
		return filePath;
	}

	@JsonSetter("filePath")
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
}
