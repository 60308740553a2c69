/*
 * Shows a paged list of hazard records fetched by POST from the "url" extra, with a right-hand
 * sliding menu for filtering by keyword, source, rectification type and a start/end date.
 * setRootView reads the intent extras. initView then builds the widgets, fills the type spinner,
 * asks the server for the source list and requests page 1. postRequest builds the parameters,
 * preferring menu inputs over the intent values. handleSuccessResponse parses the reply and
 * updates the title count. displayData appends rows to mList, which the adapter shows. pageNo,
 * mList, isHasData and the filter fields are shared by the paging, refresh and search paths.
 */
package com.caldelin.qhdqat.homepage.activity;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.adapter.NotCorrectedTroubleAdapter;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.ZczbYhAllView;
import com.caldelin.qhdqat.utils.DialogDateUtil;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未整改隐患信息
 */
public class NotCorrectedTroubleFromCountActivity extends BaseActivity
        implements View.OnClickListener, XListView.IXListViewListener {
    /***
     * url:向服务器发送的请求
     * yhQk:隐患描述关键字查询
     * yhFxTimeBegin，yhFxTimeEnd 发现时间的范围
     * */
    private ImageButton mIbSearch;
    private TextView mBackView;
    private TextView mTitleView;
    private RequestQueue mRequestQueue;
    private XListView mXListView;
    private Spinner mSpinnerHidden;
    private Spinner mSpnZgType;
    /**
     * Becomes true the first time a page returns rows, and nothing here sets it back; displayData
     * appends rows only while it is true.
     */
    private boolean isHasData = false;
    /**
     * 1-based page sent to the server. onLoadMore raises it, refresh and search reset it to 1, and
     * a failed or empty page steps it back one.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page.
     */
    private int pageSize = 10;
    private List<ZczbYhAllView> mList = new ArrayList<ZczbYhAllView>();
    private List<BelongBean> mListZgType = new ArrayList<BelongBean>();
    private List<BelongBean> mListHidden = new ArrayList<BelongBean>();
    private SlidingMenu mSlidingMenu;
    private LinearLayout layout_search;
    private TextView mTvStartTime;// 选择时间
    private TextView mTvEndTime;// 选择时间
    private Button btn_search;
    private Button btn_cleaer;
    private EditText mInputnameET_sliding;
    /**
     * Key of the chosen source spinner item, or null until one is picked; it takes precedence over
     * the intent's "source" extra.
     */
    private String sourceId;
    /**
     * Key of the chosen rectification type: "1" or "0", or the placeholder's key. It has no intent
     * fallback.
     */
    private String yhZgTypeId;
    private TextView tv_right_btn;
    private NotCorrectedTroubleAdapter mAdapter;
    private DefaultLoadingDialog mDialog;
    private String url;//接受上一界面传过来模块url
    /**
     * These four hold the intent's filters and serve as fallbacks when the matching menu input is
     * empty; search and clear set them to "" so later requests use only the menu.
     */
    private String start_Time = "";
    private String end_Time = "";
    private String yhQk_str = "";
    private String source = "";
    private static final String TAG = "NotCorrectedTroubleFromCountActivity";

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_notcorrectedtrouble_main);
        // The extras are read only when "url" is present; otherwise url stays null and the
        // fallbacks stay "". initWidget calls url.endsWith, so the activity needs this extra.
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
            source = getIntent().getExtras().getString("source");
            start_Time = getIntent().getExtras().getString("beginDate");
            end_Time = getIntent().getExtras().getString("endDate");
            yhQk_str = getIntent().getExtras().getString("yhQk");
        }
    }

    @Override
    public void initView() {
        // initWidget must run first, because it inflates layout_search, which initSlidingMenu
        // installs as the menu.
        initWidget();
        initSlidingMenu();
    }

    /**
     * 初始化侧滑菜单
     */
    private void initSlidingMenu() {
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setMode(SlidingMenu.RIGHT);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mSlidingMenu.setFadeDegree(0.35f);
        // The menu slides in from the right over the whole window, and any touch on the content
        // can open it.
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        mSlidingMenu.setMenu(layout_search);
    }

    /**
     * 初始化视图
     */
    protected void initWidget() {
        tv_right_btn = (TextView) findViewById(R.id.right_btn);
        tv_right_btn.setVisibility(View.VISIBLE);
        tv_right_btn.setText("高级查询");
        tv_right_btn.setOnClickListener(this);
        mBackView = (TextView) findViewById(R.id.left_btn);
        mBackView.setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("未整改隐患信息" + "  ");
        // The same suffix check is repeated in handleSuccessResponse, where the title is rebuilt
        // with the record count.
        if (url.endsWith("/wcl/yzgList")) {
            mTitleView.setText("已整改隐患" + "  ");
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated without a parent because the view is handed to the sliding menu rather than
        // added to this layout.
        layout_search = (LinearLayout) mInflater.inflate(
                R.layout.layout_slidingmenu_right_hidden_search, null);
        mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
        mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
        // The date pickers write into these TextViews, and postRequest reads the text back as the
        // date filters.
        DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
        DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
        btn_search = (Button) layout_search.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_cleaer = (Button) layout_search.findViewById(R.id.btn_clear);
        btn_cleaer.setOnClickListener(this);
        mSpinnerHidden = (Spinner) layout_search.findViewById(R.id.dailycheck_inputlevel);
        mSpnZgType = (Spinner) layout_search.findViewById(R.id.dailycheck_inputType);
        mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
        mInputnameET_sliding.setHint("请输入隐患描述关键字");
        mXListView = (XListView) findViewById(R.id.xlistview);
        mXListView.setPadding(8, 0, 8, 0);
        mXListView.setDividerHeight(8);
        // Enabling both pull gestures routes them to onRefresh and onLoadMore below.
        mXListView.setPullLoadEnable(true);
        mXListView.setPullRefreshEnable(true);
        mXListView.setXListViewListener(this);
        // The adapter is built on mList itself, so later code edits mList in place and calls
        // notify instead of swapping adapters.
        mAdapter = new NotCorrectedTroubleAdapter(this, mList);
        mXListView.setAdapter(mAdapter);
        mRequestQueue = Volley.newRequestQueue(this);
        mIbSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
        mIbSearch.setOnClickListener(this);
        // The type spinner is filled at once, while the source list arrives asynchronously; the
        // first page is requested before any source can be chosen.
        setSpinnerZgType();
        getSelectZczbResource();
        postRequest();
    }

    private void setSpinnerZgType() {
        // Placeholder at position 0 with no key set; positions 1 and 2 carry keys "1" and "0".
        // btn_clear returns the spinner to position 0.
        BelongBean bean = new BelongBean();
        bean.setValue("请选择");
        mListZgType.add(bean);
        bean = new BelongBean();
        bean.setKey("1");
        bean.setValue("立即整改");
        mListZgType.add(bean);
        bean = new BelongBean();
        bean.setKey("0");
        bean.setValue("限期整改");
        mListZgType.add(bean);
        SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(this, mListZgType);
        mSpnZgType.setAdapter(spinnerAdapter);
        mSpnZgType.setOnItemSelectedListener(mZgTypeSpinnerlistener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK reloads. Paging restarts at page 1, so the reload
        // asks for the first page after clearing the list.
        if ((requestCode == 100) && (resultCode == RESULT_OK)) {
            pageNo = 1;
            // 刷新列表
            if (mList != null) {
                mList.clear();
                mAdapter.notifyDataSetInvalidated();
            }
            // 重新获取数据
            postRequest();
        }
    }

    /**
     * 获取列表数据
     */
    private void postRequest() {
        // A new loading dialog is made on every request and stored in mDialog; displayData, or the
        // failed-return-code branch, stops it.
        mDialog = DefaultLoadingDialog.createDialog(this);
        mDialog.startLoadingDialog();
        try {
            Map<String, String> param = new HashMap<String, String>();
            // Appending "" turns the corp id into a string whatever its type.
            param.put("corpId", AppContext.user.getCorpId() + "");// 获取当前登录用户所属单位ID
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
            param.put("userName", String.valueOf(AppContext.user
                    .getMobilePhone()));
            Log.i("url", url + "?corpId=" + AppContext.user.getId());
            // The menu keyword wins over the intent's yhQk. Example: intent yhQk "pipe" with an
            // empty menu field sends yhQk=pipe; once a search button clears yhQk_str, only the
            // field's text can be sent.
            String etSliding = mInputnameET_sliding.getText().toString();
            if (StringUtils.isNotEmpty(etSliding)) {
                param.put("yhQk", etSliding);
            } else if (StringUtils.isNotEmpty(yhQk_str)) {
                param.put("yhQk", yhQk_str);
            }
            // Same precedence for source: a selected spinner key first, then the intent's "source"
            // extra.
            if (StringUtils.isNotEmpty(sourceId)) {
                param.put("source", sourceId);
            } else if (StringUtils.isNotEmpty(source)) {
                param.put("source", source);
            }
            if (StringUtils.isNotEmpty(yhZgTypeId)) {
                param.put("yhZgType", yhZgTypeId);
            }
            // Dates follow the same rule: picker text first, then the intent's beginDate/endDate.
            // With both empty, the parameter is not sent at all.
            String startTime = mTvStartTime.getText().toString();
            if (StringUtils.isNotEmpty(startTime)) {
                param.put("yhFxTimeBegin", startTime);
            } else if (StringUtils.isNotEmpty(start_Time)) {
                param.put("yhFxTimeBegin", start_Time);
            }
            String endTime = mTvEndTime.getText().toString();
            if (StringUtils.isNotEmpty(endTime)) {
                param.put("yhFxTimeEnd", endTime);
            } else if (StringUtils.isNotEmpty(end_Time)) {
                param.put("yhFxTimeEnd", end_Time);
            }


            // The call returns at once; one of the callbacks below runs later on the response.
            VolleyUtil.post(mRequestQueue, url, param,
                    new VolleyUtil.PostCallback() {
                        @Override
                        public void onResponse(String response) {
                            handleSuccessResponse(response);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(NotCorrectedTroubleFromCountActivity.this,
                                    "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
                            // A network error hides the list behind the empty view and rolls the
                            // page back. Example: a failed load of page 3 leaves pageNo at 2, so
                            // the next load-more asks for page 3 again.
                            displayData(null);
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both a null list and an empty one hide the list; rows are appended only once some page has
     * returned data.
     */
    protected void displayData(List<ZczbYhAllView> list) {
        mDialog.stopLoadingDialog();
        if (list != null) {
            if (isHasData && list.size() != 0) {
                // 处理数据
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            } else {
                // Once hidden, the list is shown again only by the search_btn branch of onClick.
                mXListView.setVisibility(View.GONE);
                mXListView.setEmptyView(findViewById(R.id.xlistview_empty));
            }
        } else {
            mXListView.setVisibility(View.GONE);
            mXListView.setEmptyView(findViewById(R.id.xlistview_empty));
        }
    }

    /**
     * 处理返回数据
     *
     * @param response
     */
    protected void handleSuccessResponse(String response) {
        // An empty body is handled like a missing list: the dialog stops and the empty view shows.
        if (StringUtils.isEmpty(response)) {
            Log.i(TAG, "获取数据失败!");
            displayData(null);
        } else {
            JsonView jsonView = JSON.parseObject(response, JsonView.class);
            String code = jsonView.getReturnCode();
            // Any return code other than "-100" shows a toast and steps pageNo back, leaving the
            // rows already loaded untouched.
            if (!"-100".equals(code)) {
                mDialog.stopLoadingDialog();
                Toast.makeText(NotCorrectedTroubleFromCountActivity.this, "数据获取失败！",
                        Toast.LENGTH_LONG).show();
                pageNo -= 1;
            } else {
                try {
                    JSONObject object = new JSONObject(jsonView.getData()
                            .toString());
                    // 处理未整改信息
                    String num = jsonView.getReturnSize();
                    if (num.equals("0")) {
                        num = "";
                    }
                    mTitleView.setText("未整改隐患信息" + "  " + num);
                    if (url.endsWith("/wcl/yzgList")) {
                        mTitleView.setText("已整改隐患" + "  " + num);
                    }
                    List<ZczbYhAllView> results = null;
                    if (object != null) {
                        // The rows are expected as a JSON array under the key "ZczbYhAllView"
                        // inside the data object.
                        String zczblist = object.getString("ZczbYhAllView");
                        results = JSON.parseArray(zczblist, ZczbYhAllView.class);
                        if (results.size() > 0) {
                            isHasData = true;
                        } else {
                            // An empty page rolls pageNo back. Example: load-more from 2 to 3 that
                            // returns nothing leaves pageNo at 2.
                            pageNo -= 1;
                        }
                    }

                    displayData(results);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_btn:
                mSlidingMenu.showMenu(true);
                break;

            // 搜索
            case R.id.search_btn:
                // Clears the intent fallbacks so only menu inputs filter, makes the list visible
                // again, restarts at page 1 and closes the menu.
                start_Time = "";
                end_Time = "";
                yhQk_str = "";
                source = "";
                mXListView.setVisibility(View.VISIBLE);
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetInvalidated();
                postRequest();
                mSlidingMenu.toggle(true);
                break;
            case R.id.btn_search:
                // Same reset and request as search_btn, except the list's visibility is not
                // changed here.
                start_Time = "";
                end_Time = "";
                yhQk_str = "";
                source = "";
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetInvalidated();
                postRequest();
                mSlidingMenu.toggle(true);
                break;
            case R.id.btn_clear:
                // Resets every filter input and fallback but sends no request; the cleared values
                // apply at the next search.
                start_Time = "";
                end_Time = "";
                source = "";
                yhQk_str = "";
                mInputnameET_sliding.setText("");
                mSpnZgType.setSelection(0);
                mSpinnerHidden.setSelection(0);
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatchers of the queue created in initWidget.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * 选择来源监听
     */
    private AdapterView.OnItemSelectedListener mHiddenSpinnerlistener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(
                    position);
            // The placeholder item has no key set, so choosing it puts that unset key into
            // sourceId.
            sourceId = levelBean.getKey();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };


    private AdapterView.OnItemSelectedListener mZgTypeSpinnerlistener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(
                    position);
            // Stores "1", "0" or the placeholder's unset key, which postRequest sends as yhZgType
            // when not empty.
            yhZgTypeId = levelBean.getKey();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    @Override
    public void initData() {

    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; stopLoadMore runs right away instead of waiting for the reply,
        // and a failed or empty reply rolls pageNo back.
        pageNo++;
        postRequest();
        mXListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Clears the rows and reloads page 1 with the current filters; the refresh header is
        // closed without waiting for the reply.
        pageNo = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        postRequest();
        mXListView.setRefreshTime();
        mXListView.stopRefresh();
    }

    private void getSelectZczbResource() {
        // Loads the source choices once, at start-up. On return code "-100", the array under
        // "dictType" is parsed and placed behind a "请选择" placeholder. On an error, or any other
        // code, the source spinner stays without items.
        VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/select/zczb/resource", null,
                new VolleyUtil.PostCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            JsonView jsonView = JSON.parseObject(response,
                                    JsonView.class);
                            String code = jsonView.getReturnCode();
                            if ("-100".equals(code)) {
                                String data = jsonView.getData().toString();
                                try {
                                    JSONObject object = new JSONObject(data);
                                    String potentialList = object.getString("dictType")
                                            .toString();
                                    List<BelongBean> results = JSON.parseArray(
                                            potentialList, BelongBean.class);
                                    BelongBean bean = new BelongBean();
                                    bean.setValue("请选择");
                                    // mListHidden is appended to and never cleared; this relies on
                                    // the single call from initWidget.
                                    mListHidden.add(bean);
                                    mListHidden.addAll(results);
                                    SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(NotCorrectedTroubleFromCountActivity.this, mListHidden);
                                    mSpinnerHidden.setAdapter(spinnerAdapter);
                                    mSpinnerHidden.setOnItemSelectedListener(mHiddenSpinnerlistener);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }


                });

    }

}
