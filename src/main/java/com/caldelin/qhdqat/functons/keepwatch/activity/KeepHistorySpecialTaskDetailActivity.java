/*
 * Shows the check records of one history task. initData reads a ZczbBgd from the "ITEMBEAN" extra,
 * keeps its id in bgdId, and posts a form request through a Volley queue. The JSON reply is parsed
 * into ZczbWatchInfo rows, and displayData copies them into the list that backs the adapter.
 * displayData needs mList and mAdapter from initView and mDialog from initData. Tapping a row
 * opens KeepDailycheckRecordDetailLinkAcitivty with that row and bgdId.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.keepwatch.adapter.KeepHistoryCheckRecordDetailAdapter;
import com.caldelin.qhdqat.functons.keepwatch.bean.ZczbKeepCheckInfoVo;
import com.caldelin.qhdqat.functons.keepwatch.bean.ZczbWatchInfo;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史专项任务详情界面
 */
public class KeepHistorySpecialTaskDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used only as the tag for logging the request URL.
     */
    private static final String TAG = "HistorySpecialTaskDetailActivity";
    //ui
    private TextView mBackView;
    private TextView mTitleView;
    private ListView mListView;
    //数据
    private KeepHistoryCheckRecordDetailAdapter mAdapter;
    /**
     * This is the same list instance that was handed to the adapter, so displayData changes it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<ZczbWatchInfo> mList;
    //工具
    private CaldelinLoadingDialog mDialog;
    private RequestQueue mRequestQueue;
    /**
     * The task id as text; it is forwarded with every tapped row.
     */
    private String bgdId;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_historyspecialtast_detail);
    }

    @Override
    public void initView() {
        mBackView = (TextView)findViewById(R.id.left_btn);
        mBackView.setOnClickListener(this);

        mTitleView = (TextView)findViewById(R.id.title_tv);
        mTitleView.setText("检查情况");

        mListView = (ListView)findViewById(R.id.listview);
        TextView emptyView = (TextView)findViewById(R.id.listview_empty);
        // The empty view stays visible while mList has no rows, including after a failed request,
        // because displayData(null) adds nothing.
        mListView.setEmptyView(emptyView);
        mListView.setPadding(8,0,8,0);
        mListView.setDividerHeight(8);

        //datas
        mList = new ArrayList<>();
        mAdapter = new KeepHistoryCheckRecordDetailAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        //设置item点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly, which works because the adapter was built
                // over this same list.
                ZczbWatchInfo checkItemBean = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra("ITEMBEAN",checkItemBean);
                intent.putExtra("BGDID",bgdId);
                intent.setClass(KeepHistorySpecialTaskDetailActivity.this,KeepDailycheckRecordDetailLinkAcitivty.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        //处理传入的数据
        ZczbBgd itemBean = (ZczbBgd)getIntent().getExtras().get("ITEMBEAN");
        bgdId = itemBean.getId()+"";
        mDialog = new CaldelinLoadingDialog(this);
        //提交请求
        mRequestQueue = Volley.newRequestQueue(this);
        postRequest(itemBean);
    }

    /**
     * 提交Post请求，填充数据
     */
    private void postRequest(ZczbBgd bgdBean) {
        // The dialog is opened here; every later path closes it, either through displayData or
        // with a direct stopLoadingDialog call.
        mDialog.startLoadingDialog();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("bgdId", bgdBean.getId() + "");
            params.put("corpId",AppContext.user.getCorpId()+"");
            params.put("typeId","0");
            params.put("isView","true");
            params.put("cuId",bgdBean.getCuId()+"");
            String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/watch/check/edit";
            // Logs the same parameters as a GET-style query string for reading; the request itself
            // sends them as a POST body.
            Log.i(TAG,url+"?bgdId="+bgdBean.getId()+"&corpId="+AppContext.user.getCorpId()+"&isView=true&typeId=0&cuId="+bgdBean.getCuId());
            VolleyUtil.post(mRequestQueue, url, params, new VolleyUtil.PostCallback() {
                @Override
                public void onResponse(String response) {
                    handleSuccessResponse(response);
                }
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(KeepHistorySpecialTaskDetailActivity.this, "请求失败，请检查网络！", Toast.LENGTH_LONG).show();
                    // Passing null only closes the dialog and leaves the list unchanged.
                    displayData(null);
                }
            });
        } catch (Exception ex) {
            // Reached when building the parameters or queuing the request throws; the dialog is
            // closed the same way as on a network error.
            ex.printStackTrace();
            Toast.makeText(KeepHistorySpecialTaskDetailActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
            displayData(null);
        }
    }

    /**
     * 查询数据成功
     */
    protected void handleSuccessResponse(String response) {
        JSONObject object = null;
        if (!StringUtils.isEmpty(response)) {
            // The reply is read as a JsonView envelope, and its return code decides the branch.
            JsonView jsonView = JSON.parseObject(response, JsonView.class);
            String code = jsonView.getReturnCode();
            // Only a return code equal to "-100" leads to parsing. Any other code closes the
            // dialog and shows a toast, and the list is left untouched.
            if (!"-100".equals(code)) { //不等于-100
                mDialog.stopLoadingDialog();
                Toast.makeText(KeepHistorySpecialTaskDetailActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
            } else {                                //等于-100
                try {
                    // getData() is turned back into a string and parsed again with org.json to
                    // read the "ZczbWatchInfo" field. getString throws JSONException when that key
                    // is missing, which the catch below handles.
                    object = new JSONObject(jsonView.getData().toString());
                    if(object != null){
                        String zczbYhAllView = object.getString("ZczbWatchInfo");
                        List<ZczbWatchInfo> infoVo = new ArrayList<ZczbWatchInfo>();
                        if(StringUtils.isNotEmpty(response)){
                            infoVo  = JSON.parseArray(zczbYhAllView, ZczbWatchInfo.class);
                        }
                        // Wrapping the rows in ZczbKeepCheckInfoVo lets the success path and the
                        // failure paths share the single displayData signature.
                        ZczbKeepCheckInfoVo checkInfoVo = new ZczbKeepCheckInfoVo();
                        checkInfoVo.setInfoList(infoVo);
                        displayData(checkInfoVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(KeepHistorySpecialTaskDetailActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
                    displayData(null);
                }
            }
        } else {
            Toast.makeText(KeepHistorySpecialTaskDetailActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
            displayData(null);
        }
    }

    /**
     * 关闭加载框，显示数据
     */
    private void displayData(ZczbKeepCheckInfoVo infoVo) {
        mDialog.stopLoadingDialog();
        // Rows are replaced only when the result holds at least one record. A reply with zero
        // records leaves whatever was shown before, which is nothing on first load, so the empty
        // view appears.
        if(infoVo != null && infoVo.getInfoList() != null && infoVo.getInfoList().size() > 0){
            mList.clear();
            mList.addAll(infoVo.getInfoList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Stopping the queue halts its dispatchers, so no further queued requests are
            // processed once the screen is gone.
            mRequestQueue.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()){
            case R.id.left_btn:
                finish();
                break;
        }
    }
}
