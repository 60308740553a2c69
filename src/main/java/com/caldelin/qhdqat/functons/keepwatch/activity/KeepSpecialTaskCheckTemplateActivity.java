/*
 * Lets the user pick a special-check template from a server list filtered by name, then opens
 * KeepBaseTemplateSpecialCheckActivity_old with the chosen template's id. initView sets up the
 * list over mList. initData creates the request queue and loading dialog and requests every
 * template with an empty name. The search button clears mList and asks again with the typed
 * keyword, and each reply is appended to mList through displayData.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.keepwatch.adapter.KeepSpecialTaskCheckTemplateAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTableView;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.caldelin.qhdqat.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *专项检查模板Activity
 */
public class KeepSpecialTaskCheckTemplateActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {


    private TextView mTitleView;
    private TextView mBackView;
    private ImageButton mSearchTV;
    private ClearEditText mSearchInputET;

    private RequestQueue mRequestQueue;
    private DefaultLoadingDialog mDialog;
    private XListView mXListView;
    private ArrayList<ZczbCustomTableView> mList;
    private KeepSpecialTaskCheckTemplateAdapter  mAdapter;
    @Override
    public void setRootView() {
        // Keeps the soft keyboard hidden when the screen opens, even though a search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_specialtaskchecktemplate_main);

    }

    @Override
    public void initView() {

        mBackView = (TextView) findViewById(R.id.left_btn);
        mBackView.setOnClickListener(this);
        mXListView = (XListView) findViewById(R.id.xlistview);
        mSearchTV = (ImageButton) findViewById(R.id.search_btn);
        mSearchInputET = (ClearEditText) findViewById(R.id.search_view);
        mSearchTV.setOnClickListener(this);

        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("选择专项模板");
        // Created before the adapter, which shares it with displayData, so both see the same rows.
        mList = new ArrayList<ZczbCustomTableView>();
        mAdapter = new KeepSpecialTaskCheckTemplateAdapter(this, mList);
        TextView emptyView = (TextView) findViewById(R.id.xlistview_empty);
        mXListView.setEmptyView(emptyView);
        mXListView.setAdapter(mAdapter);
        mXListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mRequestQueue = Volley.newRequestQueue(this);
        mDialog = DefaultLoadingDialog.createDialog(this);
        // The dialog is started only here; searches from onClick do not show it, though
        // displayData still stops it.
        mDialog.startLoadingDialog();
        postRequest("");

    }

    /**
     * 请求数据
     */
    private void postRequest(String cuName) {
        try {
            Map<String, String> param = new HashMap<String, String>();
            param.put("corpId", "" + AppContext.user.getCorpId());
            // initData passes "" so the first load is not filtered by name.
            param.put("cuName", cuName);
            VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/expert/task/data", param,
                    new VolleyUtil.PostCallback() {
                @Override
                public void onResponse(String response) {
                    // Stopped before parsing so the dialog also closes when the return code is not
                    // success and displayData is never reached.
                    mDialog.stopLoadingDialog();
                    handleSuccessResponse(response);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(KeepSpecialTaskCheckTemplateActivity.this,"登录失败，请检查网络！", Toast.LENGTH_LONG).show();
                    // displayData(null) only stops the dialog; the list keeps whatever it holds.
                    displayData(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 处理成功的情况
     * @param response
     */
    protected void handleSuccessResponse(String response) {
        JsonView jv = JSON.parseObject(response, JsonView.class);
        String code = jv.getReturnCode();
        // "-100" is treated as the success code.
        if ("-100".equals(code)) {
            List<ZczbCustomTableView> userTemplateViews = null;
            try {
                String data = jv.getData().toString();
                JSONObject object = new JSONObject(data);
                // Same two-step read as the history screen: org.json pulls out the member text,
                // then fastjson parses it into template objects.
                String zczbCustomTableView = object.getString("ZczbCustomTableView");
                userTemplateViews = new ArrayList<ZczbCustomTableView>();
                userTemplateViews = JSON.parseArray(zczbCustomTableView, ZczbCustomTableView.class);
                userTemplateViews.size();
            } catch (JSONException e) {
                // If reading the member fails, userTemplateViews is still null here, so
                // displayData only closes the dialog.
                e.printStackTrace();
            }
            displayData(userTemplateViews);

        }else {
            Toast.makeText(KeepSpecialTaskCheckTemplateActivity.this,"数据获取失败！", Toast.LENGTH_LONG).show();
        }
    }

    private void displayData(List<ZczbCustomTableView> UserTemplateViews ){
        mDialog.stopLoadingDialog();

        // Appends; the search path clears mList first, so a search shows only its own results.
        if (UserTemplateViews != null) {
            mList.addAll(UserTemplateViews);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带有头部，位置需减一
        ZczbCustomTableView zczbCustomTableView  =   mList.get(position-1);
        Intent intent = new Intent(this, KeepBaseTemplateSpecialCheckActivity_old.class);
        // Only the template id is passed, under the key "watchId".
        intent.putExtra("watchId", zczbCustomTableView.getId());
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.search_btn:
                String cuName = mSearchInputET.getText().toString();
                // Cleared before the request so the reply is not added on top of the previous
                // results.
                mList.clear();
                postRequest(cuName);
                break;
            case R.id.left_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts dispatch of requests still waiting.
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }
}
