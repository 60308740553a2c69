package com.caldelin.qhdqat.widget.kjlist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带刷新头和加载更多尾的ListView。
 * <p>
 * 点击刷新头触发{@link KJRefreshListener#onRefresh()}，点击"加载更多"触发
 * {@link KJRefreshListener#onLoadMore()}，也可直接调用{@link #startRefresh()}、{@link #startLoadMore()}。
 */
public class KJListView extends ListView {

	private static final String HINT_REFRESH = "点击刷新";
	private static final String HINT_REFRESHING = "正在刷新...";
	private static final String HINT_LOAD_MORE = "加载更多";
	private static final String HINT_LOADING = "正在加载...";

	private KJRefreshListener mRefreshListener;

	private LinearLayout mHeadView;
	private TextView mHeadHintView;
	private LinearLayout mFootView;
	private TextView mFootHintView;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mRefreshing = false;
	private boolean mLoading = false;

	public KJListView(Context context) {
		super(context);
		init(context);
	}

	public KJListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KJListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

		// 刷新头
		mHeadView = new LinearLayout(context);
		mHeadView.setOrientation(LinearLayout.VERTICAL);
		mHeadHintView = newHintView(context, HINT_REFRESH, padding);
		mHeadHintView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		mHeadView.addView(mHeadHintView);
		// 不可选中，点击头部不会触发onItemClick
		addHeaderView(mHeadView, null, false);

		// 加载更多
		mFootView = new LinearLayout(context);
		mFootView.setOrientation(LinearLayout.VERTICAL);
		mFootHintView = newHintView(context, HINT_LOAD_MORE, padding);
		mFootHintView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mFootHintView.setVisibility(View.GONE);
		mFootView.addView(mFootHintView);
		addFooterView(mFootView, null, false);
	}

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
	 * 取得刷新头（可设置背景）
	 * 
	 * @return
	 */
	public View getHeadView() {
		return mHeadView;
	}

	/**
	 * 是否允许刷新，不允许时隐藏刷新头的文字
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeadHintView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * 是否允许加载更多，允许时显示"加载更多"
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mLoading = false;
		mFootHintView.setText(HINT_LOAD_MORE);
		mFootHintView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置刷新、加载更多的监听
	 * 
	 * @param listener
	 */
	public void setOnRefreshListener(KJRefreshListener listener) {
		mRefreshListener = listener;
	}

	/**
	 * 结束刷新和加载更多，恢复提示文字
	 */
	public void stopRefreshData() {
		mRefreshing = false;
		mLoading = false;
		mHeadHintView.setText(HINT_REFRESH);
		mFootHintView.setText(HINT_LOAD_MORE);
	}

	/**
	 * 触发刷新（点击刷新头时调用）
	 */
	public void startRefresh() {
		if (!mEnablePullRefresh || mRefreshing || mRefreshListener == null) {
			return;
		}
		mRefreshing = true;
		mHeadHintView.setText(HINT_REFRESHING);
		mRefreshListener.onRefresh();
	}

	/**
	 * 触发加载更多（点击"加载更多"时调用）
	 */
	public void startLoadMore() {
		if (!mEnablePullLoad || mLoading || mRefreshListener == null) {
			return;
		}
		mLoading = true;
		mFootHintView.setText(HINT_LOADING);
		mRefreshListener.onLoadMore();
	}
}
