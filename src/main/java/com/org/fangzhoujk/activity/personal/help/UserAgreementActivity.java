/*
 * Shows the user agreement by loading the HTML from the user_agreement string resource into a
 * WebView, under an action bar titled 用户协议 ("User Agreement").
 */
package com.org.fangzhoujk.activity.personal.help;

import android.os.Bundle;
import android.webkit.WebView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;

public class UserAgreementActivity extends BaseFragmentActivity{
	private WebView content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.user_agreement, "用户协议");
		this.content = ((WebView) findViewById(R.id.content_tv));
		String str1 = getResources().getString(R.string.user_agreement);
		// A null base URL and the text/html type make the WebView render the resource text as an
		// HTML page, decoded as UTF-8.
		this.content.loadDataWithBaseURL(null, str1, "text/html", "utf-8", null);
	}

}
