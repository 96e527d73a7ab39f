/*
 * Pays for a membership or for one of five doctor services through Alipay or WeChat Pay, then
 * routes the user to the next step for that service. The Intent supplies type, price, title,
 * doctor id and order id. type picks both the subject text from ss and the dialog shown after
 * payment. Buying first creates an order on the server, and RequestHandler then starts the payment
 * SDK. callZFBPaySuccess or callWXPaySuccess asks the server for the order status, and only a
 * confirmed status reaches afterPaySuccess, which for VIP also reloads the user profile into the
 * application.
 */
package com.org.fangzhoujk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.interfaces.DoSomeThing;
import com.org.fangzhoujk.purchase_services_step.CallAddPatientConditionActivity;
import com.org.fangzhoujk.purchase_services_step.FaceToFaceConditionDesActivity;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ToastUtil;
import com.org.fangzhoujk.util.WXPayUtil;
import com.org.fangzhoujk.util.ZFBPayUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.BuyserverCreateOrderVo;
import com.org.fangzhoujk.vo.PatientDataVo;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;
import com.org.fangzhoujk.vo.WXOrderBodyVo;
import com.org.fangzhoujk.vo.WXOrderVo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class PayService extends BaseFragmentActivity implements DoSomeThing {
	/**
	 * These are the values of the "type" extra; each one also indexes ss, so type must stay within
	 * 0 to 5.
	 */
	public static final int VIP = 0;
	public static final int SERVICE_PHOTO = 1;
	public static final int SERVICE_PHONE = 2;
	public static final int SERVICE_MEETS = 3;
	public static final int SERVICE_CHECK = 4;
	public static final int SERVICE_PRIVATE = 5;

	private TextView tv_price, tv_title;

	private LinearLayout remithint;

	private Button buynow;




	private IWXAPI msgApi;

	private String price,doctorId;

	/**
	 * Static, so every reader of PayService.orderId or memberId sees the ids of the most recently
	 * opened instance, and a newer instance overwrites them.
	 */
	public static String orderId, memberId;

	private String title;

	private int type;

	private ImageView zhifubaopay, weixinpay;

	/**
	 * Subject text sent to the payment SDK, indexed by type; the order must match the constants
	 * above.
	 */
	private String[] ss = { "购买会员", "图文咨询", "电话预约", "面对面咨询", "体检建议", "私人订制" };

	/**
	 * Holds the launch Intent after init; the SERVICE_PHONE dialog handlers reuse this field for
	 * the Intent they start.
	 */
	private Intent intent=null;

	private boolean isWeiXinPay = false;

	/**
	 * Set in init to the current instance, so it can be reached without a reference to the
	 * activity.
	 */
	public static PayService pservice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.pay_service,
				"购买服务");
		init();
	}

	private void init() {
		pservice = this;
		remithint = (LinearLayout) findViewById(R.id.remithint);
		tv_price = (TextView) findViewById(R.id.pay_tv_price);
		tv_title = (TextView) findViewById(R.id.pay_tv_title);
		buynow = (Button) findViewById(R.id.bt_buy_now);
		RelativeLayout mRlZfb = (RelativeLayout) findViewById(R.id.rl_zhifubao_pay);
		RelativeLayout mRlWx = (RelativeLayout) findViewById(R.id.rl_weixin_pay);
		zhifubaopay = (ImageView) findViewById(R.id.iv_right_circle1);
		weixinpay = (ImageView) findViewById(R.id.iv_right_circle2);
		zhifubaopay.setImageResource(R.drawable.right_circle_true);
		intent = getIntent();
		// A missing type defaults to 0, which is VIP.
		type = intent.getIntExtra("type", 0);
		doctorId = intent.getStringExtra("doctorId");
		price = intent.getStringExtra("saleAmount");
		title = intent.getStringExtra("title");
		orderId = intent.getStringExtra("orderId");
		// VIP and SERVICE_PRIVATE show the remithint block; VIP also renames the title bar.
		if (type == VIP) {
			bar.setTitleBar("购买会员");
			remithint.setVisibility(View.VISIBLE);
		}
		if (type == SERVICE_PRIVATE) {
			remithint.setVisibility(View.VISIBLE);
		}
		memberId = intent.getStringExtra("memberId");

		tv_price.setText(new StringBuilder(String.valueOf(price)).append("元")
				.toString());
		tv_title.setText(title);

		// 设置监听
		ClickUtil.setClickListener(listener, buynow, mRlZfb, mRlWx);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_zhifubao_pay:// 选择支付宝
				zhifubaopay.setImageResource(R.drawable.right_circle_true);
				weixinpay.setImageResource(R.drawable.right_circle_false);
				isWeiXinPay = false;
				break;
			case R.id.rl_weixin_pay:// 选择微信
				weixinpay.setImageResource(R.drawable.right_circle_true);
				zhifubaopay.setImageResource(R.drawable.right_circle_false);
				isWeiXinPay = true;
				break;
			case R.id.bt_buy_now:// 点击立即购买
				if (isWeiXinPay) {
					// Created once and reused, because RequestHandler passes this same instance to
					// WXPayUtil.
					if (msgApi == null) {
						// 通过WXAPIFactory工厂，获取IWXAPI的实例
						msgApi = WXAPIFactory.createWXAPI(PayService.this, null);
					}

					// Without an installed client that supports the API, only an error is shown
					// and no order request is sent.
					if (!msgApi.isWXAppInstalled()
							|| !msgApi.isWXAppSupportAPI()) {
						showError("微信客户端未安装，请确认");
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
		HashMap<String, String> hamap = new HashMap<String, String>();
		hamap.put("memberId", memberId);
		hamap.put("orderId", orderId);
		hamap.put("accountId", mApplication.getUserlogininfo().getUserId());
		// accountId comes from the logged-in user; the reply is tagged Constants.CREADORDERNO.
		new RequestCommant().requesCreateorderno(new RequestHandler(this), this,
				hamap);
	}

	/**
	 * 微信支付
	 */
	private void payWithWX() {
		HashMap<String, String> hamap = new HashMap<String, String>();
		hamap.put("memberId", memberId);
		hamap.put("orderId", orderId);
		hamap.put("accountId", mApplication.getUserlogininfo().getUserId());
		// Same parameters as payWithZFB; the reply is tagged Constants.CREADWXORDERNO.
		new RequestCommant().requesWXPayOrder(new RequestHandler(this), this,
				hamap);
	}

	@SuppressLint("HandlerLeak")
	private class RequestHandler extends BaseHandler {

		public RequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.CREADORDERNO) {
				if (command.isSuccess) {

					BuyserverCreateOrderVo basevo = (BuyserverCreateOrderVo) command.resData;

					String ordernum = basevo.getBuyservercreateorderbodyvo()
							.getOrderNum();
					String urlback = basevo.getBuyservercreateorderbodyvo()
							.getUrlBack();

					ZFBPayUtil zfb = new ZFBPayUtil();
					zfb.payZFB(PayService.this, price, ss[type], ordernum,
							urlback);
				}else{
					// On failure, resData holds the error text instead of an order object.
					showError((String) command.resData);
				}
			}
			if (msg.what == Constants.CREADWXORDERNO) {
				if (command.isSuccess) {
					BuyserverCreateOrderVo vo = (BuyserverCreateOrderVo) command.resData;
					String wxorder = vo.getBuyservercreateorderbodyvo()
							.getWxOrder();
					WXPayUtil pay = new WXPayUtil();

					// price is in yuan, as shown on screen; WeChat gets it times 100, cut to an
					// int, so "12.5" becomes 1250.0 and is sent as "1250". A price that is not
					// numeric throws NumberFormatException here.
					float f = Float.valueOf(price) * 100;

					pay.payWX(getApplicationContext(),
							new StringBuilder(String.valueOf((int) f))
									.toString(), ss[type], wxorder, msgApi);
				}else{
					showError((String) command.resData);
				}
			}
		}
	}

	/**
	 * 支付成功后的处理
	 */
	public void afterPaySuccess() {

		// The flags clear the whole task, so MainActivity is left as its only activity; VIP,
		// SERVICE_PRIVATE and the home button of SERVICE_PHONE use this listener.
		DialogUtil.OnDialogClickListener backHomeListener = new DialogUtil.OnDialogClickListener() {
			@Override
			public void onDialogClick(Dialog dialog, View v) {
				dialog.dismiss();
				Intent intent = new Intent(PayService.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}
		};

		/**
		 * 支付成功后根据不同的服务，弹出不同的处理
		 */
		switch (type) {
		case VIP:// 支付成功后回到首页
			DialogUtil.showSingleSelect(PayService.this, "会员购买成功!",
					backHomeListener);
			break;
		case SERVICE_PHOTO:// 支付成功后去提问
			DialogUtil.showSingleSelect(PayService.this, "支付成功!",
					new DialogUtil.OnDialogClickListener() {
						@Override
						public void onDialogClick(Dialog dialog, View v) {
								dialog.dismiss();

								Intent intent = new Intent(
										PayService.this,
										DocGraphicConsultationActivity.class);
								// These keys are capitalized, unlike the "orderId" key used in the
								// other branches.
								intent.putExtra("OrderId",orderId);
								intent.putExtra("Type", "2");
								intent.putExtra("ReceiveId",
										doctorId);
								intent.putExtra("isPay", true);
								startActivity(intent);
								finish();
							}
					}, "去提问");

			break;
		case SERVICE_PHONE:// 支付成功后回到首页，添加病患描述
			// Two dialogs are created here: a two-button one (home, or add a condition
			// description), then a single-button one. Both condition buttons open
			// CallAddPatientConditionActivity with orderId.
			DialogUtil.showDoubleSelect(PayService.this, "支付成功!",
					backHomeListener, new DialogUtil.OnDialogClickListener() {
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
							intent = new Intent(
									PayService.this,
									CallAddPatientConditionActivity.class);
							intent.putExtra("orderId", orderId);
							startActivity(intent);
							finish();
						}
					}, "回首页", "添加病情描述");
			DialogUtil.showSingleSelect(PayService.this, "支付成功!",
					new DialogUtil.OnDialogClickListener() {
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
							intent = new Intent(
									PayService.this,
									CallAddPatientConditionActivity.class);
							intent.putExtra("orderId", orderId);
							startActivity(intent);
							finish();
						}
					}, "添加病情描述");
			break;
		case SERVICE_MEETS:// 支付成功后添加病患描述
			DialogUtil.showSingleSelect(PayService.this, "支付成功!",
					new DialogUtil.OnDialogClickListener() {
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							if (SERVICE_MEETS == type) {
								Intent intent = new Intent(
										PayService.this,
										FaceToFaceConditionDesActivity.class);
								intent.putExtra("orderId", orderId);
								startActivity(intent);
								finish();
							}
						}
					}, "添加病情描述");

			break;
		case SERVICE_CHECK:// 支付成功后去上传报告
			DialogUtil.showSingleSelect(PayService.this, "支付成功!",
					new DialogUtil.OnDialogClickListener() {
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
							Intent intent = new Intent(PayService.this,
									UploadNotifyActivitys.class);
							intent.putExtra("orderId", orderId);
							intent.putExtra("isPay", true);
							startActivity(intent);
							finish();
						}
					}, "上传体检报告");
			break;
		case SERVICE_PRIVATE:// 支付成功后回到首页
			DialogUtil.showSingleSelect(PayService.this, "支付成功!",
					backHomeListener);
			break;
		}
		// For VIP the profile is reloaded after the dialog is shown, so the application picks up
		// the new member data; the account id is sent as both accountId and memberId.
		if (type == VIP) {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			paramHashMap.put("loginType", "1");
			paramHashMap.put("accountId", DeKuShuApplication.sApplication.getAccountId());
			paramHashMap.put("loginCode", DeKuShuApplication.sApplication.getLoginCode());
			paramHashMap.put("memberId", DeKuShuApplication.sApplication.getAccountId());
			new RequestCommant().request(new UserInformationHandler(this), this, paramHashMap, "account/userInformation.action", Constants.USERINFORMATION);
		}

	}

	/**
	 * The server's order record decides whether afterPaySuccess runs; the reply is tagged
	 * Constants.PAYWXBACK.
	 */
	public void callWXPaySuccess() {
		HashMap<String, String> hamap = new HashMap<String, String>();
		hamap.put("memberId", memberId);
		hamap.put("orderId", orderId);
		new RequestCommant().requesWXPayOrderBack(new WXRequestHandler(this),
				this, hamap);

	}

	private class WXRequestHandler extends BaseHandler {

		public WXRequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.PAYWXBACK) {
				if (command.isSuccess) {
					// A successful reply without data does nothing.
					if (command.resData != null) {
						System.out
								.println("--------------微信支付成功-----------------");
						WXOrderBodyVo loginbody = (WXOrderBodyVo) command.resData;
						WXOrderVo bodvo = loginbody.getData();
						// Any status other than "1" is treated as paid.
						if (!bodvo.getOrderStatus().equals("1")) {// 1为支付失败
							afterPaySuccess();
						} else {
							ToastUtil.showLong(getApplicationContext(),
									"微信支付失败");
						}
					}
				}else{
					showError((String) command.resData);
				}
			}
		}

	}

	@Override
	public void callZFBPaySuccess() {

		HashMap<String, String> hamap = new HashMap<String, String>();
		// The Alipay status query sends memberId under the key userId.
		hamap.put("userId", memberId);
		hamap.put("orderId", orderId);
		new RequestCommant().request(new ZFBRequestHandler(this), this, hamap,
				"alipaysearch.action", Constants.ALIPAYSEARCH);

	}

	private class ZFBRequestHandler extends BaseHandler {

		public ZFBRequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.ALIPAYSEARCH) {
				if (command.isSuccess) {

					if (command.resData != null) {
						System.out
								.println("-----------------支付宝支付成功------------------");
						JSONObject res = (JSONObject) command.resData;
						JSONObject data = res.getJSONObject("data");
						String orderStatus = data.getString("orderStatus");
						System.out
								.println("orderStatus--------------" + orderStatus);
						// Only "2" counts as paid; any other status shows a failure toast.
						if (orderStatus.equals("2")) {// 支付宝2为支付成功
							afterPaySuccess();
						} else {
							ToastUtil.showLong(getApplicationContext(),
									"支付宝支付失败");
						}
					}
				}else{
					showError((String) command.resData);
				}
			}
		}
	}

	public void callWXPayFailure() {
		ToastUtil.showLong(getApplicationContext(), "微信支付失败");
	}
	class UserInformationHandler extends BaseHandler {

		public UserInformationHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Checks commandID instead of msg.what; afterPaySuccess tagged the request with
			// Constants.USERINFORMATION.
			if (command.commandID == Constants.USERINFORMATION) {
				if (command.isSuccess) {
					System.out.println("成功");
					PatientDataVo lPatientDataVo = (PatientDataVo) command.resData;
					PatientDataVo.Member member = lPatientDataVo.getData().getMember();
					SftUserMdlVo lSftUserMdlVo = new SftUserMdlVo();

					// Copies the returned member fields into a new login info; expertName becomes
					// userName and memberId becomes userId.
					UserLogininfovo userLogininfovo = new UserLogininfovo();
					userLogininfovo.setAge(member.getAge());
					userLogininfovo.setEmail(member.getEmail());
					userLogininfovo.setMessageCount(member.getMessageCount());
					userLogininfovo.setAccountStatus(member.getAccountStatus());
					userLogininfovo.setEquipmentNum(member.getEquipmentNum());
					userLogininfovo.setEquipmentType(member.getEquipmentType());
					userLogininfovo.setGender(member.getGender());
					userLogininfovo.setHeadPath(member.getHeadPath());
					userLogininfovo.setMemberLevel(member.getMemberLevel());
					userLogininfovo.setNickname(member.getNickName());
					userLogininfovo.setUserId(member.getMemberId());
					userLogininfovo.setUserName(member.getExpertName());

					// The existing login code stays as the session id. The new object replaces the
					// application's stored login, which payWithZFB and payWithWX read accountId
					// from.
					lSftUserMdlVo.setSessionId(DeKuShuApplication.sApplication.getLoginCode());
					lSftUserMdlVo.setUserlogininfo(userLogininfovo);
					lSftUserMdlVo.setUserId(member.getMemberId());
					DeKuShuApplication.sApplication.setUserlogininfo(lSftUserMdlVo);
				}
			}
		}
	}
}
