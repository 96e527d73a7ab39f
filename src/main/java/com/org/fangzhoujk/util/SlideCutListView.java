/*
 * ListView that turns a horizontal drag on a row into showing or hiding that row's delete view, by
 * intercepting touches in dispatchTouchEvent. A down event records the start point and row, and
 * closes an open row if the touch lands elsewhere. A move that is longer than the touch slop and
 * more horizontal than vertical opens the row (leftward) or closes it (rightward); the rest of
 * that gesture is then consumed. Up or cancel ends the gesture. open and close switch the row's
 * coating view and update the static isSlide/itemView state, which every instance shares.
 */
package com.org.fangzhoujk.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.galnelin.fangzhoujk.R;

/**
 * 向左滑一行露出删除的 ListView。
 * 行里 tv_coating（保护层）盖住 tv_functions（删除）；向左滑开时隐藏保护层，点删除回调
 * RemoveListener.removeItem(位置)。向右滑或按到别的行时收回。
 * 滑开的状态和那一行放在静态的 isSlide / itemView 里，删除后由调用者复原。
 */
public class SlideCutListView extends ListView {

	/** 是否有一行已滑开 */
	public static boolean isSlide = false;
	/** 滑开的那一行 */
	public static View itemView;

	private RemoveListener mRemoveListener;
	private int mTouchSlop;
	private float downX, downY;
	/** 按下时所在行的位置 */
	private int slidePosition;
	/** 这次手势已当作横滑处理，后面的事件不再交给 ListView */
	private boolean isSwiping;

	public SlideCutListView(Context context) {
		this(context, null);
	}

	public SlideCutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRemoveListener(RemoveListener removeListener) {
		mRemoveListener = removeListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			isSwiping = false;
			// INVALID_POSITION when the touch is below the last row.
			slidePosition = pointToPosition((int) downX, (int) downY);
			// 按到滑开那行以外的地方就收回
			if (isSlide && (slidePosition == INVALID_POSITION
					|| getChildAt(slidePosition - getFirstVisiblePosition()) != itemView)) {
				close();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isSwiping) {
				return true;
			}
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
				if (dx < 0 && !isSlide && slidePosition != INVALID_POSITION) {
					open(slidePosition);
				} else if (dx > 0 && isSlide) {
					close();
				} else {
					// A leftward drag while a row is already open, or a rightward drag with none
					// open, is left to ListView as a normal scroll.
					break;
				}
				isSwiping = true;
				// ListView 不再把这次手势当点击或滚动
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Swallows the end of a swipe so it does not turn into a row click.
			if (isSwiping) {
				isSwiping = false;
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	/** 滑开 position 那一行：隐藏保护层，删除可点 */
	private void open(final int position) {
		// Kept in the static field so that close() and the next down event can compare against
		// this row.
		itemView = getChildAt(position - getFirstVisiblePosition());
		itemView.findViewById(R.id.tv_coating).setVisibility(View.GONE);
		itemView.findViewById(R.id.tv_functions).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRemoveListener != null) {
					mRemoveListener.removeItem(position);
				}
			}
		});
		isSlide = true;
	}

	/** 收回滑开的行 */
	private void close() {
		if (itemView != null) {
			itemView.findViewById(R.id.tv_coating).setVisibility(View.VISIBLE);
			// Makes the delete view unclickable until the next open sets a listener, which makes
			// it clickable again.
			itemView.findViewById(R.id.tv_functions).setClickable(false);
		}
		isSlide = false;
	}

	/**
	 * 点删除时回调，position 是行在适配器里的位置
	 */
	public interface RemoveListener {
		void removeItem(int position);
	}
}
