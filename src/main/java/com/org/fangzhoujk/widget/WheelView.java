/*
 * Wraps the widget_master wheel under offset, items and OnWheelViewListener names, and each method
 * forwards to a single base-class call. Only the final choice reaches the listener: on finger lift
 * and on setDefault, not while dragging.
 */
package com.org.fangzhoujk.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 滚轮选择器（地区、科室、级别、性别、民族选择用）。
 * 与 widget_master.WheelView 是同一个控件，这里只是按 offset / items 的叫法使用它：
 * offset 是选中项上下各显示的项数，选中后回调 OnWheelViewListener。
 */
public class WheelView extends com.org.fangzhoujk.widget_master.WheelView {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 选中项上下各显示 offset 项，可见 offset * 2 + 1 项
	 */
	public void setOffset(int offset) {
		// For example, offset 2 asks the base class for 5 rows, and the base class then measures
		// its height as 5 row heights.
		setItemNumber(offset * 2 + 1);
	}

	/**
	 * 设置数据，选中第一项
	 */
	public void setItems(List<String> items) {
		setData(items);
	}

	/**
	 * 选中项的文字，没有数据时为 ""
	 */
	public String getSeletedItem() {
		return getSelectedText();
	}

	public void setOnWheelViewListener(final OnWheelViewListener listener) {
		// selecting is left empty, so intermediate positions during a drag are never passed on.
		setOnSelectListener(new OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// listener must not be null: it is called on every finished selection without a
				// check.
				listener.onSelected(id, text);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
	}

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}
}
