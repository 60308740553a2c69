/*
 * Shows a self-check form for one checklist passed in the intent, loads the checklist's items from
 * the server into a list, and submits a filled-in report. initView reads the checklist, picks one
 * of three footer layouts by its type, and binds the form fields. initData then builds the request
 * queue, dialog and adapter and fetches the items through handleSuccessResponse into displayData.
 * Submit goes through validateCheck, which asks the server whether the items are done, then
 * httpSubmit, which validates the form and posts initParam plus organisation fields. A result from
 * another screen triggers getYhCount, which updates the count on a single row.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.caldelin.qhdqat.homepage.adapter.DailyCheckBeginItemAdapter_old;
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
 * 日常自查-日常自查-开始
 */
public class DailyCheckBeginActivity extends BaseActivity implements
        View.OnClickListener {

    protected static final String TAG = "DailyCheckBeginActivity";
    private TextView mBackView; // 返回
    private TextView mTitleView; // 标题
    private ListView mListView;
    /**
     * Only the one of these three layouts that matches the checklist type is inflated; it is later
     * added as the list footer.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mTeamHeaderLayout;

    private LinearLayout mWorkshopHeaderLayout;
    /**
     * Shared by all three layouts: each type binds it to its own time view and hooks up the same
     * HH:mm picker.
     */
    private TextView mChecktimeTV;// 通用

    // 日常自查-日常自查
    private EditText mRecordsecurityET;// 记录人
    /**
     * Bound in every type; for type 3 it points at the teamheader_checker view.
     */
    private EditText mCheckHeaderET;// 自查负责人
    private EditText mParticipantET;// 参与人员
    private EditText mParticipatedepartET;// 被查部门
    private EditText mCheckrangeET;// 检查范围
    private EditText mStatusET;// 待定

    // 日常自查-车间安全日
    private EditText mCheckContentET; // 检查内容
    private EditText mCheckAddrET; // 检查地点

    // 日常自查-班组活动日
    private EditText mTeamTypeET; // 班组类型
    private EditText mHostET; // 活动主持人
    private Button mSubmitBT;//提交
    private Button mCancelBT;//取消

    private RequestQueue mRequestQueue;
    /**
     * Starts with an empty info list so the adapter has something to show before the fetch
     * returns; displayData swaps in the fetched object.
     */
    private ZczbCheckInfoVo mData = new ZczbCheckInfoVo();
    private DailyCheckBeginItemAdapter_old mAdapter;
    private CaldelinLoadingDialog mDialog; // 加载框
    /**
     * Set by getYhCount before its request goes out; handleSuccessResponseForYhCount parses it to
     * find which row gets the count.
     */
    private String mInfoId;// 如果从taksItem页面的yhcount回来的时候使用
    /**
     * Becomes true the first time a response parses to a non-null object and is never reset, so a
     * later failed fetch keeps the list already shown.
     */
    private boolean mHaveDataFlag = false;

    /**
     * Both callbacks only log the typed text; neither value is stored or sent, so the submitted
     * report carries only the footer fields.
     */
    private DailyCheckBeginItemAdapter_old.IPreEditText mIPreEditText = new DailyCheckBeginItemAdapter_old.IPreEditText() {

        @Override
        public void setCountValue(CharSequence s, int position) {
            // 计算值后台计算

            Log.i(TAG, s.toString());
        }

        @Override
        public void setUnCountValue(CharSequence s, int position) {
            // 不计算值后台计算
            Log.i(TAG + "2", s.toString());
        }
    };

    /**
     * Holds the bgd object from the last parsed fetch.
     */
    private ZczbBgd mZczbBgd;
    /**
     * Read from the intent extra "ITEMBEAN"; its id, type, name and organisation fields drive the
     * fetch, the title, the footer choice and the submit parameters.
     */
    private ZczbCustomTable mZczbCustomTable;

    public void setRootView() {
        setContentView(R.layout.activity_dailycheckbegin_main);
    }

    public void initView() {
        // getExtras() is used directly, so the activity expects to be started with this extra
        // present.
        mZczbCustomTable = (ZczbCustomTable) getIntent().getExtras().get(
                "ITEMBEAN");

        // With no type set, only the list is bound; no footer, title, back button or submit
        // buttons get wired up, and initData can still attach the adapter.
        if (!StringUtils.isNotEmpty(mZczbCustomTable.getmType())) {// 检查表的类型
            Log.i(TAG, "检查表类型为空!");
            mListView = (ListView) this.findViewById(R.id.listview);
            return;
        } else {
            // The type string is turned into a number with 1 as the fallback argument; for example
            // "2" picks the workshop layout.
            switch (StringUtils.toInt(mZczbCustomTable.getmType(), 1)) {
                case 1:// 日常自查-日常自查
                    mHeaderLayout = (LinearLayout) LayoutInflater.from(this)
                            .inflate(R.layout.view_dailycheckbegin_footer, null);
                    mChecktimeTV = (TextView) mHeaderLayout
                            .findViewById(R.id.ailycheckbegin_checktime);// 检查日期
                    mRecordsecurityET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_recordsecurity);// 记录人
                    mCheckHeaderET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_checkheader);// 自查负责人
                    mParticipantET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_participant);// 参与人员
                    mParticipatedepartET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_participatedepart);// 被查部门
                    mCheckrangeET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_checkrange);// 检查范围
                    mStatusET = (EditText) mHeaderLayout
                            .findViewById(R.id.dailycheckbegin_status);// 待定

                    DialogDateUtil.initHHmm(mChecktimeTV, "请选择时间!",
                            getSupportFragmentManager(), this);

                    // All three layouts use the same submit and cancel ids, so this one helper
                    // serves every type.
                    initButtons(mHeaderLayout);
                    break;
                case 2:// 日常自查-车间安全日
                    mWorkshopHeaderLayout = (LinearLayout) LayoutInflater
                            .from(this).inflate(
                                    R.layout.view_dailycheckworkshop_footer,
                                    null);
                    mChecktimeTV = (TextView) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_checktime);
                    mCheckHeaderET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_checkheader);
                    mRecordsecurityET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_recordsecurity);
                    mParticipantET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_participant);
                    mCheckContentET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_checkcontent);
                    mCheckAddrET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_checkaddr);
                    mStatusET = (EditText) mWorkshopHeaderLayout
                            .findViewById(R.id.workshopheader_status);

                    DialogDateUtil.initHHmm(mChecktimeTV, "请选择时间!",
                            getSupportFragmentManager(), this);

                    initButtons(mWorkshopHeaderLayout);
                    break;
                case 3:// 日常自查-班组活动日
                    mTeamHeaderLayout = (LinearLayout) LayoutInflater.from(this)
                            .inflate(R.layout.view_dailycheckteam_footer, null);
                    mChecktimeTV = (TextView) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_checktime);
                    mTeamTypeET = (EditText) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_teamtype);
                    mHostET = (EditText) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_checkhost);
                    mCheckHeaderET = (EditText) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_checker);
                    mCheckAddrET = (EditText) mTeamHeaderLayout
                            .findViewById(R.id.teamheader_checkaddr);

                    DialogDateUtil.initHHmm(mChecktimeTV, "请选择时间!",
                            getSupportFragmentManager(), this);

                    initButtons(mTeamHeaderLayout);
                    break;
            }

            mBackView = (TextView) this.findViewById(R.id.left_btn);
            mTitleView = (TextView) this.findViewById(R.id.title_tv);
            mTitleView.setText(mZczbCustomTable.getCuName());

            mListView = (ListView) this.findViewById(R.id.listview);

            mBackView.setOnClickListener(this);

            mSubmitBT.setOnClickListener(this);
            mCancelBT.setOnClickListener(this);

            // The test below returns only when appType is non-empty and equals "1". In that case
            // the filled-in fields and buttons exist but no footer is attached; any other value,
            // empty included, falls through and shows the footer.
            String appType = AppContext.user.getAppType();
            // appType为"1"时不显示底部填写区域
            if (!(StringUtils.isEmpty(appType) || !appType.equals("1"))) {
                return;
            }

            // The same type mapping as above is used, so the footer added here is always the
            // layout that was just inflated and bound.
            switch (StringUtils.toInt(mZczbCustomTable.getmType(), 1)) {
                case 1:// 日常自查-日常自查
                    mListView.addFooterView(mHeaderLayout);
                    break;
                case 2:// 日常自查-车间安全日
                    mListView.addFooterView(mWorkshopHeaderLayout);
                    break;
                case 3:// 日常自查-班组活动日
                    mListView.addFooterView(mTeamHeaderLayout);
                    break;
            }
        }
    }

    /**
     * Looks the buttons up inside the given footer layout, not the activity content, because they
     * live in the inflated footer.
     */
    private void initButtons(LinearLayout headerLayout) {
        mSubmitBT = (Button) headerLayout.findViewById(R.id.dailycheckbegin_submit);
        mCancelBT = (Button) headerLayout.findViewById(R.id.dailycheckbegin_cancel);
    }

    /**
     * Needs mListView from initView, so initView must run first.
     */
    public void initData() {

        mRequestQueue = Volley.newRequestQueue(this);
        mDialog = new CaldelinLoadingDialog(this);

        // 初始加载数据部
        List<ZczbCustomInfo> myInfo = new ArrayList<ZczbCustomInfo>();
        // The adapter is given this empty-list object first; displayData later passes it the
        // fetched one.
        mData.setInfoList(myInfo);
        mAdapter = new DailyCheckBeginItemAdapter_old(this, mData);
        mAdapter.setIPreEditText(mIPreEditText);
        mListView.setAdapter(mAdapter);

        // 获取ziczb数据
        postRequest();

    }

    /**
     * The loading dialog opened here is closed in displayData, which both the success path and the
     * error path end in.
     */
    private void postRequest() {
        try {
            mDialog.startLoadingDialog();
            Map<String, String> param = new HashMap<String, String>();
            // The checklist id and the user's company id are the only two parameters of the fetch.
            param.put("cuId", mZczbCustomTable.getId() + ""); // 检查表Id

            param.put("corpId", AppContext.user.getCorpId() + ""); // 企业Id

            String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/check/info";

            Log.i("url", url + "?cuId=" + mZczbCustomTable.getId()
                    + "&corpId=" + AppContext.user.getCorpId());

            VolleyUtil.post(mRequestQueue, url, param,
                    new VolleyUtil.PostCallback() {

                        @Override
                        public void onResponse(String response) {
                            handleSuccessResponse(response);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // After the toast, displayData(null) still runs so the dialog closes;
                            // if nothing has loaded yet, the empty view replaces the list.
                            Toast.makeText(DailyCheckBeginActivity.this,
                                    "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
                            displayData(null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel button and the title's back button both just close the screen; submit first asks
     * the server whether the check is complete.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dailycheckbegin_submit:// 提交前先验证检查情况
                validateCheck();
                break;
            case R.id.dailycheckbegin_cancel:// 取消
                finish();
                break;
            case R.id.left_btn:// 返回按钮
                finish();
                break;
        }
    }

    /**
     * @Title: validateCheck
     * @Description: 验证检查是否完成
     */
    private void validateCheck() {
        // Submitting is a two-step chain: this request must answer with a positive number before
        // httpSubmit runs its own form check and save.
        try {
            Map<String, String> paramMap = new HashMap<String, String>();
            // With no user id, the method returns with no toast and no request.
            if (StringUtils.isEmpty(AppContext.user.getId())) {
                return;
            }
            paramMap.put("corpId", AppContext.user.getCorpId() + "");
            paramMap.put("type", "1");
            // bgdId is sent empty, so the server is asked about this checklist and company only.
            paramMap.put("bgdId", "");
            paramMap.put("cuId", mZczbCustomTable.getId() + "");

            String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/bgdCheck";
            Log.i("url",
                    url + "?corpId=" + AppContext.user.getCorpId()
                            + "&type=1");

            VolleyUtil.post(mRequestQueue, url, paramMap,
                    new VolleyUtil.PostCallback() {

                        @Override
                        public void onResponse(String response) {
                            // An empty body is only logged; the user gets no feedback and nothing
                            // is submitted.
                            if (StringUtils.isEmpty(response)) {
                                Log.i(TAG, "数据返回失败!");
                                return;
                            }
                            // The body is read as a number with 0 as the fallback argument. For
                            // example "3" gives 3 > 0 and triggers httpSubmit, while "0" or a
                            // non-numeric body shows the "not complete" toast.
                            if (StringUtils.toInt(response, 0) > 0) {
                                httpSubmit();
                            } else {
                                Toast.makeText(DailyCheckBeginActivity.this,
                                        "检查情况没有完成！", Toast.LENGTH_LONG).show();// response为检查情况是否完成返回情况
                                return;
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(DailyCheckBeginActivity.this,
                                    "访问网络验证失败！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将从网络获取到的数据显示出来
     *
     * @param infoVo 网络数据
     */
    protected void displayData(ZczbCheckInfoVo infoVo) {
        // The dialog is stopped before anything else so it closes whatever the result.
        mDialog.stopLoadingDialog();
        // The empty view appears only while no fetch has ever parsed. Once data has loaded, a null
        // call leaves the current list untouched.
        if (!mHaveDataFlag) {
            mListView.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.listview_empty))
                    .setVisibility(View.VISIBLE);
        } else {
            if (infoVo != null) {
                // The field and the adapter are both pointed at the new object, so later reads
                // through mAdapter.getmDatas() see the fetched list.
                mData = infoVo;
                mAdapter.setmDatas(infoVo);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 对获取的网络数据进行解析, 并调用displayData 展示数据！
     *
     * @param response
     */
    protected void handleSuccessResponse(String response) {
        // Every branch ends in displayData, which keeps the loading dialog from staying open.
        if (StringUtils.isEmpty(response)) {
            Log.i(TAG, "数据获取失败！");
            displayData(null);
        } else {
            ZczbCheckInfoVo infoVo = null;
            try {
                // A parse error is printed and swallowed, leaving infoVo null and so treated like
                // an empty response.
                infoVo = JSON.parseObject(response, ZczbCheckInfoVo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (infoVo != null) {
                // The flag is set before displayData is called, so this very call takes the branch
                // that shows the data.
                mHaveDataFlag = true;
                mZczbBgd = infoVo.getBgd();
                displayData(infoVo);
            } else {
                Log.i(TAG, "数据获取失败！");
                displayData(null);
            }
        }
    }

    /**
     * 提交方法
     */
    private void httpSubmit() {
        // The form is checked before any request is made. A failure marks every empty field and
        // stops here.
        if (!validateForm()) {
            Toast.makeText(this, "糟糕,填写不正确！", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // initParam gives the base fields; the organisation fields below are added on top.
            Map<String, String> param = initParam();
            // Checks the user id even though the toast mentions the company id.
            if (StringUtils.isEmpty(AppContext.user.getId())) {
                Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
                return;
            }

            // corpId is concatenated with "", so a null id is sent as the text "null" rather than
            // being left out.
            param.put("corpId", AppContext.user.getCorpId() + "");

            // Each organisation field is sent only when non-empty. workShop and team may already
            // be in the map from initParam, which adds them when merely non-null; a put here
            // overwrites them with the same value.
            if (!StringUtils.isEmpty(mZczbCustomTable.getFactory())) {
                param.put("factory", mZczbCustomTable.getFactory());
            }
            if (!StringUtils.isEmpty(mZczbCustomTable.getWorkShop())) {
                param.put("workShop", mZczbCustomTable.getWorkShop());
            }
            if (!StringUtils.isEmpty(mZczbCustomTable.getTeam())) {
                param.put("team", mZczbCustomTable.getTeam());
            }
            if (!StringUtils.isEmpty(mZczbCustomTable.getFactoryName())) {
                param.put("factoryName", mZczbCustomTable.getFactoryName());
            }
            if (!StringUtils.isEmpty(mZczbCustomTable.getWorkShopName())) {
                param.put("workShopName", mZczbCustomTable.getWorkShopName());
            }
            if (!StringUtils.isEmpty(mZczbCustomTable.getTeamName())) {
                param.put("teamName", mZczbCustomTable.getTeamName());
            }
            if (!StringUtils.isEmpty(mZczbCustomTable.getCycle())) {
                param.put("cycle", mZczbCustomTable.getCycle());
            }
            if (!StringUtils.isEmpty(mZczbCustomTable.getCycleName())) {
                param.put("cycleName", mZczbCustomTable.getCycleName());
            }

            // mDialog is normally made in initData; this check covers the case where it was not.
            if (mDialog == null) {
                mDialog = new CaldelinLoadingDialog(DailyCheckBeginActivity.this);
            }
            mDialog.startLoadingDialog();
            // Like corpId, a null phone is sent as the text "null".
            param.put("mobilePhone", AppContext.user.getMobilePhone()
                    + "");

            VolleyUtil.post(mRequestQueue,
                    "http://203.0.113.10:9000/qhdcorpmobile/zczb/saveBgd", param,
                    new VolleyUtil.PostCallback() {

                        @Override
                        public void onResponse(String response) {
                            // On success the dialog is closed and the activity finishes; the
                            // response body is not examined.
                            mDialog.stopLoadingDialog();
                            Toast.makeText(DailyCheckBeginActivity.this,
                                    "提交成功！", Toast.LENGTH_LONG).show();
                            finish();
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The VolleyError is appended to the message text; the screen stays
                            // open so the user can resubmit.
                            Toast.makeText(DailyCheckBeginActivity.this,
                                    "提交失败，请检查网络！" + error, Toast.LENGTH_LONG)
                                    .show();
                            mDialog.stopLoadingDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return Map<String, String>
     * @Title: initParam
     * @Description: 初始化参数
     */
    private Map<String, String> initParam() {
        // Builds the type-independent fields first, then adds only the non-empty trimmed fields of
        // the active layout. Each type uses its own set of server keys.
        Map<String, String> param = new HashMap<String, String>();
        // type is always "1" here, matching the type sent by validateCheck and getYhCount.
        param.put("type", "1");
        // The chosen time is sent as shown in the view; validateForm has already rejected an empty
        // time.
        param.put("checkDate", mChecktimeTV.getText().toString());
        param.put("bgdPosition", "职位");

        param.put("cuId", mZczbCustomTable.getId() + "");
        // The raw type string goes to reportonType; a null type would be sent as the text "null".
        param.put("reportonType", mZczbCustomTable.getmType()+"");

        Log.i("检查表级别", mZczbCustomTable.getmType());

        if (mZczbCustomTable.getWorkShop() != null) {
            param.put("workShop", mZczbCustomTable.getWorkShop());
        }
        if (mZczbCustomTable.getTeam() != null) {
            param.put("team", mZczbCustomTable.getTeam());
        }
        // Uses the same type mapping as initView, so each case reads only fields that the active
        // layout bound.
        switch (StringUtils.toInt(mZczbCustomTable.getmType(), 1)) {
            case 1:// 日常自查-日常自查
                if (StringUtils.isNotEmpty(getTextContent(mRecordsecurityET))) {
                    param.put("recordPerson",
                            getTextContent(mRecordsecurityET));// 记录人
                }
                if (StringUtils.isNotEmpty(getTextContent(mCheckHeaderET))) {
                    param.put("bgdPersonnel", getTextContent(mCheckHeaderET));// 检查负责人
                }
                if (StringUtils.isNotEmpty(getTextContent(mParticipantET))) {
                    param.put("joinPerson", getTextContent(mParticipantET));// 参与人员
                }
                if (StringUtils
                        .isNotEmpty(getTextContent(mParticipatedepartET))) {
                    param.put("bgdDepartment",
                            getTextContent(mParticipatedepartET));// 被检查部门
                }
                if (StringUtils.isNotEmpty(getTextContent(mCheckrangeET))) {
                    param.put("range", getTextContent(mCheckrangeET));// 检查范围
                }
                if (StringUtils.isNotEmpty(getTextContent(mStatusET))) {
                    param.put("other", getTextContent(mStatusET));// 特殊事件
                }
                break;
            case 2:// 日常自查-车间安全日
                if (StringUtils.isNotEmpty(getTextContent(mCheckHeaderET))) {
                    param.put("bgdPersonnel", getTextContent(mCheckHeaderET));// 检查负责人
                }

                if (StringUtils.isNotEmpty(getTextContent(mParticipantET))) {
                    param.put("joinPerson", getTextContent(mParticipantET));// 参与人员
                }

                if (StringUtils.isNotEmpty(getTextContent(mCheckContentET))) {
                    param.put("content", getTextContent(mCheckContentET));// 检查内容
                }
                if (StringUtils.isNotEmpty(getTextContent(mRecordsecurityET))) {
                    param.put("recordPerson",
                            getTextContent(mRecordsecurityET));// 记录人
                }

                if (StringUtils.isNotEmpty(getTextContent(mCheckAddrET))) {
                    param.put("address", getTextContent(mCheckAddrET));// 检查地点
                }

                if (StringUtils.isNotEmpty(getTextContent(mStatusET))) {
                    param.put("other", getTextContent(mStatusET));// 特殊事项
                }
                break;
            case 3:// 日常自查-班组活动日
                // The host field goes out under "bgdPerson", distinct from "bgdPersonnel" used for
                // the person in charge.
                if (StringUtils.isNotEmpty(getTextContent(mHostET))) {
                    param.put("bgdPerson", getTextContent(mHostET));// 活动主持
                }

                if (StringUtils.isNotEmpty(getTextContent(mCheckHeaderET))) {
                    param.put("bgdPersonnel", getTextContent(mCheckHeaderET));// 检查负责人
                }

                if (StringUtils.isNotEmpty(getTextContent(mCheckAddrET))) {
                    param.put("address", getTextContent(mCheckAddrET));// 检查地点
                }

                if (StringUtils.isNotEmpty(getTextContent(mTeamTypeET))) {
                    param.put("teamtype", getTextContent(mTeamTypeET));// 班组类型
                }

                break;
        }
        return param;
    }

    /**
     * 进行空判断
     *
     * @return 为真通过验证, 否则不通过
     */
    private boolean validateForm() {
        // All checks run instead of stopping at the first failure, so every empty field gets its
        // error mark in one pass.
        boolean isValidation = true;
        switch (StringUtils.toInt(mZczbCustomTable.getmType(), 1)) {
            case 1:// 日常自查-日常自查
                // Case 1 reads trimmed text, so a field holding only spaces fails. Cases 2 and 3
                // read most fields untrimmed, so there a space counts as filled.
                if (TextUtils.isEmpty(getTextContent(mRecordsecurityET))) {// 记录人
                    isValidation = false;
                    setErrorText(mRecordsecurityET);
                }
                if (TextUtils.isEmpty(getTextContent(mCheckHeaderET))) {// 自查负责人
                    isValidation = false;
                    setErrorText(mCheckHeaderET);
                }
                if (TextUtils.isEmpty(getTextContent(mParticipantET))) {// 参与人员
                    isValidation = false;
                    setErrorText(mParticipantET);
                }
                if (TextUtils.isEmpty(getTextContent(mParticipatedepartET))) {// 被查部门
                    isValidation = false;
                    setErrorText(mParticipatedepartET);
                }
                if (TextUtils.isEmpty(getTextContent(mCheckrangeET))) {// 检查范围
                    isValidation = false;
                    setErrorText(mCheckrangeET);
                }
                if (TextUtils.isEmpty(getTextContent(mStatusET))) {// 待定
                    isValidation = false;
                    setErrorText(mStatusET);
                }
                break;
            case 2:// 日常自查-车间安全日
                // The workshop case requires six fields, including the status field.
                if (TextUtils.isEmpty(mCheckHeaderET.getText().toString())) {// 检查负责人
                    isValidation = false;
                    setErrorText(mCheckHeaderET);
                }
                if (TextUtils.isEmpty(mParticipantET.getText().toString())) {// 参与人员
                    isValidation = false;
                    setErrorText(mParticipantET);
                }
                if (TextUtils.isEmpty(mRecordsecurityET.getText().toString())) {// 记录人
                    isValidation = false;
                    setErrorText(mRecordsecurityET);
                }
                if (TextUtils.isEmpty(mCheckAddrET.getText().toString())) {// 检查地点
                    isValidation = false;
                    setErrorText(mCheckAddrET);
                }
                if (TextUtils.isEmpty(mCheckContentET.getText().toString())) {// 检查内容
                    isValidation = false;
                    setErrorText(mCheckContentET);
                }
                if (TextUtils.isEmpty(getTextContent(mStatusET))) {// 待定
                    isValidation = false;
                    setErrorText(mStatusET);
                }
                break;
            case 3:// 日常自查-班组活动日
                // The team case requires only type, host and address; the checker field is sent
                // when filled but is not required.
                if (TextUtils.isEmpty(mTeamTypeET.getText().toString())) {// 班组类型
                    isValidation = false;
                    setErrorText(mTeamTypeET);
                }
                if (TextUtils.isEmpty(mHostET.getText().toString())) {// 活动主持人
                    isValidation = false;
                    setErrorText(mHostET);
                }
                if (TextUtils.isEmpty(mCheckAddrET.getText().toString())) {// 检查地址
                    isValidation = false;
                    setErrorText(mCheckAddrET);
                }
                break;
        }

        // The time is checked for every type after the per-type checks. An empty time also fails
        // the form.
        if (TextUtils.isEmpty(mChecktimeTV.getText().toString())) {// 检查时间
            isValidation = false;
            mChecktimeTV.setError("*该项不能为空");
        }
        return isValidation;
    }

    /**
     * 为EditText添加错误提示文本
     *
     * @param editText
     */
    private void setErrorText(EditText editText) {
        // Sets the same "cannot be empty" message on any field that fails validateForm.
        editText.setError("*该项不能为空");
    }

    /**
     * 获取EditText里的文本内容
     *
     * @param editText
     * @return
     */
    private String getTextContent(EditText editText) {
        // Trimming means both submitted values and case-1 checks ignore leading and trailing
        // spaces.
        return editText.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the 100/101 request and result pair refreshes the count; any other result is
        // ignored apart from the super call.
        if (requestCode == 100 && resultCode == 101) {// 如果是从taskitem页面返回
            // 就做yhcount的网络访问调用
            Log.i("onActivityResult", "onActivityResult");

            // data is passed on and its extras are read directly, so this result is expected to
            // carry cuId and infoId.
            getYhCount(data);
        }

    }

    /**
     * @param data
     * @Title: getYhCount
     * @Description: 获取隐患数量
     */
    private void getYhCount(Intent data) {

        try {
            Map<String, String> param = new HashMap<String, String>();
            if (!StringUtils.isNotEmpty(AppContext.user.getCorpId() + "")) {// 企业id
                return;
            }
            param.put("corpId", AppContext.user.getCorpId() + "");
            param.put("type", "1");
            // cuId and infoId come from the returned intent, not from mZczbCustomTable.
            param.put("cuId", data.getExtras().getString("cuId")); // 检查表id

            param.put("infoId", data.getExtras().getString("infoId"));
            // Kept so the response handler, which receives only the body, can tell which row the
            // count belongs to.
            mInfoId = data.getExtras().getString("infoId");
            param.put("bgdId", "");


            String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/getYhCount";

            Log.i(TAG, url + "?type=1&" + "cuId="
                    + data.getExtras().getString("cuId") + "&" + "infoId="
                    + data.getExtras().getString("infoId") + "&" + "bgdId="
            );

            // Errors only show a toast; the list is left as it was.
            VolleyUtil.post(mRequestQueue, url, param,
                    new VolleyUtil.PostCallback() {

                        @Override
                        public void onResponse(String response) {
                            handleSuccessResponseForYhCount(response);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // 如果返回错误显示提示信息
                            Toast.makeText(DailyCheckBeginActivity.this,
                                    "获取数据失败！", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理yhcount的方法
     *
     * @param response
     */
    protected void handleSuccessResponseForYhCount(String response) {

        // An empty body is logged and the list is left unchanged.
        if (StringUtils.isEmpty(response)) {
            Log.e(TAG, "response:" + response);
        } else {
            // Searches the adapter's current data, which is the object last passed to setmDatas in
            // displayData.
            List<ZczbCustomInfo> list = mAdapter.getmDatas().getInfoList();
            for (int i = 0; i < list.size(); i++) {
                ZczbCustomInfo infoBean = list.get(i);
                // Rows without an id are skipped so that intValue() is never called on null.
                if (infoBean.getId() == null) {
                    continue;
                } else if (infoBean.getId().intValue() == Integer.parseInt(mInfoId)) {
                    // The raw response body is stored on the first row whose id matches mInfoId,
                    // with yhType "1", and the loop stops there. For example, infoId "12" and body
                    // "2" put "2" on the row whose id is 12.
                    infoBean.setYhSate(response);
                    infoBean.setYhType("1");
                    break;
                }
            }
            // Refreshes the list even when no row matched.
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the checklist each time the activity comes back to the front, so the list
        // reflects the server after the user returns from another screen.
        postRequest();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps pending responses from reaching the callbacks after the
        // activity is gone.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
