/*
 * Shows the payment-success screen and sends the user on according to the service bought. onCreate
 * reads the service type and order details from the launching intent. settext uses the type to
 * label the button and decide whether a reminder is needed. The click listener reads those fields
 * back to choose the next page. Every branch except picture consultation finishes this page after
 * starting the next one.
 */
package com.org.fangzhoujk.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.MainActivity;
import com.org.fangzhoujk.activity.UploadNotifyActivitys;
import com.org.fangzhoujk.activity.doctor.service_details.DocGraphicConsultationActivity;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.purchase_services_step.CallAddPatientConditionActivity;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;

/*
 * 支付成功
 */
public class PaySucceedActivity extends BaseFragmentActivity {

	private TextView paytype;

	private RelativeLayout backmain;
	private RelativeLayout quiz;
	private int type;
	private Intent intent;
	private String answerPhone;
	private String appointTime;
	private String appointLong;
	private String doctorName;
	private String price;
	/**
	 * Reminder shown before leaving to MainActivity. settext gives it text only for type 4, sets
	 * it empty for types 0 to 2, and leaves it null for any other type.
	 */
	private String dialogBody;
	private String doctorId;
	private String orderId;
	private String memberId;

	/**
	 * These codes are compared with the intent's "type" extra. settext switches on the same
	 * numbers as literals and has no case for 3, so SERVICE_MEETS gets the default "确定" label.
	 */
	public static int VIP = 0;// 会员升级
	public static int SERVICE_PHOTO = 1;// 图文咨询
	public static int SERVICE_PHONE = 2;// 电话咨询
	public static int SERVICE_MEETS = 3;// 面诊
	public static int SERVICE_CHECK = 4;// 上传体检报告

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.pay_succeed, "支付成功");
		backmain = (RelativeLayout) findViewById(R.id.backmain);
		quiz = (RelativeLayout) findViewById(R.id.quiz);
		paytype = (TextView) findViewById(R.id.paytype);
		intent = getIntent();
		// A missing "type" extra falls back to 0, the membership-upgrade case.
		type = intent.getIntExtra("type", 0);
		// Must run after paytype is bound above, because settext writes the button label into it.
		settext(type);
		doctorId = intent.getStringExtra("doctorId");
		answerPhone = intent.getStringExtra("answerPhone");
		appointTime = intent.getStringExtra("appointTime");
		appointLong = intent.getStringExtra("appointLong");
		doctorName = intent.getStringExtra("doctorName");
		orderId = intent.getStringExtra("orderId");
		memberId = intent.getStringExtra("memberId");
		ClickUtil.setClickListener(listener, backmain, quiz);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.backmain:
				// Only a health-check purchase carries a reminder, and the user must confirm it
				// before going to MainActivity. Every other type navigates at once.
				if (CheckUtil.isNotNull(dialogBody)) {
					ShowErrorDialogUtil.showErrorDialog(
							PaySucceedActivity.this, dialogBody,
							new DksDialog.DeKuShuDialogListener() {

								// Only the previous button leaves this page. The next and middle
								// handlers are empty.
								@Override
								public void OnPreviousButtonClicked(
										DksDialog dialog) {
									// 购买体检服务，跳到主页
									// 点击事件
									intent = new Intent(
											PaySucceedActivity.this,
											MainActivity.class);
									startActivity(intent);
									finish();
								}

								@Override
								public void OnNextButtonClicked(DksDialog dialog) {

								}

								@Override
								public void OnMiddleButtonClicked(
										DksDialog dialog) {

								}
							});
				} else {
					// 点击事件
					intent = new Intent(PaySucceedActivity.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				}

				break;
			case R.id.quiz:
				// Picture consultation opens the chat for this order and doctor, marked as paid.
				// It does not finish this page, so pressing back returns here.
				if (SERVICE_PHOTO == type) {
					Intent intent = new Intent(PaySucceedActivity.this,
							DocGraphicConsultationActivity.class);
					intent.putExtra("OrderId", orderId);
					intent.putExtra("Type", "2");
					intent.putExtra("ReceiveId", doctorId);
					intent.putExtra("isPay", true);
					startActivity(intent);
				} else if (SERVICE_PHONE == type) {
					intent = new Intent(PaySucceedActivity.this,
							CallAddPatientConditionActivity.class);
					intent.putExtra("answerPhone", answerPhone);
					intent.putExtra("appointTime", appointTime);
					intent.putExtra("appointLong", appointLong);
					intent.putExtra("doctorName", doctorName);
					intent.putExtra("isPay", true);
					intent.putExtra("orderId", orderId);
					startActivity(intent);
					finish();
				} else if (SERVICE_CHECK == type) {
					intent = new Intent(PaySucceedActivity.this,
							UploadNotifyActivitys.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("isPay", true);
					startActivity(intent);
					finish();
				} else {
					// 不用去填问卷
					// 点击事件
					intent = new Intent(PaySucceedActivity.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				}

				break;
			default:
				break;

			}

		}
	};

	/**
	 * Maps a service type to the button label and the reminder text. For example, type 2 sets the
	 * label 添加病情描述 and empties dialogBody, so the back button skips the dialog.
	 */
	public void settext(int type) {

		switch (type) {
		case 0:// 会员升级
			dialogBody = "";
			paytype.setText("确定");
			break;
		case 1:// 图文咨询
			dialogBody = "";
			paytype.setText("去提问");
			break;
		case 2:// 电话咨询
			dialogBody = "";
			paytype.setText("添加病情描述");
			break;
		case 4:// 上传体检报告
			dialogBody = "请进入个人中心-服务历史中上传体检报告";
			paytype.setText("上传体检报告");
			break;
		default:
			paytype.setText("确定");
			break;

		}

	}

}
