/*
 * Shows one doctor service with its price, name, and an icon and HTML introduction chosen by
 * service type "1" to "4", and starts its purchase. The service and doctor objects come from the
 * launching intent and are needed to build the title, so initDatas runs before
 * setContentViewWithActionBar. Buy now opens FaceToFaceActivity for type "1" and
 * PhoneAppointDetails for type "4". Types "2" and "3" place an order on the server, after which
 * requestHandler either opens PayService with the new order or copies the price data from a
 * failure reply into mServiceInfo and redraws the price. A receiver registered in onCreate and
 * removed in onDestroy also redraws the price when an "information_has_changed" broadcast arrives.
 */
package com.org.fangzhoujk.purchase_services_step;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.MemberIntroduceActivity;
import com.org.fangzhoujk.activity.PayService;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.vo.BuyServiceBodyVO;
import com.org.fangzhoujk.vo.DoctorServiceDoctorInfoVo;
import com.org.fangzhoujk.vo.DoctorServiceInfoVo;

import java.util.HashMap;

/**
 * 服务类型：图文咨询
 * 
 */
public class ImageTextConsult extends BaseFragmentActivity {
	private String url;
	private TextView tv_member_favor, mTextViewServiceName, mTextViewServicePrice, serve_content;
	private DoctorServiceInfoVo mServiceInfo;
	private DoctorServiceDoctorInfoVo mDocInfo;
	private Button buynow1;
	private ImageView back, mImageViewServiceIcon, details;
	private Intent intent = null;
	private BroadcastReceiver mReceiver;
	public String mDocLevelName;

