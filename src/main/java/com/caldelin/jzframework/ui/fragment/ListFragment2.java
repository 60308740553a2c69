/*
 * A list screen whose pull-to-refresh list is declared in R.layout.fragment2_list, and which holds
 * its adapter and data list itself rather than through a displayer. initView wires the query box
 * and the refresh listener to abstract hooks, styles the list, and then asks the subclass for
 * display fields. showListView loads the first data set and attaches a BaseListAdapter.
 * notifyDataSetChanged then replaces or appends rows in that same data list, so showListView must
 * be called before it.
 */
package com.caldelin.jzframework.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldelin.jzframework.R;
import com.caldelin.jzframework.bean.BaseBean;
import com.caldelin.jzframework.ui.commen.BaseListAdapter;
import com.caldelin.jzframework.ui.widget.queryview.QueryView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ListFragment2 extends BaseFragment {
	/**
	 * 搜索文本框所在容器
	 */
	protected LinearLayout searchViewContainer;
	/**
	 * 数据源
	 */
	protected List<BaseBean> datas = new ArrayList<BaseBean>();
	/**
	 * 下拉刷新重写事件
	 */
	public PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2;
	/**
	 * Taken from the root layout in initView rather than inflated, so it exists as soon as
	 * initView has run.
	 */
	public PullToRefreshListView mPullToRefreshListView;
	public ListView mListView;
	public BaseListAdapter adapter;
	public QueryView queryView;
	/**
	 * 显示字段
	 */
	public Map<String, String> fieldMap = new LinkedHashMap<String, String>();

	@Override
	public int setRootViewId() {
		return R.layout.fragment2_list;
	}

	@Override
	protected void initView(View rootView) {
		searchViewContainer = (LinearLayout) rootView.findViewById(R.id.search_layout);

		// 显示查询控件
		showQueryView(searchViewContainer, new QueryView.QueryViewCallback() {
			@Override
			public void afterTExtChangerd(String changedStr) {
				onQueryTextChanged(changedStr);
			}
		});
		// 下拉刷新监听初始化
		onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				onPullDownRefresh(refreshView);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				onPullUpRefresh(refreshView);
			}
		};

		// The refresh listener must already exist, since it is registered here. Mode.BOTH enables
		// both the pull-down and pull-up gestures, which the listener forwards to
		// onPullDownRefresh and onPullUpRefresh.
		mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_listview);
		mPullToRefreshListView.setOnRefreshListener(onRefreshListener2);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView = mPullToRefreshListView.getRefreshableView();
		// A cache color hint of 0 is transparent. The one-pixel divider takes the
		// item_layout_bottom_line color, and no dividers are drawn next to header or footer views.
		mListView.setCacheColorHint(0);
		mListView.setDivider(new ColorDrawable(getActivity().getResources().getColor(R.color.item_layout_bottom_line)));
		mListView.setDividerHeight(1);
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		// 设置需要显示的字段
		setDisplayFields(fieldMap);
	}

	/**
	 * 显示查询框，其具体调用方法要求如下：
	 * <p>
	 * 例如需要把查询容器显示于LinearLayout之中则如下调用即可
	 * <p>
	 * <code>
	 * 	showQueryView((LinearLayout)rootView.findViewById(R.id.query_view_container), new QueryViewCallback() {<p>
	 * <pre>
	 * 		@Override
	 * 		public void afterTExtChangerd(String keywordText) {<p>
	 * 			onQueryTextChanged(keywordText)
	 * 		}
	 * 	}
	 * 	</p></code>
	 * </p>
	 * 
	 * @param queryViewContainer
	 *            显示查询控件的容器
	 * @param mQueryViewCallback
	 *            回调函数
	 */
	public void showQueryView(ViewGroup queryViewContainer, QueryView.QueryViewCallback mQueryViewCallback) {
		queryView = new QueryView(getActivity());
		// Unlike ListFragment, the query view here is only as tall as its content.
		queryView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		queryView.setQueryViewCallback(mQueryViewCallback);
		queryViewContainer.addView(queryView);
	}

	/**
	 * 用于绑定列表的数据源，根据指定的model来显示对象，注意：需要显示的字段非对象的全部字段，所以必须指定需要显示的字段
	 * <p>
	 * 无论列表是否显示，或者需要重新装载数据源，都将触发
	 * <p>
	 * 完成showListView后列表显示、下拉刷新、上拉加载等所有事件将自动完成
	 * 
	 * @param beans
	 *            数据源
	 */
	protected void showListView(List<? extends BaseBean> beans) {
		// The same datas object is cleared and refilled rather than replaced, so the list the
		// adapter holds stays the one notifyDataSetChanged later changes; the caller's list is
		// only copied from.
		datas.clear();
		datas.addAll(beans);
		// A new adapter is set on each call. It keeps references to datas and fieldMap, so entries
		// put into fieldMap later still change how rows are bound.
		adapter = new BaseListAdapter(getActivity(), datas, fieldMap);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClicked(parent, view, position, id);
			}
		});
	}

	/**
	 * 用于重新为列表绑定数据
	 * 
	 * @param newDatas
	 *            新的数据
	 * @param isPullUpToRefresh
	 *            是否为加载更多
	 */
	public void notifyDataSetChanged(List<? extends BaseBean> newDatas, boolean isPullUpToRefresh) {
		// The refresh indicator is stopped first, so it also stops when the new data is empty.
		mPullToRefreshListView.onRefreshComplete();
		// Both sizes are taken before any clear. With 10 rows shown, a pull-up delivering 15 gives
		// 25 rows with row 10, the first new one, selected. A pull-down delivering 8 leaves
		// exactly 8 rows with no selection change, and a pull-up delivering none only redraws.
		int currentPositon = datas.size();
		int morePosition = newDatas.size();

		if (!isPullUpToRefresh) {
			datas.clear();
		}
		datas.addAll(newDatas);
		// The adapter reads datas directly, so this call is what makes the list redraw its changed
		// contents.
		adapter.notifyDataSetChanged();

		if (isPullUpToRefresh && morePosition > 0) {
			mPullToRefreshListView.getRefreshableView().setSelection(currentPositon);
		}

		// Logs whether the widget still reports a refresh in progress after onRefreshComplete.
		System.out.println("==下拉刷新组件是否还在刷新状态=" + mPullToRefreshListView.isRefreshing() + "==");
	}

	/**
	 * 指定需要显示的字段，所有字段你已经定义了，但需要显示的列表特别字段请在此指定。 key值一般为java对象的属性，即数据库字段；values值一般为需要显示的字段的中文名，
	 * <p>
	 * <b>注意:指定的字段必须是对象的中存在的字段，否则列表显示异常。</b>
	 * </p>
	 * 例如：<blockquote><b>
	 * <p>
	 * fieldMap.put("likedesc", "爱好");
	 * <p>
	 * fieldMap.put("sex", "性别");
	 * <p>
	 * fieldMap.put("name", "名字");
	 * </p>
	 * </blockquote><br />
	 * 
	 * @param fieldMap
	 */
	public abstract void setDisplayFields(Map<String, String> fieldMap);

	/**
	 * 下拉刷新事件
	 */
	public abstract void onPullDownRefresh(PullToRefreshBase<ListView> refreshView);

	/**
	 * 上拉刷新事件
	 */
	public abstract void onPullUpRefresh(PullToRefreshBase<ListView> refreshView);

	/**
	 * 查询文本框内容变化时触发
	 * 
	 * @param changedStr
	 *            查询关键字
	 */
	public abstract void onQueryTextChanged(String changedStr);

	/**
	 * 列表Item点击事件
	 * 
	 * @see ListView#setOnItemClickListener(AdapterView.OnItemClickListener)
	 */
	public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

}
