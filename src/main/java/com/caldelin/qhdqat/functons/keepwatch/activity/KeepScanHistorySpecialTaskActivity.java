/*
 * Shows the user's past special-task check records as a paged list loaded from the server, with a
 * keyword and a start/end date filter kept in a right-side sliding menu and first filled from the
 * launching Intent. initView must run before initData: it builds the widgets and menu and copies
 * the filters in, and initData then creates the request queue and dialog and asks for page 1.
 * postRequest sends the current pageNo and any non-empty filters, handleSuccessResponse turns the
 * reply into ZczbBgd rows, and displayData appends them to mList, which the adapter reads.
 * Searching and pull-to-refresh reset pageNo to 1 and clear mList, while load-more moves to the
 * next page.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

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
import com.caldelin.qhdqat.functons.keepwatch.adapter.KeepScanHistorySpecialTaskAdapter;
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
 * 历史专项任务检查记录
 */
public class KeepScanHistorySpecialTaskActivity extends BaseActivity implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Log tag used when the request URL is written out in postRequest.
     */
    private static final String TAG = "ScanHistorySpecialTaskActivity";

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_scanhistoryspecialtask_main);
    }

    private XListView mXListView;
    private TextView mBackView;
    private ImageButton mImageBtnSearch;// 搜索
    private EditText mInputnameET_sliding;
    private TextView mTitleView;
    private TextView mRightBtn;
    private Button btn_search;
    private Button btn_clear;
    private RequestQueue mRequestQueue;
    private CaldelinLoadingDialog mDialog;
    /**
     * Starts true and is only ever set to false, by the first non-empty page or by any failed
     * request. Example: if the first reply is an empty list, the flag stays true and displayData
     * appends nothing.
     */
    private boolean mHaveDataFlag = true;// 收到非空数据后置为false，为false时才显示数据
    private ArrayList<ZczbBgd> mList = new ArrayList<>();
    private KeepScanHistorySpecialTaskAdapter mAdapter;

    /**
     * Set back to 1 by search and refresh, raised by onLoadMore, and lowered by one on a failed
     * request when above 1.
     */
    private int pageNo = 1;// 请求第几页
    private int pageSize = 10;// 每页数据

    private SlidingMenu mSlidingMenu;
    private TextView mTvStartTime;// 开始时间
    private TextView mTvEndTime;// 结束时间
    private LinearLayout layout_search;

    @Override
    public void initView() {
        // The order matters: initSlidingMenu hands over layout_search, which initWidgets inflates,
        // and initLeadDate writes into views found inside it.
        initWidgets();
        initSlidingMenu();
        initLeadDate();
    }

    /**
     * 携带查询条件
     */
    private void initLeadDate() {
        // Needs the launching Intent to carry an extras bundle; a missing key gives null, which
        // setText shows as empty text.
        mInputnameET_sliding.setText(getIntent().getExtras().getString("etSearch"));

        mTvStartTime.setText(getIntent().getExtras().getString("startTime"));

        mTvEndTime.setText(getIntent().getExtras().getString("endTime"));
    }

    /**
     * 初始化侧滑控件SlidingMenu
     */
    private void initSlidingMenu() {
        mSlidingMenu = new SlidingMenu(this);
        // The menu slides in from the right, can be dragged from anywhere on the screen, and holds
        // the filter panel as its content.
        mSlidingMenu.setMode(SlidingMenu.RIGHT);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mSlidingMenu.setFadeDegree(0.35f);
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        // layout_search must already be inflated here, which is why initWidgets runs first.
        mSlidingMenu.setMenu(layout_search);
    }

    private void initWidgets() {
        mBackView = (TextView) findViewById(R.id.left_btn);
        mBackView.setOnClickListener(this);

        mRightBtn = (TextView) findViewById(R.id.right_btn);
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("高级查询");
        mRightBtn.setOnClickListener(this);

        // 设置标题
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("历史检查记录");

        // Inflated without a parent because it becomes the sliding menu's content, so its child
        // views are found through layout_search rather than the activity's findViewById.
        layout_search = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_slidingmenu_right_specialtask, null);
        mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
        mImageBtnSearch.setOnClickListener(this);

        mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
        mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);

        // 点击时间逐条弹出式选择
        DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
        DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
        btn_search = (Button) layout_search.findViewById(R.id.btn_search);
        btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
        btn_search.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
        mInputnameET_sliding.setHint("请输入重点区域关键字");

        mXListView = (XListView) findViewById(R.id.xlistview);
        mXListView.setXListViewListener(this);
        // The adapter shares mList, so every change to the list must be followed by a notify call
        // before the screen updates.
        mAdapter = new KeepScanHistorySpecialTaskAdapter(this, mList);
        mXListView.setAdapter(mAdapter);
        mXListView.setEmptyView(findViewById(R.id.xlistview_empty));
        mXListView.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        // Created here and stopped in onDestroy; postRequest uses it and must not run before this
        // line.
        mRequestQueue = Volley.newRequestQueue(this);
        mDialog = new CaldelinLoadingDialog(this);

        // The first page uses the filters that initLeadDate already copied from the Intent.
        postRequest();

    }

    /**
     * 请求数据
     */
    private void postRequest() {
        Map<String, String> param = new HashMap<String, String>();
        // Nothing is sent and no dialog is shown when the user id is empty.
        if (!StringUtils.isEmpty(AppContext.user.getId())) {
            if (mDialog == null) {
                mDialog = new CaldelinLoadingDialog(this);
            }
            mDialog.startLoadingDialog();
            param.put("corpId", "" + AppContext.user.getCorpId());
            param.put("userId", "" + AppContext.user.getId());
            // Numbers are sent as text; "" + pageNo turns 2 into "2".
            param.put("pageNo", "" + pageNo);
            param.put("pageSize", "" + pageSize);

            // Empty filters are left out, so fields emptied by the clear button drop out of the
            // query completely.
            String startTime = mTvStartTime.getText().toString();
            if (StringUtils.isNotEmpty(startTime)) {
                param.put("startCheckDate", startTime);
            }

            String endTime = mTvEndTime.getText().toString();
            if (StringUtils.isNotEmpty(endTime)) {
                param.put("endCheckDate", endTime);
            }

            String inputnameET_sliding = mInputnameET_sliding.getText().toString();
            if (StringUtils.isNotEmpty(inputnameET_sliding)) {
                param.put("cuName",inputnameET_sliding);
            }

            String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/watch/check/data";
            Log.i(TAG, url + "?corpId=" + AppContext.user.getId());
            VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
                @Override
                public void onResponse(String response) {
                    handleSuccessResponse(response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed page is stepped back so that the next load-more asks for it again.
                    // Example: pageNo 3 fails, becomes 2, and the next onLoadMore requests 3
                    // again. displayData(null) then only closes the dialog.
                    mHaveDataFlag = false;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    displayData(null);
                }
            });
        }
    }

    /**
     * 处理成功的情况
     *
     * @param response
     */
    private void handleSuccessResponse(String response) {
        // A return code of "-100" is treated as success, and any other code only closes the
        // dialog.
        JsonView jv = JSON.parseObject(response, JsonView.class);
        String code = jv.getReturnCode();
        if ("-100".equals(code)) {
            try {
                // The data field is turned back into text and read with org.json to get the
                // "ZczbBgd" member, and that member's text is then parsed by fastjson into the row
                // list.
                String data = jv.getData().toString();
                JSONObject object = new JSONObject(data);
                String ZczbBgd = object.getString("ZczbBgd");
                List<ZczbBgd> HistoryCheckTabelBeans = JSON.parseArray(ZczbBgd,
                        ZczbBgd.class);
                // Only a non-empty page clears the flag, so empty pages never switch on display.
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
        // The dialog is stopped before the null check, so every path, including errors, closes it.
        mDialog.stopLoadingDialog();
        if (dataLists == null) {
            return;
        }
        // New rows are appended rather than replacing old ones, which is how pages build up;
        // callers that start over clear mList first.
        if (!mHaveDataFlag) {
            if (dataLists != null) {
                mList.addAll(dataLists);
            }
            mAdapter.notifyDataSetChanged();
        }

    }



    @Override
    @Deprecated
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击item,进入详情界面
        @SuppressWarnings("rawtypes")
        ZczbBgd itemBean = (ZczbBgd) ((Adapter) parent.getAdapter()).getItem(position);
        Intent intent = new Intent(this, KeepHistorySpecialTaskDetailActivity.class);
        // ZczbBgd must be Serializable or Parcelable for this putExtra overload to compile.
        intent.putExtra("ITEMBEAN", itemBean);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Starts a new query: back to page 1, and the old rows are removed and shown as gone
            // before the request. toggle then closes the open menu. btn_search below does exactly
            // the same.
            case R.id.search_btn:

                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                postRequest();
                mSlidingMenu.toggle(true);
                break;

            case R.id.left_btn:
                finish();
                break;

            case R.id.right_btn:// 高级搜索
                mSlidingMenu.showMenu(true);
                break;

            case R.id.btn_search:// 搜索的确认按钮
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                postRequest();
                mSlidingMenu.toggle(true);
                break;

            case R.id.btn_clear:// 高级搜索_清空条件按钮
                // Only empties the fields; the list changes on the next search.
                mInputnameET_sliding.setText("");
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                break;

            default:
                break;
        }
    }



    /**
     * stopLoadMore runs right after the request is queued, not when the reply arrives, because the
     * request is asynchronous.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        postRequest();
        mXListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Clears the rows and invalidates the adapter before asking for page 1 again with the
        // current filters.
        pageNo = 1;
        mList.clear();
        mAdapter.notifyDataSetInvalidated();
        postRequest();
        mXListView.setRefreshTime();
        mXListView.stopRefresh();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts dispatch of any requests still waiting.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
