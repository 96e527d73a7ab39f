/*
 * Shows the details of a face-to-face order and lets the user submit a text description of their
 * condition for it. onCreate reads the order id from the launching intent, builds the layout,
 * wires the submit button, and then asks the server for the order detail.
 * ServerDetailHistoryHandler fills the doctor, address, start time and duration views from that
 * reply. Pressing submit sends the order id, user id and typed text. requestHandler then shows the
 * server's message in a dialog whose button opens MainActivity, or shows the error text on
 * failure.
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

/**
 * 添加病情描述页面
 */
public class FaceToFaceConditionDesActivity extends BaseFragmentActivity {

	private String mOrderId;
	private TextView mTvDocName, mTvAddress, mTvStartTime, mTvDuration;
	private EditText mEtCondition;
	private Button mBtnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initDatas must run first: it sets the content view, so the findViewById calls in
		// initViews can find the views, and it creates mListener, which bindViews attaches.
		initDatas();
		initViews();
		bindViews();
		requestServerDetailHistory();
	}

	private void initDatas() {
		// If the extra is missing, mOrderId stays null and is sent unchanged in both requests.
		mOrderId = getIntent().getStringExtra("orderId");
		setContentViewWithActionBar(R.layout.activity_face_to_face_condition_description, "添加病情描述");
		mListener = new InnerOnClickListener();
	}

	private View.OnClickListener mListener;

	private void initViews() {
		mTvDocName = (TextView) findViewById(R.id.tv_doc_name);
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
		mTvDuration = (TextView) findViewById(R.id.tv_duration);
		mEtCondition = (EditText) findViewById(R.id.et_condition);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		// EditText最多输入600个字符
		mEtCondition.addTextChangedListener(new MaxLengthWatcher(600, mEtCondition));
	}

	private void bindViews() {
		mBtnSubmit.setOnClickListener(mListener);
	}

	/**
	 * 获取面对面订单详情
	 */
	private void requestServerDetailHistory() {
		HashMap<String, String> param = new HashMap<String, String>();
		// The order id is the only parameter; the reply arrives in ServerDetailHistoryHandler,
		// tagged with Constants.SERVERDETAILHISTORY.
		param.put("orderId", mOrderId);
		new RequestCommant().request(new ServerDetailHistoryHandler(this), FaceToFaceConditionDesActivity.this, param,
				"serverDetailHistory.action", Constants.SERVERDETAILHISTORY);
	}

	/**
	 * 添加病情描述(面对面)
	 */
	private void requestAddDescripe() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderId", mOrderId);
		map.put("accountId", mApplication.getUserlogininfo().getUserId());
		map.put("descrip", mEtCondition.getText().toString());
		new RequestCommant().requestDescrip(new requestHandler(this), FaceToFaceConditionDesActivity.this, map);
	}

	public class ServerDetailHistoryHandler extends BaseHandler {

		public ServerDetailHistoryHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only replies tagged SERVERDETAILHISTORY are handled. On failure, resData is treated
			// as the error text rather than a value object.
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

	/**
	 * Reads getData().getServiceInfo() with no null checks, so a successful reply must carry both
	 * objects.
	 */
	public void refreshViews(ServerDetailHistoryVo serverDetailHistoryVo) {
		ServerDetailHistoryVo.ServiceInfo serviceInfo = serverDetailHistoryVo.getData().getServiceInfo();
		mTvAddress.setText(serviceInfo.getAppointAddress());
		mTvDocName.setText(serviceInfo.getDoctorName());
		// The duration is shown in minutes; for example, an appointLong of 30 is displayed as
		// "30分钟".
		mTvDuration.setText(new StringBuilder(String.valueOf(serviceInfo.getAppointLong())).append("分钟").toString());
		mTvStartTime.setText(serviceInfo.getAppointTime());
	}

	class InnerOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_submit:
				// 提交
				requestAddDescripe();
				break;
			default:
				break;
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
			// Handling stops if the activity is gone or finishing, so no dialog is opened over a
			// screen that is closing.
			FaceToFaceConditionDesActivity activity = (FaceToFaceConditionDesActivity) mActivity.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case Constants.DESCRIPE:
				// 保存病例（面对面服务页面）
				if (command.isSuccess) {
					// A success with no payload shows nothing and leaves the user on this screen.
					if (command.resData != null) {
						BaseVo bv = (BaseVo) command.resData;
						DialogUtil.showSingleSelect(activity, bv.getInfo(), new DialogUtil.OnDialogClickListener() {

							@Override
							public void onDialogClick(Dialog dialog, View v) {
								// The dialog button only starts MainActivity; this screen is not
								// finished here.
								Intent intent = new Intent(FaceToFaceConditionDesActivity.this, MainActivity.class);
								startActivity(intent);
							}
						});
					} else {
						return;
					}
				} else {
					showError((String) command.resData);
				}

				break;
			}
		}
	}
}
