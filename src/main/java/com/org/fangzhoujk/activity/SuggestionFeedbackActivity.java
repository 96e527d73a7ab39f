/*
 * Lets the user send feedback text along with an optional contact entry, each length-capped while
 * typing. Tapping commit reads both fields and sends a request with category "2", but only when
 * the text passes CheckUtil.isNotNull; otherwise an error is shown. requestHandler shows a success
 * dialog whose previous button closes the screen, or an error built from the returned code on
 * failure.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.vo.FeedBackContact;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class SuggestionFeedbackActivity extends BaseFragmentActivity implements DksDialog.DeKuShuDialogListener {
	private EditText opinionbody,phone;
	private Button commit;
	private String opinion,userId;
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Panning keeps the focused input visible above the soft keyboard instead of resizing the
		// layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentViewWithActionBar(R.layout.suggestion_feedback, "意见反馈");
		initview();
		ClickUtil.setClickListener(listener, commit);
	}
	private void initview() {
		commit = (Button) findViewById(R.id.commit);
		opinionbody = (EditText) findViewById(R.id.opinionbody);
		// MaxLengthWatcher limits the feedback text to 300 characters here and the contact field
		// below to 20.
		opinionbody.addTextChangedListener(new MaxLengthWatcher(300, opinionbody));
		phone = (EditText) findViewById(R.id.phone);
		phone.addTextChangedListener(new MaxLengthWatcher(20, phone));
	}
	
	/**
	 * 点击事件
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.commit:
				initdate();
				break;
			default:
				break;
			}
		}
	
		private void initdate() {
			String phones=phone.getText().toString();
			opinion = opinionbody.getText().toString();
			// userId is read at submit time from the logged-in user's info.
			userId = mApplication.getUserlogininfo().getUserlogininfo().getUserId();
			//意见反馈实体对象
			FeedBackContact feedback_entity = new FeedBackContact();
			feedback_entity.setFeedback_man(userId);
			feedback_entity.setFeedback_problem(opinion);
			feedback_entity.setFeedback_contact(phones);
			// Only the feedback text is required; an empty contact is still sent as contectType.
			if(CheckUtil.isNotNull(opinion)){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", userId);
				map.put("category", "2");
				map.put("userProblem", opinion);
				map.put("contectType", phones);
				new RequestCommant().suggestionfeedback(new requestHandler(SuggestionFeedbackActivity.this), SuggestionFeedbackActivity.this, map);
			}else{
				showError(R.string.null_body);
			}
		}
	};

	/**
	 * 网络请求后的handler
	 */
	private class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.SUGGESTION) {
				if (command.isSuccess) {
					// A success without resData shows nothing and leaves the screen open.
					if (command.resData != null) {
						ShowErrorDialogUtil.showSuccesDialog(SuggestionFeedbackActivity.this, "反馈成功", 
								new DksDialog.DeKuShuDialogListener() {
							
							@Override
							public void OnPreviousButtonClicked(DksDialog dialog) {
								// Closing the activity from the success dialog is the only way
								// this screen ends after a successful submit.
								SuggestionFeedbackActivity.this.finish();
								dialog.dismiss();
							}
							
							@Override
							public void OnNextButtonClicked(DksDialog dialog) {
								
							}
							
							@Override
							public void OnMiddleButtonClicked(DksDialog dialog) {
								
							}
						});
					}
				} else {
					// On failure, resData holds an error code string, which is handed to
					// showError.
					String errCode = (String) command.resData;
					SuggestionFeedbackActivity.this.showError(errCode);
					return;
				}
			}
		}
	}
	@Override
	public void OnPreviousButtonClicked(DksDialog dialog) {
		
	}
	@Override
	public void OnNextButtonClicked(DksDialog dialog) {
		
	}
	@Override
	public void OnMiddleButtonClicked(DksDialog dialog) {
		
	}
}
