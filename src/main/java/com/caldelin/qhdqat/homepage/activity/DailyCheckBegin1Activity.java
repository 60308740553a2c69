/*
 * Shows a self-check list for the table passed in the intent under ITEMBEAN, and under it a footer
 * form whose fields depend on the table type (1, 2 or 3). initView inflates one footer and wires
 * the buttons. initData then creates the request queue, dialog and adapter and loads the check
 * items with postRequest; the result reaches the list through handleSuccessResponse and
 * displayData. Submitting passes a confirmation dialog, then validateCheck asks the server for a
 * count, and only a positive count leads to httpSubmit, which validates the footer, builds
 * parameters with initParam and posts the save. mZczbCustomTable, mRequestQueue, mDialog, mAdapter
 * and mInfoId are shared by these steps, and getYhCount refreshes a single row after
 * onActivityResult.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.homepage.adapter.DailyCheckBeginItemAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCheckInfoVo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTable;
import com.caldelin.qhdqat.utils.DialogDateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener, so one onClick dispatches on view id for the submit,
 * cancel, back and right buttons.
 */
public class DailyCheckBegin1Activity extends BaseActivity implements
        View.OnClickListener {

    protected static final String TAG = "DailyCheckBeginActivity";

    /**
     * right_btn is relabelled and made visible in initView and opens YhSbActivity from onClick,
     * while mTitleView gets a width derived from the screen width.
     */
    private TextView mBackView, mTitleView, right_btn; // 返回按钮

    private ListView mListView;
    /**
     * Only one of these three footer layouts is inflated, chosen by the table type in initView,
     * and the other two stay null.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mTeamHeaderLayout;
    private LinearLayout mWorkshopHeaderLayout;

    // 添加底部view
    private TextView mChecktimeTV;
    private EditText mRecordsecurityET;// 记录人
    private EditText mCheckrangeET;// 检查范围

    private EditText mParticipantET;// 参加人
    private EditText mParticipatedepartET;
    private EditText mStatusET;// 事故、异常情况处理意见
    private EditText mCheckContentET;// 决议和事项
    /**
     * The same field is looked up under a different view id in each of the three footers, so
     * validation and parameter code can read it without knowing which footer is shown.
     */
    private EditText mCheckHeaderET;// 班组检查人/负责人

    // 车间foot
    private EditText mCheckAddrET;// 检查地点
    /**
     * Both buttons come from whichever footer was inflated, through initButtons, and not from the
     * activity layout.
     */
    private Button mSubmitBT, mCancelBT;

    private EditText mTeamTypeET;// 班组形式
    private EditText mHostET;// 检查主持人

    /**
     * Table read from the intent extras; its type text selects the footer, the validation rules
     * and the parameter keys, and its id is sent as cuId in every request.
     */
    private ZczbCustomTable mZczbCustomTable;

    /**
     * Created in initData and stopped in onDestroy, and every POST in this class goes through it.
     */
    private RequestQueue mRequestQueue;

    /**
     * Started before the list load and before the save, and stopped by displayData, by the empty
     * or unparseable branches of handleSuccessResponse, and by both save callbacks.
     */
    private CaldelinLoadingDialog mDialog;

    /**
     * Becomes true only once a response parses into a ZczbCheckInfoVo, and displayData uses it to
     * choose between showing the list and showing the empty view.
     */
    private boolean mHaveDataFlag = false;

    // 声明界面适配器
    private DailyCheckBeginItemAdapter mAdapter;

    /**
     * Item id from the Intent handled in getYhCount, read back in handleSuccessResponseForYhCount
     * to find the row to update.
     */
    private String mInfoId;

    /**
     * Starts with an empty info list so the adapter has something to bind before the first
     * response, and is replaced by the parsed object in displayData.
     */
    private ZczbCheckInfoVo mData = new ZczbCheckInfoVo();// 当前自查信息数据

    private ZczbBgd mZczbBgd;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_dailycheckbegin1_main);
    }

    @Override
    public void initView() {
        // getExtras() is used without a null check, so the activity has to be started with an
        // extras bundle that holds ITEMBEAN.
        mZczbCustomTable = (ZczbCustomTable) getIntent().getExtras().get(
                "ITEMBEAN");
        Log.e("wwwwwwwwwwwwww-", "=====" + mZczbCustomTable.getmType());
        // With an empty type only the list view is looked up, and no footer, title, back button or
        // right button is set up.
        if (!StringUtils.isNotEmpty(mZczbCustomTable.getmType())) {
            Log.i(TAG, "检查表类型为空!");
            mListView = (ListView) findViewById(R.id.listview);
        } else {
            // StringUtils.toInt is given 1 as its default; a type number other than 1, 2 or 3
            // matches no case and inflates no footer.
            switch (StringUtils.toInt(mZczbCustomTable.getmType(), 1)) {
                case 1:// 全厂自查清单,listview 添加脚部
                    // Inflated with a null parent so it can be passed to addFooterView further
                    // down.
                    mHeaderLayout = (LinearLayout) LayoutInflater.from(this)
                            .inflate(R.layout.view_dailycheckbegin_footer, null);
                    mChecktimeTV = (TextView) mHeaderLayout
                            .findViewById(R.id.ailycheckbegin_checktime);// 检查时间
                    mRecordsecurityET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_recordsecurity);// 记录人
                    mCheckHeaderET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_checkheader);// 安全检查负责人
                    mParticipantET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_participant);// 参加人
                    mParticipatedepartET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_participatedepart);// 部门
                    mCheckrangeET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_checkrange);// 检查范围
                    mStatusET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_status);// 其它

                    // Attaches the HH:mm picker to this footer's time field; each case repeats the
                    // call because each footer has its own time view.
                    DialogDateUtil.initHHmm(mChecktimeTV, "请选择时间!",
                            getSupportFragmentManager(),
                            DailyCheckBegin1Activity.this);

                    initButtons(mHeaderLayout);
                    break;
                case 2:// 车间自查清单,listview 添加脚部
                    // The workshop footer has content and address fields but no department or
                    // range field, and it reuses mCheckHeaderET and mStatusET with its own ids.
                    mWorkshopHeaderLayout = (LinearLayout) LayoutInflater.from(
                            this).inflate(
                            R.layout.view_dailycheckworkshop_footer, null);
                    mChecktimeTV = (TextView) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_checktime);
                    mCheckHeaderET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_checkheader);// 车间安全员
                    mRecordsecurityET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_recordsecurity);// 记录人
                    mParticipantET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_participant);// 参加人
                    mCheckContentET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_checkcontent);// 决议和事项
                    mCheckAddrET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_checkaddr);// 检查地点
                    mStatusET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_status);// 其它

                    DialogDateUtil.initHHmm(mChecktimeTV, "请选择时间!",
                            getSupportFragmentManager(),
                            DailyCheckBegin1Activity.this);

                    initButtons(mWorkshopHeaderLayout);
                    break;
                case 3:// 班组自查清单,listview 添加脚部
                    // The team footer fills only the time, team type, host, checker and address
                    // fields, so the record, participant, department, range, status and content
                    // fields stay null for type 3.
                    mTeamHeaderLayout = (LinearLayout) LayoutInflater.from(this)
                            .inflate(R.layout.view_dailycheckteam_footer, null);
                    mChecktimeTV = (TextView) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_checktime);
                    mTeamTypeET = (EditText) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_teamtype);// 班组类型
                    mHostET = (EditText) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_checkhost);// 检查主持人
                    mCheckHeaderET = (EditText) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_checker);
                    mCheckAddrET = (EditText) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_checkaddr);

                    DialogDateUtil.initHHmm(mChecktimeTV, "请选择时间!",
                            getSupportFragmentManager(),
                            DailyCheckBegin1Activity.this);

                    initButtons(mTeamHeaderLayout);
                    break;
            }
            mBackView = (TextView) this.findViewById(R.id.left_btn);
            // 隐患按钮
            right_btn = (TextView) this.findViewById(R.id.right_btn);
            // The newline in the label splits the button text over two lines.
            right_btn.setText("图片\n速传");
            right_btn.setVisibility(View.VISIBLE);
            right_btn.setOnClickListener(this);

            // 根据屏幕分辩率动态设置totile
            WindowManager wm = this.getWindowManager();
            // The title width is the default display width minus 280 pixels; a display 1080 pixels
            // wide gives an 800-pixel title.
            int width = wm.getDefaultDisplay().getWidth();
            mTitleView = (TextView) findViewById(R.id.title_tv);
            mTitleView.setWidth(width-280);
            Log.e("-----width---", "=totile==" + width);

            mTitleView.setText(mZczbCustomTable.getCuName());

            mListView = (ListView) findViewById(R.id.listview);
            mBackView.setOnClickListener(this);
            // mSubmitBT and mCancelBT were assigned by initButtons inside the switch above, so
            // these listeners rely on one of its three cases having run.
            mSubmitBT.setOnClickListener(this);
            mCancelBT.setOnClickListener(this);
            // appType 不为 "1" 时添加底部表单
            String appType = AppContext.user.getAppType();
            // The footer is attached unless appType is exactly "1"; when it is left out, its
            // submit and cancel buttons are still created and listened to but are not on screen.
            if (StringUtils.isEmpty(appType) || !appType.equals("1")) {
                switch (StringUtils.toInt(mZczbCustomTable.getmType(), 1)) {
                    case 1:
                        mListView.addFooterView(mHeaderLayout);
                        break;
                    case 2:
                        mListView.addFooterView(mWorkshopHeaderLayout);
                        break;
                    case 3:
                        mListView.addFooterView(mTeamHeaderLayout);
                        break;
                }
            }
        }

    }

    /**
     * Searches inside the given footer, because the same button ids are used in all three footer
     * layouts.
     */
    private void initButtons(LinearLayout layout) {
        mSubmitBT = (Button) layout.findViewById(R.id.dailycheckbegin_submit);// 提交
        mCancelBT = (Button) layout.findViewById(R.id.dailycheckbegin_cancel);// 退出
    }

    @Override
    public void initData() {

        // These must exist before postRequest runs below, and setAdapter relies on mListView
        // having been assigned in initView.
        mRequestQueue = Volley.newRequestQueue(this);
        mDialog = new CaldelinLoadingDialog(this);

        // 这是构建数据时用到
        List<ZczbCustomInfo> myInfo = new ArrayList<ZczbCustomInfo>();
        mData.setInfoList(myInfo);

        // The activity is passed both as context and as the third argument, and mData here is
        // still the empty placeholder that displayData later replaces through setmDatas.
        mAdapter = new DailyCheckBeginItemAdapter(this, mData, this);
        // 设置接口
        mAdapter.setIPreEditText(mIPreEditText);
        mListView.setAdapter(mAdapter);

        // 发送请求获取数据
        postRequest();
    }

    /**
     * Starts the loading dialog, then posts cuId and corpId; success goes to handleSuccessResponse
     * and a network error shows a toast and calls displayData with null. It is called from
     * initData and again from onRestart.
     */
    public void postRequest() {
        try {
            mDialog.startLoadingDialog();
            Map<String, String> param = new HashMap<String, String>();
            // Concatenating with an empty string turns a null id into the text null instead of
            // throwing.
            param.put("cuId", "" + mZczbCustomTable.getId());
            param.put("corpId", "" + AppContext.user.getCorpId());

            String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/check/info";
            Log.i("url", "url自查" + url + "?cuId=" + mZczbCustomTable.getId()
                    + "&corpId=" + AppContext.user.getCorpId());

            VolleyUtil.post(mRequestQueue, url, param,
                    new VolleyUtil.PostCallback() {
                        @Override
                        public void onResponse(String response) {
                            handleSuccessResponse(response);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(DailyCheckBegin1Activity.this,
                                    "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
                            displayData(null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理按钮点击。
     */
    @Override
    public void onClick(View v) {
        // 弹出dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(
                DailyCheckBegin1Activity.this);
        // One Builder is created per click, but it is shown only for the submit and cancel
        // buttons.
        switch (v.getId()) {
            case R.id.dailycheckbegin_submit:
                builder.setMessage("保存本次检查？");
                // With setCancelable(false), the back key or a tap outside cannot close the
                // dialog; only one of its two buttons can.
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
                        // Confirming does not save directly: validateCheck checks with the server
                        // first, and only a positive count continues to httpSubmit.
                        validateCheck();
                    }
                });
                builder.create();
                builder.show();
                break;
            case R.id.dailycheckbegin_cancel:
                builder.setMessage("取消本次检查？");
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
                        // Confirming cancel finishes the activity without sending anything.
                        finish();
                    }
                });
                builder.create();
                builder.show();
                break;
            case R.id.left_btn:
                this.finish();// 退出
                break;
            case R.id.right_btn:// 隐患速传。
                Intent intent = new Intent();
                // Started with startActivity rather than for a result, so coming back from it runs
                // onRestart, which reloads the list, and does not reach onActivityResult.
                intent.setClass(DailyCheckBegin1Activity.this, YhSbActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 保存之前先验证一下是否有自查隐患处理，否则不能进行保存
     */
    private void validateCheck() {
        try {
            Map<String, String> paramMap = new HashMap<String, String>();
            // The request is sent only when the user id is non-empty; otherwise the confirmation
            // closes with no message, even though corpId is the value actually sent.
            if (!StringUtils.isEmpty(AppContext.user.getId())) {
                paramMap.put("corpId", "" + AppContext.user.getCorpId());
                paramMap.put("type", "1");
                // 危险源隐患ID
                paramMap.put("bgdId", "");
                paramMap.put("cuId", "" + mZczbCustomTable.getId());

                String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/bgdCheck";
                Log.i("url", "自查清单" + url + "?corpId=" + AppContext.user.getCorpId()
                        + "&type=1" + "&bgdId=" + "&cuId="
                        + mZczbCustomTable.getId());
                VolleyUtil.post(mRequestQueue, url, paramMap,
                        new VolleyUtil.PostCallback() {
                            @Override
                            public void onResponse(String response) {
                                // An empty body is only logged, so the user sees no message and
                                // nothing is saved.
                                if (StringUtils.isEmpty(response)) {
                                    Log.i(TAG, "数据返回失败!");
                                } else {
                                    // The body is read as an integer with 0 passed as the default:
                                    // "3" goes on to httpSubmit, while "0" or text that is not a
                                    // number shows the not-finished toast.
                                    if (StringUtils.toInt(response, 0) > 0) {
                                        httpSubmit();
                                    } else {
                                        Toast.makeText(
                                                DailyCheckBegin1Activity.this,
                                                "检查情况没有完成！",
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(
                                        DailyCheckBegin1Activity.this,
                                        "访问网络验证失败！", Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the adapter's text-change events for counted and uncounted values; both methods log
     * the text and ignore the position.
     */
    private DailyCheckBeginItemAdapter.IPreEditText mIPreEditText = new DailyCheckBeginItemAdapter.IPreEditText() {
        @Override
        public void setCountValue(CharSequence s, int position) {
            Log.i(TAG, s.toString());
        }

        @Override
        public void setUnCountValue(CharSequence s, int position) {
            Log.i(TAG + "2", s.toString());
        }
    };

    /**
     * Stops the loading dialog in every case. Before any successful parse, the list is hidden and
     * the empty view shown, even for a null infoVo from a network error. Once mHaveDataFlag is
     * set, a null infoVo, for example from a failed reload in onRestart, leaves the current rows
     * as they are.
     */
    protected void displayData(ZczbCheckInfoVo infoVo) {
        mDialog.stopLoadingDialog();
        if (!mHaveDataFlag) {
            mListView.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.listview_empty))
                    .setVisibility(View.VISIBLE);
        } else if (infoVo != null) {
            // Replacing the data also drops any counts set earlier by
            // handleSuccessResponseForYhCount, so the rows show what the server returned.
            mData = infoVo;
            mAdapter.setmDatas(infoVo);
            mAdapter.notifyDataSetChanged();
        }
    }

    // 获取自查表信息返回信息
    protected void handleSuccessResponse(String response) {
        // Unlike the network-error path, an empty body does not call displayData, so the empty
        // view is not shown and the list keeps its placeholder rows.
        if (StringUtils.isEmpty(response)) {
            mDialog.stopLoadingDialog();
            Log.i(TAG, "数据获取失败！");
        } else {
            ZczbCheckInfoVo infoVo = null;
            try {
                // fastjson parse errors are caught and printed, so a malformed body leaves infoVo
                // null and takes the failure branch below.
                infoVo = (ZczbCheckInfoVo) JSON.parseObject(
                        response, ZczbCheckInfoVo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (infoVo != null) {
                // The flag is set before displayData so that call takes the data branch rather
                // than showing the empty view.
                mHaveDataFlag = true;
                mZczbBgd = infoVo.getBgd();
                displayData(infoVo);
            } else {
                mDialog.stopLoadingDialog();
                Log.i(TAG, "数据获取失败！");
            }
        }
    }

    /**
     * 校验表单后提交本次检查。
     */
    private void httpSubmit() {
        // validateForm marks every empty required field rather than stopping at the first, and
        // then a single toast is shown.
        if (!validateForm()) {
            Toast.makeText(this, "糟糕,填写不正确！", Toast.LENGTH_LONG).show();
        } else {

            try {
                // initParam already adds workShop and team when they are non-null; the blocks
                // below add them again when they are non-empty, which writes the same value into
                // the same key.
                Map<String, String> param = initParam();
                // The guard tests the user id; if it is empty, the toast is shown and nothing is
                // sent.
                if (StringUtils.isEmpty(AppContext.user.getId())) {
                    Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    param.put("corpId", "" + AppContext.user.getCorpId());

                    // 分厂
                    if (!StringUtils.isEmpty(mZczbCustomTable.getFactory())) {
                        param.put("factory", mZczbCustomTable.getFactory());
                    }
                    // 车间
                    if (!StringUtils.isEmpty(mZczbCustomTable.getWorkShop())) {
                        param.put("workShop", mZczbCustomTable.getWorkShop());
                    }
                    // 班组
                    if (!StringUtils.isEmpty(mZczbCustomTable.getTeam())) {
                        param.put("team", mZczbCustomTable.getTeam());
                    }
                    // 分厂名字
                    if (!StringUtils.isEmpty(mZczbCustomTable.getFactoryName())) {
                        param.put("factoryName",
                                mZczbCustomTable.getFactoryName());
                    }
                    // 车间名字
                    if (!StringUtils
                            .isEmpty(mZczbCustomTable.getWorkShopName())) {
                        param.put("workShopName",
                                mZczbCustomTable.getWorkShopName());
                    }
                    // 班组名字
                    if (!StringUtils.isEmpty(mZczbCustomTable.getTeamName())) {
                        param.put("teamName", mZczbCustomTable.getTeamName());
                    }
                    // 周期
                    if (!StringUtils.isEmpty(mZczbCustomTable.getCycle())) {
                        param.put("cycle", mZczbCustomTable.getCycle());
                    }
                    // 周期名称
                    if (!StringUtils.isEmpty(mZczbCustomTable.getCycleName())) {
                        param.put("cycleName", mZczbCustomTable.getCycleName());
                    }

                    String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/saveBgd";
                    // mDialog is normally created in initData, and this guard creates it again if
                    // it is null.
                    if (mDialog == null) {
                        mDialog = new CaldelinLoadingDialog(this);
                    }
                    mDialog.startLoadingDialog();
                    param.put("mobilePhone", ""
                            + AppContext.user.getMobilePhone());
                    // Any response body counts as success: the body is not read, a toast is shown
                    // and the activity finishes. On an error the loading dialog is stopped and the
                    // form stays open, so the user can submit again.
                    VolleyUtil.post(mRequestQueue, url, param,
                            new VolleyUtil.PostCallback() {
                                @Override
                                public void onResponse(String response) {
                                    mDialog.stopLoadingDialog();
                                    Toast.makeText(
                                            DailyCheckBegin1Activity.this,
                                            "提交成功！", Toast.LENGTH_LONG).show();
                                    finish();
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(
                                            DailyCheckBegin1Activity.this,
                                            "提交失败，请检查网络！" + error,
                                            Toast.LENGTH_LONG).show();
                                    mDialog.stopLoadingDialog();
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 对param进行处理。
     */
    private Map<String, String> initParam() {
        // Builds the keys shared by all types, then adds only the non-empty trimmed footer values
        // for the current type, so an optional field left blank is omitted rather than sent as an
        // empty string.
        Map<String, String> param = new HashMap<String, String>();
        param.put("type", "1");
        // 检查日期
        param.put("checkDate", mChecktimeTV.getText().toString());
        // 职位
        param.put("bgdPosition", "职位");
        // 检查表id
        param.put("cuId", "" + mZczbCustomTable.getId());
        // 检查表等级
        param.put("reportonType", mZczbCustomTable.getmType() + "");
        Log.i("检查表级别", mZczbCustomTable.getmType());
        // 车间
        if (mZczbCustomTable.getWorkShop() != null) {
            param.put("workShop", mZczbCustomTable.getWorkShop());
        }
        // 班组
        if (mZczbCustomTable.getTeam() != null) {
            param.put("team", mZczbCustomTable.getTeam());
        }
        // Each case reads only the fields its own footer assigned, so type 3 never touches the
        // fields that stay null for the team footer.
        switch (StringUtils.toInt(mZczbCustomTable.getmType(), 1)) {
            case 1:
                if (StringUtils
                        .isNotEmpty(getTextContent(mRecordsecurityET))) {
                    // 记录人
                    param.put("recordPerson",
                            getTextContent(mRecordsecurityET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mCheckHeaderET))) {
                    // 安全检查负责人
                    param.put("bgdPersonnel", getTextContent(mCheckHeaderET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mParticipantET))) {
                    // 参加人
                    param.put("joinPerson", getTextContent(mParticipantET));
                }
                if (StringUtils
                        .isNotEmpty(getTextContent(mParticipatedepartET))) {
                    // 部门
                    param.put("bgdDepartment",
                            getTextContent(mParticipatedepartET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mCheckrangeET))) {
                    // 检查范围
                    param.put("range", getTextContent(mCheckrangeET));
                }
                // 其它
                if (StringUtils.isNotEmpty(getTextContent(mStatusET))) {
                    param.put("other", getTextContent(mStatusET));
                }
                break;
            case 2:
                if (StringUtils.isNotEmpty(getTextContent(mCheckHeaderET))) {
                    // 负责人
                    param.put("bgdPersonnel", getTextContent(mCheckHeaderET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mParticipantET))) {
                    // 参加人
                    param.put("joinPerson", getTextContent(mParticipantET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mCheckContentET))) {
                    // 检查内容
                    param.put("content", getTextContent(mCheckContentET));
                }
                if (StringUtils
                        .isNotEmpty(getTextContent(mRecordsecurityET))) {
                    // 记录人
                    param.put("recordPerson",
                            getTextContent(mRecordsecurityET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mCheckAddrET))) {
                    // 检查地点
                    param.put("address", getTextContent(mCheckAddrET));
                }
                // 其它
                if (StringUtils.isNotEmpty(getTextContent(mStatusET))) {
                    param.put("other", getTextContent(mStatusET));
                }
                break;
            // The team type sends the host under bgdPerson and the checker under bgdPersonnel, and
            // it has no record person, participants or other field.
            case 3:
                if (StringUtils.isNotEmpty(getTextContent(mHostET))) {
                    // 主持人
                    param.put("bgdPerson", getTextContent(mHostET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mCheckHeaderET))) {
                    // 检查人
                    param.put("bgdPersonnel", getTextContent(mCheckHeaderET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mCheckAddrET))) {
                    // 检查地点
                    param.put("address", getTextContent(mCheckAddrET));
                }
                if (StringUtils.isNotEmpty(getTextContent(mTeamTypeET))) {
                    // 班组形式
                    param.put("teamtype", getTextContent(mTeamTypeET));
                }
                break;
        }
        return param;
    }

    /**
     * Uses the same type switch as initParam. Types 1 and 2 each require six footer fields and
     * type 3 requires three, leaving the checker optional. The check time is required for every
     * type, including a type number that matches no case.
     */
    private boolean validateForm() {
        boolean isValidation = true;
        switch (StringUtils.toInt(mZczbCustomTable.getmType(), 1)) {
            case 1:
                if (TextUtils.isEmpty(getTextContent(mRecordsecurityET))) {
                    isValidation = false;
                    setErrorText(mRecordsecurityET);
                }
                if (TextUtils.isEmpty(getTextContent(mCheckHeaderET))) {
                    isValidation = false;
                    setErrorText(mCheckHeaderET);
                }
                if (TextUtils.isEmpty(getTextContent(mParticipantET))) {
                    isValidation = false;
                    setErrorText(mParticipantET);
                }
                if (TextUtils.isEmpty(getTextContent(mParticipatedepartET))) {
                    isValidation = false;
                    setErrorText(mParticipatedepartET);
                }
                if (TextUtils.isEmpty(getTextContent(mCheckrangeET))) {
                    isValidation = false;
                    setErrorText(mCheckrangeET);
                }
                if (TextUtils.isEmpty(getTextContent(mStatusET))) {
                    isValidation = false;
                    setErrorText(mStatusET);
                }
                break;
            case 2:
                // For types 2 and 3 most checks use the untrimmed text, so a field holding only
                // spaces passes here, while initParam trims it and leaves that key out.
                if (TextUtils.isEmpty(mCheckHeaderET.getText().toString())) {
                    isValidation = false;
                    setErrorText(mCheckHeaderET);
                }
                if (TextUtils.isEmpty(mParticipantET.getText().toString())) {
                    isValidation = false;
                    setErrorText(mParticipantET);
                }
                if (TextUtils.isEmpty(mRecordsecurityET.getText().toString())) {
                    isValidation = false;
                    setErrorText(mRecordsecurityET);
                }
                if (TextUtils.isEmpty(mCheckAddrET.getText().toString())) {
                    isValidation = false;
                    setErrorText(mCheckAddrET);
                }
                if (TextUtils.isEmpty(mCheckContentET.getText().toString())) {
                    isValidation = false;
                    setErrorText(mCheckContentET);
                }
                if (TextUtils.isEmpty(getTextContent(mStatusET))) {
                    isValidation = false;
                    setErrorText(mStatusET);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(mTeamTypeET.getText().toString())) {
                    isValidation = false;
                    setErrorText(mTeamTypeET);
                }
                if (TextUtils.isEmpty(mHostET.getText().toString())) {
                    isValidation = false;
                    setErrorText(mHostET);
                }
                if (TextUtils.isEmpty(mCheckAddrET.getText().toString())) {
                    isValidation = false;
                    setErrorText(mCheckAddrET);
                }
                break;
        }
        // mChecktimeTV is a TextView, so it gets its error directly instead of through
        // setErrorText, which takes an EditText.
        if (TextUtils.isEmpty(mChecktimeTV.getText().toString())) {
            isValidation = false;
            mChecktimeTV.setError("*该项不能为空");
        }
        return isValidation;
    }

    /**
     * Shared error text for required EditText fields, set by validateForm.
     */
    private void setErrorText(EditText editText) {
        editText.setError("*该项不能为空");
    }

    /**
     * Trims surrounding whitespace, for the presence checks and for every footer value initParam
     * sends, so " abc " is sent as "abc".
     */
    private String getTextContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 隐患上报返回后，重新获取当前检查项的隐患数。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 100 and result code 101 triggers the refresh, and its
        // Intent must carry cuId and infoId extras.
        if (requestCode == 100 && resultCode == 101) {
            Log.i("onActivityResult", "onActivityResult");
            getYhCount(data);
        }
    }

    /**
     * Posts corpId, type 1, the cuId and infoId taken from the returned Intent, and an empty
     * bgdId; handleSuccessResponseForYhCount writes the returned body into the matching row.
     */
    private void getYhCount(Intent data) {
        try {
            Map<String, String> param = new HashMap<String, String>();
            if (StringUtils.isNotEmpty("" + AppContext.user.getCorpId())) {
                // 企业ID
                param.put("corpId", "" + AppContext.user.getCorpId());
                param.put("type", "1");
                // 检查表ID
                param.put("cuId", data.getExtras().getString("cuId"));
                // 安全检查条目ID
                param.put("infoId", data.getExtras().getString("infoId"));
                // Stored here so the response handler can find the row this request was made for.
                mInfoId = data.getExtras().getString("infoId");

                // 隐患Id
                param.put("bgdId", "");

                String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/getYhCount";

                Log.i(TAG, url + "?type=1" + "&cuId="
                        + data.getExtras().getString("cuId") + "&infoId="
                        + data.getExtras().getString("infoId") + "&bgdId=");
                VolleyUtil.post(mRequestQueue, url, param,
                        new VolleyUtil.PostCallback() {
                            @Override
                            public void onResponse(String response) {
                                handleSuccessResponseForYhCount(response);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(DailyCheckBegin1Activity.this,
                                        "获取数据失败！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the adapter's current info list and updates only the first item whose id equals
     * mInfoId parsed as an integer. It stores the raw body as that item's state and sets its type
     * to "1". For example, infoId "12" with body "2" sets item 12's state to "2". Integer.parseInt
     * throws if mInfoId is not numeric.
     */
    protected void handleSuccessResponseForYhCount(String response) {
        if (!StringUtils.isEmpty(response)) {
            List<ZczbCustomInfo> list = mAdapter.getmDatas().getInfoList();
            ZczbCustomInfo infoBean;
            for (int i = 0; i < list.size(); i++) {
                infoBean = list.get(i);
                if (infoBean.getId() != null
                        && infoBean.getId().intValue() == Integer.parseInt(mInfoId)) {
                    // 获取隐患数,获取当前资源的隐患数
                    infoBean.setYhSate(response);
                    infoBean.setYhType("1");
                    break;
                }
            }
            // Runs even when no item matched, in which case the list is simply redrawn unchanged.
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty body is only logged, and the list keeps its previous values.
            Log.e(TAG, "response:" + response);
        }
    }

    // 如果重置了activity，需要重新加载一下
    @Override
    protected void onRestart() {
        // Reloads the whole list each time the activity comes back from the stopped state, for
        // example after YhSbActivity, and displayData then replaces the rows.
        super.onRestart();
        postRequest();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has created the queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
