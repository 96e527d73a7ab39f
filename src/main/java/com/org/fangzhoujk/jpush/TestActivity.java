/*
 * Shows the title and alert text of a JPush notification, taken from the launching intent's
 * extras, in two text views under an action bar. It also reports resume and pause to JPush.
 */
package com.org.fangzhoujk.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;

public class TestActivity extends BaseFragmentActivity {

	private TextView title;
	private TextView content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.put_message, "推送消息");
		title=(TextView) findViewById(R.id.msg_title);
		content=(TextView) findViewById(R.id.msg_content);
		Intent intent=getIntent();
		if(intent!=null){
			Bundle bundle=getIntent().getExtras();
			// The keys are JPush's notification title and alert constants. A missing key gives
			// null, which setText shows as empty text.
			String msg_title=bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String msg_content=bundle.getString(JPushInterface.EXTRA_ALERT);
			title.setText(msg_title);
			content.setText(msg_content);
			
		}
	}

	/**
	 * JPush 统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onResume call, so each resume reported to JPush is matched by a pause.
		JPushInterface.onPause(getApplicationContext());
	}

}
