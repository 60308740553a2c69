/*
 * Shows a pull-to-refresh list of general hazard records and opens a detail screen for the tapped
 * record. `initView` must run before `initData`, because `initData` uses the list view that
 * `initView` looks up. `initData` creates the adapter with no data and routes both pull-down
 * refresh and pull-up load-more to `adapter.refresh()`. Item clicks pass the tapped `ZczbYh` to
 * `GeneralTroubleDetailActivity` under the key "ITEMBEAN".
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.adapter.GeneralTroubleAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;
import com.caldelin.qhdqat.widget.kjlist.KJListView;
import com.caldelin.qhdqat.widget.kjlist.KJRefreshListener;

/**
 * 一般隐患上报或录入显示的列表界面
 * 
 */
public class GeneralTroubleMainActivity extends BaseActivity implements View.OnClickListener {
	// 返回按钮
	private TextView mBackView;
	
	// 标题
	private TextView mTitleView;
	
	// KJListVIew
	private KJListView mKJListView;
	
	
	/**
	 * 列表条目监听器
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			// The item is read through the list view's own adapter, so the position is resolved by
			// whatever adapter the view holds rather than by the local adapter variable.
			ZczbYh itemBean = (ZczbYh) ((Adapter) parent.getAdapter()).getItem(position);
			Intent intent = new Intent();
			intent.setClass(GeneralTroubleMainActivity.this, GeneralTroubleDetailActivity.class);
			// This `putExtra` overload only compiles because `ZczbYh` is Serializable or
			// Parcelable.
			intent.putExtra("ITEMBEAN",itemBean);
			startActivity(intent);
		};
		
	};
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_generaltrouble_main);
	}

	@Override
	public void initView() {
		// 获取返回按钮，并且设置监听事件
		mBackView = (TextView) findViewById(R.id.left_btn);
		mKJListView = (KJListView) findViewById(R.id.generaltrouble_kjlistview);
		mBackView.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("一般隐患列表");
	}

	@Override
	public void initData() {
		// The adapter starts with null data and is final so that the refresh listener below can
		// call `refresh()` on it.
		final GeneralTroubleAdapter adapter = new GeneralTroubleAdapter(this, null);
		mKJListView.setAdapter(adapter);
		// 设置头部背景
		mKJListView.getHeadView().setBackgroundResource(R.drawable.bg_01);
		// 允许上拉加载更多
		mKJListView.setPullLoadEnable(true);
		// 设置刷新更多缓冲数据的监听器
		mKJListView.setOnRefreshListener(new KJRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Both callbacks stop the refresh indicator and then reload through the same
				// `adapter.refresh()` call, so load-more does not request a separate next page
				// here.
				mKJListView.stopRefreshData();
				adapter.refresh();
			}
			
			@Override
			public void onLoadMore() {
				mKJListView.stopRefreshData();
			    adapter.refresh();
			}
		});
		mKJListView.setOnItemClickListener(mItemClickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
	}
}
