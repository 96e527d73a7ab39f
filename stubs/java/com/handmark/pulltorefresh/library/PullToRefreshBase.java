/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh.library),
 * which Maven does not serve. Written for this project from its callers: a layout around one
 * refreshable view (getRefreshableView()); when the view is scrolled to its start (end), a touch drag
 * down (up) past the loading row's height and let go calls OnRefreshListener2.onPullDownToRefresh
 * (onPullUpToRefresh); onRefreshComplete() hides the row again. setMode / the ptrMode attr choose
 * which ends may be pulled. The drag goes through setPullDistance(...) and releasePull(), which a
 * test may also call to pull without touch events.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnelin.fangzhoujk.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 拉动距离与加载栏高度之比 */
	static final float FRICTION = 2.0f;

	public static enum Mode {
		/** 不能拉动 */
		DISABLED(0x0),
		/** 只能下拉（从头部拉） */
		PULL_FROM_START(0x1),
		/** 只能上拉（从尾部拉） */
		PULL_FROM_END(0x2),
		/** 两头都能拉 */
		BOTH(0x3),
		/** 不能拉动，只能由代码刷新 */
		MANUAL_REFRESH_ONLY(0x4);

		/** Older name of PULL_FROM_START. */
		public static final Mode PULL_DOWN_TO_REFRESH = Mode.PULL_FROM_START;
		/** Older name of PULL_FROM_END. */
		public static final Mode PULL_UP_TO_REFRESH = Mode.PULL_FROM_END;

		private final int mIntValue;

		Mode(int value) {
			mIntValue = value;
		}

		/** The Mode of a ptrMode attr value; an unknown value gives the default, PULL_FROM_START. */
		static Mode mapIntToValue(int modeInt) {
			for (Mode value : Mode.values()) {
				if (modeInt == value.mIntValue) {
					return value;
				}
			}
			return PULL_FROM_START;
		}

		boolean permitsPullToRefresh() {
			return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
		}

		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
		}
	}

	public static enum State {
		/** 空闲 */
		RESET,
		/** 正在拉，还没拉够 */
		PULL_TO_REFRESH,
		/** 已拉够，松手即刷新 */
		RELEASE_TO_REFRESH,
		/** 正在刷新 */
		REFRESHING
	}

	/** Called when a pull from the start or from the end has been let go far enough. */
	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	private final int mTouchSlop;

	private Mode mMode;
	/** The end now being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
	private Mode mCurrentMode;
	private State mState = State.RESET;
	private OnRefreshListener2<T> mOnRefreshListener2;

	private boolean mIsBeingDragged = false;
	private boolean mDownRecorded = false;
	private float mInitialMotionY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0x1));
		mRefreshableView = createRefreshableView(context, attrs);
		if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground)) {
			mRefreshableView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground));
		}
		addView(mRefreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mHeaderLayout = new LoadingLayout(context, Mode.PULL_FROM_START, a);
		mFooterLayout = new LoadingLayout(context, Mode.PULL_FROM_END, a);
		a.recycle();
		addLoadingLayouts(mHeaderLayout, mFooterLayout);
	}

	/** Makes the wrapped view (e.g. the ListView). */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Places the start and end loading rows (for a ListView: as its header and footer rows). */
	protected abstract void addLoadingLayouts(View headerLayout, View footerLayout);

	/** Whether the wrapped view shows its very start, so that a pull down may begin. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the wrapped view shows its very end, so that a pull up may begin. */
	protected abstract boolean isReadyForPullEnd();

	/** Called after the end loading row changed height, so the wrapped view can keep it in sight. */
	protected void onFooterLayoutResized() {
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	/**
	 * @param includeStart the label setters go to the start (top) loading row
	 * @param includeEnd the label setters go to the end (bottom) loading row
	 */
	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart) {
			proxy.addLayout(mHeaderLayout);
		}
		if (includeEnd) {
			proxy.addLayout(mFooterLayout);
		}
		return proxy;
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING;
	}

	/** Ends a refresh: the loading row is hidden and a new pull may begin. */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	/**
	 * Pulls the view this many pixels (finger travel): more than 0 pulls down from the start,
	 * less than 0 pulls up from the end. The loading row grows by half of it, and once that is
	 * its full height the row says letting go refreshes. Does nothing while refreshing or when
	 * the mode does not allow pulling that end.
	 */
	public final void setPullDistance(float distance) {
		if (isRefreshing()) {
			return;
		}
		if (mState == State.RESET) {
			if (distance > 0 && mMode.showHeaderLoadingLayout()) {
				mCurrentMode = Mode.PULL_FROM_START;
			} else if (distance < 0 && mMode.showFooterLoadingLayout() && mMode.permitsPullToRefresh()) {
				mCurrentMode = Mode.PULL_FROM_END;
			} else {
				return;
			}
		}
		LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
		float pulled = mCurrentMode == Mode.PULL_FROM_START ? Math.max(distance, 0) : Math.max(-distance, 0);
		int height = Math.round(pulled / FRICTION);
		layout.setShownHeight(height);
		if (layout == mFooterLayout) {
			onFooterLayoutResized();
		}
		setState(height >= layout.getContentHeight() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
	}

	/**
	 * Lets go of a pull: pulled far enough, the refresh starts and the listener is called;
	 * otherwise the loading row is hidden again.
	 */
	public final void releasePull() {
		if (mState == State.RELEASE_TO_REFRESH) {
			setState(State.REFRESHING);
		} else if (mState == State.PULL_TO_REFRESH) {
			setState(State.RESET);
		}
	}

	private void setState(State state) {
		if (mState == state) {
			return;
		}
		mState = state;
		LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
		switch (state) {
		case RESET:
			mHeaderLayout.reset();
			mFooterLayout.reset();
			mCurrentMode = null;
			break;
		case PULL_TO_REFRESH:
			layout.pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			layout.releaseToRefresh();
			break;
		case REFRESHING:
			layout.refreshing();
			if (layout == mFooterLayout) {
				onFooterLayoutResized();
			}
			if (mOnRefreshListener2 != null) {
				if (mCurrentMode == Mode.PULL_FROM_START) {
					mOnRefreshListener2.onPullDownToRefresh(this);
				} else {
					mOnRefreshListener2.onPullUpToRefresh(this);
				}
			}
			break;
		}
	}

	private boolean isReadyForPull() {
		return (mMode.showHeaderLoadingLayout() && isReadyForPullStart())
				|| (mMode.showFooterLoadingLayout() && isReadyForPullEnd());
	}

	/** Starts the drag once the finger has moved past the touch slop towards an end that may be pulled. */
	private void checkDragStart(float y) {
		float diff = y - mInitialMotionY;
		if (Math.abs(diff) > mTouchSlop) {
			if (diff > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
				mIsBeingDragged = true;
			} else if (diff < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
				mIsBeingDragged = true;
			}
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh() || isRefreshing()) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			mDownRecorded = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			mIsBeingDragged = false;
			mDownRecorded = isReadyForPull();
			mInitialMotionY = event.getY();
		} else if (action == MotionEvent.ACTION_MOVE && mDownRecorded) {
			checkDragStart(event.getY());
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh() || isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				mIsBeingDragged = false;
				mDownRecorded = true;
				mInitialMotionY = event.getY();
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged && mDownRecorded) {
				checkDragStart(event.getY());
			}
			if (mIsBeingDragged) {
				setPullDistance(event.getY() - mInitialMotionY);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDownRecorded = false;
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				releasePull();
				return true;
			}
			break;
		}
		return false;
	}
}
