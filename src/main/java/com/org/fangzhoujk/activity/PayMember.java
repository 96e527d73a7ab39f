/*
 * Lets the user pay for a membership with either Alipay or WeChat Pay. Order id, member id,
 * membership name and price arrive as Intent extras and are shown on screen. Taps on the two
 * payment icons flip isWeiXinPay and swap the check images. Pressing buy sends a create-order
 * request for the chosen channel, and RequestHandler passes the server's order data, together with
 * price, to ZFBPayUtil or WXPayUtil. The WeChat API object msgApi is created on the first WeChat
 * purchase and reused for the payment call.
 */
package com.org.fangzhoujk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.WXPayUtil;
import com.org.fangzhoujk.util.ZFBPayUtil;
import com.org.fangzhoujk.vo.BuyserverCreateOrderVo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class PayMember extends BaseFragmentActivity {
	private Button buynow;
	private ImageView zhifubaopay, weixinpay;
	private TextView paymoney, membertype;
	/**
	 * false means Alipay, which matches the check image set in init; only the click listener
	 * changes it.
	 */
	private Boolean isWeiXinPay = false;
	private String orderId, memberId;
	/**
	 * init overwrites this with the "price" extra, which may be null; String.valueOf then shows
	 * "null元".
	 */
	private String price = "1";
	protected IWXAPI msgApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.pay_service2, "购买会员");
		init();
	}

	private void init() {
		paymoney = (TextView) findViewById(R.id.pay_money);
		buynow = (Button) findViewById(R.id.bt_buy_now);
		zhifubaopay = (ImageView) findViewById(R.id.iv_right_circle1);
		weixinpay = (ImageView) findViewById(R.id.iv_right_circle2);
		// Alipay starts selected so the icons agree with isWeiXinPay being false.
		zhifubaopay.setImageResource(R.drawable.right_circle_true);
		membertype = (TextView) findViewById(R.id.vip_name);
		orderId = this.getIntent().getStringExtra("orderId");
		memberId = this.getIntent().getStringExtra("memberId");
		String membertypes = this.getIntent().getStringExtra("membertype");
		price = this.getIntent().getStringExtra("price");
		membertype.setText(membertypes);
		paymoney.setText(new StringBuilder(String.valueOf(price)).append("元").toString());
		ClickUtil.setClickListener(listener, buynow, zhifubaopay, weixinpay);

	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_right_circle1:// 选择支付宝
				zhifubaopay.setImageResource(R.drawable.right_circle_true);
				weixinpay.setImageResource(R.drawable.right_circle_false);
				isWeiXinPay = false;
				break;
			case R.id.iv_right_circle2:// 选择微信
				weixinpay.setImageResource(R.drawable.right_circle_true);
				zhifubaopay.setImageResource(R.drawable.right_circle_false);
				isWeiXinPay = true;
				break;
			case R.id.bt_buy_now:// 点击立即购买
				if (isWeiXinPay) {
					if (isWeiXinPay) {
						// Created once and kept, because the handler later passes this same
						// instance to WXPayUtil.
						if (msgApi == null) {
							// 通过WXAPIFactory工厂，获取IWXAPI的实例
							msgApi = WXAPIFactory.createWXAPI(PayMember.this, null);
						}

						// The client must be installed and must support the API; otherwise only an
						// error is shown and no order request is sent.
						if (!msgApi.isWXAppInstalled() || !msgApi.isWXAppSupportAPI()) {
							showError("微信客户端未安装，请确认");

						} else {
							payWithWX();
						}
					} else {
						payWithWX();
					}
				} else {
					payWithZFB();
				}
				break;
			}

		}
	};

	/**
	 * 支付宝支付
	 */
	private void payWithZFB() {
		// The server gets memberId and orderId from the Intent plus the logged-in user's id as
		// accountId; its reply comes back tagged Constants.CREADORDERNO.
		HashMap<String, String> hamap = new HashMap<String, String>();
		hamap.put("memberId", memberId);
		hamap.put("orderId", orderId);
		hamap.put("accountId", mApplication.getUserlogininfo().getUserId());
		new RequestCommant().requesCreateorderno(new RequestHandler(this), this, hamap);
	}

	/**
	 * 微信支付
	 */
	private void payWithWX() {
		// Sends the same parameters as the Alipay path, but the reply comes back tagged
		// Constants.CREADWXORDERNO and carries a WeChat order.
		HashMap<String, String> hamap = new HashMap<String, String>();
		hamap.put("memberId", memberId);
		hamap.put("orderId", orderId);
		hamap.put("accountId", mApplication.getUserlogininfo().getUserId());
		new RequestCommant().requesWXPayOrder(new RequestHandler(this), this, hamap);
	}

	@SuppressLint("HandlerLeak")
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The base handler runs first; command, read below, is inherited from BaseHandler.
			super.handleMessage(msg);
			if (msg.what == Constants.CREADORDERNO) {
				// A failed reply falls through with nothing shown.
				if (command.isSuccess) {

					BuyserverCreateOrderVo basevo = (BuyserverCreateOrderVo) command.resData;

					// The server-issued order number and return URL feed the Alipay request; price
					// is passed on unchanged as the amount.
					String ordernum = basevo.getBuyservercreateorderbodyvo().getOrderNum();
					String urlback = basevo.getBuyservercreateorderbodyvo().getUrlBack();

					ZFBPayUtil zfb = new ZFBPayUtil();
					zfb.payZFB(PayMember.this, price, "测试商品", ordernum, urlback);
				}
			}
			if (msg.what == Constants.CREADWXORDERNO) {
				if (command.isSuccess) {
					BuyserverCreateOrderVo vo = (BuyserverCreateOrderVo) command.resData;
					String ordernum = vo.getBuyservercreateorderbodyvo().getOrderNum();
					System.out.println("vo.getBuyservercreateorderbodyvo().getOrderNum()" + vo.getBuyservercreateorderbodyvo().getOrderNum());
					System.out.println("vo.getBuyservercreateorderbodyvo().getWxOrder():" + vo.getBuyservercreateorderbodyvo().getWxOrder());
					WXPayUtil pay = new WXPayUtil();
					// msgApi is non-null here because the WeChat order request is sent only after
					// the button handler has created it.
					pay.payWX(getApplicationContext(), price, "测试商品", vo.getBuyservercreateorderbodyvo().getWxOrder(), msgApi);
				}

			}
		}
	}
}
