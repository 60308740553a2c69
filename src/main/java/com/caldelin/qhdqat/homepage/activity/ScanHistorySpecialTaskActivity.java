/*
 * Shows a paged, filterable list of check records fetched from the server, and opens a detail
 * screen for a tapped record. initView builds the toolbar, the right-side sliding filter panel and
 * the XListView, and initData creates the Volley queue and loads page one. The filter buttons,
 * pull-to-refresh and load-more each adjust pageNo and mList and then call postRequest. Each POST
 * response goes through handleSuccessResponse to displayData, which appends rows to mList, the
 * list the adapter shares, so callers reset pageNo and clear mList before asking for a fresh page
 * one.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.adapter.ScanHistorySpecialTask1Adapter;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.utils.DialogDateUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 浏览历史检查记录
 */
@SuppressWarnings("deprecation") public class ScanHistorySpecialTaskActivity extends BaseActivity
        implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private LinearLayout layout_search;
    // 侧滑
    private EditText mInputnameET_sliding;
    private Button btn_search, btn_clear;
    private ImageButton mImageBtnSearch;
    private SlidingMenu mSlidingMenu;

    private static final String TAG = "ScanHistorySpecialTaskActivity";

    /**
     * Backing list owned by the activity and handed to the adapter by reference; displayData
     * appends to it, search and refresh empty it, and the adapter is notified after each change.
     */
    private ArrayList<ZczbBgd> mList = new ArrayList<ZczbBgd>();// 适配器所需要的list
    private ScanHistorySpecialTask1Adapter mAdapter;// 适配器.

    /**
     * Gate for displayData, which appends rows only while this is false; it starts true, becomes
     * false after the first non-empty page or any failed request, and no shown code sets it back
     * to true.
     */
    private boolean mHaveDataFlag = true;// 没有数据，跟数据库中获取数据的pageNum，共同影响。

    private TextView mTitleView, mRightBtn, mTvStartTime, mTvEndTime;
    private TextView mBackView;
    private XListView mXListView;
    private CaldelinLoadingDialog mDialog;// dialog
    private RequestQueue mRequestQueue;// 创建httprequest

    /**
     * 1-based page index sent as pageNo; load-more raises it, search and refresh put it back to 1,
     * and a failed request steps it back down.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_scanhistoryspecialtask_main);
    }

    private void initSlidingMenu() {
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setMode(SlidingMenu.RIGHT); // 设置滑屏方向
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置滑动的屏幕范围，该设置为全屏
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width); // 设置阴影的宽度
        mSlidingMenu.setShadowDrawable(R.drawable.shadow_right); // 设置阴影图片
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset); // SlidingMenu划出时主页面显示的剩余宽度
        mSlidingMenu.setFadeDegree(0.35f); // SlidingMenu滑动时的渐变程度
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW); // 使SlidingMenu附加在Activity上
        mSlidingMenu.setMenu(layout_search); // 设置滑出视图
    }

    @Override
    public void initView() {
        initWidgets();
        initSlidingMenu();
    }

    @SuppressLint("InflateParams") private void initWidgets() {
        mBackView = (TextView) findViewById(R.id.left_btn);
        mBackView.setOnClickListener(this);
        mRightBtn = (TextView) findViewById(R.id.right_btn);
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("高级查询");
        mRightBtn.setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("历史检查记录");

        // Inflated without a parent because initSlidingMenu attaches it with setMenu, so
        // initWidgets must run before initSlidingMenu.
        layout_search = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_slidingmenu_right_specialtask, null);
        mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
        mImageBtnSearch.setOnClickListener(this);
        mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
        mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
        // Each date TextView is handed to initTime; postRequest later sends whatever text these
        // views hold as startCheckDate and endCheckDate.
        DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
        DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
        btn_search = (Button) layout_search.findViewById(R.id.btn_search);
        btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
        btn_search.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
        mInputnameET_sliding.setHint("请输入专项名称关键字");

        mXListView = (XListView) findViewById(R.id.xlistview);
        mXListView.setXListViewListener(this);

        mAdapter = new ScanHistorySpecialTask1Adapter(this, mList);
        mXListView.setAdapter(mAdapter);
        mXListView.setEmptyView(findViewById(R.id.xlistview_empty));

        mXListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The queue created here is the one postRequest uses, and onDestroy cancels and stops it.
        mRequestQueue = Volley.newRequestQueue(this);
        mDialog = new CaldelinLoadingDialog(this);
        postRequest();
    }

    private void postRequest() {
        Map<String, String> param = new HashMap<String, String>();
        // Without a user id the method returns before the loading dialog starts, so nothing is
        // sent and pageNo keeps whatever value the caller set.
        if (StringUtils.isEmpty(AppContext.user.getId())) {
            return;
        }
        if (mDialog == null) {
            mDialog = new CaldelinLoadingDialog(this);
        }
        mDialog.startLoadingDialog();
        // Filters are optional and only non-empty texts are added: with a start date alone on page
        // 2, four parameters go out (corpId, pageNo=2, pageSize=10, startCheckDate).
        param.put("corpId", "" + AppContext.user.getCorpId());
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", String.valueOf(pageSize));
        String startTime = mTvStartTime.getText().toString();
        if (StringUtils.isNotEmpty(startTime)) {
            param.put("startCheckDate", startTime);
        }
        String endTime = mTvEndTime.getText().toString();
        if (StringUtils.isNotEmpty(endTime)) {
            param.put("endCheckDate", endTime);
        }
        String name = mInputnameET_sliding.getText().toString();
        if (StringUtils.isNotEmpty(name)) {
            param.put("cuName", name);
        }
        String url = "http://203.0.113.1:9000/qhdcorpmobile/zczb/expert/check/data";

        Log.i(TAG, url + "?corpId=" + AppContext.user.getId());
        // The callback runs later, after the caller has returned; both the success and the error
        // path end in displayData, which closes the loading dialog started above.
        VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
            @Override public void onResponse(String strResult) {
                handleSuccessResponse(strResult);
            }

            @Override public void onErrorResponse(VolleyError e) {
                mHaveDataFlag = false;
                // Rolling back keeps pageNo at the last page that loaded: if page 3 fails, pageNo
                // returns to 2 and the next load-more asks for page 3 again; page 1 is never
                // decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                displayData(null);
            }
        });
    }

    private void handleSuccessResponse(String res) {
        JsonView jsonView = JSON.parseObject(res, JsonView.class);
        String returnCode = jsonView.getReturnCode();
        // Only return code "-100" is read as data; any other code just closes the dialog without
        // touching the list.
        if ("-100".equals(returnCode)) {
            try {
                // The data object must hold the record array under the key "ZczbBgd"; a missing
                // key throws JSONException, which closes the dialog and adds no rows.
                JSONObject jsonObj = new JSONObject(jsonView.getData().toString());
                String dataResult = jsonObj.getString("ZczbBgd");
                List<ZczbBgd> HistoryCheckTabelBeans = JSON.parseArray(dataResult, ZczbBgd.class);
                // An empty page leaves the flag as it was, so displayData then adds nothing.
                if (HistoryCheckTabelBeans.size() != 0) {
                    mHaveDataFlag = false;
                }
                displayData(HistoryCheckTabelBeans);
            } catch (JSONException e) {
                e.printStackTrace();
                displayData(null);
            }
        } else {
            displayData(null);
        }
    }

    private void displayData(List<ZczbBgd> dataLists) {
        // Runs for every outcome, so the dialog started in postRequest is always closed; a null
        // list does nothing more than this.
        mDialog.stopLoadingDialog();
        if (dataLists != null) {
            if (!mHaveDataFlag) {
                if (dataLists != null) {
                    mList.addAll(dataLists);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the parent's adapter at the clicked position rather than from
        // mList, and is passed to the detail screen under the extra key "ITEMBEAN".
        @SuppressWarnings("rawtypes") ZczbBgd itemBean = (ZczbBgd) ((Adapter) parent.getAdapter()).getItem(position);
        Intent intent = new Intent(this, HistorySpecialTaskDetailActivity.class);
        intent.putExtra("ITEMBEAN", itemBean);
        startActivity(intent);
    }

    @SuppressWarnings("deprecation") @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_btn:
                // 点击高级查询按钮，划出SlideMenu布局
                mSlidingMenu.showMenu(true);
                break;
            // Both search buttons do the same thing: return to page 1, clear the rows and notify
            // so the old results disappear before the filtered ones arrive, send the request, then
            // slide the panel closed.
            case R.id.btn_search:
                // 点击搜索按钮，弹出数据，列表上显示已筛选的内容
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                postRequest();
                mSlidingMenu.toggle(true);
                break;
            case R.id.search_btn:
                // 点击搜索按钮，弹出数据，列表上显示已筛选的内容
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                postRequest();
                mSlidingMenu.toggle(true);
                break;
            case R.id.btn_clear:
                // Clearing only empties the three filter fields; the list is not reloaded until a
                // search button is pressed.
                mInputnameET_sliding.setText("");
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                break;
            default:
                break;
        }

    }

    // 加载更多
    @Override public void onLoadMore() {
        // stopLoadMore runs as soon as the request is queued, before its response arrives and
        // appends the next page.
        pageNo += 1;

        postRequest();
        mXListView.stopLoadMore();
    }

    // 下拉刷新
    @Override public void onRefresh() {
        // Clears the rows and reloads from the first page.
        pageNo = 1;
        // The list is emptied before page 1 is requested; notifyDataSetInvalidated redraws it
        // empty until the response appends rows.
        mList.clear();
        postRequest();
        mAdapter.notifyDataSetInvalidated();
        mXListView.stopRefresh();
        mXListView.setRefreshTime();
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // A filter that accepts every request cancels all pending ones, so Volley delivers no
            // callbacks to this destroyed activity; stop then halts the queue.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(com.android.volley.Request<?> request) {
                    return true;
                }
            });
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
