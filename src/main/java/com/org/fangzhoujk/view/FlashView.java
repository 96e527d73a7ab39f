/*
 * Shows a ViewPager of images from the given URIs, each showing default_picture while ImageLoader
 * fetches it, with a row of dot views. imageViewsList and dotViewsList are shared state:
 * setImageUris refills both, FlashAdapter serves pages straight from the first, and showDot
 * repaints the second on every page change. Auto-advance is one Runnable on mHandler that posts
 * itself again every DELAY ms. setImageUris restarts it and detaching from the window stops it.
 */
package com.org.fangzhoujk.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：按地址加载一组图片，每隔几秒自动翻到下一张（最后一张之后回到第一张），
 * 下方圆点标出当前页，点击图片回调 FlashViewListener.onClick(位置)。
 */
public class FlashView extends FrameLayout {

	/** 自动翻页的间隔 */
	private static final int DELAY = 4000;

	private ViewPager mViewPager;
	/** 圆点 */
	private LinearLayout mLinearLayout;
	private List<ImageView> imageViewsList = new ArrayList<ImageView>();
	private List<ImageView> dotViewsList = new ArrayList<ImageView>();
	private FlashViewListener mFlashViewListener;
	/**
	 * Created with the view, so nextPage runs on the looper of the thread that constructed it.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Re-posts itself even with zero or one image, so the loop keeps ticking until removed; only
	 * the page move is skipped.
	 */
	private Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (imageViewsList.size() > 1) {
				// Wraps past the end: with 3 images on page 2, (2 + 1) % 3 = 0. The size check
				// above keeps the modulo away from zero.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % imageViewsList.size());
			}
			mHandler.postDelayed(this, DELAY);
		}
	};

	public FlashView(Context context) {
		this(context, null);
	}

	public FlashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mLinearLayout = (LinearLayout) findViewById(R.id.linearlayout);
		mViewPager.setAdapter(new FlashAdapter());
		// Fires for swipes and for setCurrentItem calls that change the page, keeping the dots in
		// step.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
	}

	/**
	 * 圆点的位置，如 Gravity.CENTER
	 */
	public void setDogGravity(int gravity) {
		mLinearLayout.setGravity(gravity);
	}

	public void setOnFlashViewListener(FlashViewListener flashViewListener) {
		mFlashViewListener = flashViewListener;
	}

	/**
	 * 换成这组图片，从第一张开始轮播
	 */
	public void setImageUris(List<String> imageUris) {
		imageViewsList.clear();
		dotViewsList.clear();
		mLinearLayout.removeAllViews();
		for (int i = 0; i < imageUris.size(); i++) {
			// Each click listener captures its own index from this copy.
			final int position = i;
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(R.drawable.default_picture);
			ImageLoader.getInstance().displayImage(imageUris.get(i), imageView);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mFlashViewListener != null) {
						mFlashViewListener.onClick(position);
					}
				}
			});
			imageViewsList.add(imageView);

			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, not dp.
			params.leftMargin = 4;
			params.rightMargin = 4;
			mLinearLayout.addView(dot, params);
			dotViewsList.add(dot);
		}
		// Because getItemPosition returns POSITION_NONE, this makes the ViewPager drop every page
		// and rebuild it from the new list.
		mViewPager.getAdapter().notifyDataSetChanged();
		mViewPager.setCurrentItem(0);
		// Called directly because setCurrentItem(0) fires no page-change callback when the pager
		// is already on page 0.
		showDot(0);
		// Removing first keeps repeated calls from stacking several loops; the first advance comes
		// a full DELAY after the change.
		mHandler.removeCallbacks(nextPage);
		mHandler.postDelayed(nextPage, DELAY);
	}

	private void showDot(int position) {
		for (int i = 0; i < dotViewsList.size(); i++) {
			dotViewsList.get(i).setImageResource(i == position ? R.drawable.page_indicator_focused
					: R.drawable.page_indicator_unfocused);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacks(nextPage);
	}

	private class FlashAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViewsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Hands out the same ImageView object each time, so destroyItem must remove a page
			// before it can be added to a container again.
			ImageView imageView = imageViewsList.get(position);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/** 换了图片后让 ViewPager 重建所有页 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
