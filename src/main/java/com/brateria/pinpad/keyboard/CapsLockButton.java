/*
 * Caps-lock key shown as a 45 by 45 button labelled 大写, with a background image that follows a
 * boolean flag. Nothing in the class changes the flag on its own: callers set it with setChecked,
 * which swaps between the normal and checked images, and read it back with isChecked.
 */
package com.brateria.pinpad.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brateria.pinpad.util.DensityUtil2;

/**
 * 大小写切换按钮
 */
public class CapsLockButton extends Button
{
	/**
	 * 是否处于开启状态
	 */
	private boolean checked;
	
	/**
	 * Loaded in initView, so the unchecked background exists from construction onward.
	 */
	Drawable normalDrawable;
	
	/**
	 * Stays null until the first setChecked(true); it is then loaded once and reused on every
	 * later check.
	 */
	Drawable checkedDrawable;
	
	public CapsLockButton(Context context)
	{
		super(context);
		
		initView();
	}
	
	/**
	 * 初始化View
	 */
	private void initView()
	{
		// Fixed square size of 45 and a margin of 1 on each side, both passed through
		// DensityUtil2.dip2px.
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(DensityUtil2.dip2px(getContext(), 45), DensityUtil2.dip2px(getContext(), 45));
		params.setMargins(DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1));
		setLayoutParams(params);
		
		normalDrawable = DensityUtil2.loadDrawable(getContext(), "caps_lock_button_normal.png");
		setBackgroundDrawable(normalDrawable);
		setText("大写");
	}

	/**
	 * 设置大小写切换状态
	 * @param checked
	 */
	public void setChecked(boolean checked)
	{
		this.checked = checked;

		if(checked)
		{
			// Lazy load, so a button that is never checked never loads this image.
			if(checkedDrawable == null)
				checkedDrawable = DensityUtil2.loadDrawable(getContext(), "caps_lock_button_checked.png");
			
			setBackgroundDrawable(checkedDrawable);
		}
		else
		{
			if(normalDrawable == null)
				normalDrawable = DensityUtil2.loadDrawable(getContext(), "caps_lock_button_normal.png");
			
			setBackgroundDrawable(normalDrawable);
		}
	}
	
	/**
	 * 获得大小写切换状态
	 */
	public boolean isChecked()
	{
		return checked;
	}
}
