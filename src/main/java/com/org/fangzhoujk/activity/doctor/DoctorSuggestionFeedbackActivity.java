/*
 * Lets a logged-in doctor send a feedback text plus optional contact details to the server.
 * onCreate sets the layout, initview finds the two input fields and the submit button, and then
 * the shared click listener is attached to that button. A click runs initdate, which reads both
 * fields and the doctor id from the application session and sends them through
 * RequestCommant.suggestionfeedback. The reply reaches requestHandler, which reacts only to the
 * SUGGESTION message and shows either a success notice or the server's error text.
 */
package com.org.fangzhoujk.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.vo.FeedBackContact;

import java.util.HashMap;

/**
 * 医生端意见反馈
 * @ClassName: DoctorSuggestionFeedbackActivity 
 * @Package com.org.fangzhoujk.activity.doctor 
 */
public class DoctorSuggestionFeedbackActivity extends BaseFragmentActivity{
	private EditText opinionbody;  //意见反馈的内容
	private Button commit;  //提交
	private JSONObject jsonoj;
	private String userId;
	private EditText contact_info;//联系方式
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.doctor_suggestion_feedback, "意见反馈");
		initview();
		// Registered after initview so that commit already holds the button found in the layout.
		ClickUtil.setClickListener(listener, commit);
	}

	private void initview() {
		commit = (Button) findViewById(R.id.commit);
		opinionbody = (EditText) findViewById(R.id.opinionbody);
		// Both fields get a MaxLengthWatcher; the feedback body is given a limit of 300 and the
		// contact field a limit of 20.
		opinionbody.addTextChangedListener(new MaxLengthWatcher(300, opinionbody));
		contact_info= (EditText) findViewById(R.id.contact_info);
		contact_info.addTextChangedListener(new MaxLengthWatcher(20, contact_info));
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the submit button's id is handled; clicks from any other view fall through and
			// do nothing.
			switch (v.getId()) {
			case R.id.commit:
				initdate();
				break;
			}
		}

		private void initdate() {
			String userProblem = opinionbody.getText().toString();
			String contactinfo = contact_info.getText().toString();
			// The doctor id comes from the login data held by the application, so this screen
			// expects a doctor to be logged in.
			String userId = mApplication.getDoclogbody().getDoclogininfovo().getDoctorId();
			String logintype = "1";//医生端
			FeedBackContact feedback_entity = new FeedBackContact();
			feedback_entity.setFeedback_man(userId);
			feedback_entity.setFeedback_problem(userProblem);
			feedback_entity.setFeedback_contact(contactinfo);
			// The request is sent only when CheckUtil.isNotNull accepts the feedback text; the
			// contact field may be empty and is sent as it is.
			if (CheckUtil.isNotNull(userProblem)) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", userId);
				map.put("category", logintype);
				map.put("userProblem", userProblem);
				// The map keys, including the spelling "contectType", are the parameter names
				// carried in the request.
				map.put("contectType", contactinfo);
				new RequestCommant().suggestionfeedback(new requestHandler(DoctorSuggestionFeedbackActivity.this),
						DoctorSuggestionFeedbackActivity.this, map);
			} else {
				showError(R.string.null_body);
			}
		}

	};
	private class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// command is a BaseHandler field, read here only after super.handleMessage has seen
			// the message; any other message code is ignored.
			if (msg.what == Constants.SUGGESTION) {
				if (command.isSuccess) {
					if (command.resData != null) {
						
						showError("提交成功!");
					}
				} else {
					// On failure, resData is read as the error text to show.
					showError((String) command.resData);
				}
			}
		}

	}
}
