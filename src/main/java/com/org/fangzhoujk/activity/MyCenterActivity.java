/*
 * Personal center screen. onCreate binds the rows and the logoff button to one click listener, and
 * onStart refreshes the name, user name, avatar and unread dot from the logged-in user each time
 * the screen shows. A click opens the matching screen by view id. Logoff sends a request; on
 * success its LogoffRequestHandler clears the in-memory login, removes the saved login keys and
 * restarts at PatientLoginActivity in a new task.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.org.fangzhoujk.activity.login.PatientLoginActivity;
import com.org.fangzhoujk.activity.personal.AboutUsActivity;
import com.org.fangzhoujk.activity.personal.UserMyinfoActivity;
import com.org.fangzhoujk.activity.personal.UserMyinfoMessageActivity;
import com.org.fangzhoujk.activity.personal.help.SettingAndHelpActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.SharedPreferencesUtil;
import com.org.fangzhoujk.vo.UserLogininfovo;

import java.util.HashMap;

/**
 * 用户个人中心：头像与昵称(我的信息)、我的消息、历史服务、开通会员、意见反馈、设置与帮助、关于我们、注销
 */
public class MyCenterActivity extends BaseFragmentActivity {

	private RelativeLayout userinfoset, myinfo, past_records, dredge, feedback, sethelp, aboutus;
	private ImageView head, redDot;
	private TextView user_name, usetid;
	private Button logoff;
	/**
	 * The click cases share this field; each case assigns a new Intent before starting it.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.my_center, "个人中心");
		userinfoset = (RelativeLayout) findViewById(R.id.userinfoset);
		head = (ImageView) findViewById(R.id.head);
		user_name = (TextView) findViewById(R.id.user_name);
		usetid = (TextView) findViewById(R.id.usetid);
		myinfo = (RelativeLayout) findViewById(R.id.myinfo);
		redDot = (ImageView) findViewById(R.id.iv_red_dot);
		past_records = (RelativeLayout) findViewById(R.id.past_records);
		dredge = (RelativeLayout) findViewById(R.id.dredge);
		feedback = (RelativeLayout) findViewById(R.id.feedback);
		sethelp = (RelativeLayout) findViewById(R.id.sethelp);
		aboutus = (RelativeLayout) findViewById(R.id.aboutus);
		logoff = (Button) findViewById(R.id.logoff);
		// Eight views share one listener, which tells them apart by id in its switch.
		ClickUtil.setClickListener(listener, userinfoset, myinfo, past_records, dredge, feedback,
				sethelp, aboutus, logoff);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 每次回到本界面都重新显示，修改过的昵称、头像和读过的消息会反映出来
		UserLogininfovo userlogininfo = mApplication.getUserlogininfo().getUserlogininfo();
		// An empty nickname falls back to the user name, while the line below always shows the
		// user name.
		if (userlogininfo.getNickname().isEmpty()) {
			user_name.setText(userlogininfo.getUserName());
		} else {
			user_name.setText(userlogininfo.getNickname());
		}
		usetid.setText("用户名：" + userlogininfo.getUserName());
		ImageLoader.getInstance().displayImage(userlogininfo.getHeadPath(), head);
		String count = userlogininfo.getMessageCount();
		// messageCount is a string, and the dot shows only when its parsed value is above zero:
		// "3" shows it, while "0" or null hides it.
		if (count != null && Integer.parseInt(count) > 0) {
			redDot.setVisibility(View.VISIBLE);
		} else {
			redDot.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 我的信息
			case R.id.userinfoset:
				intent = new Intent(MyCenterActivity.this, UserMyinfoActivity.class);
				// The info screen receives the current member level as the memberlevel extra.
				intent.putExtra("memberlevel", mApplication.getUserlogininfo().getUserlogininfo()
						.getMemberLevel());
				startActivity(intent);
				break;
			// 我的消息
			case R.id.myinfo:
				intent = new Intent(MyCenterActivity.this, UserMyinfoMessageActivity.class);
				startActivity(intent);
				break;
			// 历史服务
			case R.id.past_records:
				intent = new Intent(MyCenterActivity.this, ServerHistoryActivity.class);
				startActivity(intent);
				break;
			// 开通会员
			case R.id.dredge:
				intent = new Intent(MyCenterActivity.this, MemberIntroduceActivity.class);
				startActivity(intent);
				break;
			case R.id.feedback:
				intent = new Intent(MyCenterActivity.this, SuggestionFeedbackActivity.class);
				startActivity(intent);
				break;
			case R.id.sethelp:
				intent = new Intent(MyCenterActivity.this, SettingAndHelpActivity.class);
				startActivity(intent);
				break;
			case R.id.aboutus:
				intent = new Intent(MyCenterActivity.this, AboutUsActivity.class);
				startActivity(intent);
				break;
			case R.id.logoff:
				requestLogoff();
				break;
			}
		}
	};

	// 注销
	private void requestLogoff() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("loginCode", mApplication.getUserlogininfo().getSessionId());
		map.put("accountId", mApplication.getUserlogininfo().getUserId());
		// The reply goes to LogoffRequestHandler, which reacts only to the LOG_OFF command.
		new RequestCommant().requestlogoff(new LogoffRequestHandler(this), this, map);
	}

	private class LogoffRequestHandler extends BaseHandler {

		public LogoffRequestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyCenterActivity activity = (MyCenterActivity) mActivity.get();
			// Messages for a missing or finishing activity, or with any other what value, are
			// ignored.
			if (activity != null && !activity.isFinishing() && msg.what == Constants.LOG_OFF) {
				if (command.isSuccess) {
					// The app-wide login and session are cleared first, then the saved accountId,
					// loginCode and loginType keys are removed, so neither memory nor preferences
					// still hold the old login.
					DeKuShuApplication.sApplication.setUserlogininfo(null);
					DeKuShuApplication.sApplication.setSessionId(null);
					SharedPreferencesUtil.removeStringData(MyCenterActivity.this, "accountId");
					SharedPreferencesUtil.removeStringData(MyCenterActivity.this, "loginCode");
					SharedPreferencesUtil.removeStringData(MyCenterActivity.this, "loginType");
					// 清空任务栈，登录界面成为唯一的界面
					Intent intent = new Intent(MyCenterActivity.this, PatientLoginActivity.class);
					// FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK, so
					// both are set.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				} else {
					// On failure the server message is shown and the user stays logged in.
					showError((String) command.resData);
				}
			}
		}
	}
}
