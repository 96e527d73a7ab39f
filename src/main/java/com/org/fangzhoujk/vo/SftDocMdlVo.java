/*
 * A Serializable object holding one private docId string.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

/**
 * 签名医生数据VO
 * */
public class SftDocMdlVo implements Serializable {

	private String docId;

}
