/*
 * Passes every PinKeyboard press, unchanged, to its KeyClickListener when one is set; otherwise
 * the press is dropped.
 */
package com.brateria.pinpad.keyboard2;

import android.view.View;

/**
 * PIN键盘按键监听器
 */
class PinKeyboardListener implements View.OnClickListener {
	final PinKeyboard keyboard;

	PinKeyboardListener(PinKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (keyboard.listener != null)
			keyboard.listener.onKeyClick(v);
	}

}
