/*
 * Click handler for the panel's switch button. For the "switchSysKeyboard" tag it clears the edit,
 * closes the custom popup and asks the input method manager to show the system keyboard.
 */
package com.brateria.pinpad.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The listener for toggling keyboard*/
class SwitchKeyboardClickListener implements View.OnClickListener {
	final KeyboardPanel panel;

	SwitchKeyboardClickListener(KeyboardPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if ("switchSysKeyboard".equals(tag)) {
			panel.passwordEdit.setText("");
			panel.passwordEdit.closeKeyboard();

			((InputMethodManager) panel.passwordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(panel.passwordEdit, 0);

			// Once set, getPassword and getPasswdLevel read the plain text instead of
			// passwordChars.
			panel.passwordEdit.setSystemKeyboard(true);

		}
	}

}
