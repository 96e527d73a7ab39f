/*
 * A popup window that hosts a KeyboardPanel across the full screen width and is created by
 * SWPINPadEdit. Showing it moves the focused EditText's cursor to the end, displays the popup,
 * refocuses the edit and calls onKeyboardShow. Dismissing it calls onKeyboardHidden. clearText and
 * setPreviewText write to the panel's preview field.
 */
package com.brateria.pinpad.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Keyboard popup view.
 * <p>
 */
public final class KeyboardPopup extends PopupWindow implements
		android.widget.PopupWindow.OnDismissListener {

	private Context context;
	private SWPINPadEdit passwordEdit;
	private KeyboardPanel keyboardPanel;

	/**
	 * Constructor.
	 * <p>
	 */
	public KeyboardPopup(Context context, SWPINPadEdit passwordEdit) {
		super(context);

		this.context = context;
		this.passwordEdit = passwordEdit;

		// The width is the screen width in pixels; the context must be an Activity because
		// getScreenSize casts it.
		setWidth(getScreenSize(context)[0]);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(false);
		// The popup does not take focus, so key events such as back still reach the edit's onKey
		// handler.
		setFocusable(false);
		setTouchable(true);
		setAnimationStyle(android.R.style.Animation_InputMethod);
		setBackgroundDrawable(new ColorDrawable(Color.rgb(52, 53, 56)));
		setOnDismissListener(this);

		keyboardPanel = new KeyboardPanel(context, passwordEdit);
		setContentView(keyboardPanel);
	}

	/**
	 * Returns {widthPixels, heightPixels}; only the width is used.
	 */
	private int[] getScreenSize(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return new int[] { displayMetrics.widthPixels,
				displayMetrics.heightPixels };
	}

	protected void clearText() {
		if (keyboardPanel != null) {
			keyboardPanel.inputView.setText("");
		}
	}

	protected void setPreviewText(String text) {
		keyboardPanel.inputView.setText(text);
	}

	@Override
	public void onDismiss() {
		if (passwordEdit.getKeyboardListener() != null) {
			passwordEdit.getKeyboardListener().onKeyboardHidden();
		}
	}

	@Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        View focusView = ((Activity) context).getCurrentFocus();

        View currentView = focusView;

        // move the cursor of the focused edit to its end
        if (currentView instanceof EditText) {
        	EditText editText = ((EditText) currentView);
            editText.setSelection(editText.getText().toString().length());
        }

        super.showAtLocation(parent, gravity, x, y);

        // Focus is requested only after the popup is showing, so the edit holds focus while the
        // keyboard is up.
        passwordEdit.requestFocus();

        if (passwordEdit.getKeyboardListener() != null) {
        	passwordEdit.getKeyboardListener().onKeyboardShow();
        }
    }
}
