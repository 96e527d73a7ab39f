/*
 * Holds two image path strings. imgsavePath is bound to JSON by explicit annotations, while
 * imgpath relies on Jackson taking the key imgpath from its accessor names.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/*
 *签名设置图片的VO
 * */
public class SftImageMdlVo implements Serializable {
	private String imgpath;
	private String imgsavePath;

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	@JsonProperty("imgsavePath")
	public String getImgsavePath() {
		return imgsavePath;
	}

	@JsonSetter("imgsavePath")
	public void setImgsavePath(String imgsavePath) {
		this.imgsavePath = imgsavePath;
	}

}
