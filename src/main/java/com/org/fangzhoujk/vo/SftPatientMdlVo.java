/*
 * A Serializable object holding two private strings, patientId and emailcode.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

/**
 * 患者数据VO
 * */
public class SftPatientMdlVo implements Serializable {

	private String patientId;
	private String emailcode;

}
