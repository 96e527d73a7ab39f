/*
 * Button labelled 系统键盘 at a fixed 111 by 31 size with no margins. Its background always switches
 * to a highlighted image while pressed and enabled, because unlike the key buttons it has no
 * stateful option.
 */
package com.brateria.pinpad.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brateria.pinpad.util.DensityUtil2;

/**
 * 键盘切换键
 */
public class SwitchKeyboardButton extends Button
{
	public SwitchKeyboardButton(Context context)
	{
		super(context);
		setupButton();
	}

	/**
	 * 配置button
	 */
	private void setupButton()
	{
		// Both sizes go through dip2px like the keys' sizes, but without a setMargins call the
		// button sits flush against its neighbours.
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(DensityUtil2.dip2px(getContext(), 111), DensityUtil2.dip2px(getContext(), 31));
		setLayoutParams(params);

		setBackgroundDrawable(createStateDrawable());
		setText("系统键盘");
	}

	/**
	 * 创建状态响应图片
	 */
	private StateListDrawable createStateDrawable()
	{
		StateListDrawable drawable = new StateListDrawable();
		
		Drawable normalDrawable = DensityUtil2.loadDrawable(getContext(), "switch_sys_keyboard_bg.png");
		Drawable highlightedDrawable = DensityUtil2.loadDrawable(getContext(), "switch_sys_keyboard_bg_highlighted.png");
		
		// The first matching entry wins, so pressed must come before the catch-all
		// EMPTY_STATE_SET.
		drawable.addState(View.PRESSED_ENABLED_STATE_SET, highlightedDrawable);
		drawable.addState(View.EMPTY_STATE_SET, normalDrawable);
		
		return drawable;
	}
}
