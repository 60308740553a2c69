/*
 * A ListView with a clickable refresh header row and a clickable load-more footer row, both built
 * in code. Clicking either row, or calling startRefresh or startLoadMore, sets a busy flag, shows
 * a busy hint and calls the IXListViewListener. The owner must call stopRefresh or stopLoadMore to
 * clear the flag, or later requests are ignored. The enable flags gate both actions and hide the
 * matching hint, and the header and footer are non-selectable list rows, which shifts adapter
 * positions by one.
 */
package com.caldelin.fmlibrary.ext.framework.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 带刷新头和加载更多尾的ListView。
 * <p>
 * 列表第0行是刷新头，数据从第1行开始（onItemClick中的position需减一）。
 * 点击刷新头触发{@link IXListViewListener#onRefresh()}，点击"加载更多"触发
 * {@link IXListViewListener#onLoadMore()}，也可直接调用{@link #startRefresh()}、{@link #startLoadMore()}。
 */
public class XListView extends ListView {

	private static final String HINT_REFRESH = "点击刷新";
	private static final String HINT_REFRESHING = "正在刷新...";
	private static final String HINT_LOAD_MORE = "加载更多";
	private static final String HINT_LOADING = "正在加载...";

	/**
	 * Stays null until setXListViewListener is called, and while it is null both start methods
	 * return without doing anything.
	 */
	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderView;
	private TextView mHeaderHintView;
	private TextView mHeaderTimeView;
	private LinearLayout mFooterView;
	private TextView mFooterHintView;

	/**
	 * Refresh starts enabled and load-more starts disabled; the two busy flags below block
	 * repeated requests until the matching stop call.
	 */
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// Converts 10 dp to pixels for the hint padding, so a density of 2.0 gives 20 px; the cast
		// drops any fraction.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

		// 刷新头
		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderHintView = newHintView(context, HINT_REFRESH, padding);
		mHeaderHintView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		// The time line starts empty and hidden, with no padding; setRefreshTime fills it in and
		// shows it.
		mHeaderTimeView = newHintView(context, "", 0);
		mHeaderTimeView.setTextSize(12);
		mHeaderTimeView.setVisibility(View.GONE);
		mHeaderView.addView(mHeaderHintView);
		mHeaderView.addView(mHeaderTimeView);
		// 不可选中，点击头部不会触发onItemClick
		addHeaderView(mHeaderView, null, false);

		// 加载更多
		mFooterView = new LinearLayout(context);
		mFooterView.setOrientation(LinearLayout.VERTICAL);
		mFooterHintView = newHintView(context, HINT_LOAD_MORE, padding);
		mFooterHintView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Stays hidden until setPullLoadEnable(true), which matches the false default of
		// mEnablePullLoad.
		mFooterHintView.setVisibility(View.GONE);
		mFooterView.addView(mFooterHintView);
		// Added as a non-selectable footer, so onItemClick never fires for it and only the hint
		// view's own listener reacts.
		addFooterView(mFooterView, null, false);
	}

	/**
	 * Builds a gray, centred, full-width hint line with the same padding on all four sides.
	 */
	private TextView newHintView(Context context, String text, int padding) {
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(padding, padding, padding, padding);
		tv.setTextColor(Color.GRAY);
		tv.setText(text);
		return tv;
	}

	/**
	 * 刷新头（子类可设置背景）
	 * 
	 * @return
	 */
	protected View getHeaderView() {
		// Returns the whole header container, which holds both the hint line and the time line.
		return mHeaderView;
	}

	/**
	 * 是否允许刷新，不允许时隐藏刷新头
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderHintView.setVisibility(enable ? View.VISIBLE : View.GONE);
		// The time line reappears only if a refresh time was set before, because its text stays
		// empty until setRefreshTime runs.
		mHeaderTimeView.setVisibility(enable && mHeaderTimeView.length() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 是否允许加载更多，允许时显示"加载更多"
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Clears any pending load and resets the hint text, so re-enabling leaves an idle footer
		// even if stopLoadMore was never called.
		mPullLoading = false;
		mFooterHintView.setText(HINT_LOAD_MORE);
		mFooterHintView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * 结束刷新，恢复刷新头
	 */
	public void stopRefresh() {
		// Leaves the time line alone; call setRefreshTime as well to show when this refresh
		// finished.
		mPullRefreshing = false;
		mHeaderHintView.setText(HINT_REFRESH);
	}

	/**
	 * 结束加载更多，恢复"加载更多"
	 */
	public void stopLoadMore() {
		mPullLoading = false;
		mFooterHintView.setText(HINT_LOAD_MORE);
	}

	/**
	 * 把当前时间显示为最近刷新时间
	 */
	public void setRefreshTime() {
		// Creates a new formatter with the China locale on each call; the line stays hidden while
		// refresh is disabled.
		mHeaderTimeView.setText("最近更新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		mHeaderTimeView.setVisibility(mEnablePullRefresh ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置刷新、加载更多的监听
	 * 
	 * @param l
	 */
	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * 触发刷新（点击刷新头时调用）
	 */
	public void startRefresh() {
		// Does nothing while refresh is disabled, while one is already running or while there is
		// no listener, so repeated clicks call onRefresh only once until stopRefresh.
		if (!mEnablePullRefresh || mPullRefreshing || mListViewListener == null) {
			return;
		}
		// The flag is set before the callback, so a listener that calls stopRefresh synchronously
		// leaves the header idle again.
		mPullRefreshing = true;
		mHeaderHintView.setText(HINT_REFRESHING);
		mListViewListener.onRefresh();
	}

	/**
	 * 触发加载更多（点击"加载更多"时调用）
	 */
	public void startLoadMore() {
		// The same guard as startRefresh, so onLoadMore is called once until stopLoadMore or
		// setPullLoadEnable clears the busy flag.
		if (!mEnablePullLoad || mPullLoading || mListViewListener == null) {
			return;
		}
		mPullLoading = true;
		mFooterHintView.setText(HINT_LOADING);
		mListViewListener.onLoadMore();
	}

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		/**
		 * Called for each refresh request that passes the guard; the implementer must call
		 * stopRefresh later.
		 */
		public void onRefresh();

		/**
		 * Called for each load request that passes the guard; the implementer must call
		 * stopLoadMore later.
		 */
		public void onLoadMore();
	}
}
