/*
 * Shows a three-page swipeable guide whose last page has a start button that opens LoginActivity
 * and closes the guide. The three page views are inflated once into pages, and the adapter only
 * adds and removes those same instances. A page-change listener keeps the three indicator dots in
 * step with the current page.
 */
package com.galnelin.fangzhoujk.door;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.activity.BaseFragmentActivity;
import com.org.fangzhoujk.activity.login.LoginActivity;

import java.util.ArrayList;

/**
 * 第一次启动时的引导页：三页左右滑动，最后一页点击开始进入登录界面
 */
public class GuideActivity extends BaseFragmentActivity {

	private ViewPager viewPager;
	private ArrayList<View> pages = new ArrayList<View>();
	// 页面下方的圆点
	private ImageView[] dots = new ImageView[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		dots[0] = (ImageView) findViewById(R.id.page0);
		dots[1] = (ImageView) findViewById(R.id.page1);
		dots[2] = (ImageView) findViewById(R.id.page2);

		pages.add(View.inflate(this, R.layout.guide_view01, null));
		pages.add(View.inflate(this, R.layout.guide_view02, null));
		View last = View.inflate(this, R.layout.guide_view03, null);
		pages.add(last);
		last.findViewById(R.id.startBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideActivity.this, LoginActivity.class));
				// finish removes the guide, so Back from the login screen does not come back here.
				finish();
			}
		});

		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
		// The listener only fires on later page changes, so the dot for the first page is set by
		// hand.
		selectDot(0);
	}

	private void selectDot(int position) {
		// dots.length must match the number of pages; a position with no dot leaves every dot
		// unfocused.
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i == position ? R.drawable.page_indicator_focused
					: R.drawable.page_indicator_unfocused);
		}
	}

	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
