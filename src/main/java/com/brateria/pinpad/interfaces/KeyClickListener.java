/*
 * Callback the preview field and key pads use to report key clicks to the panel.
 */
package com.brateria.pinpad.interfaces;

import android.view.View;

public interface KeyClickListener {
    void onKeyClick(View view);
}
