/*
 * Holds the LevelInformaiton entries under the key "levelInformaiton", spelled exactly as the
 * field is. The setter keeps the passed list reference, and the list is null when the key is
 * absent.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MemberLevelVO implements Serializable{
	private ArrayList<LevelInformaiton> levelInformaiton;
	
	@JsonProperty("levelInformaiton")
	public ArrayList<LevelInformaiton> getLevelInformaiton() {
		return levelInformaiton;
	}

	@JsonSetter("levelInformaiton")
	public void setLevelInformaiton(ArrayList<LevelInformaiton> levelInformaiton) {
		this.levelInformaiton = levelInformaiton;
	}

}
