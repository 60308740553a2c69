/*
 * Shows a paged, pull-to-refresh list of picture records for the logged-in user's company, and
 * opens a capture screen from the title bar's right button. Each load goes through postRequest,
 * which posts the company id, phone number and current page. handleSuccessResponse parses the
 * reply, and displayData appends the rows and then closes the loading dialog and the refresh
 * indicator. pageNo is shared state: it moves forward only after a page parses, and pull-down or
 * onRefresh resets it to one. Coming back from the capture screen with the matching result code
 * reloads the list from page one.
 */
package com.caldelin.qhdqat.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.activity.YhsbAddPhotoActivity;
import com.caldelin.qhdqat.homepage.adapter.FragmentThreeAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbYhPic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片速传的fragment
 */
public class MainThreeFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * 标题的textview
	 */
	private TextView						mTitleView;
	/**
	 * 采集图片按钮
	 */
	private TextView						mRightBtn;
	/**
	 * 返回按钮
	 */
	private TextView						mBack;
	/**
	 * 是否显示返回的标识
	 */
	private boolean							mIsVisibleBack;

	/**
	 * ListView
	 */
	private PullToRefreshListView					mPullToRefreshListView;
	/**
	 * 数据适配器
	 */
	private FragmentThreeAdapter					mAdapter;
	/**
	 * 数据列表
	 */
	private List<ZczbYhPic> 				mList		= new ArrayList<ZczbYhPic>();
	
	/**
	 * Next page to request. It starts at 1, moves forward by one for each page that parses, and
	 * goes back when parsing fails.
	 */
	private int							pageNo	= 1;
	private int							pageSize	= 10;
	/**
	 * 日志标签
	 */
	private static final String			TAG			= "YhSbActivity";
	/**
	 * 网络请求队列
	 */
	private RequestQueue				mRequestQueue;
	
	private CaldelinLoadingDialog			mDialog;
	
	/**
	 * Request code passed when the capture screen is started; onActivityResult compares the
	 * returned result code against this same value.
	 */
	private static final int URI = 8;

	@Override
	public int setRootViewId() {
		
		return R.layout.activity_yhsb_main;
		
	}
	
	
	@Override
	protected void initData() {

	}

	@Override
	protected void initView(View rootView) {
		// Widgets are bound before the first request because displayData later touches the list
		// view and the adapter.
		initWidget(rootView);
		postRequest();
	}

	/**
	 * 初始化控件
	 * 
	 * @param parentView
	 */
	protected void initWidget(View parentView) {

		// 标题
		mTitleView = (TextView) parentView.findViewById(R.id.title_tv);
		mTitleView.setText("图片速传");
		// 返回箭头
		mBack = (TextView) parentView.findViewById(R.id.left_btn);
		mBack.setVisibility(View.GONE);
		mRightBtn = (TextView) parentView.findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("采集图片");
		mRightBtn.setOnClickListener(this);

		// listview
		mPullToRefreshListView = (PullToRefreshListView) parentView.findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(mAdapter);
		mPullToRefreshListView.setEmptyView(parentView.findViewById(R.id.listview_empty));

		// 设置下拉刷新，上拉加载模式
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		// 设置下拉刷新，上拉加载监听器
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// 下拉刷新，上拉加载

				if (refreshView.isHeaderShown()) {

					// 下拉刷新
					pageNo=1;
					// Pull-down drops the loaded rows and redraws the empty list before asking
					// again for page one, so the new page is not appended after stale rows.
					mList.clear();
					mAdapter.notifyDataSetChanged();
					postRequest();

				} else {

					// 上拉加载
					postRequest();
				}
			}
		});

		// 数据适配器
		mAdapter = new FragmentThreeAdapter(getActivity(), mList,this);

		// 将数据适配器添加到ListView
		mPullToRefreshListView.setAdapter(mAdapter);

	}
	
	private void postRequest() {

		// The queue is created lazily and reused across requests; onDestroy stops it and sets it
		// back to null.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getActivity());
		}
		
		try {
			
			// A new dialog is made on every request, so mDialog always holds the latest one, and
			// that is the one displayData stops.
			mDialog = new CaldelinLoadingDialog(getActivity());
			
			String url = "http://203.0.113.10:9000/qhdcorpmobile//zczb/yhpic/data";
			
			Map<String, String> map = new HashMap<String, String>();
			
			map.put("corpId", AppContext.user.getCorpId()+"");
			map.put("userName", AppContext.user.getMobilePhone() + "");
			// Only the page number is sent for paging, so the server decides how many rows a page
			// holds.
			map.put("pageNo", pageNo+"");
			
			Log.i("url", url+"?corpId="+AppContext.user.getCorpId()+"&userName="+AppContext.user.getMobilePhone());
			
			
			mDialog.startLoadingDialog();
			
			// The post is asynchronous, and either callback later ends the load through
			// displayData, which closes the dialog and the refresh header on success and failure
			// alike.
			VolleyUtil.post(mRequestQueue, url,map, new VolleyUtil.PostCallback(){
				
				@Override
				public void onResponse(String response) {

					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {

					// On a network error nothing is appended and pageNo stays as it was, so the
					// next pull-up asks for the same page.
					displayData(null);

				}
				
			});
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	protected void handleSuccessResponse(String response) {

		// Null or empty text counts as no data and only ends the loading state.
		if (!StringUtils.isNotEmpty(response)) {
			
			Log.i(TAG, "网络返回数据为空!");
			
			displayData(null);
			
		} else {
			
			JsonView jsonView = null;
			try {
				// A reply that is not valid JSON leaves jsonView null and is handled like an empty
				// reply below.
				jsonView = JSON.parseObject(response, JsonView.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (jsonView == null) {
				
				Log.i(TAG, "网络返回数据为空!");
				
				displayData(null);
				
			} else {
				
				String returnCode = jsonView.getReturnCode();
				
				// Only the return code "-100" leads to parsing rows; any other code ends the load
				// without changing pageNo.
				if (!"-100".equals(returnCode)) {
				
					displayData(null);
					
				} else {
					
					// 页码+1
					pageNo += 1;

					// 构建数据列表
					List<ZczbYhPic> list = new ArrayList<ZczbYhPic>();
					
					// The page counter is moved first and rolled back on failure. With pageNo at
					// 2, a parsed page leaves it at 3 for the next pull-up, while an unparsable
					// payload or a null result puts it back to 2 so the same page is asked for
					// again. An empty array still counts as parsed.
					try {
						
						String orderListStr = jsonView.getData().toString();
						
						list = JSON.parseArray(orderListStr, ZczbYhPic.class);

						// 解析结果为空，页码-1
						if (list == null) {
							pageNo -= 1;
						} 

					} catch (Exception e) {
						
						// 页码-1
						pageNo -= 1;
					}

					// 显示数据
					displayData(list);
					
				}
				
			}
			
		}
		
	}

	private void displayData(List<ZczbYhPic> list) {
		// A null list only stops the loading indicators; mList, which the adapter shares, keeps
		// its rows.
		if (list != null) {
			
			mList.addAll(list);
			
			mAdapter.setmList(mList);
			
			mAdapter.notifyDataSetChanged();

		}
		//停止进度条
		mDialog.stopLoadingDialog();
		//停止刷新
		mPullToRefreshListView.onRefreshComplete();
	
	}
	
	

	/**
	 * 点击事件处理方法
	 */
	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		
		switch (v.getId()) {
		//采集图片
		case R.id.right_btn:
			
			intent.setClass(getActivity(), YhsbAddPhotoActivity.class);
			// Started for a result so that returning from the capture screen can trigger a reload
			// in onActivityResult.
			startActivityForResult(intent, URI);
			break;
		default:
			break;
		}
		
	}


	/**
	 * 处理页面跳转时的页面更新处理方法
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		//采集图片返回后刷新列表
		if (resultCode == URI) {
			
			//初始化数据
			onRefresh();
			
		}
		
	}
	
	/**
	 * 初始化数据，第一次请求页面加载的数据
	 */
	public void onRefresh() {

		// Resets to the first page and drops the held rows; displayData then appends the rows from
		// the reply.
		pageNo = 1;
		mList.clear();
		postRequest();

	}

	@Override
	public void onDestroy() {
		if (mRequestQueue != null) {
			// Stopping the queue halts its dispatch threads, and clearing the field makes
			// postRequest build a fresh queue if it is called again.
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		super.onDestroy();
	}
	
}
