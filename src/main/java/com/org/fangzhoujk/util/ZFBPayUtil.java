/*
 * Starts an Alipay payment. It builds a quoted key=value order string, runs the blocking
 * PayTask.pay on a new thread, and posts the raw result to a Handler on the main looper. That
 * Handler reads resultStatus and responds on the UI thread. A new Handler and thread are created
 * on each call, and both hold the activity.
 */
package com.org.fangzhoujk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.org.fangzhoujk.interfaces.DoSomeThing;

/**
 * 支付宝支付：拼出订单信息交给支付宝 SDK，支付结果回到发起支付的页面。
 * 成功（resultStatus 9000）时，页面若实现了 DoSomeThing，就调它的 callZFBPaySuccess 去服务器查订单状态。
 */
public class ZFBPayUtil {

	// 商户PID
	private static final String PARTNER = "2088000000000000";
	// 商户收款账号
	private static final String SELLER = "seller@example.com";

	private static final int SDK_PAY_FLAG = 1;

	/**
	 * @param activity 发起支付的页面
	 * @param price 金额（元）
	 * @param subject 商品名称
	 * @param orderNum 商户订单号
	 * @param urlBack 服务器异步通知地址
	 */
	public void payZFB(final Activity activity, String price, String subject,
			String orderNum, String urlBack) {
		// subject is passed as both the subject and the body.
		final String payInfo = getOrderInfo(subject, subject, price, orderNum, urlBack);

		// The main looper makes the Toasts and the activity callback run on the UI thread,
		// whichever thread called payZFB.
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Ignores any message whose code is not SDK_PAY_FLAG.
				if (msg.what != SDK_PAY_FLAG) {
					return;
				}
				String resultStatus = getResultStatus((String) msg.obj);
				if ("9000".equals(resultStatus)) {
					// 支付成功，由页面向服务器确认
					if (activity instanceof DoSomeThing) {
						((DoSomeThing) activity).callZFBPaySuccess();
					} else {
						ToastUtil.showLong(activity, "支付成功");
					}
				} else if ("8000".equals(resultStatus)) {
					// 支付结果确认中
					ToastUtil.showLong(activity, "支付结果确认中");
				} else {
					ToastUtil.showLong(activity, "支付失败");
				}
			}
		};

		// 支付宝 SDK 的 pay 不能在主线程调用
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				String result = alipay.pay(payInfo);
				// obtainMessage sets what and obj; the Handler casts obj back to the result
				// string.
				Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 订单信息（商户密钥不在本工程中，订单串不签名）
	 */
	private String getOrderInfo(String subject, String body, String price,
			String orderNum, String urlBack) {
		StringBuilder sb = new StringBuilder();
		// Each value is wrapped in double quotes and the pairs are joined with &, for example
		// partner="..."&seller_id="...".
		sb.append("partner=\"").append(PARTNER).append("\"");
		sb.append("&seller_id=\"").append(SELLER).append("\"");
		sb.append("&out_trade_no=\"").append(orderNum).append("\"");
		sb.append("&subject=\"").append(subject).append("\"");
		sb.append("&body=\"").append(body).append("\"");
		sb.append("&total_fee=\"").append(price).append("\"");
		sb.append("&notify_url=\"").append(urlBack).append("\"");
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		return sb.toString();
	}

	/**
	 * 从 "resultStatus={9000};memo={...};result={...}" 中取出 resultStatus
	 */
	private static String getResultStatus(String result) {
		// A null result, or one with no resultStatus part, gives null, which the Handler treats as
		// a failure.
		if (result == null) {
			return null;
		}
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus=")) {
				// Strips "resultStatus={" and the last "}", so "resultStatus={9000}" gives "9000".
				return part.substring("resultStatus={".length(), part.lastIndexOf("}"));
			}
		}
		return null;
	}
}
