/*
 * Stand-in for the CircleIndicator of the banner library (com.master.circleindicator), which Maven
 * does not serve. Written for this project from its caller, the Banner stand-in: one dot per
 * carousel image, the dot of the image on show drawn solid, the others faint. Dot width, height and
 * gap come from the ci_width, ci_height and ci_margin attrs (com.master.circleindicator.R).
 */
package com.master.circleindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleIndicator extends View {

	private static final int COLOR_SELECTED = 0xFFFFFFFF;
	private static final int COLOR_UNSELECTED = 0x80FFFFFF;

	private final int mIndicatorWidth;
	private final int mIndicatorHeight;
	private final int mIndicatorMargin;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();

	private int mCount = 0;
	private int mCurrent = 0;

	public CircleIndicator(Context context) {
		this(context, null);
	}

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
				getResources().getDisplayMetrics());
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
		mIndicatorWidth = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, defaultSize);
		mIndicatorHeight = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, defaultSize);
		mIndicatorMargin = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, defaultSize);
		a.recycle();
	}

	/** 圆点个数 */
	public void setCount(int count) {
		mCount = count;
		if (mCurrent >= count) {
			mCurrent = 0;
		}
		requestLayout();
		invalidate();
	}

	/** 当前选中的圆点 */
	public void setCurrent(int position) {
		mCurrent = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getPaddingLeft() + getPaddingRight() + mCount * (mIndicatorWidth + 2 * mIndicatorMargin);
		int height = getPaddingTop() + getPaddingBottom() + mIndicatorHeight + 2 * mIndicatorMargin;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int step = mIndicatorWidth + 2 * mIndicatorMargin;
		float left = (getWidth() - mCount * step) / 2f + mIndicatorMargin;
		float top = (getHeight() - mIndicatorHeight) / 2f;
		for (int i = 0; i < mCount; i++) {
			mPaint.setColor(i == mCurrent ? COLOR_SELECTED : COLOR_UNSELECTED);
			mOval.set(left + i * step, top, left + i * step + mIndicatorWidth, top + mIndicatorHeight);
			canvas.drawOval(mOval, mPaint);
		}
	}
}
