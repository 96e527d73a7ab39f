/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which Maven does not serve. Written for
 * this project from its caller, ZFBPayUtil: pay(orderInfo) is run off the main thread and answers
 * the SDK's result string "resultStatus={...};memo={...};result={...}".
 * Billing: the answer is unpaid (resultStatus 6001, the user cancelled). Only test code may set
 * PayTask.paidForTests to true, after which the answer is 9000 (paid) with the order echoed in
 * result; the app never sets it. Telling the server of a payment is Alipay's server's work, not the
 * SDK's, so nothing is sent to the order's notify_url here.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Test switch: true makes every payment succeed. Only tests set it. */
	public static volatile boolean paidForTests = false;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (paidForTests) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
