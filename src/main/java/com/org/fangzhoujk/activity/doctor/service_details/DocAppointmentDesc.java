/*
 * Base class for doctor-side service detail screens that load the history of one order. onCreate
 * reads "OrderId" from the launching intent and starts the serverDetailHistory request. It then
 * calls the subclass hooks setContentView, initDatas, initViews and bindViews, in that order. When
 * the reply arrives, ServerDetailHistoryHandler stores the parsed ServerDetailHistoryVo in
 * mServerDetailHistoryVo and calls refreshViews so that each subclass can fill in its views.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

import java.util.HashMap;

public abstract class DocAppointmentDesc extends BaseFragmentActivity {
	protected String mOrderId;
	protected String mType;
	protected ServerDetailHistoryVo mServerDetailHistoryVo;
	protected String loginCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrderId = getIntent().getStringExtra("OrderId");
		// The request starts before the layout is set. refreshViews runs only from the handler, so
		// subclasses must have found their views by the time the reply is handled.
		requestServerDetailHistory();
		setContentView();
		
		initDatas();
		initViews();
		bindViews();
	}

	protected abstract void setContentView();

	protected abstract void initDatas();

	protected abstract void initViews();

	protected abstract void bindViews();

	/**
	 * Called only after a successful reply, once mServerDetailHistoryVo has been assigned; the
	 * subclasses still check it for null.
	 */
	protected abstract void refreshViews();

	private void requestServerDetailHistory() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("orderId", mOrderId);
		new RequestCommant().request(new ServerDetailHistoryHandler(DocAppointmentDesc.this), DocAppointmentDesc.this,
				param, "serverDetailHistory.action", Constants.SERVERDETAILHISTORY);
	}

	public class ServerDetailHistoryHandler extends BaseHandler {
		public ServerDetailHistoryHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The reply is matched on command.commandID rather than msg.what.
			if (command.commandID == Constants.SERVERDETAILHISTORY) {
				if (command.isSuccess) {
					// On success, resData holds the parsed history object; on failure, it holds
					// the error text shown below.
					mServerDetailHistoryVo = (ServerDetailHistoryVo) command.resData;
					System.out.println("mServerDetailHistoryVo   ::     " + mServerDetailHistoryVo);
					refreshViews();
				} else {
					showError((String) command.resData);
				}
			}
		}
	}
}
