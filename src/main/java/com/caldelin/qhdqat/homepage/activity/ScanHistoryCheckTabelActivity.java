/*
 * Shows a paged list of past inspection reports fetched from a server and lets the user narrow it
 * with a slide-in filter panel. Filter values arrive through the launching Intent's extras and are
 * written into the panel's fields. postRequest reads those fields and the stored ids on every
 * call, so each filter change is applied on the next request. A successful response is parsed by
 * handleSuccessResponse and appended by displayData to mList, the list the adapter shows. pageNo
 * is the shared paging state: new searches reset it to 1, load-more raises it, and failures step
 * it back.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.caldelin.qhdqat.base.entity.TemplateConstants;
import com.caldelin.qhdqat.homepage.adapter.ScanHistoryCheckTabelAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.CheckLevelBean;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
import com.caldelin.qhdqat.utils.DialogDateUtil;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.caldelin.qhdqat.widget.ClearEditText;
import com.caldelin.qhdqat.widget.SpinnerModule;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫一扫历史检查记录
 */

public class ScanHistoryCheckTabelActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener, SpinnerItemClickHelp {

    private static final String TAG = "ScanHistoryCheckTabelActivity";
    private ImageButton mImageBtnSearch;// 搜索按钮
    private TextView mBack;// 返回按钮
    private TextView mRightBtn;// 右边按钮
    private TextView mTitleView;// 标题栏
    private Spinner mInputJ;
    private Spinner mInputB;
    private Spinner mInputC;
    private Spinner mSpinnerLevel;
    private EditText mInputnameET_sliding;
    private XListView mXListView;
    private SlidingMenu mSlidingMenu;
    private LinearLayout layout_search;
    private ClearEditText mEtSeaerch;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private Button btn_search;
    private Button btn_clear;
    /**
     * Pages are 1-based; it is sent as "pageNo" with each request and is changed only by the
     * search, refresh, load-more and failure paths.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private RequestQueue mRequestQueue;
    /**
     * The adapter is built from this same list instance, so clearing or appending here followed by
     * notifyDataSetChanged is what changes the rows on screen.
     */
    private List<ZczbBgd> mList = new ArrayList<ZczbBgd>();
    private ScanHistoryCheckTabelAdapter mAdapter = new ScanHistoryCheckTabelAdapter(this, mList);
    /**
     * Starts true so that the empty view shows until one response parses into a non-null list.
     * Nothing here sets it back to true, so after one success a later failure keeps the list
     * visible.
     */
    private boolean mHaveDataFlag = true;
    private List<BelongBean> listSelectType = new ArrayList<BelongBean>();
    private List<CheckLevelBean> listCheckLevel = new ArrayList<CheckLevelBean>();
    private String factoryId;
    private String workshopId;
    private String teamId;
    private String mLevelId = "";
    private DefaultLoadingDialog mDialog;
    private SpinnerModule module;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_scanhistorychecktabel_main);
    }

    @Override
    public void initView() {
        initWidgets();
        initSlidingMenu();
        initSpinner();
        leadDate();
    }

    /**
     * Both option lists are read back from SharedPreferencesUtil storage rather than fetched here.
     * The level list must be loaded before leadDate searches it for the incoming level id.
     */
    private void initSpinner() {
        listSelectType = (List<BelongBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable(TemplateConstants.SELECT_TYPE_CHECK_LIST);
        listCheckLevel = (List<CheckLevelBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable("select/table/level");

        SpinnerModule module = new SpinnerModule(this, this);
        module.SpinnerHidden(mSpinnerLevel, listCheckLevel);
        module.SpinnerLinkage(mInputC, mInputJ, mInputB);
    }

    /**
     * Copies the filters passed by the caller into the panel and the id fields, which postRequest
     * later reads. getExtras() is dereferenced directly, so the starting Intent is expected to
     * carry extras.
     */
    private void leadDate() {
        mTvStartTime.setText(getIntent().getExtras().getString("startTime"));
        mTvEndTime.setText(getIntent().getExtras().getString("endTime"));
        mEtSeaerch.setText(getIntent().getExtras().getString("seaerch"));
        mLevelId = getIntent().getExtras().getString("levelId");
        factoryId= getIntent().getExtras().getString("factoryId");
        workshopId= getIntent().getExtras().getString("workshopId");
        teamId= getIntent().getExtras().getString("teamId");
        // The scan starts at index 1, so entry 0 is never chosen here. If no id matches, or
        // mLevelId is null (equals then returns false), the level spinner keeps its current
        // selection.
        for (int i = 1; i < listCheckLevel.size(); i++) {
            if (listCheckLevel.get(i).getId().equals(mLevelId)) {
                mSpinnerLevel.setSelection(i);
                break;
            }
        }
    }

    /**
     * The filter panel slides in from the right and can be dragged open from anywhere on the
     * screen. It covers the whole window, not only the content area.
     */
    private void initSlidingMenu() {
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setMode(SlidingMenu.RIGHT);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mSlidingMenu.setFadeDegree(0f);
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        mSlidingMenu.setMenu(layout_search);
    }

    private void initWidgets() {
        mBack = (TextView) findViewById(R.id.left_btn);
        mBack.setOnClickListener(this);
        mRightBtn = (TextView) findViewById(R.id.right_btn);
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("高级查询");
        mRightBtn.setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("历史检查记录");
        mXListView = (XListView) findViewById(R.id.xlistview);
        LayoutInflater mInflater = LayoutInflater.from(ScanHistoryCheckTabelActivity.this);
        // Inflated without a parent because setMenu in initSlidingMenu takes ownership of this
        // view. The search and date controls are therefore looked up on it rather than on the
        // activity.
        layout_search = (LinearLayout) mInflater.inflate(
                R.layout.layout_slidingmenu_right_scanhistory, null);
        mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
        mImageBtnSearch.setOnClickListener(this);
        // These three spinners are looked up in the activity layout, while the level spinner and
        // text fields come from the sliding panel.
        mInputC = (Spinner) findViewById(R.id.dailycheck_fenchang);
        mInputJ = (Spinner) findViewById(R.id.dailycheck_chejian);
        mInputB = (Spinner) findViewById(R.id.dailycheck_banzu);
        mSpinnerLevel = (Spinner) layout_search.findViewById(R.id.dailycheck_inputlevel);
        mEtSeaerch= (ClearEditText) layout_search.findViewById(R.id.search_view);
        mTvStartTime= (TextView) layout_search.findViewById(R.id.tv_startTime);
        mTvEndTime= (TextView) layout_search.findViewById(R.id.tv_endtime);
        btn_search= (Button) layout_search.findViewById(R.id.btn_search);
        btn_clear= (Button) layout_search.findViewById(R.id.btn_clear);

        DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
        DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());

        btn_search.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        // Pull-down refresh and pull-up load-more both report to this activity through onRefresh
        // and onLoadMore.
        mXListView.setPullLoadEnable(true);
        mXListView.setPullRefreshEnable(true);
        mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(this);
        mXListView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The queue has to exist before postRequest runs, because every request is added to it.
        // onDestroy stops it.
        mRequestQueue = Volley.newRequestQueue(this);
        postRequest();
    }

    /**
     * Called after both success and failure. Rows are only ever appended; clearing for a new
     * search is done by the callers before they send the request.
     */
    private void displayData(List<ZczbBgd> datas) {
        mDialog.stopLoadingDialog();
        if (mHaveDataFlag) {
            mXListView.setVisibility(View.GONE);
            findViewById(R.id.xlistview_empty).setVisibility(View.VISIBLE);
        } else {
            mXListView.setVisibility(View.VISIBLE);
            findViewById(R.id.xlistview_empty).setVisibility(View.GONE);
            if(datas!=null){
                mList.addAll(datas);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new loading dialog is created per call and stored in mDialog, so displayData stops the
     * most recent one.
     */
    private void postRequest() {
        mDialog = DefaultLoadingDialog.createDialog(this);
        mDialog.startLoadingDialog();
        try {
            Map<String, String> param = new HashMap<String, String>();
            // When the user id is null, no request is sent; the dialog is closed at once and
            // pageNo is left unchanged.
            if (AppContext.user.getId() == null) {
                Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
                mDialog.stopLoadingDialog();
            } else {
                param.put("corpId", AppContext.user.getCorpId() + "");

                param.put("pageNo", pageNo + "");
                param.put("pageSize", pageSize + "");

                // Optional filters are added only when non-empty, so blank fields leave the query
                // unrestricted on that field.
                if (StringUtils.isNotEmpty(mLevelId)) {
                    param.put("reportonType", mLevelId);
                }
                String startTime = mTvStartTime.getText().toString();
                if (StringUtils.isNotEmpty(startTime)) {
                    param.put("startCheckDate", startTime);
                }
                String endTime = mTvEndTime.getText().toString();
                if (StringUtils.isNotEmpty(endTime)) {
                    param.put("endCheckDate", endTime);
                }
                String seaerch= mEtSeaerch.getText().toString();
                if(StringUtils.isNotEmpty(seaerch)){
                    param.put("cuName", seaerch);
                }
                if(StringUtils.isNotEmpty(factoryId)){
                    param.put("factory", factoryId);
                }
                if(StringUtils.isNotEmpty(workshopId)){
                    param.put("workShop", workshopId);
                }
                if(StringUtils.isNotEmpty(teamId)){
                    param.put("team", teamId);
                }
                // Any exception while reading the phone number is caught here, so the request is
                // still sent without the "userName" parameter.
                try {
                    param.put("userName", AppContext.user.getMobilePhone() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String url= "http://203.0.113.10:9000/qhdcorpmobile/zczb/bgdList";
                Log.e("ScanHistoryCheckTabelActivity", "历史记录" + url);

                VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

                    @Override
                    public void onResponse(String string) {
                        handleSuccessResponse(string);
                    }

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Rolling the page back lets the next load-more ask for the same page
                        // again. For example, if page 3 fails, pageNo becomes 2, and the next
                        // onLoadMore raises it back to 3.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        Toast.makeText(ScanHistoryCheckTabelActivity.this, "请求失败，请检查网络！",
                                Toast.LENGTH_LONG).show();
                        // Passing null shows the empty view only if no earlier request has
                        // succeeded; otherwise the rows already loaded stay on screen.
                        displayData(null);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理成功的response
     *
     * @param string
     */
    private void handleSuccessResponse(String string) {
        // The response is expected to wrap a data object whose "ZczbBgd" key holds the JSON array
        // of records. A missing key or null data throws, which is handled in the catch block.
        List<ZczbBgd> list = new ArrayList<ZczbBgd>();
        try {
            JsonView jsonAnalyze = JSON.parseObject(string, JsonView.class);
            String data = jsonAnalyze.getData().toString();
            JSONObject jsonObject = new JSONObject(data);
            String data_1 = jsonObject.getString("ZczbBgd");
            if (string != null) {
                list = JSON.parseArray(data_1, ZczbBgd.class);
                if (list != null) {
                    // This only records that a list was parsed; an empty array still counts and
                    // switches the view to the list.
                    mHaveDataFlag = false;
                } else {
                    Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
                if (pageNo > 0) {
                    pageNo--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
            if (pageNo > 0) {
                pageNo--;
            }
            // Forcing null makes displayData add nothing after a parse failure, while the page
            // rollback above allows a retry.
            list = null;
        }
        displayData(list);
    }

    @Override
    public void onClick(View v) {
        // The panel's icon search and its search button run the same steps: reset to page 1, clear
        // the rows, request, then close the panel.
        switch (v.getId()) {
            case R.id.search_btn:// 输入搜索的名字进行搜索
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                postRequest();
                mSlidingMenu.toggle(true);
                break;
            case R.id.left_btn:// 返回按钮
                finish();
                break;
            case R.id.right_btn:
                mSlidingMenu.showMenu(true);
                break;
            case R.id.btn_search:
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                postRequest();
                mSlidingMenu.toggle(true);
                break;
            case R.id.btn_clear:
                // Clearing only resets the panel's fields and the top and level spinners; it sends
                // no request, so the cleared filters take effect on the next search.
                mEtSeaerch.setText("");
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                mInputC.setSelection(0);
                mSpinnerLevel.setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is taken from the parent's adapter for this position, and the whole record is
        // passed to the detail screen. That requires ZczbBgd to be Serializable or Parcelable for
        // putExtra to accept it.
        ZczbBgd itemBean= (ZczbBgd) parent.getAdapter().getItem(position);
        Intent intent=new Intent(this, HistoryCheckTableDetailActivity.class);
        intent.putExtra("ITEMBEAN", itemBean);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The request runs asynchronously, so the footer is stopped right away rather than when
        // the page arrives. Its rows are appended later by displayData.
        pageNo++;
        postRequest();
        mXListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Refresh discards all loaded rows and starts again from page 1 with the current filters.
        pageNo = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        postRequest();
        mXListView.setRefreshTime();
        mXListView.stopRefresh();
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // Stopping the queue halts its dispatchers, so requests still queued are not processed
            // after the activity goes away.
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(Spinner view, String id) {
        switch (view.getId()) {
            case R.id.dailycheck_fenchang:
                factoryId = id;
                if(!TextUtils.isEmpty(id)){
                    pageNo = 1;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    postRequest();
                }
                break;
            case R.id.dailycheck_chejian:
                workshopId= id;
                if(!TextUtils.isEmpty(id)){
                    pageNo = 1;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    postRequest();
                }
                break;
            case R.id.dailycheck_banzu:
                teamId= id;
                if(!TextUtils.isEmpty(id)){
                    pageNo = 1;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    postRequest();
                }
                break;
            case R.id.dailycheck_inputlevel:
                // The level choice is only stored here; it is sent with the next search, refresh
                // or load-more.
                mLevelId= id;
                break;
            default:
                break;
        }
    }

}
