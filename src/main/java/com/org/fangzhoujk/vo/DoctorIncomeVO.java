/*
 * Holds the income entries, read from and written to the JSON key "earnings" through default bean
 * naming.
 */
package com.org.fangzhoujk.vo;

import java.io.Serializable;

public class DoctorIncomeVO implements Serializable{
	private static final long serialVersionUID = 8256443288888048989L;

	private DoctorIncomeInfo[] earnings;
	 
	/**
	 * Returns the stored array itself, so changing its elements changes this object.
	 */
	public DoctorIncomeInfo[] getEarnings() {
		return earnings;
	}

	public void setEarnings(DoctorIncomeInfo[] earnings) {
		this.earnings = earnings;
	}	
	
	
}
