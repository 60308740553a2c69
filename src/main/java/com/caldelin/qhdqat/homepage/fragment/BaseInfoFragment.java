/*
 * Fetches the company's basic information with a Volley POST and parses the reply as a JSON array
 * of key/value groups. It adds one LinearLayoutItemUi row per key/value to six collapsible
 * sections, one section per group in order. initView must run before initData, because the
 * response handlers write into the section and container views that initViews collects. Section
 * titles and containers are kept in two index-aligned lists: data loading fills container i, and a
 * click on title i expands or collapses container i and swaps its arrow icon. On a network error
 * or an empty reply, the whole container is replaced with a null-data view.
 */
package com.caldelin.qhdqat.homepage.fragment;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.KeyValueBean;
import com.caldelin.qhdqat.base.entity.KeyValueItem;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐患主体基础信息界面
 *
 */
public class BaseInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both lists are index-aligned by the order initViews adds to them (0 base info through 5
     * safety staff), and onClick and handleSuccessResponse index them by that position.
     */
    private List<LinearLayout> mLinearLayouts = new ArrayList<>();
    private List<TextView> mTextViews = new ArrayList<>();

    private RequestQueue mRequestQueue;
    /**
     * Despite its name, this is the LinearLayout detail container; loadNullDateView wipes all its
     * children, the sections included.
     */
    private LinearLayout mScrollView;

    @Override
    public int setRootViewId() {
        return R.layout.fragment_baseinfo_detail;
    }

    @Override
    protected void initView(View rootView) {
        initViews(rootView);
    }

    @Override
    protected void initData() {
        // The queue is made once and reused; the request is sent immediately after.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getActivity());
        }
        postRequest();
    }

    @Override
    public void onDestroy() {
        // The queue is stopped and cleared before super.onDestroy, so a later initData on this
        // instance builds a new queue instead of reusing a stopped one.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    //下载数据，将数据封装到各个视图中
    private void postRequest() {
        try {
            Log.i("@@@", "http://203.0.113.37:9000/qhdcorpmobile/corp/info");
            // The body is null, so no parameters are sent. The try only catches exceptions thrown
            // while queuing; network failures arrive through onErrorResponse.
            VolleyUtil.post(
                    mRequestQueue, "http://203.0.113.37:9000/qhdcorpmobile/corp/info",
                    null, new VolleyUtil.PostCallback() {
                        @Override
                        public void onResponse(String response) {
                            handleSuccessResponse(response);//处理响应结果
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // getActivity is null once the fragment is detached, and both the
                            // Toast and the inflater need that Context, so a late error is
                            // dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(), "加载失败，请检查网络！", Toast.LENGTH_LONG).show();
                            loadNullDateView();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求失败或无数据时，展示空数据视图
    protected void loadNullDateView() {
        mScrollView.removeAllViews();
        // The view is inflated with no parent, so the MATCH_PARENT params passed to addView below
        // set its size.
        View nullDataView = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_nulldata, null);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Centring the container keeps the null-data view in the middle; after the removals it is
        // the container's only child.
        mScrollView.setGravity(Gravity.CENTER);
        mScrollView.removeAllViews();
        mScrollView.addView(nullDataView, params);
    }

    //解析返回数据，加载到视图中
    protected void handleSuccessResponse(String response) {
        // A reply that arrives after detach is ignored for the same Context reason as the error
        // path.
        if (getActivity() == null) {
            return;
        }
        //解析数据
        List<KeyValueBean> keyValueBeans = JSON.parseArray(response, KeyValueBean.class);
        List<List<KeyValueItem>> keyValueItems = new ArrayList<>();
        // A null parse result and an empty array both fall to the null-data view.
        if (keyValueBeans != null && keyValueBeans.size() > 0) {
            for (int i = 0; i < keyValueBeans.size(); i++) {
                List<KeyValueItem> values = keyValueBeans.get(i).getValues();
                keyValueItems.add(values);
            }
            //将数据装入对应的布局中
            for (int i = 0; i < keyValueItems.size(); i++) {
                for (int k = 0; k < keyValueItems.get(i).size(); k++) {
                    LinearLayoutItemUi itemUi = new LinearLayoutItemUi(getActivity());
                    KeyValueItem itemBean = keyValueItems.get(i).get(k);

                    itemUi.setmItemValue(itemBean.getValue());
                    itemUi.setmItemName(itemBean.getKey());

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    mLinearLayouts.get(i).addView(itemUi, params);
                }
                // Each filled section is hidden, so every section starts collapsed until its title
                // is tapped. Example: a reply with three groups fills and hides sections 0 to 2
                // and leaves sections 3 to 5 as the layout declared them.
                mLinearLayouts.get(i).setVisibility(View.GONE);
            }
        } else {
            loadNullDateView();
        }
    }

    //初始化UI相关控件
    private void initViews(View parentView) {

        //标题TextView
        mTextViews.add((TextView) parentView.findViewById(R.id.baseinfo_baseinfo));
        mTextViews.add((TextView) parentView.findViewById(R.id.baseinfo_safetylevel));
        mTextViews.add((TextView) parentView.findViewById(R.id.baseinfo_unitproperty));
        mTextViews.add((TextView) parentView.findViewById(R.id.baseinfo_legalinfo));
        mTextViews.add((TextView) parentView.findViewById(R.id.baseinfo_headinfo));
        mTextViews.add((TextView) parentView.findViewById(R.id.baseinfo_safetyinfo));
        //LinearLayout容器
        mLinearLayouts.add((LinearLayout) parentView.findViewById(R.id.baseinfo_layout));
        mLinearLayouts.add((LinearLayout) parentView.findViewById(R.id.baseinfo_safetylevel_layout));
        mLinearLayouts.add((LinearLayout) parentView.findViewById(R.id.baseinfo_unitproperty_layout));
        mLinearLayouts.add((LinearLayout) parentView.findViewById(R.id.baseinfo_legalinfo_layout));
        mLinearLayouts.add((LinearLayout) parentView.findViewById(R.id.baseinfo_headinfo_layout));
        mLinearLayouts.add((LinearLayout) parentView.findViewById(R.id.baseinfo_safetyinfo_layout));
        //ScrollView
        mScrollView = (LinearLayout) parentView.findViewById(R.id.baseinfo_detail_container);
        //设置监听器
        for (int i = 0; i < mTextViews.size(); i++) {
            mTextViews.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case toggles its own section. isShown is also false when an ancestor is hidden, so
        // a tap on such a section sets it VISIBLE. A collapsed section shows the aqpt_arrw_n arrow
        // and an expanded one shows aqpt_arrw_p.
        switch (v.getId()) {
            case R.id.baseinfo_baseinfo:
                if (mLinearLayouts.get(0).isShown()) {
                    mLinearLayouts.get(0).setVisibility(View.GONE);
                    mTextViews.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_n), null);
                } else {
                    mLinearLayouts.get(0).setVisibility(View.VISIBLE);
                    mTextViews.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_p), null);
                }
                break;
            case R.id.baseinfo_safetylevel://安全风险
                if (mLinearLayouts.get(1).isShown()) {
                    mLinearLayouts.get(1).setVisibility(View.GONE);
                    mTextViews.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_n), null);
                } else {
                    // Here the arrow is swapped before the visibility is changed; the end state
                    // matches the other cases.
                    mTextViews.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_p), null);
                    mLinearLayouts.get(1).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.baseinfo_unitproperty://单位性质
                if (mLinearLayouts.get(2).isShown()) {
                    mLinearLayouts.get(2).setVisibility(View.GONE);
                    mTextViews.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_n), null);
                } else {
                    mLinearLayouts.get(2).setVisibility(View.VISIBLE);
                    mTextViews.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_p), null);

                }
                break;
            case R.id.baseinfo_legalinfo://法人情况
                if (mLinearLayouts.get(3).isShown()) {
                    mLinearLayouts.get(3).setVisibility(View.GONE);
                    mTextViews.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_n), null);
                } else {
                    mLinearLayouts.get(3).setVisibility(View.VISIBLE);
                    mTextViews.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_p), null);
                }
                break;
            case R.id.baseinfo_headinfo://负责人情况
                if (mLinearLayouts.get(4).isShown()) {
                    mLinearLayouts.get(4).setVisibility(View.GONE);
                    mTextViews.get(4).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_n), null);
                } else {
                    mLinearLayouts.get(4).setVisibility(View.VISIBLE);
                    mTextViews.get(4).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_p), null);
                }
                break;
            case R.id.baseinfo_safetyinfo://安全管理人员情况
                if (mLinearLayouts.get(5).isShown()) {
                    mLinearLayouts.get(5).setVisibility(View.GONE);
                    mTextViews.get(5).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_n), null);
                } else {
                    mLinearLayouts.get(5).setVisibility(View.VISIBLE);
                    mTextViews.get(5).setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.aqpt_arrw_p), null);
                }
                break;
        }
    }
}
