/*
 * Shows license details as eight label/value rows. initView binds the container and fills mList
 * from mLabels, giving each entry the value "值--" plus its index. initData then turns each mList
 * entry into a LinearLayoutItemUi row, so it relies on initView having run first.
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
 * 许可证界面
 */
public class LicenseFragment extends BaseFragment{
    private LinearLayout mLinearLayout;
    private List<LinearItemBean> mList=new ArrayList<>();

    /**
     * The array order sets the row order; the label at index i gets the value "值--i". For example,
     * "操作:" at index 7 shows "值--7".
     */
    private final String[] mLabels={
            "许可类型:","许可证编号:","许可范围:","发证机关:","起始日期:","结束日期:","证件照片:","操作:"
    };
    @Override
    public int setRootViewId() {
        return R.layout.fragment_licensetinfo_detail;
    }

    @Override
    protected void initView(View rootView) {
        initWidget(rootView);
    }

    @Override
    protected void initData() {
        // Rows are appended without clearing mLinearLayout, so a second initData call doubles
        // every row.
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

    protected void initWidget(View parentView) {
        mLinearLayout=(LinearLayout) parentView.findViewById(R.id.licenseinfo_layout);
        loadData();
    }

    private void loadData() {
        // mList is cleared first, so each call leaves eight entries, and initData then adds
        // rows for all of them.
        mList.clear();
        for (int i = 0; i <mLabels.length; i++) {
            LinearItemBean itemBean=new LinearItemBean();
            itemBean.setmLabel(mLabels[i]);
            itemBean.setmValue("值--"+i);
            mList.add(itemBean);
        }
    }


}
