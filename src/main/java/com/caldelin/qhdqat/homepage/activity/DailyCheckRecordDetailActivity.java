/*
 * Shows the detail of one check record: a header built from the ZczbCustomTable passed in the
 * ITEMBEAN extra, above a list of check information fetched from the server. initView builds the
 * list and attaches the header container. initData then fills the header rows from the bean and
 * posts a request keyed by the table id and the user's corp id. handleSuccessResponse parses the
 * reply into a ZczbCheckInfoVo, and displayData shows it through
 * DailyCheckRecordDetailFooterAdapter when parsing succeeded, or an empty list otherwise.
 * isHasDataFlag carries the parse outcome from the handler to displayData.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.homepage.adapter.DailyCheckRecordDetailFooterAdapter;
import com.caldelin.qhdqat.homepage.entity.LinearItemBean;
import com.caldelin.qhdqat.homepage.entity.ZczbCheckInfoVo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTable;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyCheckRecordDetailActivity extends BaseActivity {

    private TextView mBackView;
    private TextView mTitleTV;
    private LinearLayout mItemContainer;
    private ListView mListView;

    /**
     * Set from the ITEMBEAN extra in initDataFromBean; its id is sent as cuId in postRequest, so
     * initDataFromBean has to run before postRequest.
     */
    private ZczbCustomTable mBean;
    private RequestQueue mRequestQueue;
    private DefaultLoadingDialog mDialog;

    /**
     * Labels paired by index with the five values from beanToList, so both must keep the same
     * length and order.
     */
    private String[] mTags = new String[]{
            "检查表名称:", "级别:", "车间:", "班组:","标准表名称:"
    };
    private List<LinearItemBean> mList = new ArrayList<LinearItemBean>();
    /**
     * Set to true once a reply parses to a non-null object; displayData reads it to choose between
     * the data adapter and an empty one.
     */
    private boolean isHasDataFlag = false;

    public void setRootView() {
        setContentView(R.layout.activity_dailycheckrecord_detail);
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Only the container inside the inflated layout is kept, and it is used as the list
        // header.
        View footerView = inflater.inflate(R.layout.activity_dailycheckrecord_detail_header, null);
        mItemContainer = (LinearLayout) footerView.findViewById(R.id.customdailychecktable_container);  // 表头

        mListView = (ListView) findViewById(R.id.listview);
        // The header is attached here, before displayData sets any adapter on the list.
        mListView.addHeaderView(mItemContainer);
        mBackView = (TextView) findViewById(R.id.left_btn);
        mTitleTV = (TextView) findViewById(R.id.title_tv);
        mTitleTV.setText("检查记录详情");

        mBackView.setOnClickListener(mClickListener);
    }

    public void initData() {
        // Widgets from initView must already exist, because displayItemData fills mItemContainer
        // and displayData sets mListView's adapter.
        mRequestQueue = Volley.newRequestQueue(this);
        mDialog = DefaultLoadingDialog.createDialog(this);
        // Header rows are built from the bean before the request, so they are shown while the
        // check info loads.
        initDataFromBean();
        displayItemData();
        postRequest();
    }

    // 请求数据
    private void postRequest() {
        mDialog.startLoadingDialog();
        try {
            // 网络请求传递的参数
            Map<String, String> param = new HashMap<String, String>();
            // Appending to an empty string turns the id into text; a null id would be sent as
            // "null".
            param.put("cuId", mBean.getId()+"");
            param.put("corpId", AppContext.user.getCorpId()+"");
            String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/check/info";
            VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

                @Override
                public void onResponse(String response) {
                    // Stopped here and again in displayData; stopping it twice is harmless to the
                    // flow that follows.
                    mDialog.stopLoadingDialog();
                    handleSuccessResponse(response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(DailyCheckRecordDetailActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
                    // 显示失败的页面
                    displayData(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示数据
    protected void displayData(ZczbCheckInfoVo infoVo) {
        // Also covers the error path, where onResponse never ran to stop the dialog.
        mDialog.stopLoadingDialog();
        if (isHasDataFlag) {
            DailyCheckRecordDetailFooterAdapter adapter = new DailyCheckRecordDetailFooterAdapter(this, infoVo);
            // Padding and divider height are in pixels and are applied only when there is data to
            // show.
            mListView.setPadding(8, 0, 8, 0);
            mListView.setDividerHeight(8);
            mListView.setAdapter(adapter);
        } else {
            // An empty adapter leaves only the header rows from initView on screen.
            mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        }
    }

    /**
     * 处理请求结果
     */
    protected void handleSuccessResponse(String response) {
        // Starts as an empty object; it becomes null if parsing fails or returns null, and then the
        // flag stays false.
        ZczbCheckInfoVo info = new ZczbCheckInfoVo();
        // A parse exception is caught rather than passed up, so a malformed body ends in the
        // failure toast and an empty list instead of a crash.
        if(StringUtils.isNotEmpty(response)) {
            try {
                info = JSON.parseObject(response, ZczbCheckInfoVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }
            if(info != null) {
                isHasDataFlag = true;
            }else {
                Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
        }
        // 显示列表数据
        displayData(info);
    }

    // 展示数据表头
    private void displayItemData() {
        // Each label and value pair becomes one full-width row appended to the header container in
        // mList order; with no pairs the header stays empty.
        for (int i = 0; i < mList.size(); i++) {
            LinearLayoutItemUi itemUi = new LinearLayoutItemUi(this);
            LinearItemBean itemBean = mList.get(i);
            itemUi.setmItemName(itemBean.getmLabel());
            itemUi.setmItemValue(itemBean.getmValue());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mItemContainer.addView(itemUi, params);
        }
    }

    // 从实体类中获取数据
    private void initDataFromBean() {
        // Expects the launching intent to carry a ZczbCustomTable under the ITEMBEAN key; the cast
        // fails for any other type.
        mBean = (ZczbCustomTable) getIntent().getExtras().get("ITEMBEAN");
        List<String> values = beanToList(mBean);

        // Loops over the values and indexes mTags with the same i, so a sixth value with only five
        // tags would throw at mTags[i].
        for (int i = 0; i < values.size(); i++) {
            LinearItemBean itemView = new LinearItemBean();
            itemView.setmLabel(mTags[i]);
            itemView.setmValue(values.get(i));
            mList.add(itemView);
        }
    }

    /**
     * 把数据从bean中取出来，组成list先
     */
    private List<String> beanToList(ZczbCustomTable itemBean) {
        // This order must match mTags: name, level from reportonType, workshop, team, then
        // standard table name. Null fields go in as null values.
        List<String> values = new ArrayList<String>();
        values.add(itemBean.getCuName());
        values.add(itemBean.getReportonType());
        values.add(itemBean.getWorkShop());
        values.add(itemBean.getTeam());
        values.add(itemBean.getTabName());
        return values;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Stops the queue created in initData when the screen is destroyed.
            mRequestQueue.stop();
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        // Only the back button is registered with this listener, and tapping it closes the screen.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_btn:
                    finish();
                    break;
            }
        }
    };
}
