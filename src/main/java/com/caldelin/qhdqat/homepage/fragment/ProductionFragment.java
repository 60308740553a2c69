/*
 * Shows production and business details as eight label/value rows. initView only binds the
 * container, and initData builds mList from mLabels and then appends one LinearLayoutItemUi row
 * per entry.
 */
package com.caldelin.qhdqat.homepage.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.LinearItemBean;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产经营界面
 */
public class ProductionFragment extends BaseFragment {

    private LinearLayout mLinearLayout;
    private List<LinearItemBean> mList=new ArrayList<>();

    private final String[] mLabels={
      "经营范围:","主要产品:","主要原料:","认证信息:","生产经营单位面积:","地上面积:","地下面积:","地下面积用途:"
    };
    @Override
    public int setRootViewId() {
        return R.layout.fragment_productinfo_detail;
    }

    @Override
    protected void initView(View rootView) {
        mLinearLayout=(LinearLayout) rootView.findViewById(R.id.productinfo_layout);
    }

    @Override
    protected void initData() {
        // loadData clears mList first, so each call rebuilds the same eight entries. mLinearLayout
        // is never cleared, though, so repeated calls add further rows.
        loadData();
        for (int i = 0; i <mList.size() ; i++) {
            LinearLayoutItemUi itemUi=new LinearLayoutItemUi(getActivity());
            LinearItemBean itemBean=mList.get(i);
            itemUi.setmItemValue(itemBean.getmValue());
            itemUi.setmItemName(itemBean.getmLabel());

            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            mLinearLayout.addView(itemUi,params);
        }
    }

    private void loadData() {
        mList.clear();
        for (int i = 0; i <mLabels.length; i++) {
            LinearItemBean itemBean=new LinearItemBean();
            itemBean.setmLabel(mLabels[i]);
            // Each value is "值--" plus the label's index; for example, "地下面积用途:" at index 7 gets
            // "值--7".
            itemBean.setmValue("值--"+i);
            mList.add(itemBean);
        }
    }
}
