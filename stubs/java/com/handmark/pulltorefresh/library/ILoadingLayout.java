/*
 * Stand-in for the pull-to-refresh library's ILoadingLayout (com.handmark.pulltorefresh.library),
 * which Maven does not serve. Written for this project from its callers: the screens set the three
 * labels of the start (top) and end (bottom) loading rows through getLoadingLayoutProxy(...).
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	/** Label shown while the user pulls but has not pulled far enough to refresh. */
	public void setPullLabel(CharSequence pullLabel);

	/** Label shown while the refresh runs. */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/** Label shown once the pull has gone far enough that letting go refreshes. */
	public void setReleaseLabel(CharSequence releaseLabel);
}
