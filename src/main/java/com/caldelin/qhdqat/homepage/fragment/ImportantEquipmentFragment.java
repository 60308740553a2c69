/*
 * Shows the important-equipment list in a pull-to-refresh KJListView backed by an
 * ImportantEquipmentItemAdapter created with a null second argument. The adapter is built and
 * wired in initData, so initView must bind the list first.
 */
package com.caldelin.qhdqat.homepage.fragment;

import android.view.View;

import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.adapter.ImportantEquipmentItemAdapter;
import com.caldelin.qhdqat.widget.kjlist.KJListView;
import com.caldelin.qhdqat.widget.kjlist.KJRefreshListener;

/**
 * 重点设备界面
 */
public class ImportantEquipmentFragment extends BaseFragment {

    private KJListView mKJListView;
    private ImportantEquipmentItemAdapter mAdapter;

    @Override
    public int setRootViewId() {
        return R.layout.fragment_importantequipinfo_main;
    }

    @Override
    protected void initView(View rootView) {
        mKJListView = (KJListView) rootView.findViewById(R.id.importantequipinfo_listview);
    }

    @Override
    protected void initData() {
        initDataFromInternet();
    }

    private void initDataFromInternet() {
        mAdapter = new ImportantEquipmentItemAdapter(getActivity(), null);
        mKJListView.setAdapter(mAdapter);
        mKJListView.setPullRefreshEnable(true);//设置是否允许下拉刷新
        mKJListView.setOnRefreshListener(new KJRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is stopped before adapter.refresh runs, so it ends at once
                // whatever the adapter does.
                mKJListView.stopRefreshData();
                mAdapter.refresh();
            }

            @Override
            public void onLoadMore() {
                // Load-more takes the same path as pull-down refresh: stop the indicator, then
                // refresh the adapter.
                mKJListView.stopRefreshData();
                mAdapter.refresh();
            }
        });
    }
}
