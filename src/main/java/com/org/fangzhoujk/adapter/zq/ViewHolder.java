/*
 * Caches a row's child views by id in a SparseArray kept as the row's tag.
 */
package com.org.fangzhoujk.adapter.zq;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的控件缓存：第一次按 id 查找后存在项视图的 tag 里，之后直接取出
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The tag must be null or this SparseArray; any other tag throws ClassCastException.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
