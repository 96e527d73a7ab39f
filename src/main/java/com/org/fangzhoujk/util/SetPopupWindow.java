/*
 * Sets a given PopupWindow to be focusable and dismissed by outside touches, then shows it
 * anchored below a view.
 */
package com.org.fangzhoujk.util;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.galnelin.fangzhoujk.R;

/**
 * 把选择框作为下拉窗口显示在 view 下面，竖直滑出。
 */
public class SetPopupWindow {

	/**
	 * 窗口可获得焦点，点外面或按返回键会关闭（要有背景才行），然后在 view 下面显示
	 */
	public static void setpupwindow(View view, PopupWindow popupWindow) {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		// These settings are applied before showAsDropDown, because changes made after showing
		// would need update() to take effect.
		popupWindow.showAsDropDown(view);
	}
}
