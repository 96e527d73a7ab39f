/*
 * Radio button for choosing a keyboard type inside a RadioGroup. A keyType of 0 gives the 数字 label
 * with number images, 1 gives 字母 with letter images, and any other value gives 符号 with mark
 * images. Label and images are fixed from keyType at construction, while the checked state decides
 * between white text on the highlighted background and grey text on the normal one.
 */
package com.brateria.pinpad.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brateria.pinpad.util.DensityUtil2;

/**
 * 键盘切换RadioGroup中的RadioButton
 */
public class SymbolRadioButton extends RadioButton
{
	/**
	 * 键盘类型
	 */
	private int keyType;

	/**
	 * keyType has to be assigned before setupButton, since both switch statements read it.
	 */
	public SymbolRadioButton(Context context, int keyType)
	{
		super(context);

		this.keyType = keyType;

		setupButton();
	}

	/**
	 * 配置
	 */
	private void setupButton()
	{
		// FILL_PARENT width with weight 1 lets the buttons share the group's width by weight, at a
		// height of 35.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, DensityUtil2.dip2px(getContext(), 35), 1);
		setLayoutParams(params);
		// A transparent button drawable hides the radio circle, so only the background and the
		// centred label show.
		setButtonDrawable(android.R.color.transparent);
		setTextColor(createTextColor());
		setGravity(Gravity.CENTER);

		setBackgroundDrawable(createBackground());

		// Example: a keyType of 2 or -1 falls to default and becomes 符号. This switch and the one
		// in createBackground map the same values, so each label matches its images.
		switch (keyType)
		{
			case 0:
				setText("数字");
				break;
			case 1:
				setText("字母");
				break;
			default:
				setText("符号");
				break;
		}
	}

	/**
	 * 创建文字色彩
	 */
	private ColorStateList createTextColor()
	{
		// The checked row comes first and the negated, unchecked row second; colours pair by
		// index, WHITE when checked and GRAY otherwise.
		int[][] states = {
				new int[]{android.R.attr.state_checked},
				new int[]{-android.R.attr.state_checked},
		};
		return new ColorStateList(states, new int[]{Color.WHITE, Color.GRAY});
	}

	/**
	 * 创建按钮背景
	 */
	private StateListDrawable createBackground()
	{
		StateListDrawable drawable = new StateListDrawable();

		Drawable normalDrawable = null;

		Drawable highlightedDrawable = null;

		switch (keyType)
		{
			case 0:

				normalDrawable = DensityUtil2.loadDrawable(getContext(), "number_button.9.png");
				highlightedDrawable = DensityUtil2.loadDrawable(getContext(), "number_button_highlight.9.png");

				break;
			case 1:

				normalDrawable = DensityUtil2.loadDrawable(getContext(), "letter_button.9.png");
				highlightedDrawable = DensityUtil2.loadDrawable(getContext(), "letter_button_highlight.9.png");

				break;
			default:

				normalDrawable = DensityUtil2.loadDrawable(getContext(), "mark_button.9.png");
				highlightedDrawable = DensityUtil2.loadDrawable(getContext(), "mark_button_highlight.9.png");

				break;
		}

		// Each entry names a definite state, so any button is either checked or unchecked and
		// exactly one entry applies; no catch-all is needed.
		drawable.addState(new int[] { android.R.attr.state_checked }, highlightedDrawable);
		drawable.addState(new int[] { -android.R.attr.state_checked }, normalDrawable);

		return drawable;
	}
}
