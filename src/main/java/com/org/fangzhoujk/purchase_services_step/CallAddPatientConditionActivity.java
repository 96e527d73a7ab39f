/*
 * Lets a user attach a free-text condition description to an order whose id comes from the
 * launching intent. On creation it sets up the layout and views, attaches a MaxLengthWatcher with
 * limit 600 to the text field and wires the submit button. It then requests the order's service
 * history, and ServerDetailHistoryHandler fills in doctor name, phone, start time and duration
 * from a successful reply. Submitting sends the order id, the logged-in user's id and the typed
 * text. requestHandler shows the server's info message in a dialog whose button opens
 * MainActivity, and a failure in either reply goes to showError.
 */
package com.org.fangzhoujk.purchase_services_step;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.MainActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.BaseVo;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

import java.util.HashMap;

public class CallAddPatientConditionActivity extends BaseFragmentActivity {

	/**
	 * Read once from the "orderId" intent extra and put into both request maps, so a missing extra
	 * sends a null orderId in both.
	 */
	private String mOrderId;
	private View.OnClickListener mListener;
	private TextView mTvDocName;
	private TextView mTvPhone;
	private TextView mTvStartTime;
	private TextView mTvDuration;
	private EditText mEtCondition;
	private Button mBtnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initDatas sets the content view and creates mListener. findViewById in
		// initViews needs that layout, and bindViews would register a null listener if it ran
		// first.
		initDatas();
		initViews();
		bindViews();
		// Issued after the views exist because its handler writes straight into the text views.
		requestServerDetailHistory();
	}

	private void initDatas() {
		mOrderId = getIntent().getStringExtra("orderId");
		setContentViewWithActionBar(R.layout.activity_call_add_condition_description, "添加病情描述");
		mListener = new InnerOnClickListener();
	}

	private void initViews() {
		mTvDocName = (TextView) findViewById(R.id.tv_doc_name);
		mTvPhone = (TextView) findViewById(R.id.tv_phone);
		mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
		mTvDuration = (TextView) findViewById(R.id.tv_duration);
		mEtCondition = (EditText) findViewById(R.id.et_condition);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);

		mEtCondition.addTextChangedListener(new MaxLengthWatcher(600, mEtCondition));
	}

	private void bindViews() {
		mBtnSubmit.setOnClickListener(mListener);
	}
    private void requestServerDetailHistory(){
        HashMap<String, String> param=new HashMap<String, String>();
        param.put("orderId", mOrderId);
        RequestCommant requestCommant = new RequestCommant();
        // Constants.SERVERDETAILHISTORY is the command id that ServerDetailHistoryHandler compares
        // against, so replies for other commands are ignored there.
        requestCommant.request(new ServerDetailHistoryHandler(this), this, param, "serverDetailHistory.action", Constants.SERVERDETAILHISTORY);
    }
	private void requestAddDescripe() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderId", mOrderId);
		map.put("accountId", mApplication.getUserlogininfo().getUserId());
		// The text is read at click time, so whatever the field holds when submit is pressed is
		// sent, including an empty string.
		map.put("descrip", mEtCondition.getText().toString());
		RequestCommant requestCommant = new RequestCommant();
		// No command constant is passed here; requestHandler only acts on messages whose what
		// equals Constants.DESCRIPE.
		requestCommant.requestDescrip(new requestHandler(this), this, map);
	}
    public void refreshViews(ServerDetailHistoryVo serverDetailHistoryVo) {
    	ServerDetailHistoryVo.ServiceInfo serviceInfo = serverDetailHistoryVo.getData().getServiceInfo();
        mTvPhone.setText(serviceInfo.getMobile());
        mTvDocName.setText(serviceInfo.getDoctorName());
        // The duration is shown with a minutes suffix, e.g. an appointLong of 30 displays as
        // "30分钟".
        mTvDuration.setText(serviceInfo.getAppointLong() + "分钟");
        mTvStartTime.setText(serviceInfo.getAppointTime());
    }
	class InnerOnClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_submit) {
				requestAddDescripe();
			}

		}
	}
	
    public class ServerDetailHistoryHandler extends BaseHandler {

        public ServerDetailHistoryHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This handler matches on command.commandID, whereas requestHandler below matches on
            // msg.what.
            if (command.commandID == Constants.SERVERDETAILHISTORY) {
                if (command.isSuccess) {
                    ServerDetailHistoryVo serverDetailHistoryVo = (ServerDetailHistoryVo) command.resData;
                    refreshViews(serverDetailHistoryVo);
                } else {
                    showError((String) command.resData);
                }

            }
        }

    }

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity is taken from the base handler's reference, and the reply is dropped if
			// it is gone or finishing, so no dialog is opened on a dead window.
			final CallAddPatientConditionActivity activity = (CallAddPatientConditionActivity) mActivity.get();
			if(activity!=null &&!activity.isFinishing()){
			if (msg.what == Constants.DESCRIPE) {

				if (command.isSuccess) {
					// A successful reply with null resData shows nothing at all.
					if (command.resData != null) {
						BaseVo bv = (BaseVo) command.resData;
						DialogUtil.showSingleSelect(activity, bv.getInfo(), new DialogUtil.OnDialogClickListener() {
							
							@Override
							public void onDialogClick(Dialog dialog, View v) {
								// The dialog button starts MainActivity; this activity is not
								// finished here.
								Intent intent = new Intent(CallAddPatientConditionActivity.this,MainActivity.class);
								startActivity(intent);
								
							}
						});
						
					}

				} else {
					showError((String) command.resData);
				}
			}
			}
		}
	}
}
