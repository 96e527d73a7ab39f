package com.org.fangzhoujk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.view.TimePickerPhoneAppoint;

/**
 * 选预约时间（日期、时段）
 *
 */
public class TimePickerPhoneAppointPW extends PopupWindow {
	public TimePickerPhoneAppoint tpw;
	public View mMenuView;

	/**
	 * The popup fills the screen, and the semi-transparent layer behind the picker acts as the
	 * outside tap area that closes it.
	 */
	public TimePickerPhoneAppointPW(Activity context, OnClickListener itemsOnClick) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.set_time_phone_appoint, null);
		// framebg is the full-screen backdrop, and tapping it dismisses the popup.
		View view = mMenuView.findViewById(R.id.framebg);
		tpw = (TimePickerPhoneAppoint) mMenuView.findViewById(R.id.timepicker);

		// 点击外边消失
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Dialog);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}
}
