/*
 * One income entry with a count, an order amount and a service code, each kept as an unparsed
 * String under its default bean-named JSON key.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

public class DoctorIncomeInfo implements Serializable{
	private String countNum;
	private String orderAmount;
	private String serviceCode;
	public String getCountNum() {
		return countNum;
	}
	public void setCountNum(String countNum) {
		this.countNum = countNum;
	}
	/**
	 * Stays a String, so an amount such as "12.50" keeps its exact digits; totals need explicit
	 * parsing.
	 */
	public String getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	public String getServiceCode() {
		return serviceCode;
	}
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	
}
