/*
 * Handles every LetterKeyboard press: id 28 toggles caps lock and relabels the letter keys, and
 * any other id goes to the keyboard's KeyClickListener when one is set.
 */
package com.brateria.pinpad.keyboard2;

import android.view.View;

import com.brateria.pinpad.keyboard.CapsLockButton;

/**
 * 字母键盘的按键监听器
 */
class LetterKeyboardListener implements View.OnClickListener {
	final LetterKeyboard keyboard;

	LetterKeyboardListener(LetterKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (28 == v.getId()) {
			CapsLockButton capsLockButton = (CapsLockButton) v;
			capsLockButton.setChecked(!capsLockButton.isChecked());
			// Case changes use the default locale and overwrite the shared labels array in place.
			for (int i = 0; i < keyboard.labels.length; i++) {
				if (capsLockButton.isChecked()) {
					keyboard.labels[i] = keyboard.labels[i].toUpperCase();
				} else {
					keyboard.labels[i] = keyboard.labels[i].toLowerCase();
				}
			}

			for (int j = 0; j < keyboard.keys.length; j++) {
				// Skips the four special slots and uses the same i-1 shift as LetterKeyboard.
				if (19 != j && 27 != j && 28 != j && 29 != j) {
					if (j > 19 && j < 27) {
						keyboard.keys[j].setText(keyboard.labels[j - 1]);
					} else {
						keyboard.keys[j].setText(keyboard.labels[j]);
					}
				}
			}
		} else {
			if (keyboard.listener != null)
				keyboard.listener.onKeyClick(v);
		}
	}

}
