/*
 * Shows a pull-to-refresh list of special equipment and opens a detail screen for a tapped row.
 * initView binds the KJListView. initData then attaches a SpecialEquipmentAdapter, the refresh
 * callbacks and the item click listener. Pulling to refresh and loading more both end the list's
 * refresh state and then refresh the adapter. A tap passes that row's bean to
 * SpecialEquipmentDetailActivity.
 */
package com.caldelin.qhdqat.homepage.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.SpecialEquipmentDetailActivity;
import com.caldelin.qhdqat.homepage.adapter.SpecialEquipmentAdapter;
import com.caldelin.qhdqat.homepage.entity.SpecialEquipmentItemBean;
import com.caldelin.qhdqat.widget.kjlist.KJListView;
import com.caldelin.qhdqat.widget.kjlist.KJRefreshListener;

public class SpecialEquipmentFragment extends BaseFragment {

	@Override
	public int setRootViewId() {
		return R.layout.fragment_specialequipinfo_main;
	}

	private KJListView mKJListView;
	private SpecialEquipmentAdapter mAdapter;

	@Override
	protected void initView(View rootView) {
		mKJListView = (KJListView) rootView.findViewById(R.id.specialequipinfo_listview);
	}

	@Override
	protected void initData() {
		initDataFromInternet();
	}
	
	private void initDataFromInternet() {
		// The adapter is kept in a field so that both refresh callbacks can reach it.
		mAdapter = new SpecialEquipmentAdapter(getActivity(),null);
        mKJListView.setAdapter(mAdapter);
      //设置头部背景
  		mKJListView.getHeadView().setBackgroundResource(R.drawable.bg_01);
        mKJListView.setPullLoadEnable(true);
		//设置加载数据回调接口
        mKJListView.setOnRefreshListener(new KJRefreshListener() {
			@Override
			public void onRefresh() {
				// Both callbacks run the same two steps in the same order: stop the list's refresh
				// state, then refresh the adapter.
				mKJListView.stopRefreshData();
				mAdapter.refresh();
				
			}
			@Override
			public void onLoadMore() {
				mKJListView.stopRefreshData();
				mAdapter.refresh();
				
			}
        });
      //设置点击事件
        mKJListView.setOnItemClickListener(mItemClicklistener);	
	}
	
	private AdapterView.OnItemClickListener mItemClicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View itemView, int position,
				long id) {
			// The row object is read back from the adapter the list holds and cast, so that
			// adapter's getItem must return a SpecialEquipmentItemBean for every clickable
			// position.
			SpecialEquipmentItemBean itemBean = (SpecialEquipmentItemBean) ((Adapter) adapter.getAdapter()).getItem(position);
			Intent intent= new Intent();
			intent.setClass(getActivity(), SpecialEquipmentDetailActivity.class);
			// The bean goes into the intent as an extra, so its type must be Serializable or
			// Parcelable. The key "ITEMBEAN" must match the key the detail screen looks up.
			intent.putExtra("ITEMBEAN", itemBean);
			getActivity().startActivity(intent);
		}
	};
}
