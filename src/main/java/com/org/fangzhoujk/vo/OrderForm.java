/*
 * Order fields kept as plain Strings. Two properties carry explicit Jackson key names, and
 * paymentCompTime uses the default bean name from its accessors.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class OrderForm implements Serializable{
	
    /**
     * Held as text, so any number parsing or rounding is left to whoever reads it.
     */
    private String orderAmount;

    private String serviceCategory;
    
    private String  paymentCompTime;
    
    /**
     * Without annotations Jackson derives the key from the accessor name, which gives
     * "paymentCompTime", the same spelling as the field.
     */
    public String getPaymentCompTime() {
		return paymentCompTime;
	}

	public void setPaymentCompTime(String paymentCompTime) {
		this.paymentCompTime = paymentCompTime;
	}

	@JsonProperty("serviceCategory")
	public String getServiceCategory() {
		return serviceCategory;
	}

	@JsonSetter("serviceCategory")
	public void setServiceCategory(String serviceCategory) {
		this.serviceCategory = serviceCategory;
	}

	@JsonProperty("orderAmount")
	public String getOrderAmount() {
        return orderAmount;
    }
	
	@JsonSetter("orderAmount")
	public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
	
	
}
