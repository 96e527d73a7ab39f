/*
 * Stand-in for the pull-to-refresh library's LoadingLayout (the row that shows "pull to refresh",
 * "release to refresh" and "refreshing" above or below the list), which Maven does not serve.
 * Written for this project from its callers: a spinner and one label, hidden while idle, as tall as
 * the pull while pulling, and of a fixed height while the refresh runs. Default labels are the
 * app's pull_to_refresh_* strings; colours come from the PullToRefresh attrs of the layout.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

class LoadingLayout extends LinearLayout implements ILoadingLayout {

	/** 刷新时的高度 */
	private static final int CONTENT_HEIGHT_DP = 60;

	private final ProgressBar mProgress;
	private final TextView mText;
	private final int mContentHeight;

	private CharSequence mPullLabel;
	private CharSequence mRefreshingLabel;
	private CharSequence mReleaseLabel;
	/** The label now on show: one of the three above. */
	private int mShown = 0;

	LoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		mContentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				CONTENT_HEIGHT_DP, getResources().getDisplayMetrics());

		mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mProgress.setVisibility(View.GONE);
		addView(mProgress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mText = new TextView(context);
		mText.setTextColor(Color.DKGRAY);
		mText.setPadding(mContentHeight / 6, 0, 0, 0);
		addView(mText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
			Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
			setBackgroundDrawable(background);
		}
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
			mText.setTextColor(attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor));
		}

		if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
			mPullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
			mRefreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
			mReleaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
		} else {
			mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
			mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
			mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		}
		mText.setText(mPullLabel);
		setVisibility(View.GONE);
	}

	/** Height of the row while the refresh runs; a pull this far (after friction) refreshes. */
	int getContentHeight() {
		return mContentHeight;
	}

	/** Shows the row this many pixels tall, or hides it at 0. */
	void setShownHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = Math.max(height, 0);
		setLayoutParams(lp);
		setVisibility(height > 0 ? View.VISIBLE : View.GONE);
	}

	void reset() {
		mProgress.setVisibility(View.GONE);
		show(0);
		setShownHeight(0);
	}

	void pullToRefresh() {
		show(0);
	}

	void releaseToRefresh() {
		show(2);
	}

	void refreshing() {
		mProgress.setVisibility(View.VISIBLE);
		show(1);
		setShownHeight(mContentHeight);
	}

	private void show(int which) {
		mShown = which;
		mText.setText(which == 1 ? mRefreshingLabel : which == 2 ? mReleaseLabel : mPullLabel);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		mPullLabel = pullLabel;
		show(mShown);
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
		show(mShown);
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		mReleaseLabel = releaseLabel;
		show(mShown);
	}
}
