/*
 * Confirm key labelled 确定 in white text, carrying a caller-supplied view id and taking its share
 * of the row's width by weight 1. The stateful flag, fixed at construction, chooses the
 * background: one that switches to a highlighted nine-patch while the button is pressed and
 * enabled, or a single static nine-patch.
 */
package com.brateria.pinpad.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brateria.pinpad.util.DensityUtil2;

/**
 * 确认按钮
 */
public class ConfirmButton extends Button
{
	/**
	 * Read only once, by setupButton inside the constructor, so changing it afterwards would not
	 * alter the background.
	 */
	private boolean stateful;
	
	public ConfirmButton(Context context, boolean stateful, int id)
	{
		super(context);

		this.stateful = stateful;
		
		// Has to run after stateful is assigned, because setupButton branches on it.
		setupButton(id);
	}

	/**
	 * 创建状态响应图片
	 */
	private StateListDrawable createStateDrawable()
	{
		StateListDrawable drawable = new StateListDrawable();
		
		Drawable normalDrawable = DensityUtil2.loadDrawable(getContext(), "confirm_button_normal.9.png");
		Drawable highlightedDrawable = DensityUtil2.loadDrawable(getContext(), "confirm_button_highlighted.9.png");
		
		// StateListDrawable uses the first entry that matches, and EMPTY_STATE_SET matches every
		// state, so the pressed entry must be added first or the highlight would never show.
		drawable.addState(View.PRESSED_ENABLED_STATE_SET, highlightedDrawable);
		drawable.addState(View.EMPTY_STATE_SET, normalDrawable);
		
		return drawable;
	}
	
	/**
	 * 配置button
	 */
	private void setupButton(int id) 
	{
		// Lets callers tell this button apart by the id they passed in.
		setId(id);
		
		// FILL_PARENT width with weight 1 lets it share the row's leftover width with weighted
		// siblings, at a height of 45 through dip2px and a margin of 1 on each side.
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtil2.dip2px(getContext(), 45), 1);
		params.setMargins(DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1));
		setLayoutParams(params);

		if(stateful)
		{
			setBackgroundDrawable(createStateDrawable());
		}
		else
		{
			setBackgroundDrawable(DensityUtil2.loadDrawable(getContext(), "confirm_button_normal.9.png"));
		}
		
		setTextColor(Color.WHITE);
		setText("确定");
	} 
}
