/*
 * Passes every NumericKeyboard press, unchanged, to its KeyClickListener when one is set;
 * otherwise the press is dropped.
 */
package com.brateria.pinpad.keyboard2;

import android.view.View;

/**
 * 数字键盘监听器
 */
class NumericKeyboardListener implements View.OnClickListener {
	final NumericKeyboard keyboard;


	NumericKeyboardListener(NumericKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		if (keyboard.listener != null)
			keyboard.listener.onKeyClick(v);
	}

}