	private DisplayImageOptions options;
	/**
	 * The action matched by the receiver's filter; a sender must use this exact string for the
	 * price to refresh.
	 */
	public static final String INTENT_ACTION_INFORMATION_HAS_CHANGED = "information_has_changed";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDatas();
		// Both the "DocInfo" and "DocServiceInfo" extras must be present, or this line throws a
		// NullPointerException.
		setContentViewWithActionBar(R.layout.image_text_consult2,
				mDocInfo.getDoctorName() + " " + mServiceInfo.getServiceName());
		initSystemBarTint();
		initViews();
		bindViews();
		registerReceiver();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		DeKuShuApplication deKuShuApplication = (DeKuShuApplication) this.getApplication();
		// Checked on every start, so the text follows a membership change made on another screen.
		// Member level "5" gets the VIP text; any other level gets the upgrade prompt.
		if (deKuShuApplication.getUserlogininfo().getUserlogininfo().getMemberLevel().equals("5")) {
			tv_member_favor.setText("VIP会员享受更多优质服务");
		} else {
			tv_member_favor.setText("升级VIP会员享受更多优质服务");
		}
	}

	private void initDatas() {
		Intent intent = getIntent();
		url = intent.getStringExtra("DocHeadPath");
		mServiceInfo = (DoctorServiceInfoVo) intent.getSerializableExtra("DocServiceInfo");
		mDocInfo = (DoctorServiceDoctorInfoVo) intent.getSerializableExtra("DocInfo");
		mServiceInfo = (DoctorServiceInfoVo) intent.getSerializableExtra("DocServiceInfo");
		mDocInfo = (DoctorServiceDoctorInfoVo) intent.getSerializableExtra("DocInfo");
	}

	private void initViews() {
		buynow1 = (Button) findViewById(R.id.bt_buy_now1);
		details = (ImageView) findViewById(R.id.iv_details);
		tv_member_favor = (TextView) findViewById(R.id.tv_member_favor);
		mImageViewServiceIcon = (ImageView) findViewById(R.id.iv_consult_icon);
		mTextViewServiceName = (TextView) findViewById(R.id.tv_price_consult);
		back = (ImageView) findViewById(R.id.back);
		serve_content = (TextView) findViewById(R.id.tv_img_text_cway);
		mTextViewServicePrice = (TextView) findViewById(R.id.tv_price);
	}

	private void bindViews() {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(mServiceInfo.getOriginalServicePrice());
		// Colours the first servicePrice length + 1 characters; for example, a price of "30"
		// colours characters 0 to 3.
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0,
				mServiceInfo.getServicePrice().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0,
				mServiceInfo.getServicePrice().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mTextViewServicePrice.setText(ssb);
		mTextViewServiceName.setText(mServiceInfo.getServiceName());
		// Only types "1" to "4" set an icon and introduction; any other type leaves the layout's
		// defaults.
		if (mServiceInfo.getServiceType().equals("1")) {
			mImageViewServiceIcon.setImageResource(R.drawable.facetoface1);
			serve_content.setText(Html.fromHtml(getResources().getString(R.string.face_to_face_introduction)));
		} else if (mServiceInfo.getServiceType().equals("2")) {
			mImageViewServiceIcon.setImageResource(R.drawable.easyicon_net_5);
			serve_content.setText(Html.fromHtml(getResources().getString(R.string.medical_advice_introduction)));
		} else if (mServiceInfo.getServiceType().equals("3")) {
			mImageViewServiceIcon.setImageResource(R.drawable.consult_icon);
			serve_content.setText(Html.fromHtml(getResources().getString(R.string.graphic_consultation_introduction)));
		} else if (mServiceInfo.getServiceType().equals("4")) {
			mImageViewServiceIcon.setImageResource(R.drawable._0001_556);
			serve_content.setText(Html.fromHtml(getResources().getString(R.string.phone_order_introduction)));
		}
		// One listener serves all three views and tells them apart by view id in onClick.
		ClickUtil.setClickListener(listener, buynow1, details, back);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.back:
				finish();
				break;
			// 跳转到会员介绍页面
			case R.id.iv_details:
				intent = new Intent(ImageTextConsult.this, MemberIntroduceActivity.class);
				startActivity(intent);
				break;
			// 立即购买
			case R.id.bt_buy_now1:
				// The detail screens receive the service, the doctor and the head picture path
				// under the keys "DocServiceInfo", "DocInfo" and "url". Types "2" and "3" skip a
				// detail screen and order directly.
				if (mServiceInfo.getServiceType().equals("1")) {
					Intent intent = new Intent(ImageTextConsult.this, FaceToFaceActivity.class);
					intent.putExtra("DocServiceInfo", mServiceInfo);
					intent.putExtra("url", url);
					intent.putExtra("DocInfo", mDocInfo);
					startActivity(intent);
				} else if (mServiceInfo.getServiceType().equals("2")) {
					requestDoctorService();
				} else if (mServiceInfo.getServiceType().equals("3")) {
					requestDoctorService();
				} else if (mServiceInfo.getServiceType().equals("4")) {
					// 跳转到专家电话订单详情页面
					Intent intent = new Intent(ImageTextConsult.this, PhoneAppointDetails.class);
					intent.putExtra("DocServiceInfo", mServiceInfo);
					intent.putExtra("url", url);
					intent.putExtra("DocInfo", mDocInfo);
					startActivity(intent);
				}
				break;

			}
		}
	};

	// 注册广播接收者
	private void registerReceiver() {
		mReceiver = new InnerBroadcastReceiver();
		IntentFilter filter = new IntentFilter(INTENT_ACTION_INFORMATION_HAS_CHANGED);
		registerReceiver(mReceiver, filter);
	}

	/**
	 * 订购专家服务
	 */
	private void requestDoctorService() {
		// Both orderAmount and totalAmount take the current servicePrice. A price updated by the
		// receiver or by a failure reply is therefore what the next order sends.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("doctorId", mDocInfo.getDoctorId());
		map.put("memberId", mApplication.getUserlogininfo().getUserId());
		map.put("servicePriceId", mServiceInfo.getServiceId());
		map.put("orderAmount", mServiceInfo.getServicePrice());
		map.put("totalAmount", mServiceInfo.getServicePrice());
		map.put("accountId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		map.put("loginCode", mApplication.getUserlogininfo().getSessionId());
		new RequestCommant().buyService(new requestHandler(this), ImageTextConsult.this, map);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver lives exactly as long as the
		// activity.
		unregisterReceiver(mReceiver);
	}

	class InnerBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The doctor is always replaced by the broadcast's copy. The service is replaced only
			// when the types match, so a broadcast for another service type leaves this screen's
			// service unchanged.
			DoctorServiceInfoVo dsiIntent = (DoctorServiceInfoVo) intent.getSerializableExtra("DocServiceInfo");
			mDocInfo = (DoctorServiceDoctorInfoVo) intent.getSerializableExtra("DocInfo");
			if (mServiceInfo.getServiceType().equals(dsiIntent.getServiceType())) {
				mServiceInfo = dsiIntent;
			}
			// The price is redrawn as price, 元, slash, amount per unit, unit. For example, "30",
			// "1" and "次" give "30元/1次", and the colour covers the first 3 characters, "30元".
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(mServiceInfo.getServicePrice() + "元");

			ssb.append("/" + mServiceInfo.getAmountPerUnit() + mServiceInfo.getAmountUnit());
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0,
					mServiceInfo.getServicePrice().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			mTextViewServicePrice.setText(ssb);
		}

	}

	private class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Handling stops if the activity is gone or finishing, so no new screen is started
			// from a closing one.
			ImageTextConsult activity = (ImageTextConsult) mActivity.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case Constants.BUY_SERVICE:
				// step 1 notify user success or not;
				if(command.isSuccess) {// 预约成功
					// A success with no body does nothing; the user stays on this screen.
					if (command.resData != null) {
						BuyServiceBodyVO doctorServicebody = (BuyServiceBodyVO) command.resData;
						initData(doctorServicebody);
					} else {
						return;
					}
				} else { // 预约失败
					String result = (String) command.resData;// 解析数据
					// For state code "100001", only the error text is shown and the stored prices
					// are left unchanged.
					if (command.stateCode.equals("100001")) {
						showError(result);
						return;
					} else {
						// For any other failure, resData must be a JSON string with "message" and
						// data.expertService. The message is shown, then each non-empty field
						// overwrites the local copy, so empty fields keep their old values.
						JSONObject root = JSONObject.parseObject(result, JSONObject.class);
						JSONObject data = root.getJSONObject("data");
						// 专家图文的价格信息
						JSONObject expertService = data.getJSONObject("expertService");
						showError(root.getString("message"));
						// 更新计价单位和价格
						if (!TextUtils.isEmpty(expertService.getString("amountPerUnit"))) {
							mServiceInfo.setAmountPerUnit(expertService.getString("amountPerUnit"));
						}
						if (!TextUtils.isEmpty(expertService.getString("amountUnit"))) {
							mServiceInfo.setAmountUnit(expertService.getString("amountUnit"));
						}
						if (!TextUtils.isEmpty(expertService.getString("servicePrice"))) {
							mServiceInfo.setServicePrice(expertService.getString("servicePrice"));
						}
						if (!TextUtils.isEmpty(expertService.getString("originalServicePrice"))) {
							mServiceInfo.setOriginalServicePrice(expertService.getString("originalServicePrice"));
						}
						// 预约地址
						if (!TextUtils.isEmpty(expertService.getString("appointAddress"))) {
							mDocInfo.setAppointAddress(expertService.getString("appointAddress"));
						}
						// The price is redrawn the same way as in the receiver, so the next
						// purchase attempt shows and sends the updated price.
						SpannableStringBuilder ssb = new SpannableStringBuilder();
						ssb.append(mServiceInfo.getServicePrice() + "元");

						ssb.append("/" + mServiceInfo.getAmountPerUnit() + mServiceInfo.getAmountUnit());
						ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0,
								mServiceInfo.getServicePrice().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						mTextViewServicePrice.setText(ssb);
					}
				}
				break;
			}
		}

		/**
		 * 初始化支付详情数据
		 * 
		 * @param doctorServicebody
		 */
		public void initData(BuyServiceBodyVO doctorServicebody) {
			// Opens the payment screen with the title "doctor--service", the current price and the
			// order and member ids from the reply. The "type" extra is 1 for service type "3" and
			// 4 for service type "2"; any other type gets no "type" extra.
			Intent intent = new Intent(ImageTextConsult.this, PayService.class);
			intent.putExtra("title", mDocInfo.getDoctorName() + "--" + mServiceInfo.getServiceName());
			intent.putExtra("saleAmount", mServiceInfo.getServicePrice());
			intent.putExtra("doctorId", mDocInfo.getDoctorId());
			intent.putExtra("orderId", doctorServicebody.getData().getOrder().getOrderId());
			intent.putExtra("memberId", doctorServicebody.getData().getOrder().getMemberId());
			if (mServiceInfo.getServiceType().equals("3")) {
				intent.putExtra("type", 1);
			}
			if (mServiceInfo.getServiceType().equals("2")) {
				intent.putExtra("type", 4);
			}
			startActivity(intent);
		}
	}
}
