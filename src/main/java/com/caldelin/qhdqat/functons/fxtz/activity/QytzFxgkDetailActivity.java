/*
 * Shows the details of one risk record. initData creates a Volley queue, and getData posts the
 * "id" extra from the launching intent to the risk detail endpoint. On success,
 * handleSuccessResponse parses the JsonView wrapper, converts its data into a FxtzBean and hands
 * it to displayData, which fills the text views found in initView. On a network error a toast is
 * shown and displayData(null) does nothing. Coded fields become labels on the way: the accident
 * type number goes through judgeUtils and the risk level letter through a chain in displayData,
 * while onDestroy cancels and stops the queue.
 */
package com.caldelin.qhdqat.functons.fxtz.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.fxtz.bean.FxtzBean;
import com.caldelin.qhdqat.utils.SetTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QytzFxgkDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "QytzFxgkDetailActivity";
    private TextView mTitleTV; //title
    private TextView mBackTV; //返回按键
    private TextView mFxysmc;//风险源名称
    private TextView mDw; //单位
    private TextView mJclb; //检查类别
    private TextView mFxms;//风险描述
    private TextView mSglx;//事故类型
    private TextView mHg;//后果
    private TextView mGkzq;//管控周期
    private TextView mFxdj; //风险等级
    private TextView mFfcs; //防范措施
    private TextView mYjclcs;//应急处理措施
    private TextView mJcry;//检查人员
    private FxtzBean fxtzBean;
    private boolean mHaveDataFlag = true;
    private RequestQueue mRequestQueue;
    private SetTextUtils setTextUtils = new SetTextUtils();
    /**
     * Holds the label from the latest judgeUtils call and starts empty; because it is a field, it
     * keeps its value between calls.
     */
    private String hgString = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.layout_fxgkdetail);
    }

    @Override
    public void initView() {
        mBackTV = (TextView) findViewById(R.id.left_btn);
        mTitleTV = (TextView) findViewById(R.id.title_tv);
        mTitleTV.setText("检查详情");
        mBackTV.setOnClickListener(this);
        mFxysmc =(TextView)findViewById(R.id.tv_fxysmc);
        mDw =(TextView)findViewById(R.id.tv_dw);
        mJclb =(TextView)findViewById(R.id.tv_jclb);
        mFxms =(TextView)findViewById(R.id.tv_fxms);
        mSglx =(TextView)findViewById(R.id.tv_sglx);
        mHg =(TextView)findViewById(R.id.tv_hg);
        mGkzq =(TextView) findViewById(R.id.tv_gkzq);
        mFxdj =(TextView)findViewById(R.id.tv_fxdj);
        mFfcs =(TextView)findViewById(R.id.tv_cs);
        mYjclcs =(TextView)findViewById(R.id.tv_yjclcs);
        mJcry =(TextView)findViewById(R.id.tv_jcry);
    }

    @Override
    public void initData() {
        // The queue is kept in a field so that getData can post on it and onDestroy can cancel it,
        // so it must be created before getData runs.
        mRequestQueue = Volley.newRequestQueue(this);
        getData();

    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // A filter that accepts every request cancels all pending ones, and Volley does not
            // deliver responses for cancelled requests, so neither handleSuccessResponse nor the
            // error toast runs after the activity is destroyed.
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


    private void getData() {
        try {
            Map<String,String> param = new HashMap<>();
            // If the extra is missing, id is null and is still put into the parameter map.
            String id = getIntent().getStringExtra("id");
            param.put("id",id);
            String url="http://203.0.113.10:9000/qhdcorpmobile//risk/show";
            Log.e(TAG,url+"?id="+id);
            VolleyUtil.post(mRequestQueue,url, param, new VolleyUtil.PostCallback() {
                @Override
                public void onResponse(String response) {
                    handleSuccessResponse(response);
                    Log.e(TAG, "onResponse");
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(QytzFxgkDetailActivity.this,"请求失败，请检查网络！",Toast.LENGTH_LONG).show();
                    // Passing null makes displayData return at once, so the views keep whatever
                    // text the layout gave them.
                    displayData(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSuccessResponse(String response) {
        List<FxtzBean> beans = new ArrayList<>();

        try {
            JsonView jsonView = JSON.parseObject(response, JsonView.class);
            // The wrapper's data is turned back into JSON text and parsed again as FxtzBean. If
            // data is absent, toString throws NullPointerException, which the catch below only
            // prints, so nothing is displayed and no toast appears.
            String data = jsonView.getData().toString();
            fxtzBean = JSONObject.parseObject(data, FxtzBean.class);
            if (fxtzBean != null) {
                displayData(fxtzBean);
            } else {
                Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayData(FxtzBean object) {
        Log.e(TAG,"设置数据");
        // nothing to show after a failed request
        if (object == null) {
            return;
        }
        setTextUtils.setText(mFxysmc,object.getName());
        setTextUtils.setText(mDw,object.getRiskPoint());
        setTextUtils.setText(mJclb,object.getRiskType());
        setTextUtils.setText(mFxms,object.getFxms());
        // Appending "" turns a null sglx into the text "null" (and a number into its digits);
        // stringUtil then maps "null" to "", and judgeUtils skips its lookup for "".
        String strhg = stringUtil(object.getSglx()+"");
        setTextUtils.setText(mSglx,judgeUtils(strhg));

        setTextUtils.setText(mHg,object.getHouguo());
        setTextUtils.setText(mGkzq,object.getGkzq());
        // The level letter maps a, b, c and d to the major, larger, general and low risk labels;
        // for example "c" shows the general label. Empty, null, "null" or any other value leaves
        // fxdj empty, so the level view is cleared.
        String srt = stringUtil(object.getFxdj());
        String fxdj = "";
        if(!srt.equals("")){
            if(srt.equals("a")){
                fxdj="重大风险";
            }else if(srt.equals("b")){
                fxdj="较大风险";
            }else if(srt.equals("c")){
                fxdj="一般风险";
            }else if(srt.equals("d")){
                fxdj="低风险";
            }
        }

        setTextUtils.setText(mFxdj,fxdj);
        setTextUtils.setText(mFfcs,object.getFfcs());
        setTextUtils.setText(mYjclcs,object.getClcs());

        setTextUtils.setText(mJcry,object.getPerson());
    }

    /**
     * Normalises a missing value: both a real null and the literal text "null" come back as "",
     * and any other string is returned unchanged.
     */
    private String stringUtil(String str) {
        if(str==null){
            str="";
        }else if(str=="null"){
            str="";
        }else if(str.equals(null)){
            str="";
        }else if(str.equals("null")){
            str="";
        }
        return str;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener in initView, and a click on it closes the
        // screen.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }

    }

    /**
     * Maps an accident type code from "1" to "20" to its label by exact string match, so "01" or "
     * 1" match nothing; for example "5" yields the electric shock label. An empty or unmatched
     * code leaves hgString unchanged, so the value from the previous call, or "" on the first, is
     * returned.
     */
    private String judgeUtils(String strhg) {

        if(!strhg.equals("")){
            if(strhg.equals("1"))
                hgString = "物体打击";
            else if(strhg.equals("2")){
                hgString = "车辆伤害";
            }else if(strhg.equals("3")){
                hgString = "机械伤害";
            }else if(strhg.equals("4")){
                hgString = "起重伤害";
            }else if(strhg.equals("5")){
                hgString = "触电";
            }else if(strhg.equals("6")){
                hgString = "淹溺";
            }else if(strhg.equals("7")){
                hgString = "灼烫";
            }else if(strhg.equals("8")){
                hgString = "火灾";
            }else if(strhg.equals("9")){
                hgString = "高处坠落";
            }else if(strhg.equals("10")){
                hgString = "坍塌";
            }else if(strhg.equals("11")){
                hgString = "冒顶片帮";
            }else if(strhg.equals("12")){
                hgString = "透水";
            }else if(strhg.equals("13")){
                hgString = "放炮";
            }else if(strhg.equals("14")){
                hgString = "火药爆炸";
            }else if(strhg.equals("15")){
                hgString = "瓦斯爆炸";
            }else if(strhg.equals("16")){
                hgString = "锅炉爆炸";
            }else if(strhg.equals("17")){
                hgString = "容器爆炸";
            }else if(strhg.equals("18")){
                hgString = "其他爆炸";
            }else if(strhg.equals("19")){
                hgString = "中毒和窒息";
            }else if(strhg.equals("20")){
                hgString = "其他";
            }
        }
        return hgString;
    }
}
