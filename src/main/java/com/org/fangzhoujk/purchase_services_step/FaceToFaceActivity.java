/*
 * Lets a signed-in user book a face-to-face appointment with a doctor. It reads the doctor and
 * service from the launching intent, fetches the doctor's open time slots, lets the user pick a
 * start slot and one or two 30-minute units, then submits an order and opens payment. The inner
 * Cart holds the booking state shared by the click listener, the time-picker callback and both
 * response handlers. QueryTimeHandler fills mAppointTime, which clickSelectTime needs before the
 * picker can open. BuyServiceHandler either forwards to payment or applies changed price and
 * address data and broadcasts it.
 */
package com.org.fangzhoujk.purchase_services_step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.PayService;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.Test;
import com.org.fangzhoujk.util.TimePickerPhoneAppointPW;
import com.org.fangzhoujk.util.TimeStyle;
import com.org.fangzhoujk.utils.DateUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.BuyServiceBodyVO;
import com.org.fangzhoujk.vo.DoctorServiceDoctorInfoVo;
import com.org.fangzhoujk.vo.DoctorServiceInfoVo;
import com.org.fangzhoujk.vo.QueryAppointTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeBodyVo;
import com.org.fangzhoujk.vo.QueryTimeInfoVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class FaceToFaceActivity extends BaseFragmentActivity {
	
	private TextView mTvTitle,mTvAddress, mTvDurationDesc,mTvStartTime,mBtnSelectTime,mTvPrice,mTvPriceNote;
	private EditText mEtPhoneNumber;
	private ImageButton mIbIncrease,mIbReduce;
	private Button mBtnSure;
	private LinearLayout mLlSelectTime;
	private  ImageView mIvDocHeadPortrait;
	/**
	 * Booking state; the duration, the total and the request values are all derived from its
	 * count, time and price.
	 */
	private Cart mCart ;
	/**
	 * Stays null until QueryTimeHandler receives a successful, non-null response; clickSelectTime
	 * checks it before opening the picker.
	 */
	private QueryAppointTimeBodyVo mAppointTime;
	private DoctorServiceInfoVo mServiceInfo;
	private DoctorServiceDoctorInfoVo mDocInfo;
	private OnClickListener mListener;
	private String url;
	private DisplayImageOptions options ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDatas();
		initViews();
		bindViews();
		requestQueryTime();
	}
	private void initDatas(){
		mListener = new InnerOnClickListener();
		Intent  intent = getIntent();
		url = intent.getStringExtra("url");
		options = new DisplayImageOptions.Builder()
    	 .cacheInMemory(true)
         .cacheOnDisk(true)
         .showImageForEmptyUri(R.drawable.default_picture)
         .showImageOnFail(R.drawable.default_picture)
         .showImageOnLoading(R.drawable.default_picture)
         .build();
		// Both extras are dereferenced right away, so launching without them throws a
		// NullPointerException.
		mServiceInfo = (DoctorServiceInfoVo) intent.getSerializableExtra("DocServiceInfo");
		mDocInfo = (DoctorServiceDoctorInfoVo) intent.getSerializableExtra("DocInfo");
		setContentViewWithActionBar(R.layout.activity_face_to_face,mDocInfo.getDoctorName()+" "+mServiceInfo.getServiceName()+"详情");
		
		// Starts with 30-minute units, one unit, and the service price parsed from its string. For
		// example, price "200" gives the description "30分钟 共需200.0元". A non-numeric price throws
		// NumberFormatException here.
		mCart = new Cart(30,1,Double.valueOf(mServiceInfo.getServicePrice().trim()));		
	}
	private void initViews(){
		mLlSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
		mIvDocHeadPortrait = (ImageView) findViewById(R.id.iv_doc_head_portrait);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvPrice = (TextView) findViewById(R.id.tv_price);
		mTvPriceNote = (TextView) findViewById(R.id.tv_price_note);
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
		mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
		// This view is typed and used as a TextView, although its id names a button.
		mBtnSelectTime = (TextView)findViewById(R.id.btn_select_time);
		mIbReduce = (ImageButton) findViewById(R.id.ib_reduce);
		mTvDurationDesc = (TextView) findViewById(R.id.tv_duration_desc);
		mIbIncrease = (ImageButton) findViewById(R.id.ib_increase);
		mBtnSure = (Button) findViewById(R.id.btn_sure);	
	}
	
	private void bindViews(){
		mTvTitle.setText(mDocInfo.getDoctorName()+"--"+mServiceInfo.getServiceName());
		mTvAddress.setText(mDocInfo.getAppointAddress());
		
		SpannableStringBuilder ssbPrice = new SpannableStringBuilder(mServiceInfo.getOriginalServicePrice());
		System.out.println("(mServiceInfo.getServicePrice().trim()+\"元\").length()::"+(mServiceInfo.getServicePrice().trim()+"元").length());
		ssbPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, (mServiceInfo.getServicePrice().trim()+"元").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		mTvPrice.setText(ssbPrice);
		
		mTvDurationDesc.setText(mCart.getDesc());
		ImageLoader.getInstance().displayImage(url, mIvDocHeadPortrait,options);
		// Only the amount is colored: the span runs from just after the fixed prefix to the end of
		// the amount. For example, amount "30" colors characters 4 to 6.
		SpannableStringBuilder ssb = new SpannableStringBuilder("最低预约"+mServiceInfo.getAmountPerUnit()+mServiceInfo.getAmountUnit());
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), "最低预约".length(), ("最低预约"+mServiceInfo.getAmountPerUnit()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvPriceNote.setText(ssb);
		// A single listener serves all five views and dispatches on the clicked view's id.
		ClickUtil.setClickListener(mListener, mBtnSelectTime,mIbIncrease,mIbReduce,mBtnSure,mLlSelectTime);
	}
	/**
	 * Queries the doctor's bookable times, passing the doctor's id as userId and the signed-in
	 * account's session and id.
	 */
	private void requestQueryTime(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", mDocInfo.getDoctorId());
		map.put("role", "2");
		map.put("loginCode", mApplication.getUserlogininfo().getSessionId());
		map.put("accountId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		new RequestCommant().requestQueryTime(new QueryTimeHandler(this), FaceToFaceActivity.this, map);
	}
	/**
	 * Builds the order from the cart. checkParams must pass first, because startCalendar is set
	 * only by the picker callback and is read here without a null check.
	 */
	private void requestBuyService(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("doctorId",mDocInfo.getDoctorId());
		map.put("memberId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		map.put("servicePriceId", mServiceInfo.getServiceId());
		// orderAmount is the unit price, and totalAmount is count times price. For example, 2
		// units at 200.0 give "400.0".
		map.put("orderAmount", String.valueOf(mCart.price));
		map.put("answerPhone", mEtPhoneNumber.getText().toString().trim());
		map.put("totalAmount", String.valueOf(mCart.count*mCart.price));
		map.put("loginCode", mApplication.getUserlogininfo().getSessionId());
		map.put("accountId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
		// If formatting fails, the exception is only printed and the key is left out, and the
		// request is still sent.
		try {
			map.put("appointStartTime", DateUtil.formartCalendarToString(mCart.startCalendar));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// The end time is computed on a copy so that startCalendar stays unchanged. For example, a
		// 10:00 start with 2 units of 30 gives an end of 11:00 and appointLong "60".
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(mCart.startCalendar.getTime());
		calendar.add(Calendar.MINUTE, mCart.count*mCart.time);//加上的不是当前时间，就是cart里面开始时间
		try {
			map.put("appointEndTime", DateUtil.formartCalendarToString(calendar));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		map.put("appointLong", String.valueOf(mCart.count*mCart.time));
		// Two units send both slot ids joined by a comma. The second id exists only when the
		// picker found an adjacent slot, which is also the only way max reaches 2.
		if(mCart.count == 1){
			map.put("appointTimeId", mCart.appointTimeIdFist);
		}else{
			map.put("appointTimeId", mCart.appointTimeIdFist+","+mCart.appointTimeIdSecond);
		}
		map.put("appointAddress",mDocInfo.getAppointAddress());
		new RequestCommant().buyService(new BuyServiceHandler(this), FaceToFaceActivity.this, map);
	}
	
	/**
	 * The duration buttons keep count within 1..max and refresh the description; confirm submits
	 * only after validation.
	 */
	class InnerOnClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.btn_select_time||v.getId() == R.id.ll_select_time){
				clickSelectTime();
			}else if(v.getId() == R.id.ib_reduce ){
				mCart.reduceCount();
				mTvDurationDesc.setText(mCart.getDesc());
			}else if(v.getId() == R.id.ib_increase){
				mCart.increaseCount();
				mTvDurationDesc.setText(mCart.getDesc());
			}else if(v.getId() == R.id.btn_sure){
				if(checkParams()){
					requestBuyService();
				}
			}
		}
	}

	/**
	 * Opens the picker only when the time query has returned at least one day; otherwise it shows
	 * a dialog. The popup is given the schedule and method() is run before it is shown.
	 */
	public void clickSelectTime(){
		if( mAppointTime != null && mAppointTime.getBody().getAppointTime().size() > 0 ){
		final TimePickerPhoneAppointPW dateselectpicpopupwindow = new TimePickerPhoneAppointPW(this, this);
		dateselectpicpopupwindow.tpw.setBodyVo(mAppointTime);
		dateselectpicpopupwindow.tpw.method();
		dateselectpicpopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		dateselectpicpopupwindow.tpw.getConfirm().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dateselectpicpopupwindow.dismiss();
				
				String s = dateselectpicpopupwindow.tpw.content.getText().toString();
				// Rejects a picked time earlier than now, with both times as "yyyy-MM-dd HH:mm"
				// strings. On rejection the cart and the shown start time keep their previous
				// values.
				if(!TimeStyle.DateComparetime(s, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))){
					showError("预约时间不能小于当前系统时间");
				}else{
					// dayIndex and hourIndex index the same nested list the picker was given, so
					// the id, time and date read here all belong to the chosen slot.
					mCart.appointTimeIdFist = mAppointTime.getBody().getAppointTime()
							.get(dateselectpicpopupwindow.tpw.dayIndex).getTime()
							.get(dateselectpicpopupwindow.tpw.hourIndex).getAppointTimeId();
					mTvStartTime.setText(s);
					Calendar temp = null ;
					
					String appointTime = mAppointTime.getBody().getAppointTime()
							.get(dateselectpicpopupwindow.tpw.dayIndex).getTime()
							.get(dateselectpicpopupwindow.tpw.hourIndex).getTime();
					try {
						// The date and time strings are joined with no separator, which is why the
						// pattern is "yyyy-MM-ddHH:mm". Parse failures are swallowed by the catch
						// below, after the start text and first id have already been updated.
						Calendar appointCalendar = DateUtil.formartStringToCalendar(""+mAppointTime.getBody().getAppointTime()
								.get(dateselectpicpopupwindow.tpw.dayIndex).getDate()+appointTime, "yyyy-MM-ddHH:mm");
						// startCalendar keeps a copy because appointCalendar is then moved 30
						// minutes forward to become the target of the adjacent-slot search.
						mCart.startCalendar = DateUtil.copyCalendar(appointCalendar);
						int minute = 30;
						appointCalendar.add(Calendar.MINUTE, minute);
						
						// a second slot is bookable only if one starts right after the chosen one
						for (QueryTimeBodyVo appointTimes : mAppointTime.getBody().getAppointTime()) {
							// Checks every slot on every day. The first one starting exactly 30
							// minutes after the chosen start, such as 09:30 after 09:00, allows a
							// second unit. Count resets to 1 either way.
							for (QueryTimeInfoVo final_time : appointTimes.getTime()) {
								temp = DateUtil.formartStringToCalendar(""+appointTimes.getDate()+final_time.getTime(), "yyyy-MM-ddHH:mm");
								if(temp.compareTo(appointCalendar)==0){
									mCart.max = 2;
									mCart.appointTimeIdSecond = final_time.getAppointTimeId();
									mCart.count = 1;
									mTvDurationDesc.setText(mCart.getDesc());
									return;
								}
							}
						}
						// With no adjacent slot, booking is capped at one unit and any second id
						// left from an earlier pick is cleared, so requestBuyService cannot send
						// it.
						mCart.max = 1;
						mCart.appointTimeIdSecond = null;
						mCart.count = 1;
						mTvDurationDesc.setText(mCart.getDesc());
					} catch (Exception e) {
					}
					  
				}
			}
		});
		}else{
			DialogUtil.showSingleSelect(this, "该医生没有可预约时间");
		}
	}
	/**
	 * time is minutes per unit, count is the units chosen (kept within 1..max), max is 1 or 2 as
	 * set by the picker, and price is per unit.
	 */
	class Cart{
		String appointTimeIdFist,appointTimeIdSecond;
		Calendar startCalendar;
		int max = 1,time,count;
		double price;
		public Cart(int time,int count,double price) {
			this.time = time;
			this.count = count;
			this.price = price;
		}
		/**
		 * count*time is evaluated as an integer before the concatenation. For example, count 2,
		 * time 30 and price 200.0 give "60分钟 共需400.0元".
		 */
		String getDesc(){
			return count*time+"分钟 共需"+price*count+"元";
		}
		/**
		 * Clamped at max, so with max 1 a press leaves count at 1.
		 */
		void increaseCount(){
			count++;
			if(count>max){
				count=max;
			}
		}
		/**
		 * Clamped so count never drops below 1.
		 */
		void reduceCount(){
			count--;
			if(count<1){
				count=1;
			}
		}
	}
	class QueryTimeHandler extends BaseHandler{
		public QueryTimeHandler(Activity context) {
			super(context);
		}
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// command is read only after the superclass handler has run. On failure, resData is
			// shown as error text.
			super.handleMessage(msg);
			if(command.isSuccess){
				if(command.resData != null){
					mAppointTime = (QueryAppointTimeBodyVo) command.resData;
				}
			}else{
				showError((String) command.resData);
			}
		}
	}
	/**
	 * Validates the phone first, then checks that a start time was chosen. The start text is set
	 * only by the picker callback, so an empty text means no slot was picked.
	 */
	public boolean checkParams(){
		if(!Test.isMobileNO(mEtPhoneNumber.getText().toString().trim())){
			showError(R.string.error_017);	
			return false;
		}else if(TextUtils.isEmpty(mTvStartTime.getText().toString())){//判断开始时间
			showError("请选择预约时间");
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * On success, payment is opened with the order and member ids from the response, the total,
	 * the phone, the start text, the doctor and the duration, with type 3.
	 */
	class BuyServiceHandler extends BaseHandler{
		public BuyServiceHandler(Activity context) {
			super(context);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(command.isSuccess){
				BuyServiceBodyVO vo = (BuyServiceBodyVO)command.resData;
				Intent intent = new Intent(FaceToFaceActivity.this,PayService.class);
				intent.putExtra("title", mDocInfo.getDoctorName()+"--"+mServiceInfo.getServiceName());
				intent.putExtra("saleAmount", String.valueOf(mCart.count*mCart.price));
				intent.putExtra("orderId", vo.getData().getOrder().getOrderId());
				intent.putExtra("memberId", vo.getData().getOrder().getMemberId());
				intent.putExtra("type", 3);
				intent.putExtra("answerPhone", mEtPhoneNumber.getText().toString().trim());
				intent.putExtra("appointTime", mTvStartTime.getText().toString().trim());
				intent.putExtra("doctorName", mDocInfo.getDoctorName());
				intent.putExtra("appointLong", mCart.count*mCart.time);
				intent.putExtra("doctorId", mDocInfo.getDoctorId());
				startActivity(intent);
			}else{
				String json = (String)command.resData;
				// For state code "100001", resData is shown as plain text. Any other failure
				// parses it as JSON with a message and a data.expertService object.
				if(command.stateCode.equals("100001")){//显示错误消息
					showError(json);
				}else{
					JSONObject obj = JSONObject.parseObject(json,JSONObject.class);
					JSONObject data = obj.getJSONObject("data");
					JSONObject recoveryProduct = data.getJSONObject("expertService");
					showError(obj.getString("message"));
					// Each field is overwritten only when the response has a non-empty value, so
					// absent fields keep their old values.
					if(!TextUtils.isEmpty(recoveryProduct.getString("amountPerUnit"))){
						mServiceInfo.setAmountPerUnit(recoveryProduct.getString("amountPerUnit"));
					}
					if(!TextUtils.isEmpty(recoveryProduct.getString("amountUnit"))){
						mServiceInfo.setAmountUnit(recoveryProduct.getString("amountUnit"));
					}
					if(!TextUtils.isEmpty(recoveryProduct.getString("servicePrice"))){
						mServiceInfo.setServicePrice(recoveryProduct.getString("servicePrice"));
					}
					if(!TextUtils.isEmpty(recoveryProduct.getString("originalServicePrice"))){
						mServiceInfo.setOriginalServicePrice(recoveryProduct.getString("originalServicePrice"));
					}
					if(!TextUtils.isEmpty(recoveryProduct.getString("appointAddress"))){
						mDocInfo.setAppointAddress(recoveryProduct.getString("appointAddress"));
					}
					
					// Refreshes the unit price so the description and the next order use the new
					// one; count and chosen slots are kept.
					mCart.price = Double.valueOf(mServiceInfo.getServicePrice().trim());
					mTvAddress.setText(mDocInfo.getAppointAddress());
					SpannableStringBuilder ssbPrice = new SpannableStringBuilder(mServiceInfo.getOriginalServicePrice().trim());
					ssbPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_color)), 0, (mServiceInfo.getServicePrice().trim()+"元").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					mTvPrice.setText(ssbPrice);
					mTvDurationDesc.setText(mCart.getDesc());
					// Broadcasts "information_has_changed" with the updated service and doctor
					// objects so that receivers can refresh their copies.
					Intent intent = new Intent("information_has_changed");
					intent.putExtra("DocServiceInfo", mServiceInfo);
					intent.putExtra("DocInfo", mDocInfo);
					sendBroadcast(intent);
				}
			}
		}
	}
}
