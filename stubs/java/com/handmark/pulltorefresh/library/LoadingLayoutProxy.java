/*
 * Stand-in for the pull-to-refresh library's LoadingLayoutProxy (com.handmark.pulltorefresh.library),
 * which Maven does not serve. Written for this project from its callers: what
 * PullToRefreshBase.getLoadingLayoutProxy(start, end) returns, handing each label to the chosen rows.
 */
package com.handmark.pulltorefresh.library;

import java.util.ArrayList;
import java.util.List;

class LoadingLayoutProxy implements ILoadingLayout {

	private final List<LoadingLayout> mLoadingLayouts = new ArrayList<LoadingLayout>();

	void addLayout(LoadingLayout layout) {
		mLoadingLayouts.add(layout);
	}

	@Override
	public void setPullLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setPullLabel(label);
		}
	}

	@Override
	public void setRefreshingLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setRefreshingLabel(label);
		}
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		for (LoadingLayout layout : mLoadingLayouts) {
			layout.setReleaseLabel(label);
		}
	}
}
