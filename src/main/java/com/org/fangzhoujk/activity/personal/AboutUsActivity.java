/*
 * Shows the About Us page and fills in the customer-service phone and business email from the
 * server. onCreate sends two requests to systemParmer.action, each with a different parmarter
 * value. Each request has its own handler, which writes the returned parValue into its own text
 * view. The activity is also the click listener for the call link, the call dialog's confirm
 * button and the action bar's back button, so onClick dispatches on the view id.
 */
package com.org.fangzhoujk.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.AddDataDialog;
import com.org.fangzhoujk.domain.SystemParmerBean;

import java.util.HashMap;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Holds the number that is dialled. It shows the layout's initial text until the phone request
	 * succeeds.
	 */
	private TextView callKF;
	private AddDataDialog dialog;
	private TextView mTextViewEmail;
	private String phone;
	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.about_us, "关于我们");
		callKF = (TextView) findViewById(R.id.call_kefu_tv);
		callKF.setOnClickListener(this);
		// bar comes from the base activity. Its left button closes this page through onClick.
		bar.getLeftBar().setOnClickListener(this);
		requestPhoneSystemParmer();
		requestEmailSystemParmer();
		mTextViewEmail = (TextView) findViewById(R.id.tv_email);
	}
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The dialog's confirm button is routed back to this same onClick, so the dialog_sure case
		// below relies on this dialog being created first.
		case R.id.call_kefu_tv:
			//弹出对话框打开拨打电话界面
			dialog = new AddDataDialog(this);
			dialog.show();
			dialog.setContent("您确定要拨打客服电话吗?");	
			dialog.sure.setOnClickListener(this);
			break;
		case R.id.dialog_sure:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			// Dials whatever callKF currently shows. ACTION_CALL places the call directly instead
			// of opening the dialler, so the CALL_PHONE permission is needed.
			intent.setData(Uri.parse("tel:" + callKF.getText().toString()));
			startActivity(intent);
			dialog.dismiss();
			break;
		case R.id.left_bar:
			finish();
			break;
		default:
			break;
		}
	}
	
	// 获取电话接口
	private void requestPhoneSystemParmer(){
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("parmarter", "PHONE_CUSTOMER_SERVICE");
		new RequestCommant().request(new PhoneSystemParmerHandler(this), this,
				paramHashMap, "systemParmer.action", Constants.PHONESYSTEMPARMER);
	}
	// 获取邮箱接口
	private void requestEmailSystemParmer(){
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("parmarter", "MAIL_BUSINESS_COOPERATION");
		// Both requests pass the same request code. The handler instance, not the code, decides
		// which view gets the result.
		new RequestCommant().request(new EmailSystemParmerHandler(this), this,
				paramHashMap, "systemParmer.action", Constants.PHONESYSTEMPARMER);
	}
	
	/**
	 * 获取邮箱handel
	 */
	class EmailSystemParmerHandler extends BaseHandler {

		public EmailSystemParmerHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On success resData is cast to SystemParmerBean. On failure it is shown as the error
			// message string.
			if (this.command.isSuccess) {
				System.out.println("PHONE_CUSTOMER_SERVICE" + this.command.resData);
				SystemParmerBean systemParmerBean = (SystemParmerBean) this.command.resData;
				if(systemParmerBean !=null ){
					SystemParmerBean.Parameter parameter = systemParmerBean.getData().getParameter();
					if(parameter !=null ){
						mTextViewEmail.setText(parameter.getParValue());
					}
				}
				
			} else {
				showError((String) this.command.resData);
			}
		}
	}
	
	
	/**
	 * 获取电话handel
	 */
	class PhoneSystemParmerHandler extends BaseHandler {

		public PhoneSystemParmerHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (this.command.isSuccess) {
				System.out.println("PHONE_CUSTOMER_SERVICE" + this.command.resData);
				SystemParmerBean systemParmerBean = (SystemParmerBean) this.command.resData;
				if(systemParmerBean !=null ){
					SystemParmerBean.Parameter parameter = systemParmerBean.getData().getParameter();
					if(parameter != null ){
						callKF.setText(parameter.getParValue());
					}
				}
				
			} else {
				showError((String) this.command.resData);
			}
		}
	}
	
	

}
