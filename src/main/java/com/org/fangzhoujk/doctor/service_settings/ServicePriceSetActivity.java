/*
 * Lets a doctor set the unit price of one service, which arrives as a serializable intent extra
 * under "IntentExtra". onCreate runs initDatas, which reads the service and sets the layout, then
 * initViews and bindViews, which fill the fields. Pressing save first validates the input, then
 * shows a confirmation dialog whose wording depends on whether a price was set before. Only the
 * confirm button calls requestAdjustPrice, which posts to adjustPrice.action. AdjustPrice then
 * shows the server's reply and closes the screen on success.
 */
package com.org.fangzhoujk.doctor.service_settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.BaseVo;

import java.util.HashMap;

public class ServicePriceSetActivity extends BaseFragmentActivity{
	
	private EditText mTextViewServicePrice;
	private Button mButtonSave;
	private View.OnClickListener mListener;
	private FindExpertServiceBeen.ServiceList mServiceInfo;
	private TextView mTextViewServiceName;
	private TextView mTextViewServiceUnit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initDatas calls setContentViewWithActionBar, so the findViewById calls in
		// initViews only find the views after it has run.
		initDatas();
		initViews(); 
		bindViews();
	}
	private void initDatas(){
		mListener = new InnerOnClickListener();
		// If the extra is absent this is null, and the next line throws a NullPointerException.
		mServiceInfo = (FindExpertServiceBeen.ServiceList)getIntent().getSerializableExtra("IntentExtra");
		setContentViewWithActionBar(R.layout.activity_service_price_set, mServiceInfo.getServiceName()+"单价设置");
	}
	private void initViews(){
		mTextViewServiceUnit = (TextView) findViewById(R.id.tv_service_unit);
		mTextViewServiceName = (TextView) findViewById(R.id.tv_service_name);
		mTextViewServicePrice = (EditText)findViewById(R.id.et_service_price);
		mButtonSave = (Button)findViewById(R.id.btn_save);
	}
	private void bindViews(){
		mTextViewServiceName.setText(mServiceInfo.getServiceName()+"单价：");
		// "未设置" marks a service with no price yet, so the input is left empty instead of showing
		// that marker.
		if(!mServiceInfo.getServicePrice().equals("未设置")){
			mTextViewServicePrice.setText(mServiceInfo.getServicePrice());
		}
		// the unit text is what remains of the original price once the price number is removed
		mTextViewServiceUnit.setText(mServiceInfo.getOriginalServicePrice().replace(mServiceInfo.getServicePrice(), ""));
		mButtonSave.setOnClickListener(mListener);
	}
	/**
	 * Runs the checks in order, shows a dialog for the first one that fails and returns true only
	 * when all pass. For example, "1234567" fails on length, "" fails as empty, "abc" fails on
	 * format, and "50" fails against a minimum of "80".
	 */
	boolean validateRequestData(){
		boolean validate = false;
		String inputValue = mTextViewServicePrice.getText().toString();
		// Length is counted on the raw text, decimal point included, so "12345.6" (7 characters)
		// is rejected even though its value has five integer digits.
		if(inputValue.length()> 6){
			DialogUtil.showSingleSelect(this, "您设置的" + mServiceInfo.getServiceName() + "价格不能大于6位数");
		}else if(TextUtils.isEmpty(inputValue)){
			DialogUtil.showSingleSelect(this, "您设置的" + mServiceInfo.getServiceName() + "价格不能为空");
		}else if(!isNumber(inputValue)){
			DialogUtil.showSingleSelect(this, "您设置的" + mServiceInfo.getServiceName() + "价格格式不正确");
		}else if(Double.valueOf(inputValue) < Double.valueOf(mServiceInfo.getNormalAmount())){
			DialogUtil.showSingleSelect(this, "您设置的" + mServiceInfo.getServiceName() + "价格不能低于\n" + mServiceInfo.getNormalAmount()+"元/"+  mServiceInfo.getAmountPerUnit()+mServiceInfo.getAmountUnit());
		}else if(!mServiceInfo.getServicePrice().equals("未设置")&&Double.valueOf(inputValue.trim()).equals(Double.valueOf(mServiceInfo.getServicePrice().trim()))){
			DialogUtil.showSingleSelect(this, "调整价格与原价格一致！");
		}else {
			validate = true;
		}
		return validate;
	}
	/**
	 * Accepts anything Double.valueOf parses, so "1e3" and "NaN" also pass this check.
	 */
	private boolean isNumber(String value){
		try{
			Double.valueOf(value);
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
	/**
	 * Sends the raw, untrimmed input text. The reply goes to a new AdjustPrice handler under
	 * Constants.ADJUSTPRICE.
	 */
	private void requestAdjustPrice(){
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("doctorId", DeKuShuApplication.sApplication.getAccountId());
		maps.put("servicePriceId", mServiceInfo.getServiceId());
		maps.put("servicePrice", mTextViewServicePrice.getText().toString());
		RequestCommant command = new RequestCommant();
		command.request(new AdjustPrice(this), this, maps, "adjustPrice.action", Constants.ADJUSTPRICE);
	}
	
	/**
	 * Reads the inherited command after super.handleMessage. On success resData is a BaseVo, and
	 * closing its info dialog finishes the activity. On failure resData is shown as a string
	 * message.
	 */
	class AdjustPrice extends BaseHandler{
		public AdjustPrice (Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(command.isSuccess){
				BaseVo baseVo = (BaseVo)command.resData;
				DialogUtil.showSingleSelect(ServicePriceSetActivity.this, baseVo.getInfo(), 
						new DialogUtil.OnDialogClickListener(){
							@Override
							public void onDialogClick(Dialog dialog, View v) {
								dialog.dismiss();
								finish();
							}
						});
			}else{
				DialogUtil.showSingleSelect(ServicePriceSetActivity.this
						, (String)command.resData);
			}
		}
		
	}

	
	class InnerOnClickListener  implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_save:
				// A failed check has already shown its own dialog, so nothing more happens here.
				if(!validateRequestData()){
					return;
				}
				// The two branches differ only in their message: with no previous price there is
				// no old value to quote. In both, the first listener only dismisses and the second
				// sends the request.
				if(mServiceInfo.getServicePrice().equals("未设置")){
					DialogUtil.showDoubleSelect(
							ServicePriceSetActivity.this,"您确定把"+mServiceInfo.getServiceName()+"单价调整为\n"+mTextViewServicePrice.getText().toString()+"元/"+  mServiceInfo.getAmountPerUnit()+mServiceInfo.getAmountUnit()+"吗", 
							new DialogUtil.OnDialogClickListener(){

								@Override
								public void onDialogClick(Dialog dialog, View v) {
									dialog.dismiss();
								}
						
					},new DialogUtil.OnDialogClickListener() {
						
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
							requestAdjustPrice();
						}
					});
				}else {
					DialogUtil.showDoubleSelect(
							ServicePriceSetActivity.this,"您确定把"+mServiceInfo.getServiceName()+"单价由\n"+mServiceInfo.getOriginalServicePrice()+"调整为\n"+mTextViewServicePrice.getText().toString()+"元/"+  mServiceInfo.getAmountPerUnit()+mServiceInfo.getAmountUnit()+"吗", 
							new DialogUtil.OnDialogClickListener(){

								@Override
								public void onDialogClick(Dialog dialog, View v) {
									dialog.dismiss();
								}
						
					},new DialogUtil.OnDialogClickListener() {
						
						@Override
						public void onDialogClick(Dialog dialog, View v) {
							dialog.dismiss();
							requestAdjustPrice();
						}
					});
				}
			}
		}	
	}
}
