/*
 * Holds the list of OrderForm entries under the JSON key "orderForm". The setter stores the given
 * list itself, so later changes to that list show through the getter.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MemberBuyRecordVo implements Serializable{
//   表单列表
	private ArrayList<OrderForm> orderForm;

	@JsonProperty("orderForm")
	public ArrayList<OrderForm> getOrderForm() {
		return orderForm;
	}

	@JsonSetter("orderForm")
	public void setOrderForm(ArrayList<OrderForm> orderForm) {
		this.orderForm = orderForm;
	}
	
}
