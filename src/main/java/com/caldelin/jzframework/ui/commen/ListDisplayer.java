package com.caldelin.jzframework.ui.commen;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.caldelin.jzframework.R;
import com.caldelin.jzframework.bean.BaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

public class ListDisplayer {
	public Context mContext;
	public PullToRefreshBase.OnRefreshListener2<android.widget.ListView> onRefreshListener2;
	protected Map<String, String> fieldMap;
	protected List<BaseBean> datas;
	public PullToRefreshListView mPullToRefreshListView;
	public ListView mListView;
	public BaseListAdapter adapter;

	public ListDisplayer() {

	}

	/**
	 * 列表显示器
	 * 
	 * @param context
	 * @param datas
	 *            列表数据源
	 * @param displayFields
	 *            显示的字段
	 * @param onRefreshListener2
	 *            下拉刷新监听事件
	 */
	public ListDisplayer(Context context, List<BaseBean> datas, Map<String, String> displayFields,
			PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2) {
		this.mContext = context;
		this.datas = datas;
		this.fieldMap = displayFields;
		this.onRefreshListener2 = onRefreshListener2;
		initView();
	}

	/**
	 * 初始化列表显示器，以使能够进行之后的显示
	 * <p>
	 * <b>注意</b>:系统调用，用户无需调用
	 * 
	 * @see #showListView(FrameLayout)
	 * @see #notifyDataSetChanged(List, boolean)
	 * @see #onRefreshCompleted()
	 */
	public void initView() {
		mPullToRefreshListView = (PullToRefreshListView) LayoutInflater.from(mContext).inflate(R.layout.view_pulltorefresh,
				null);
		mPullToRefreshListView.setOnRefreshListener(onRefreshListener2);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setCacheColorHint(0);
		mListView.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.item_layout_bottom_line)));
		mListView.setDividerHeight(1);
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
	}

	/**
	 * 用于显示数据列表，只用调用一次，若要再次显示，请调用{@link #notifyDataSetChanged(List, boolean)}。
	 * 
	 * @param listContainer
	 *            FrameLayout列表容器
	 * @see #notifyDataSetChanged(List, boolean)
	 */
	public void showListView(FrameLayout listContainer) {
		// A second call would add mPullToRefreshListView to a container while it already has a
		// parent, which Android rejects.
		adapter = new BaseListAdapter(mContext, datas, fieldMap);
		mListView.setAdapter(adapter);
		listContainer.addView(mPullToRefreshListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 用于刷新列表
	 * 
	 * @param datas
	 *            新的数据源
	 * @param isPullUpToRefresh
	 *            是否为加载更多
	 * @see #showListView(FrameLayout)
	 */
	public void notifyDataSetChanged(List<? extends BaseBean> datas, boolean isPullUpToRefresh) {
		// Ends the header or footer refresh animation first, whether or not any rows are added.
		onRefreshCompleted();
		// Sizes are taken before the clear. The list scrolls to the first appended row only when
		// the new batch is not empty. With 10 shown and 15 loaded it selects row
		// 10; with 20 shown and 10 loaded it selects row 20.
		int currentPositon = this.datas.size();
		int morePosition = datas.size();
		if (!isPullUpToRefresh) {
			// this.datas is the same list the adapter reads, so it is changed in place and then
			// notified. Passing that same list as the argument with isPullUpToRefresh false clears
			// it before copying.
			this.datas.clear();
		}
		this.datas.addAll(datas);
		adapter.notifyDataSetChanged();
		// 如果是上拉刷新，列表需定位到加载更多的位置
		if (isPullUpToRefresh && morePosition > 0) {
			mListView.setSelection(currentPositon);
		}
	}

	/**
	 * 刷新完成
	 */
	public void onRefreshCompleted() {
		System.out.println("=ListDisplayer==刷新完成=");
		mPullToRefreshListView.onRefreshComplete();
	}

	/**
	 * 获取ListView
	 */
	public ListView getListView() {
		return mListView;
	}

}
