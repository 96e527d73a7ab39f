/*
 * Base screen that caches the application object and the support fragment manager in onCreate.
 * setContentViewWithActionBar stacks the shared view_bar title bar above a content layout, wraps
 * it in a TitleBar and sends the back button to onClick, which finishes the screen. It also shows
 * error dialogs through ShowErrorDialogUtil and colours the status bar on Lollipop and later.
 */
package com.org.fangzhoujk.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;

/**
 * 所有界面的基类：标题栏(view_bar)、错误提示、状态栏颜色、Fragment管理
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	/** 标题栏，setContentViewWithActionBar 之后才有值 */
	public TitleBar bar;
	protected DeKuShuApplication mApplication;
	protected FragmentManager mFragmentManager;
	protected FragmentTransaction mFragmentTransaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the application class to be DeKuShuApplication; any other class throws
		// ClassCastException here.
		mApplication = (DeKuShuApplication) getApplication();
		mFragmentManager = getSupportFragmentManager();
	}

	/**
	 * 显示带标题栏的界面：上方是标题栏(返回按钮、标题、右侧按钮)，下方是 layoutId 的内容
	 */
	public void setContentViewWithActionBar(int layoutId, String title) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Inflating with root as the parent but attachToRoot false keeps the title bar's XML
		// layout parameters, which are applied when it is added.
		View titlebar = getLayoutInflater().inflate(R.layout.view_bar, root, false);
		root.addView(titlebar);
		View content = getLayoutInflater().inflate(layoutId, root, false);
		// It is added after the title bar with MATCH_PARENT height, so the content fills the space
		// below it.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		bar = new TitleBar(titlebar);
		bar.setTitleBar(title);
		// 返回按钮交给 onClick，子类可以重写 onClick 或换成自己的监听
		bar.getLeftBar().setOnClickListener(this);
	}

	/** 点击标题栏的返回按钮关闭当前界面 */
	@Override
	public void onClick(View v) {
		// A subclass that overrides onClick must handle left_bar itself or call super, or the back
		// button stops closing the screen.
		if (v.getId() == R.id.left_bar) {
			finish();
		}
	}

	/** 弹出错误提示框 */
	public void showError(String msg) {
		ShowErrorDialogUtil.showErrorDialog(this, msg);
	}

	public void showError(int resId) {
		showError(getString(resId));
	}

	/** 状态栏使用应用的主题色 */
	protected void initSystemBarTint() {
		initSystemBarTint(getResources().getColor(R.color.all_title));
	}

	/** 设置状态栏颜色 */
	protected void initSystemBarTint(int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set;
			// below API 21 neither call is made, so the colour stays as it is.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * 标题栏：left_bar 返回，middle_bar 标题，right_bar 右侧按钮(默认隐藏)
	 */
	public static class TitleBar {
		private TextView left_bar;
		private TextView middle_bar;
		public TextView right_bar;

		public TitleBar(View titlebar) {
			left_bar = (TextView) titlebar.findViewById(R.id.left_bar);
			middle_bar = (TextView) titlebar.findViewById(R.id.middle_bar);
			right_bar = (TextView) titlebar.findViewById(R.id.right_bar);
		}

		public TextView getLeftBar() {
			return left_bar;
		}

		/** 取右侧按钮并显示 */
		public TextView getRightBar() {
			return getRightBar(true);
		}

		/** 取右侧按钮，show 为 false 时不改变它的显示状态 */
		public TextView getRightBar(boolean show) {
			// With show false the current visibility is kept, so callers can get the button
			// without revealing it.
			if (show) {
				right_bar.setVisibility(View.VISIBLE);
			}
			return right_bar;
		}

		/** 设置右侧按钮的文字并显示 */
		public void setRightBar(String text) {
			right_bar.setText(text);
			right_bar.setVisibility(View.VISIBLE);
		}

		public void setTitleBar(String title) {
			middle_bar.setText(title);
		}

		/** 显示或隐藏右侧按钮(如保存) */
		public void setVisibility(int visibility) {
			// Only the right button changes; the back button and the title stay as they are.
			right_bar.setVisibility(visibility);
		}
	}
}
