/*
 * Report-file record with the file path, member id and file name, each mapped by Jackson to the
 * JSON key of the same name listed in the field comment.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CheckReport implements Serializable{

	/**
	 * A fixed version id keeps the Java-serialized form from changing with the compiler's computed
	 * value.
	 */
	private static final long serialVersionUID = 8256443254388048986L;
	/*
	 *"filePath":"文件路径 ",
      	 "memberId":"用户ID",
     	 "fileName":"文件名称" 
	 */
	private String filePath;
	private String memberId;
	private String fileName;
	

	@JsonProperty("filePath")
	public String getFilePath() {
		return filePath;
	}

	@JsonSetter("filePath")
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@JsonProperty("memberId")
	public String getMemberId() {
		return memberId;
	}

	@JsonSetter("memberId")
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	@JsonProperty("fileName")
	public String getFileName() {
		return fileName;
	}

	@JsonSetter("fileName")
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
