package com.brateria.pinpad.interfaces;

public interface SWKeyboardListener {
    /** Called when the keyboard is shown. */
    public void onKeyboardShow();

    /** Called when the keyboard is hidden. */
    public void onKeyboardHidden();
}
