/*
 * Row container that reveals a delete button behind its content when the content is dragged left.
 * The menu view comes from an inflated layout and is pinned to the right edge. The content view,
 * added later through setContentView, is moved by its touch listener calling layout directly, and
 * on release it snaps either open to minus the menu width or back to 0. onLayout keeps the
 * content's current left, so an open menu stays open across relayouts, and a tap without a drag is
 * passed on as a click on the content.
 */
package com.org.fangzhoujk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galnelin.fangzhoujk.R;

/**
 * 侧滑菜单View
 */
public class SwipeMenuView extends FrameLayout
{
	/**
	 * Shared gesture state for the content's touch listener: startX holds the X of the previous
	 * event, and dragged records whether any move in the current gesture actually shifted the
	 * content.
	 */
	float startX;
	int startY;
	float moveX;
	boolean dragged;
	
	/**
	 * Null until setContentView is called; onLayout skips the content while this is null.
	 */
	private View mContentView;
	private View mMenuView;
	
	private OnDelClickListener onDelListener;
	
	public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		addMenuView();
	}

	public SwipeMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		addMenuView();
	}

	public SwipeMenuView(Context context)
	{
		super(context);
		addMenuView();
	}
	
	private void addMenuView()
	{
		// The menu is attached in the constructor, so content added later by setContentView is
		// drawn over it in FrameLayout order and hides it until swiped.
		mMenuView = View.inflate(getContext(), R.layout.widget_swipe_menu_view, this).findViewById(R.id.btn_del);
		mMenuView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clicks on the menu are dropped while no listener is set.
				if(onDelListener != null)
				{
					onDelListener.OnDelClick(v);
				}
			}
		});
	}

	public void setOnDelClickListener(OnDelClickListener onDelListener)
	{
		this.onDelListener = onDelListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Width and height are relative to this view, so children are placed in local coordinates
		// starting at 0.
		int width = r - l;
		int height = b - t;
		if(mMenuView != null)
		{
			// The menu is pinned to the right edge at its measured width; with a width of 720 and a 120
			// px menu it spans 600..720.
			mMenuView.layout(width - mMenuView.getMeasuredWidth(), 0, width, height);
		}
		
		// The content keeps its current left and takes the full width, so a swipe offset such as
		// -120 survives a relayout instead of snapping back to 0.
		if(mContentView != null && mMenuView != null)
			mContentView.layout(mContentView.getLeft(), 0, mContentView.getLeft() + width, height);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setContentView(View view)
	{
		mContentView = view;
		
		// Full parent width (-1 is MATCH_PARENT) and a fixed height of 100 pixels.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, 100);
		addView(view, params);
		
		mContentView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean result = true;
				float newX = event.getX();
				// Horizontal step since the previous event: with startX at 300, newX at 280 and no
				// scroll, diffX is -20. On ACTION_DOWN it is computed from the previous gesture's
				// startX and goes unused.
				int diffX = v.getScrollX() + (int) (newX - startX);

				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					startX = event.getX();
					dragged = false;
				} else if(event.getAction() == MotionEvent.ACTION_MOVE)
				{
					// A move is applied only while the new left stays strictly between minus the
					// menu width and 0. With a 120 px menu, a left of 0 plus -20 gives -20, which
					// is applied, while a step that would reach -120 or 0 is ignored and left for
					// the release to settle.
					if(v.getLeft() + diffX > -mMenuView.getMeasuredWidth() && v.getLeft() + diffX < 0)
					{
						v.layout(v.getLeft() + diffX, v.getTop(), v.getRight() + diffX, v.getBottom());
						dragged = dragged || diffX != 0;
					}

					// startX advances even when a move is rejected, so the next diffX measures
					// only the newest step.
					startX = newX;
				} else if(event.getAction() == MotionEvent.ACTION_UP || MotionEvent.ACTION_CANCEL == event.getAction())
				{
					// 滑过菜单宽度一半则展开菜单，否则复位
					if(v.getLeft() + diffX < -mMenuView.getMeasuredWidth() / 2)
					{
						// Open position: with 720 px content and a 120 px menu, the content spans
						// -120 to 600 and uncovers the menu.
						v.layout(-mMenuView.getMeasuredWidth(), v.getTop(), v.getMeasuredWidth() - mMenuView.getMeasuredWidth(), v.getBottom());
					} else
					{
						v.layout(0, v.getTop(), v.getMeasuredWidth(), v.getBottom());
					}
					
					// This runs only on a release that did not drag the content.
					if(event.getAction() == MotionEvent.ACTION_UP && !dragged)
						mContentView.performClick();
				} else
				{
					// Any other action is left unconsumed.
					result = false;
				}
				
				return result;
			}
		});
	}
	
	public View getContentView()
	{
		return mContentView;
	}
	
	public interface OnDelClickListener
	{
		/**
		 * Receives the menu button view that was clicked.
		 */
		void OnDelClick(View v);
	}
}
