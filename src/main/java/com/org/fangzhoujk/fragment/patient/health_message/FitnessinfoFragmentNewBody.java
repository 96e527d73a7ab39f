/*
 * Shows one news article's detail screen, with the web page, the author, the date and a like
 * button. It builds everything from extras on the launching Intent. onCreate sets the layout, then
 * calls initView, setData and addClick in that order, because setData and the click wiring use the
 * views that initView looks up. Tapping the like image sends a thumb-up request only while
 * praiStatus is "0". requestHandler then switches the icon, sets praiStatus to "1" and shows the
 * count passed in plus one.
 */
package com.org.fangzhoujk.fragment.patient.health_message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class FitnessinfoFragmentNewBody extends BaseFragmentActivity {

	private WebView webView1;
	private Intent intent = null;
	private ImageView like;
	private TextView date,title, like_tv, name;
	/**
	 * "1" means the user already liked the article and "0" means not yet. It starts from the
	 * praiseStatus extra and becomes "1" after a successful like. Any other value sets no icon and
	 * makes a tap do nothing.
	 */
	private String praiStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// When the newsTitle extra passes CheckUtil.isNotNull, it becomes the action bar title;
		// otherwise a fixed heading is used.
		if(CheckUtil.isNotNull(intent.getStringExtra("newsTitle"))){
			setContentViewWithActionBar(R.layout.fitness_info_fragment_newbody,
					intent.getStringExtra("newsTitle"));
		}else{
			setContentViewWithActionBar(R.layout.fitness_info_fragment_newbody,
					"热点资讯");
		}
        initView();
        setData();
		addClick();
	}

	private void initView() {
		String urldetail = intent.getStringExtra("urldetail");
		webView1 = (WebView) findViewById(R.id.webView1);
		WebSettings setting = webView1.getSettings();// 获取Webview设置
		// JavaScript, the GBK default encoding and the page load are all applied only when a
		// urldetail extra was sent; without it the WebView stays blank.
		if (urldetail != null) {
			Log.i("test", "2");
			setting.setJavaScriptEnabled(true);// 可用JS
			/* 设置支持GBK中文编码 */
			setting.setDefaultTextEncodingName("GBK");
			webView1.loadUrl(urldetail);// 加载网页
			Log.i("test", "3");
		}

		like = (ImageView) findViewById(R.id.save);
		like_tv = (TextView) findViewById(R.id.textView1);
		name = (TextView) findViewById(R.id.publishname);
		title = (TextView) findViewById(R.id.title);
		date = (TextView) findViewById(R.id.publishdate);
		// 设置点赞的初始图片
		praiStatus = intent.getStringExtra("praiseStatus");
		System.out.println("praiStatus::"+praiStatus);
		if (praiStatus.equals("1")) {
			like.setImageResource(R.drawable.like);
		} else if (praiStatus.equals("0")) {
			like.setImageResource(R.drawable.like_gray);
		}
		

	}

	private void setData() {
		 
		// The date extra holds epoch milliseconds as a string. It is parsed to a long and shown as
		// year.month.day separated by dots.
		SimpleDateFormat simple = new SimpleDateFormat("yyyy.MM.dd"); 
		// 发布者、标题、时间、点赞数
		like_tv.setText(String.valueOf(intent.getIntExtra("pointParise", 0)));
		title.setText(intent.getStringExtra("title"));
		name.setText(intent.getStringExtra("authorText"));
		date.setText(String.valueOf(simple.format(new Date(Long.parseLong(intent.getStringExtra("date"))))));
		
		// Returning false lets this WebView load links tapped inside the article itself rather
		// than passing them to another app.
		webView1.setWebViewClient(new WebViewClient(){   
			 
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String urldetail) {
				return false;
			}
		}); 
	}

	/**
	 * The request carries the session and user ids of the logged-in user plus the article id from
	 * the infoId extra. The reply arrives in requestHandler as THUMB_UP.
	 */
	private void requestThumb() {
		HashMap<String, String> map = new HashMap<>();
		map.put("userId", mApplication
				.getUserlogininfo().getUserlogininfo().getUserId());
		map.put("inforId", intent.getStringExtra("infoId"));
		map.put("loginCode",
				mApplication.getUserlogininfo()
						.getSessionId());
		map.put("accountId",
				mApplication.getUserlogininfo().getUserId());
		RequestCommant request = new RequestCommant();
		request.requestThumbUp(new requestHandler(this), this, map);
	}

	private void addClick() {
		ClickUtil.setClickListener(listener, like);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save:
				// 是否点赞过 1 代表点过 0代表没有点赞过
				if (praiStatus.equals("1")) {
					ToastUtil.showShort(getApplicationContext(), "您已点过赞");
				} else if (praiStatus.equals("0")) {
					requestThumb();
				}
				break;
			default:
				break;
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
			switch (msg.what) {
			case Constants.THUMB_UP:
				// The like counts only when the call succeeded and returned data. The count is
				// rebuilt from the original extra rather than from the label, so a pointParise of
				// 7 shows 8.
				if (command.isSuccess) {
					if (command.resData != null) {
						like.setImageResource(R.drawable.like);
						praiStatus = "1";
						like_tv.setText(String.valueOf(intent.getIntExtra(
								"pointParise", 0) + 1));
					}
				} else {
					// On failure resData is cast to String and shown as the error message.
					showError((String) command.resData);
				}
				break;
			default:
				break;
			}

		}
	}
}
