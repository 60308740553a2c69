/*
 * Lists hazard records for the current company in pages of 10, loaded from the server into an
 * XListView. The list is filtered by the check item, watch, type flag and bgdId received from the
 * caller. Pull-to-refresh and onRestart go back to page 1 and clear the list; load-more raises
 * pageNo, and most failed responses roll it back so the same page is asked for again. Tapping a
 * row fetches that hazard with its attachments and opens a detail screen. Row positions shared
 * with the adapter drive a confirmed batch delete, which reloads from page 1 on success.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.caldelin.qhdqat.functons.keepwatch.adapter.KeepTroubleListAdapter;
import com.caldelin.qhdqat.homepage.activity.NotCorrectedTroubleDetailOtherActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前企业的隐患列表
 * 可以删除选中的隐患
 *
 */
public class KeepHistorySeeDescActivity extends BaseActivity implements
        XListView.IXListViewListener, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private static final String TAG = "TroubleListActivity";

    private XListView mXListView; // 数据加载列表
    private KeepTroubleListAdapter mAdapter; // 数据加载

    /**
     * One-based page index sent with every request; the failure paths step it back after a
     * load-more raised it, so the next load asks for the same page again.
     */
    private int pageNo = 1; // 设置请求数据的当前页码
    private int pageSize = 10; //设置每页请求数据的数量

    private TextView mAddTroubleView; // 新增隐患填报跳转按钮
    private TextView mBackView; // 页面返回按钮

    private TextView right2Button;
    private RequestQueue mRequestQueue;

    /**
     * Holds every page loaded so far. The adapter is pointed at this list, and new pages are
     * appended rather than replacing it.
     */
    private List<ZczbYh> mList = new ArrayList<ZczbYh>();
    /**
     * The same list instance is given to the adapter, so the selections recorded there are what
     * deleYh reads; each entry is an index into mList.
     */
    private List<Integer> positions = new ArrayList<Integer>(); //用来存储adpter中选中Item的position
    private TextView mTitle;

    private int cuId;
    private int infoId; //检查项ID

    private String mYhType;//隐患类型
    private String bgdId;

    private CaldelinLoadingDialog mDialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_troublelist_main);
    }

    @Override
    public void initView() {
        mBackView = (TextView) findViewById(R.id.left_btn);
        mAddTroubleView = (TextView) findViewById(R.id.right_btn);
        right2Button = (TextView) findViewById(R.id.right2_btn);
        mAddTroubleView.setVisibility(View.VISIBLE);
        mAddTroubleView.setOnClickListener(this);

        mTitle = (TextView) findViewById(R.id.title_tv);
        mXListView = (XListView) findViewById(R.id.xlistview);
        mTitle.setText("隐患列表");
        mAddTroubleView.setText("添加");
        mAddTroubleView.setTextSize(20);
        // Both header action buttons end up hidden after this setup, while their click listeners
        // stay attached.
        mAddTroubleView.setVisibility(View.GONE);

        right2Button.setVisibility(View.GONE);
        right2Button.setText("删除");
        right2Button.setTextSize(20);
        right2Button.setTextColor(Color.RED);

        mBackView.setOnClickListener(this);
        right2Button.setOnClickListener(this);
        // One queue serves the list, delete and detail requests, and it is stopped in onDestroy.
        mRequestQueue = Volley.newRequestQueue(this);

        mAdapter = new KeepTroubleListAdapter(this, mList, positions);
        mXListView.setPadding(8, 0, 8, 0);     // 设置上下左右的距离
        mXListView.setDividerHeight(8);
        // 设置可以上拉加载的属性
        mXListView.setPullLoadEnable(true);
        // 设置可以刷新的属性
        mXListView.setPullRefreshEnable(true);
        // 添加回调事件
        mXListView.setXListViewListener(this);

        // 为XListView添加点击事件
        mXListView.setOnItemClickListener(this);

        // 设置adapter
        mXListView.setAdapter(mAdapter);
        mXListView.setEmptyView(findViewById(R.id.xlistview_empty));

    }

    @Override
    public void initData() {
        // Missing int extras become 0 and are sent as-is; a missing bgdId is replaced by "0" in
        // initParams.
        cuId = getIntent().getIntExtra("cuId", 0);
        infoId = getIntent().getIntExtra("infoId", 0);
        mYhType = getIntent().getExtras().getString("YHTYPEFLAG");
        bgdId = getIntent().getExtras().getString("bgdId");

        postRequest();
    }

    private void postRequest() {
        try {
            // A new loading dialog is built for each request and replaces the field, so
            // displayData and clickOnDesc act on the latest one.
            mDialog = new CaldelinLoadingDialog(KeepHistorySeeDescActivity.this);
            Map<String, String> param = initParams();
            String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/yh/data";
            Log.i("url", url);
            mDialog.startLoadingDialog();
            VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
                @Override
                public void onResponse(String response) {
                    handleSuccessResponse(response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error adds nothing and closes the dialog, then undoes the raise
                    // from onLoadMore. On the first load this drops pageNo from 1 to 0, so the
                    // next load-more asks for page 1 again.
                    displayData(null);
                    pageNo--;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map<String, String> initParams() {
        Map<String, String> params = new HashMap<String, String>(); // 请求参数
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        // corpId comes from the logged-in user held in AppContext, so a user must be set before
        // this request is built.
        params.put("corpId", "" + AppContext.user.getCorpId());
        params.put("type", mYhType);
        params.put("cuId", "" + cuId);
        params.put("infoId", "" + infoId);
        if (bgdId != null) {
            params.put("bgdId", bgdId);
        } else {
            params.put("bgdId", "0");
        }
        return params;
    }

    protected void handleSuccessResponse(String response) {
        // An empty body, a body that parses to null, a return code other than "-100" and a payload
        // without a readable ZczbYh array all end in displayData, which at least closes the
        // dialog.
        if (!StringUtils.isNotEmpty(response)) {
            Log.i(TAG, "网络返回数据为空!");
            displayData(null);
            return;
        } else {
            JsonView jsonView = JSON.parseObject(response, JsonView.class);

            if (jsonView == null) {
                Log.i(TAG, "网络返回数据为空!");
                displayData(null);
                return;
            } else {

                // 获取返回码
                String returnCode = jsonView.getReturnCode();
                if ("-100".equals(returnCode)) {
                    List<ZczbYh> listAll = new ArrayList<ZczbYh>();
                    try {
                        JSONObject jo = new JSONObject(jsonView.getData().toString());
                        String zczbYhAllViewList = jo.getString("ZczbYh");
                        listAll = JSON.parseArray(zczbYhAllViewList, ZczbYh.class);
                        // 解析结果为null时抛出异常，页码回退
                        listAll.size();
                    } catch (Exception e) {
                        // A missing key or a parse error also lands here. listAll then stays
                        // empty, or null if parseArray returned null, and in both cases
                        // displayData adds nothing.
                        pageNo--;
                    }
                    displayData(listAll);
                } else {
                    pageNo--;
                    displayData(null);
                }
            }
        }
    }

    /**
     * Appends rather than replaces, so a caller that wants a fresh list must clear mList first, as
     * onRefresh, onRestart and a successful delete do. A null argument only closes the dialog.
     */
    private void displayData(List<ZczbYh> listAll) {
        if (listAll != null) {
            mList.addAll(listAll);
            mAdapter.setmList(mList);
            mAdapter.notifyDataSetChanged();
        }
        mDialog.stopLoadingDialog();
    }

    @Deprecated
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row position is shifted down by one before indexing mList, so row 1 opens mList item
        // 0.
        clickOnDesc(mList.get(position - 1).getId());

    }

    @Override
    public void onLoadMore() {
        // Raised before the request; the failure paths in postRequest and handleSuccessResponse
        // step it back.
        pageNo++;
        postRequest();
        // stopLoadMore runs as soon as the request is queued, not when the response arrives,
        // because postRequest returns before the answer comes back.
        mXListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        mList.clear();
        // The adapter is invalidated after clearing, so the list view stops showing rows that
        // mList no longer holds.
        mAdapter.notifyDataSetInvalidated();
        postRequest();
        mXListView.stopRefresh();
        mXListView.setRefreshTime();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:// 返回
                Intent mIntent = new Intent();
                mIntent.putExtra("cuId", cuId + "");
                mIntent.putExtra("infoId", infoId + "");
                Log.e(TAG, "infoId: " + infoId);
                // Returns cuId and infoId as strings to the caller, with result code 101, before
                // closing.
                setResult(101, mIntent);
                finish();
                break;
            case R.id.right_btn: {// 新建
                Intent intent = new Intent(KeepHistorySeeDescActivity.this, KeepCreateTroubleFormActivity.class);
                intent.putExtra("YHTYPEFLAG", mYhType);
                intent.putExtra("infoId", String.valueOf(infoId));
                startActivity(intent);
            }
            break;
            case R.id.right2_btn:
                // With no selected position the delete dialog is not shown; this also makes sure
                // deleYh builds a non-empty id list.
                if (positions.size() == 0) {
                    Toast.makeText(KeepHistorySeeDescActivity.this, "长按隐患项选中删除", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(KeepHistorySeeDescActivity.this);
                builder.setMessage("是否删除选中隐患？");
                builder.setCancelable(false);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleYh();
                    }
                });
                builder.create();
                builder.show();
                break;
            default:
                break;
        }

    }

    private void deleYh() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "1");
        StringBuffer idsBuffer = new StringBuffer();
        // The ids are joined with a trailing comma that the next line strips. For example,
        // selected positions [0, 2] holding ids 5 and 9 give "5,9,", which is sent as "5,9".
        for (int i = 0; i < positions.size(); i++) {
            idsBuffer.append(mList.get(positions.get(i)).getId() + ",");
        }
        paramMap.put("ids", idsBuffer.toString().substring(0, idsBuffer.toString().length() - 1));
        VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/deleYh", paramMap, new VolleyUtil.PostCallback() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        // On success the selection and the list are reset and page 1 is fetched
                        // again. The server's msg is toasted whether or not the delete succeeded.
                        if (success) {
                            positions.clear();
                            mList.clear();
                            pageNo = 1;
                            postRequest();
                        }
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(KeepHistorySeeDescActivity.this, msg, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    //返回本页面时，刷新列表数据
    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen reloads from page 1 and drops any selection, since the
        // old positions would not match the reloaded rows.
        pageNo = 1;
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
        mAdapter.notifyDataSetInvalidated();

        if (positions != null && positions.size() > 0) {
            positions.clear();
        }
        postRequest();
    }

    //隐患列表点击查看隐患详情
    private void clickOnDesc(String YhId) {
        // Uses the dialog created by the most recent postRequest; both callbacks below close it.
        mDialog.startLoadingDialog();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("yhId", String.valueOf(YhId));

        String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/yh/show";

        Log.e(TAG, url + "?yhId=" + String.valueOf(YhId));

        VolleyUtil.post(mRequestQueue, url, paramMap, new VolleyUtil.PostCallback() {
            @Override
            public void onResponse(String response) {
                mDialog.stopLoadingDialog();
                JsonView jsonView = JSON
                        .parseObject(response, JsonView.class);
                String code = jsonView.getReturnCode();
                // Only the "-100" code opens the detail; other codes just close the dialog.
                if ("-100".equals(code)) {
                    try {
                        JSONObject jo = new JSONObject(
                                jsonView.getData().toString());
                        String baseActionTypeInfo = jo
                                .getString("ZczbYh");
                        ZczbYh bean = JSON.parseObject(baseActionTypeInfo,
                                ZczbYh.class);
                        String fjPath1 = "";
                        String fjPath2 = "";
                        String fjPath3 = "";
                        String fjPath4 = "";
                        String fjTitle1 = "";
                        String fjTitle2 = "";
                        // Each attachment key is optional: getString throws when the key is
                        // absent, and the empty default string is then passed on instead.
                        try {
                            fjPath1 = jo.getString("fjPath1");
                        } catch (Exception e) {
                        }

                        try {
                            fjPath2 = jo.getString("fjPath2");
                        } catch (Exception e) {
                        }

                        try {
                            fjPath3 = jo.getString("fjPath3");
                        } catch (Exception e) {
                        }

                        try {
                            fjPath4 = jo.getString("fjPath4");
                        } catch (Exception e) {
                        }

                        // fjTitle3 and fjTitle4 are read into fjTitle1 and fjTitle2, then sent on
                        // under the fjTitle3 and fjTitle4 extra keys, so the key names match the
                        // response on both ends.
                        try {
                            fjTitle1 = jo.getString("fjTitle3");
                        } catch (Exception e) {
                        }

                        try {
                            fjTitle2 = jo.getString("fjTitle4");
                        } catch (Exception e) {
                        }

                        Intent intent = new Intent(
                                KeepHistorySeeDescActivity.this,
                                NotCorrectedTroubleDetailOtherActivity.class);
                        intent.putExtra("fjPath1", fjPath1);
                        intent.putExtra("fjPath2", fjPath2);
                        intent.putExtra("fjPath3", fjPath3);
                        intent.putExtra("fjPath4", fjPath4);
                        intent.putExtra("fjTitle3", fjTitle1);
                        intent.putExtra("fjTitle4", fjTitle2);
                        intent.putExtra("ITEMBEAN", bean);
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "error:" + error);
                mDialog.stopLoadingDialog();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue's dispatchers, so no further list, delete or detail requests are
        // processed once the screen closes.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
