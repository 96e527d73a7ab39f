/*
 * Builds a WeChat Pay PayReq from a prepay id issued by the server, signs it on the device by
 * taking the MD5 of the fields in name order plus the API key, and hands it to the WeChat SDK
 * through the given IWXAPI. Only the hand-off is checked here; the payment outcome arrives
 * elsewhere.
 */
package com.org.fangzhoujk.util;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import net.sourceforge.simcpux.MD5Util;

import java.util.Random;

/**
 * 微信支付：用服务器下单得到的预支付单号拼出签名的 PayReq，交给微信。
 * 支付结果由微信交给本应用的 wxapi.WXPayEntryActivity。
 */
public class WXPayUtil {

	// 微信开放平台应用 APP_ID
	public static final String APP_ID = "wx0000000000000000";
	// 商户号
	private static final String MCH_ID = "1000000000";
	// 商户 API 密钥
	private static final String API_KEY = "00000000000000000000000000000000";

	/**
	 * @param context 上下文
	 * @param totalFee 金额（分）
	 * @param body 商品描述
	 * @param prepayId 服务器微信下单返回的预支付单号
	 * @param msgApi 微信接口
	 */
	public void payWX(Context context, String totalFee, String body,
			String prepayId, IWXAPI msgApi) {
		Logge.LogD("微信支付：" + body + " " + totalFee + "分 预支付单" + prepayId);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = MD5Util.MD5Encode(String.valueOf(new Random().nextInt(10000)), null);
		// Milliseconds divided by 1000 give whole seconds.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// 参数按名称字典序拼接，末尾加密钥，MD5 后转大写
		StringBuilder sb = new StringBuilder();
		// Field names and values must match the request exactly and stay in this order, or the
		// signature the SDK checks will not match.
		sb.append("appid=").append(req.appId);
		sb.append("&noncestr=").append(req.nonceStr);
		sb.append("&package=").append(req.packageValue);
		sb.append("&partnerid=").append(req.partnerId);
		sb.append("&prepayid=").append(req.prepayId);
		sb.append("&timestamp=").append(req.timeStamp);
		sb.append("&key=").append(API_KEY);
		req.sign = MD5Util.MD5Encode(sb.toString(), "UTF-8").toUpperCase();

		// The app is registered before sending, so the SDK knows which app id the request comes
		// from.
		msgApi.registerApp(APP_ID);
		// false means the request could not be handed to WeChat; it says nothing about a payment
		// that did start.
		if (!msgApi.sendReq(req)) {
			ToastUtil.showLong(context, "微信支付失败");
		}
	}
}
