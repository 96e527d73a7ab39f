/*
 * Builds a four-row letter keyboard from 30 buttons and wires every button to one shared
 * LetterKeyboardListener, which passes presses on to the caller's KeyClickListener. A button's
 * slot in keys is not always its view id: slot 19 is caps lock with id 28, slots 20–26 take id and
 * label i-1, slot 27 is delete with id 27, slot 28 is space with id 26, and slot 29 is confirm.
 * Only labels 0–25 are read, so at least 26 entries are needed. The rows hold 10, 9, 9 and 2
 * slots, and the listener reads keys and labels directly to relabel the letters when caps lock
 * changes.
 */
package com.brateria.pinpad.keyboard2;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brateria.pinpad.interfaces.KeyClickListener;
import com.brateria.pinpad.keyboard.CapsLockButton;
import com.brateria.pinpad.keyboard.ConfirmButton;
import com.brateria.pinpad.keyboard.KeyButton;
import com.brateria.pinpad.keyboard.LetterDeleteButton;
import com.brateria.pinpad.util.DensityUtil2;

/**
 * 字母键盘
 */
public class LetterKeyboard extends LinearLayout {
	/**
	 * Slot-to-row map: 0–9 first row, 10–18 second, 19–27 third, 28–29 fourth.
	 */
	Button[] keys = new Button[30];
	/**
	 * Stored without copying; the caps-lock listener rewrites these entries in place, so the
	 * caller's array changes too.
	 */
	String[] labels;
	KeyClickListener listener;
	//按键监听器
	private View.OnClickListener keyClickListener = new LetterKeyboardListener(this);

	public LetterKeyboard(Context context, boolean isSwitchBackground,
						  KeyClickListener listener, String[] labels) {
		super(context);
		this.labels = labels;
		this.listener = listener;
		buildKeys(isSwitchBackground);
	}

	/**
	 * 创建第一排按键
	 */
	private void buildFirstRow() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(layoutParams);
		// Only on API 11 and up; turning off splitting sends all pointers to the first key
		// touched, so two keys cannot be pressed at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			linearLayout.setMotionEventSplittingEnabled(false);
		}
		for (int j = 0; j < 10; j++) {
			linearLayout.addView(keys[j]);
		}
		addView(linearLayout);
	}

	private void buildKeys(boolean isSwitchBackground) {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setMotionEventSplittingEnabled(false);
		}

		for (int i = 0; i < keys.length; i++) {
			if (29 == i) {
				// Confirm gets weight 6.5 against 3.5 for space, so the two fourth-row keys share
				// the weighted width about 65 to 35.
				ConfirmButton positiveButton = new ConfirmButton(getContext(), isSwitchBackground, i);
				// The cast requires ConfirmButton to already carry LinearLayout.LayoutParams; a
				// missing or other type would fail here.
				LayoutParams layoutParams = (LayoutParams) positiveButton.getLayoutParams();
				layoutParams.weight = 6.5f;
				positiveButton.setLayoutParams(layoutParams);
				positiveButton.setOnClickListener(keyClickListener);
				keys[i] = positiveButton;
			} else if (19 == i) {
				CapsLockButton capsLockButton = new CapsLockButton(getContext());
				capsLockButton.setOnClickListener(keyClickListener);
				// LetterKeyboardListener treats id 28 as the caps-lock toggle instead of a key
				// press.
				capsLockButton.setId(28);
				keys[i] = capsLockButton;
			} else if (27 == i) {
				LetterDeleteButton eraseButton = new LetterDeleteButton(getContext(), isSwitchBackground);
				eraseButton.setOnClickListener(keyClickListener);
				eraseButton.setId(27);
				keys[i] = eraseButton;
			} else if (28 == i) {
				KeyButton keyButton = new KeyButton(getContext(), isSwitchBackground);
				keyButton.setOnClickListener(keyClickListener);
				LayoutParams layoutParams = (LayoutParams) keyButton.getLayoutParams();
				layoutParams.weight = 3.5f;
				keyButton.setLayoutParams(layoutParams);
				keyButton.setText("空 格");
				keyButton.setId(26);
				keys[i] = keyButton;
			} else {
				KeyButton keyButton = new KeyButton(getContext(), isSwitchBackground);
				keyButton.setOnClickListener(keyClickListener);
				// Slots 20–26 shift back by one because slot 19 holds caps lock and uses no label,
				// e.g. slot 20 shows labels[19] with id 19.
				if (i > 19 && i < 27) {
					keyButton.setId(i - 1);
					keyButton.setText(labels[i - 1]);
				} else if (28 == i) {
					LayoutParams layoutParams = (LayoutParams) keyButton.getLayoutParams();
					layoutParams.weight = 3.5f;
					keyButton.setLayoutParams(layoutParams);
					keyButton.setText("空 格");
					keyButton.setId(26);
				} else {
					// Slots 0–18 use the slot index as both id and label index.
					keyButton.setId(i);
					keyButton.setText(labels[i]);
				}
				keys[i] = keyButton;
			}
		}
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		// Rows must be built after the loop because they add keys by slot, and the call order sets
		// their top-to-bottom order.
		buildFirstRow();
		buildSecondRow();
		buildThirdRow();
		buildFourthRow();
	}

	private void buildSecondRow() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The 15 dp side insets make the 9-key second row narrower than the 10-key row above it.
		layoutParams.setMargins(DensityUtil2.dp(getContext(), 15), DensityUtil2.dp(getContext(), 1),
				DensityUtil2.dp(getContext(), 15), 0);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(layoutParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			linearLayout.setMotionEventSplittingEnabled(false);
		}
		for (int j = 10; j < 19; j++) {
			linearLayout.addView(keys[j]);
		}
		addView(linearLayout);
	}

	private void buildThirdRow() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.setLayoutParams(layoutParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			linearLayout.setMotionEventSplittingEnabled(false);
		}
		// Holds caps lock (19), seven letters (20–26) and delete (27).
		for (int j = 19; j < 28; j++) {
			linearLayout.addView(keys[j]);
		}
		addView(linearLayout);
	}

	private void buildFourthRow() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil2.dp(getContext(), 1), 0, 0);
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(layoutParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			linearLayout.setMotionEventSplittingEnabled(false);
		}
		// Only space (28) and confirm (29).
		for (int i = 28; i < 30; i++) {
			linearLayout.addView(keys[i]);
		}
		addView(linearLayout);
	}
}
