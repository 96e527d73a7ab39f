/*
 * Shows the user's profile summary: avatar, display name and membership level. initView reads the
 * member level from the launching intent and the logged-in user from the application object.
 * initdata then fills the name fields and starts an asynchronous avatar load, and the completion
 * callback rounds the bitmap before showing it. initdata runs in both onCreate and onStart, so it
 * runs twice at launch and again each time the page returns. That repeat picks up a changed
 * nickname. The level string also decides whether the privilege row opens anything.
 */
package com.org.fangzhoujk.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.MemberLevelActivity;
import com.org.fangzhoujk.activity.MyInfoActivity;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.CompressImage;
import com.org.fangzhoujk.util.RoundCorner;
import com.org.fangzhoujk.utils.Dictionaries;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;

/**
 * 我的信息页面 头像 与 姓名
 * 
 */
public class UserMyinfoActivity extends BaseFragmentActivity implements
		ImageLoadingListener {
	private RelativeLayout name;
	private RelativeLayout privilege;
	private ImageView head_pic;
	private TextView nameset;
	private TextView myuserid;
	private TextView membertype;
	private SftUserMdlVo sftUserMdlVo;
	private UserLogininfovo userlogininfo;
	private DeKuShuApplication application;
	private RoundCorner roundcorner;
	private CompressImage cpimage;
	private String memberlevel;
	private LinearLayout sel_vip;
	private Bitmap headpic;

	// 启动意图
	private Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.my_info_name_set, "我的信息");
		// initView must run first, because initdata reads userlogininfo and the text views that
		// initView sets up.
		initView();
		initdata();

	}

	private void initdata() {
		// 判断用户编号 昵称是否为空
		if (userlogininfo.getNickname().isEmpty()) {
			nameset.setText(R.string.no_set_name);
			myuserid.setText(userlogininfo.getUserName());
		} else {
			myuserid.setText(userlogininfo.getNickname());
			nameset.setText(R.string.nameset);
		}
		// The activity itself is the listener, so the loaded bitmap arrives in onLoadingComplete
		// instead of being placed in a view directly.
		ImageLoader.getInstance()
				.loadImage(userlogininfo.getHeadPath(), this);

	}

	/**
	 * 加载控件与数据
	 */
	private void initView() {
		// 获取启动参数
		memberlevel = getIntent().getStringExtra("memberlevel");
		sel_vip = (LinearLayout) findViewById(R.id.sel_vip);
		privilege = (RelativeLayout) findViewById(R.id.privilege);
		name = (RelativeLayout) findViewById(R.id.rr);
		head_pic = (ImageView) findViewById(R.id.head);
		nameset = (TextView) findViewById(R.id.nameset);
		myuserid = (TextView) findViewById(R.id.myuserid);
		membertype = (TextView) findViewById(R.id.membertype);
		// 获取用户基本信息
		application = (DeKuShuApplication) getApplication();
		sftUserMdlVo = application.getUserlogininfo();
		userlogininfo = sftUserMdlVo.getUserlogininfo();
		ClickUtil.setClickListener(listener, name, privilege);
		// Only levels "5" and "1" set a level name, and any other value keeps the layout's text.
		// Level "1" also hides the sel_vip area.
		if (memberlevel.equals("5")) {
			membertype.setText(Dictionaries.sDualVIPLevelMapVIPName.get("5")
					.toString());

		} else if (memberlevel.equals("1")) {
			sel_vip.setVisibility(View.GONE);
			membertype.setText(Dictionaries.sDualVIPLevelMapVIPName.get("1")
					.toString());

		}
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rr:
				intent = new Intent(getApplicationContext(), MyInfoActivity.class);
				// If MyInfoActivity is already in the task, the activities above it are cleared
				// instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1000);

				break;
			case R.id.privilege:
				// 如果是普通会员将不进行页面跳转
				if(!memberlevel.equals("1")){
					intent = new Intent(getApplicationContext(),
							MemberLevelActivity.class);
					startActivity(intent);
				}
				
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Failed or cancelled loads keep the layout's avatar, since those callbacks are empty.
		if (loadedImage != null) {
			roundcorner = new RoundCorner(cpimage, head_pic);
			// 转换成圆角头像
			Bitmap roundBitmap = roundcorner
					.toRoundCorner(loadedImage, head_pic);
			head_pic.setImageBitmap(roundBitmap);
		}

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		initdata();
	}

}
