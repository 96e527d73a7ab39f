/*
 * Delete key for the punctuation keyboard, labelled 删除. It takes its width by weight 1 at a height
 * of 45, and its stateful flag chooses between a background highlighted on press and the static
 * normal image.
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
 * 标点键盘删除按钮
 */
public class MarksDeleteButton extends Button
{
	/**
	 * Fixed at construction and read only by setupButton.
	 */
	private boolean stateful;
	
	public MarksDeleteButton(Context context, boolean stateful)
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
		// FILL_PARENT with weight 1 makes this key share the row width, unlike the fixed 45 by 45
		// letter delete key.
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtil2.dip2px(getContext(), 45), 1);
		params.setMargins(DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1), DensityUtil2.dip2px(getContext(), 1));
		setLayoutParams(params);
		
		// When false, only the normal image is used and a press shows no highlight.
		if(stateful)
		{
			setBackgroundDrawable(createStateDrawable());
		}
		else
		{
			setBackgroundDrawable(DensityUtil2.loadDrawable(getContext(), "marks_delete_button_normal.png"));
		}
		setText("删除");
	}
	
	/**
	 * 创建状态响应图片
	 */
	private StateListDrawable createStateDrawable()
	{
		StateListDrawable drawable = new StateListDrawable();
		
		Drawable normalDrawable = DensityUtil2.loadDrawable(getContext(), "marks_delete_button_normal.png");
		Drawable highlightedDrawable = DensityUtil2.loadDrawable(getContext(), "marks_delete_button_highlighted.png");
		
		// The highlighted entry must come first because EMPTY_STATE_SET matches every state and
		// the first match wins.
		drawable.addState(View.PRESSED_ENABLED_STATE_SET, highlightedDrawable);
		drawable.addState(View.EMPTY_STATE_SET, normalDrawable);
		
		return drawable;
	}
}
