/*
 * Replaces only the height spec in onMeasure; the width and all other list behaviour come
 * unchanged from ListView.
 */
package com.org.fangzhoujk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：高度按全部行计算，所有行都显示出来，由外层 ScrollView 滚动。
 */
public class ScrollListView extends ListView {

	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST 加上最大高度，ListView 就量出全部行的高度
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted right by 2 because MeasureSpec keeps its mode in the top two bits;
		// the height spec from the parent is ignored.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
