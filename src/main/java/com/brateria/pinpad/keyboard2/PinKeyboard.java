/*
 * Builds a 4×3 PIN pad of 12 buttons, all wired to one PinKeyboardListener that passes presses on
 * to the caller's KeyClickListener. Slot 9 is confirm, slot 10 is a digit key with id 9, and slot
 * 11 is delete with id 11. Digit keys have no text until setLabels fills them, so labels can be
 * set or shuffled after construction.
 */
package com.brateria.pinpad.keyboard2;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brateria.pinpad.interfaces.KeyClickListener;
import com.brateria.pinpad.keyboard.ConfirmButton;
import com.brateria.pinpad.keyboard.KeyButton;
import com.brateria.pinpad.keyboard.NumberDeleteButton;
import com.brateria.pinpad.util.DensityUtil2;

/**
 * PIN密码键盘
 */
public class PinKeyboard extends LinearLayout {
	private Button[] keys = new Button[12];
	KeyClickListener listener;
	/**
	 * 按键监听器
	 */
	private View.OnClickListener keyClickListener = new PinKeyboardListener(this);


	public PinKeyboard(Context context, boolean showAsPressed, KeyClickListener listenerAlpha) {
		super(context);
		this.listener = listenerAlpha;
		buildKeys(showAsPressed);
	}

	/**
	 * 创建按键
	 * @param isSwitchBackground 按键按下的背景
	 */
	private void buildKeys(boolean isSwitchBackground) {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setMotionEventSplittingEnabled(false);
		}
		for (int i = 0; i < keys.length; i++) {
			if (9 == i) {
				// Confirm is given 10 as its third argument, not its slot index 9.
				ConfirmButton confirmButton = new ConfirmButton(getContext(), isSwitchBackground, 10);
				confirmButton.setOnClickListener(keyClickListener);
				keys[i] = confirmButton;
			} else if (11 == i) {
				NumberDeleteButton buttonDelete = new NumberDeleteButton(getContext(), isSwitchBackground);
				buttonDelete.setId(11);
				buttonDelete.setOnClickListener(keyClickListener);
				keys[i] = buttonDelete;
			} else {
				KeyButton button = new KeyButton(getContext(), isSwitchBackground);
				button.setOnClickListener(keyClickListener);
				// Slot 10 takes id 9 so ids 0–9 belong to the ten label keys, matching setLabels,
				// which puts labels[9] on slot 10.
				if (10 == i) {
					button.setId(9);
				} else {
					button.setId(i);
				}
				keys[i] = button;
			}
		}
		// One LayoutParams instance serves all four rows; row i holds slots 3i to 3i+2, e.g. row 3
		// holds confirm (9), slot 10 and delete (11).
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		for (int i = 0; i < 4; i++) {
			LinearLayout linearLayout = new LinearLayout(getContext());
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				linearLayout.setMotionEventSplittingEnabled(false);
			}
			for (int j = 0; j < 3; j++) {
				linearLayout.addView(keys[3 * i + j]);
			}
			addView(linearLayout);
		}
	}

	/**
	 * 设置显示的值
	 * @param labels 按键文字
	 */
	public void setLabels(String[] labels) {
		// With 10 labels, entries 0–8 go to slots 0–8 and entry 9 goes to slot 10, skipping
		// confirm; more than 12 entries run past the end of keys.
		for (int i = 0; i < labels.length; i++) {
			if (9 == i) {
				keys[10].setText(labels[i]);
			} else {
				keys[i].setText(labels[i]);
			}
		}
	}
}
