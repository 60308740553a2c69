/*
 * Callbacks a list uses to refresh its data and to load more.
 */
package com.caldelin.qhdqat.widget.kjlist;

public interface KJRefreshListener {
	public void onRefresh();

	public void onLoadMore();
}
