/*
 * General keyboard key without a label of its own, sized to share a row by weight. When stateful,
 * both the background and the text colour follow the pressed state: the normal nine-patch with
 * white text at rest, and the highlighted nine-patch with black text while pressed. Otherwise it
 * keeps the normal background and white text.
 */
package com.brateria.pinpad.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brateria.pinpad.util.DensityUtil2;

/**
 * 键盘按钮
 */
public class KeyButton extends Button
{
	/**
	 * Fixed at construction and read only by setupButton.
	 */
	private boolean stateful;
	
	public KeyButton(Context context, boolean stateful)
	{
		super(context);
		
		this.stateful = stateful;
		
		setupButton();
	}

	/**
	 * 配置button
	 */
	private void setupButton()
	{
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtil2.dip2px(getContext(), 45), 1);
		params.setMargins(DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1));
		setLayoutParams(params);
		
		// This branch sets a single white colour, so the text does not change when the key is
		// pressed.
		if(!stateful)
		{
			setBackgroundDrawable(DensityUtil2.loadDrawable(getContext(), "keybord_button_normal.9.png"));
			setTextColor(Color.WHITE);
		}
		else
		{
			setBackgroundDrawable(createStateDrawable());
			setTextColor(createTextColor());
		}
	}
	
	/**
	 * 创建状态响应图片
	 */
	private StateListDrawable createStateDrawable()
	{
		StateListDrawable drawable = new StateListDrawable();
		
		Drawable normalDrawable = DensityUtil2.loadDrawable(getContext(), "keybord_button_normal.9.png");
		Drawable highlightedDrawable = DensityUtil2.loadDrawable(getContext(), "keybord_button_highlighted.9.png");
		
		// The pressed entry goes before the catch-all EMPTY_STATE_SET because the first matching
		// entry wins.
		drawable.addState(View.PRESSED_ENABLED_STATE_SET, highlightedDrawable);
		drawable.addState(View.EMPTY_STATE_SET, normalDrawable);
		
		return drawable;
	}
	
	/**
	 * 创建文字色彩
	 */
	private ColorStateList createTextColor()
	{
		// A negated attribute means the state must be absent, so the first row matches not pressed
		// and the second matches pressed, and together they cover every case.
		int[][] states = {
				new int[]{-android.R.attr.state_pressed},
				new int[]{android.R.attr.state_pressed},
		};
		
		// Colours pair with the rows by index: WHITE for not pressed and BLACK for pressed.
		ColorStateList colorList = new ColorStateList(states, new int[]{Color.WHITE, Color.BLACK});
		return colorList;
	}
}
