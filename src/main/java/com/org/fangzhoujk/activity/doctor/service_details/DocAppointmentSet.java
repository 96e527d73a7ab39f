/*
 * Adds cancel and finish actions to a detail screen for a service that is still open. After the
 * base onCreate has built the layout, it relabels the action bar's right item as "取消服务", wires
 * btn_save to end the service, and watches the work-record field with a limit of 600. Each action
 * opens a two-choice dialog. Confirming sets mCategory to "3" for cancel or "4" for finish, then
 * calls requestCancelOrFinshServer, which sends the order id, the category and the work-record
 * text. CancelOrFinshServerHandler shows the server's info in a dialog whose first button closes
 * the screen, and refreshViews fills the work-record field from the loaded history.
 */
package com.org.fangzhoujk.activity.doctor.service_details;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.utils.DialogUtil;
import com.org.fangzhoujk.vo.BaseVo;
import com.org.fangzhoujk.vo.ServerDetailHistoryVo;

import java.util.HashMap;

public abstract class DocAppointmentSet extends DocAppointmentDesc {
	protected EditText mEditTextWorkRecord;
	protected TextView mRightBar;
	protected Button mButtonSave;
	
	/**
	 * Set only inside the confirm callbacks, just before the request is sent; getCategory returns
	 * it.
	 */
	private String mCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate has already run the subclass's setContentView, so the findViewById calls
		// below rely on that layout containing btn_save and et_work_record.
		super.onCreate(savedInstanceState);
		mRightBar = bar.getRightBar(false);
		mRightBar.setText("取消服务");
		mRightBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first listener belongs to the cancel choice and only closes the dialog; the
				// second is the confirm choice that sends the request.
				Dialog dialog = DialogUtil.showDoubleSelect(DocAppointmentSet.this, "确定取消服务吗?",
						new DialogUtil.OnDialogClickListener() {
							@Override
							public void onDialogClick(Dialog dialog, View v) {
								dialog.dismiss();
							}
						}, new DialogUtil.OnDialogClickListener() {
							@Override
							public void onDialogClick(Dialog dialog, View v) {
								dialog.dismiss();
								// Assigned before the request because requestCancelOrFinshServer
								// reads the category through getCategory.
								mCategory = "3";
								requestCancelOrFinshServer();
							}
						});
				((TextView) dialog.findViewById(R.id.btn_cancel)).setText("取消");
				((TextView) dialog.findViewById(R.id.btn_sure)).setText("确定");
			}
		});

		mButtonSave = (Button) findViewById(R.id.btn_save);
		mButtonSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog = DialogUtil.showDoubleSelect(DocAppointmentSet.this, "确定结束服务吗?",
						new DialogUtil.OnDialogClickListener() {
							@Override
							public void onDialogClick(Dialog dialog, View v) {
								dialog.dismiss();
							}
						}, new DialogUtil.OnDialogClickListener() {
							@Override
							public void onDialogClick(Dialog dialog, View v) {
								dialog.dismiss();
								mCategory = "4";
								requestCancelOrFinshServer();
							}
						});
				((TextView) dialog.findViewById(R.id.btn_cancel)).setText("取消");
				((TextView) dialog.findViewById(R.id.btn_sure)).setText("确定");
			}
		});

		mEditTextWorkRecord = (EditText) findViewById(R.id.et_work_record);
		mEditTextWorkRecord.addTextChangedListener(new MaxLengthWatcher(600, mEditTextWorkRecord));
	}

	/**
	 * The current work-record text is sent as serverInfor for both cancel and finish.
	 */
	protected void requestCancelOrFinshServer() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderId", mOrderId);
		params.put("category", getCategory());
		params.put("serverInfor", getServerInfor());
		new RequestCommant().request(new CancelOrFinshServerHandler(DocAppointmentSet.this), this, params,
				"order/cancelOrFinshServer.action", Constants.CANCELORFINSHSERVER);
	}

	/**
	 * Protected, so subclasses may supply the category or record text in another way.
	 */
	protected String getCategory() {
		return mCategory;
	}

	protected String getServerInfor() {
		return mEditTextWorkRecord.getText().toString();
	}

	public class CancelOrFinshServerHandler extends BaseHandler {
		public CancelOrFinshServerHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (command.commandID == Constants.CANCELORFINSHSERVER) {
				if (command.isSuccess) {
					// On success, resData is read as a BaseVo, and its info text becomes the
					// dialog message.
					BaseVo vo = (BaseVo) command.resData;
					ShowErrorDialogUtil.showSuccesDialog(DocAppointmentSet.this, vo.getInfo(),
							new DksDialog.DeKuShuDialogListener() {
						
						@Override
						public void OnPreviousButtonClicked(DksDialog dialog) {
							dialog.dismiss();
							// The dialog is dismissed before the activity finishes.
							DocAppointmentSet.this.finish();
						}
						
						@Override
						public void OnNextButtonClicked(DksDialog dialog) {
						}

						@Override
						public void OnMiddleButtonClicked(DksDialog dialog) {
						}
					});
				} else {
					showError((String) command.resData);
				}
			}
		}
	}
	
	@Override
	protected void refreshViews() {
		if (mServerDetailHistoryVo != null) {
			ServerDetailHistoryVo.ServiceInfo serviceInfo = mServerDetailHistoryVo.getData().getServiceInfo();
			mEditTextWorkRecord.setText(serviceInfo.getServiceRecord());
		}
	};
}
