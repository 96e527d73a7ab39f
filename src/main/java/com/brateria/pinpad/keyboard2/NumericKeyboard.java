/*
 * Builds a four-row symbol and number keyboard from 34 buttons, all wired to one
 * NumericKeyboardListener that passes presses on to the caller's KeyClickListener. Slots 0–25 take
 * the slot index as id and label index, slot 26 is delete with id 32, slots 27–32 take id and
 * label i-1, and slot 33 is confirm. labels must therefore hold at least 32 entries. The rows hold
 * 9, 9, 9 and 7 slots.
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
import com.brateria.pinpad.keyboard.MarksDeleteButton;
import com.brateria.pinpad.util.DensityUtil2;

/**
 * 数字键盘
 */
public class NumericKeyboard extends LinearLayout {
	/**
	 * Slot-to-row map: 0–8 first row, 9–17 second, 18–26 third (ending with delete), 27–33 fourth
	 * (ending with confirm).
	 */
	private Button[] keys = new Button[34];
	/**
	 * Stored without copying and only read here.
	 */
	private String[] labels;
	KeyClickListener listener;
	//按键监听器
	private View.OnClickListener keyClickListener = new NumericKeyboardListener(this);

	/**
	 * showAsPressed is passed to each button's constructor.
	 */
	public NumericKeyboard(Context context, boolean showAsPressed, KeyClickListener listener, String[] labels) {
		super(context);
		this.labels = labels;
		this.listener = listener;
		buildKeys(showAsPressed);
	}

	/**
	 * 创建第一排按键
	 */
	private void buildFirstRow() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(layoutParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			linearLayout.setMotionEventSplittingEnabled(false);
		}
		for (int i = 0; i < 9; i++) {
			linearLayout.addView(keys[i]);
		}
		addView(linearLayout);
	}

	/**
	 * 创建按键
	 * @param showAsPressed 按键按下的背景
	 */
	private void buildKeys(boolean showAsPressed) {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setMotionEventSplittingEnabled(false);
		}
		for (int i = 0; i < keys.length; i++) {
			// Confirm receives its slot index, 33, as its third argument.
			if (33 == i) {
				ConfirmButton confirmButton = new ConfirmButton(getContext(), showAsPressed, i);
				confirmButton.setOnClickListener(keyClickListener);
				keys[i] = confirmButton;
			} else if (26 == i) {
				MarksDeleteButton marksDeleteButton = new MarksDeleteButton(getContext(), showAsPressed);
				marksDeleteButton.setOnClickListener(keyClickListener);
				// Id 32 lies above every label key id (0–31), so delete cannot share an id with a
				// label key.
				marksDeleteButton.setId(32);
				keys[i] = marksDeleteButton;
			} else {
				KeyButton keyButton = new KeyButton(getContext(), showAsPressed);
				keyButton.setOnClickListener(keyClickListener);
				// Slots after delete shift back by one, e.g. slot 27 shows labels[26] with id 26
				// and slot 32 shows labels[31] with id 31.
				if (i > 26) {
					keyButton.setId(i - 1);
					keyButton.setText(labels[i - 1]);
					// The cast requires KeyButton to already carry LinearLayout.LayoutParams.
					LayoutParams layoutParams = (LayoutParams) keyButton.getLayoutParams();
					// Weight 1.33 sets how these six keys share the fourth row's width with the
					// confirm key.
					layoutParams.weight = 1.33f;
					keyButton.setLayoutParams(layoutParams);
				} else {
					keyButton.setId(i);
					keyButton.setText(labels[i]);
				}
				keys[i] = keyButton;
			}
		}
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		// Rows must be built after the loop because they add keys by slot, and the call order sets
		// their top-to-bottom order.
		buildFirstRow();
		buildSecondRow();
		buildThirdRow();
		buildFourthRow();
	}

	/**
	 * 创建第二排按键
	 */
	private void buildSecondRow() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(layoutParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			linearLayout.setMotionEventSplittingEnabled(false);
		}
		for (int i = 9; i < 18; i++) {
			linearLayout.addView(keys[i]);
		}
		addView(linearLayout);
	}

	/**
	 * 创建第三排按键
	 */
	private void buildThirdRow() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(layoutParams);
		// This row ends with the delete key, and centring aligns it vertically with the letter
		// keys.
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			linearLayout.setMotionEventSplittingEnabled(false);
		}
		for (int i = 18; i < 27; i++) {
			linearLayout.addView(keys[i]);
		}
		addView(linearLayout);
	}

	/**
	 * 创建第四排按键
	 */
	private void buildFourthRow() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(layoutParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			linearLayout.setMotionEventSplittingEnabled(false);
		}
		for (int i = 27; i < 34; i++) {
			linearLayout.addView(keys[i]);
		}
		addView(linearLayout);
	}
}
