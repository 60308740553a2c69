/*
 * A list screen that puts a query box above a pull-to-refresh list and forwards each user action
 * to abstract hooks a subclass implements. initView fills the display-field map and builds the
 * refresh listener. showListView then copies the beans and hands them, the map and the listener to
 * a ListDisplayer, which builds and holds the list view and its adapter. Later updates go through
 * notifyDataSetChanged and onRefreshComplete. Both delegate to that displayer, so showListView has
 * to run first.
 */
package com.caldelin.jzframework.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldelin.jzframework.R;
import com.caldelin.jzframework.bean.BaseBean;
import com.caldelin.jzframework.ui.commen.ListDisplayer;
import com.caldelin.jzframework.ui.widget.queryview.QueryView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ListFragment extends BaseFragment {
	/**
	 * 搜索文本框所在容器
	 */
	protected LinearLayout searchViewContainer;
	/**
	 * 列表所在容器
	 */
	protected FrameLayout listContainer;
	/**
	 * 数据源
	 */
	protected List<BaseBean> datas;
	/**
	 * 列表展示器
	 */
	public ListDisplayer listDisplayer;
	/**
	 * 下拉刷新重写事件
	 */
	public PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2;
	/**
	 * 显示字段
	 */
	public Map<String, String> fieldMap = new LinkedHashMap<String, String>();

	@Override
	public int setRootViewId() {
		return R.layout.fragment_list;
	}

	@Override
	protected void initView(View rootView) {
		// Both containers come from R.layout.fragment_list, the layout returned by setRootViewId.
		listContainer = (FrameLayout) rootView.findViewById(R.id.list_container);
		searchViewContainer = (LinearLayout) rootView.findViewById(R.id.search_layout);

		// 显示查询控件
		showQueryView(searchViewContainer, new QueryView.QueryViewCallback() {
			@Override
			public void afterTExtChangerd(String changedStr) {
				onQueryTextChanged(changedStr);
			}
		});
		// 设置需要显示的字段
		setDisplayFields(fieldMap);
		// 下拉刷新监听初始化
		onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// The listener is stored before any list exists because ListDisplayer receives it in
			// its constructor; calling showListView before initView would hand it null.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				onPullDownRefresh(refreshView);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				onPullUpRefresh(refreshView);
			}
		};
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
		// A fresh ArrayList is built on each call, so refreshes clear and append this copy and
		// never the caller's list.
		datas = new ArrayList<BaseBean>();
		datas.addAll(beans);
		// Each call creates a new displayer, whose constructor inflates a new pull-to-refresh
		// view, and showListView adds that view to listContainer. Reloading an already shown list
		// goes through notifyDataSetChanged instead.
		listDisplayer = new ListDisplayer(getActivity(), datas, fieldMap, onRefreshListener2);
		listDisplayer.showListView(listContainer);
		// The click listener is attached here, not in initView, because the ListView exists only
		// once the displayer has been built.
		listDisplayer.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClicked(parent, view, position, id);
			}
		});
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
		// A new QueryView is added to the container on each call, and it reports text changes only
		// through the given callback.
		QueryView queryView = new QueryView(getActivity());
		queryView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		queryView.setQueryViewCallback(mQueryViewCallback);
		queryViewContainer.addView(queryView);
	}

	/**
	 * 用于刷新列表
	 * 
	 * @param datas
	 *            新的数据
	 * @param isPullUpToRefresh
	 *            是否为加载更多
	 */
	public void notifyDataSetChanged(List<? extends BaseBean> datas, boolean isPullUpToRefresh) {
		// Throws NullPointerException if showListView has not yet created listDisplayer. A pull-up
		// appends to the current rows; otherwise the rows are replaced.
		listDisplayer.notifyDataSetChanged(datas, isPullUpToRefresh);
	}

	/**
	 * 刷新完成
	 */
	public void onRefreshComplete() {
		System.out.println("=ListFragment==刷新完成=");
		listDisplayer.onRefreshCompleted();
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
