package com.org.fangzhoujk.vo;

/**
 * 使用套餐的应答VO. The reply carries only the common result, code, message and time; the screen
 * looks at success alone.
 */
public class UseMealVo extends BaseVo {

	private static final long serialVersionUID = 2153970786129047341L;

}
