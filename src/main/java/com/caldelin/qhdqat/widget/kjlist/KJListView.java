package com.caldelin.qhdqat.widget.kjlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;

/**
 * 带刷新头和加载更多尾的ListView。
 * <p>
 * 点击刷新头触发{@link KJRefreshListener#onRefresh()}，点击"加载更多"触发
 * {@link KJRefreshListener#onLoadMore()}，也可直接调用{@link #startRefresh()}、{@link #startLoadMore()}。
 * <p>
 * 刷新头、加载更多由{@link XListView}实现，这里只换用KJRefreshListener及本类的方法名。
 */
public class KJListView extends XListView {

	public KJListView(Context context) {
		super(context);
	}

	public KJListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KJListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 取得刷新头（可设置背景）
	 * 
	 * @return
	 */
	public View getHeadView() {
		return getHeaderView();
	}

	/**
	 * 设置刷新、加载更多的监听
	 * 
	 * @param listener
	 */
	public void setOnRefreshListener(final KJRefreshListener listener) {
		setXListViewListener(listener == null ? null : new IXListViewListener() {

			@Override
			public void onRefresh() {
				listener.onRefresh();
			}

			@Override
			public void onLoadMore() {
				listener.onLoadMore();
			}
		});
	}

	/**
	 * 结束刷新和加载更多，恢复提示文字
	 */
	public void stopRefreshData() {
		stopRefresh();
		stopLoadMore();
	}
}
