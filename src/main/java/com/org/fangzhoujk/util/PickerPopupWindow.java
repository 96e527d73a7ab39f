/*
 * Base class for full-screen picker popups. It inflates the given layout, which must contain a
 * view with id framebg, sizes the window to fill the screen, and dismisses it when framebg is
 * tapped. Subclasses look up their picker inside mMenuView after this constructor runs.
 */
package com.org.fangzhoujk.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.galnelin.fangzhoujk.R;

/**
 * 全屏的选择器弹出框：布局铺满屏幕，选择器后面半透明的 framebg 是外边，点它关闭弹出框
 */
public class PickerPopupWindow extends PopupWindow {
	public View mMenuView;

	PickerPopupWindow(Activity context, int layoutId) {
		super(context);
		// Inflated with no parent, so the root's layout params are dropped and the window's
		// MATCH_PARENT size applies.
		mMenuView = LayoutInflater.from(context).inflate(layoutId, null);
		// 点击外边消失
		mMenuView.findViewById(R.id.framebg).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// Focusable, so the popup receives key events such as back.
		setFocusable(true);
		setAnimationStyle(android.R.style.Animation_Dialog);
		// 半透明的背景
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
	}
}
