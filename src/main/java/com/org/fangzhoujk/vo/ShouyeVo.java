/*
 * Binds the JSON string array under "inforCarouselList" to a list of strings, and writes it back
 * out under the same key.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShouyeVo implements Serializable {
   private ArrayList<String> url;
   
   @JsonProperty("inforCarouselList")
	public ArrayList<String> getUrl() {
		return url;
	}
	@JsonProperty("inforCarouselList")
	public void setUrl(ArrayList<String> url) {
		this.url = url;
	}
}
