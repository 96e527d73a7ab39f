/*
 * Stand-in for the Banner image carousel (com.master.widget.Banner), which Maven does not serve.
 * Written for this project from its callers: layout widget_banner (a ViewPager vp_banner with a
 * CircleIndicator ci_banner over it); setUris shows one image per URL through universal-image-loader;
 * a tap on an image calls OnItemClickListener with the image, its URL and its position;
 * startCycle / stopCycle turn the automatic advance (every 3 s, wrapping round) on and off;
 * setProportion makes the height that fraction of the width.
 */
package com.master.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.master.circleindicator.CircleIndicator;
import com.master.circleindicator.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

	public interface OnItemClickListener {
		void onItemClick(ImageView view, String data, int position);
	}

	/** 自动翻页间隔 */
	private static final long CYCLE_DELAY = 3000;

	private final ViewPager mViewPager;
	private final CircleIndicator mIndicator;
	private final List<String> mUris = new ArrayList<String>();
	private final BannerAdapter mAdapter = new BannerAdapter();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** 高度与宽度之比，0 为按布局 */
	private float mProportion = 0f;
	private OnItemClickListener mOnItemClickListener;

	private final Runnable mCycleTask = new Runnable() {
		@Override
		public void run() {
			if (mUris.size() > 1) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUris.size(), true);
			}
			mHandler.postDelayed(this, CYCLE_DELAY);
		}
	};

	public Banner(Context context) {
		this(context, null);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.widget_banner, this, true);
		mViewPager = (ViewPager) findViewById(R.id.vp_banner);
		mIndicator = (CircleIndicator) findViewById(R.id.ci_banner);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mIndicator.setCurrent(position);
			}
		});
	}

	public void setProportion(float proportion) {
		mProportion = proportion;
		requestLayout();
	}

	/** Shows these images (a copy of the list is kept), from the first one. */
	public void setUris(List<String> uris) {
		mUris.clear();
		mUris.addAll(uris);
		mAdapter.notifyDataSetChanged();
		mIndicator.setCount(mUris.size());
		mViewPager.setCurrentItem(0, false);
		mIndicator.setCurrent(0);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/** 开始自动翻页 */
	public void startCycle() {
		mHandler.removeCallbacks(mCycleTask);
		mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
	}

	/** 停止自动翻页 */
	public void stopCycle() {
		mHandler.removeCallbacks(mCycleTask);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mProportion > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * mProportion);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mUris.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			final String uri = mUris.get(position);
			ImageLoader.getInstance().displayImage(uri, imageView);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(imageView, uri, position);
					}
				}
			});
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 图片换了就重建所有页
			return POSITION_NONE;
		}
	}
}
