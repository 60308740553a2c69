/*
 * Shows one check item, passed in through the intent extras, as a read-only detail screen. It
 * fills in the item's third- and fourth-level element texts, its reference basis and its
 * description, and adds one control chosen by the item's info type: a radio pair, two count
 * fields, or a radio with a count. initData writes into the views looked up in initView, so it
 * depends on initView having run first. Depending on the recorded hazard type and state, a look
 * link is revealed. The radio-pair link posts the hazard id and opens the hazard detail screen
 * with the parsed record and attachment fields. The other links open the description history
 * screen with the report id, item id and cuId. The request queue is created on the first tap and
 * stopped in onDestroy.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.keepwatch.activity.KeepHistorySeeDescActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;
import com.caldelin.qhdqat.homepage.widget.EditTextShowView;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextShowView;
import com.caldelin.qhdqat.homepage.widget.RadioButtonShowView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Dedescription: 日常检查与检查记录 检查详情 关联查看
 */
public class DailycheckRecordDetailLinkAcitivty extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used both for the request URL written on each tap and for Volley error messages.
     */
    protected static final String TAG = "DailycheckRecordDetailLinkAcitivty";
    private TextView mBackTV ;
    private TextView mTitleTV ;
    private TextView mThreelevelElementTV ;
    private TextView mFourlevelElementTV ;
    private TextView mReferenceTV ;
    private TextView mDescribeTV ;
    /**
     * Container that receives exactly one type-specific control in initData, or none when the info
     * type is not 1, 2 or 3.
     */
    private LinearLayout mLayout;
    private String mYHTYPEFLAG; //隐患消息类型.
    private String mBGDID;  //报告详情ID .
    /**
     * Stays null until the look link of the radio-pair control is first tapped, and is stopped and
     * cleared again in onDestroy.
     */
    private RequestQueue mQueue; //查看隐患请求队列.

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_checkrecordetaillink_detail);
    }

    @Override
    public void initView() {
        mBackTV = (TextView) findViewById(R.id.left_btn) ;
        mTitleTV = (TextView) findViewById(R.id.title_tv) ;
        mTitleTV.setText("检查详情");
        mThreelevelElementTV = (TextView) findViewById(R.id.checkrecorddetaillink_threelevel);
        mFourlevelElementTV = (TextView) findViewById(R.id.checkrecorddetaillink_fourlevel);
        mReferenceTV = (TextView) findViewById(R.id.checkrecorddetaillink_reference);
        mDescribeTV = (TextView) findViewById(R.id.checkrecorddetaillink_detaildescribe);
        mLayout = (LinearLayout) findViewById(R.id.detail_container);
        mBackTV.setOnClickListener(this) ;

    }

    @Override
    public void initData() {
        // The hazard message type and report id are not shown here; they are only carried into the
        // description history screen opened by the look links of the count controls.
        mYHTYPEFLAG = getIntent().getExtras().getString("YHTYPEFLAG");
        mBGDID = getIntent().getExtras().getString("BGDID");
        // Serialized check item; declared final so that the click listeners created below can
        // capture it after initData returns.
        final ZczbCustomInfo itemBean = (ZczbCustomInfo) getIntent().getExtras().get("ITEMBEAN");
        mThreelevelElementTV.setText(itemBean.getInfoType3());
        mFourlevelElementTV.setText(itemBean.getInfoType4());
        mReferenceTV.setText(itemBean.getInfoYj());

        // The info type selects the control, with 1 passed to toInt as the fallback, so "2" builds
        // the count fields and an unparsable type builds the radio pair.
        switch (StringUtils.toInt(itemBean.getInfoType(), 1)) {
            case 1:
                RadioButtonShowView radios = new RadioButtonShowView(this);
                //根据隐患类型，选择默认的选项
                if(StringUtils.isNotEmpty(itemBean.getYhType())){
                    // A hazard type of 0 marks the item qualified. Any other value checks the
                    // unqualified radio and reveals the look link, and so does an unparsable one,
                    // which falls back to 1.
                    if (StringUtils.toInt(itemBean.getYhType(), 1) == 0) {
                        radios.mQualifyRB.setChecked(true);
                    } else {
                        radios.mUnQualifyRB.setChecked(true);
                        radios.tvLook.setVisibility(View.VISIBLE);
                        radios.tvLook.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // Each tap posts a new request on the shared queue. Nothing
                                // changes on screen until the response arrives.
                                Map<String, String> paramMap = null;
                                // The queue is built lazily so that screens whose link is never
                                // tapped create no queue at all.
                                if (mQueue == null) {
                                    mQueue = Volley.newRequestQueue(DailycheckRecordDetailLinkAcitivty.this);
                                }
                                paramMap = new HashMap<String, String>();
                                // The hazard id is sent as a form parameter and also appended to
                                // the logged URL for tracing.
                                paramMap.put("yhId", String.valueOf(itemBean.getYhId()));
                                String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/yh/show";
                                Log.e(TAG, url+"?yhId="+String.valueOf(itemBean.getYhId()));
                                VolleyUtil.post(mQueue, url, paramMap, new VolleyUtil.PostCallback() {

                                    @Override
                                    public void onResponse(String response) {
                                        JsonView jsonView = JSON.parseObject(response, JsonView.class);
                                        String code = jsonView.getReturnCode();
                                        // Only the return code "-100" leads anywhere; any other
                                        // code leaves the screen as it is, without a message.
                                        if ("-100".equals(code)) {
                                            try {
                                                // The data payload is parsed again as a JSON object;
                                                // its ZczbYh key holds the hazard record, which
                                                // fastjson maps onto ZczbYh.
                                                JSONObject object = new JSONObject(jsonView.getData().toString());
                                                //隐患
                                                String zczbYhAllView = object.getString("ZczbYh");
                                                ZczbYh yhAllView = JSON.parseObject(zczbYhAllView, ZczbYh.class);
                                                // Attachment paths and titles default to empty
                                                // strings. Each is read in its own try, because
                                                // org.json's getString throws on a missing key, so
                                                // one absent field leaves only that value empty.
                                                String fjPath1 = "";
                                                String fjPath2 = "";
                                                String fjPath3 = "";
                                                String fjPath4 ="";
                                                String fjTitle3 = "";
                                                String fjTitle4 = "";
                                                try {
                                                    fjPath1 = object.getString("fjPath1");
                                                } catch (Exception e) {

                                                }
                                                try {
                                                    fjPath2 = object.getString("fjPath2");
                                                } catch (Exception e) {

                                                }
                                                try {
                                                    fjPath3 = object.getString("fjPath3");
                                                } catch (Exception e) {

                                                }
                                                try {
                                                    fjPath4 = object.getString("fjPath4");
                                                }catch(Exception e){
                                                    
                                                }
                                                try {
                                                    fjTitle3 = object.getString("fjTitle3");
                                                }catch(Exception e){
                                                    
                                                }
                                                try {
                                                    fjTitle4 = object.getString("fjTitle4");
                                                }catch(Exception e){
                                                    
                                                }
                                                // The parsed record and all six attachment values
                                                // travel as extras, so the detail screen needs no
                                                // request of its own.
                                                Intent intent = new Intent(DailycheckRecordDetailLinkAcitivty.this, NotCorrectedTroubleDetailOtherActivity.class);
                                                intent.putExtra("ITEMBEAN", yhAllView);
                                                intent.putExtra("fjPath1", fjPath1);
                                                intent.putExtra("fjPath2", fjPath2);
                                                intent.putExtra("fjPath3", fjPath3);
                                                intent.putExtra("fjPath4", fjPath4);
                                                intent.putExtra("fjTitle3", fjTitle3);
                                                intent.putExtra("fjTitle4", fjTitle4);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Network failures are only logged; the user sees no
                                        // change.
                                        Log.e(TAG, "error:" + error);
                                    }
                                });
                            }
                        });
                    }
                }
                // Both radios take the item's qualified and unqualified texts and are made
                // unclickable, so the recorded choice can only be viewed.
                radios.mQualifyRB.setText(itemBean.getInfoHege());
                radios.mUnQualifyRB.setText(itemBean.getInfoBhege());
                radios.mQualifyRB.setClickable(false);
                radios.mUnQualifyRB.setClickable(false);
                mLayout.addView(radios);
                break;
            case 2:
                EditTextShowView editTexts = new EditTextShowView(this);
                editTexts.mQualifyContent.setText(itemBean.getInfoHege());
                editTexts.mUnQualifyContent.setText(itemBean.getInfoBhege());
                // An empty state string leaves both counts blank and the look link hidden.
                if(StringUtils.isNotEmpty(itemBean.getYhSate())){
                    if (itemBean.getYhSate().contains(",")) {
                        // A state such as "3,1" shows 3 as the qualified count and 1 as the
                        // unqualified count. For "3," split drops the trailing empty string, which
                        // gives length 1, so only the qualified count is filled.
                        String[] yhSates = itemBean.getYhSate().split(",");
                        editTexts.mQualifyCountET.setText(yhSates[0]);
                        if(yhSates.length == 2){
                            editTexts.mUnQualifyCountET.setText(yhSates[1]);
                        }
                        // In both branches the look link is shown whenever a state string exists,
                        // and it opens the same description history screen.
                        editTexts.mQualifyLook.setVisibility(View.VISIBLE);
                        //查看 第二个隐患描述
                        editTexts.mQualifyLook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent();
                                intent.setClass(DailycheckRecordDetailLinkAcitivty.this, KeepHistorySeeDescActivity.class);
                                intent.putExtra("YHTYPEFLAG", mYHTYPEFLAG);
                                intent.putExtra("infoId",itemBean.getId());
                                intent.putExtra("cuId", itemBean.getCuId());
                                intent.putExtra("bgdId", mBGDID);
                                startActivity(intent);
                            }
                        });
                    }else{
                        // A state without a comma, such as "2", is treated as an unqualified count
                        // alone, with 0 shown as the qualified count.
                        editTexts.mQualifyCountET.setText("0");
                        editTexts.mUnQualifyCountET.setText(itemBean.getYhSate());
                        editTexts.mQualifyLook.setVisibility(View.VISIBLE);
                        //查看 第二个隐患描述
                        editTexts.mQualifyLook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent();
                                intent.setClass(DailycheckRecordDetailLinkAcitivty.this, KeepHistorySeeDescActivity.class);
                                intent.putExtra("YHTYPEFLAG", mYHTYPEFLAG);
                                intent.putExtra("infoId",itemBean.getId());
                                intent.putExtra("cuId", itemBean.getCuId());
                                intent.putExtra("bgdId", mBGDID);
                                startActivity(intent);
                            }
                        });
                    }
                }
                // The count fields are disabled so that the recorded counts stay display-only.
                editTexts.mQualifyCountET.setEnabled(false);
                editTexts.mUnQualifyCountET.setEnabled(false);
                mLayout.addView(editTexts);
                break;
            case 3:
                RadioAndEditTextShowView radioEdit = new RadioAndEditTextShowView(this);
                if(StringUtils.isNotEmpty(itemBean.getYhType())){
                    // Here the fallback is 2, so an unparsable type leaves the radio unchecked,
                    // the same as any non-zero type.
                    if (StringUtils.toInt(itemBean.getYhType(), 2) == 0) {
                        radioEdit.mQualifyRB.setChecked(true);
                    } else {
                        radioEdit.mQualifyRB.setChecked(false);
                    }
                }
                radioEdit.mQualifyRB.setText(itemBean.getInfoHege());
                radioEdit.mQualifyRB.setClickable(false);
                radioEdit.mUnQualifyContentTV.setText(itemBean.getInfoBhege());
                if(StringUtils.isNotEmpty(itemBean.getYhSate())){
                    radioEdit.mUnQualifyCountTV.setText(itemBean.getYhSate());
                    // The link needs both a non-empty state and a type that is not 0. Because this
                    // check falls back to 1, type "0" with state "2" hides the link, while an
                    // unparsable type with the same state shows it.
                    if (StringUtils.isNotEmpty(itemBean.getYhType()) && StringUtils.toInt(itemBean.getYhType(), 1) != 0) {
                        radioEdit.mQualifyContentLookTV.setVisibility(View.VISIBLE);
                        //查看合格隐患描述
                        radioEdit.mQualifyContentLookTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent();
                                intent.setClass(DailycheckRecordDetailLinkAcitivty.this, KeepHistorySeeDescActivity.class);
                                intent.putExtra("YHTYPEFLAG", mYHTYPEFLAG);
                                intent.putExtra("infoId",itemBean.getId());
                                intent.putExtra("cuId", itemBean.getCuId());
                                intent.putExtra("bgdId", mBGDID);
                                startActivity(intent);
                            }
                        });
                    }
                }
                mLayout.addView(radioEdit);
                break;
            default:
                break;
        }
        // The description is filled for every info type, including those that add no control.
        mDescribeTV.setText(itemBean.getInfoDesc());
    }

    @Override
    public void onDestroy() {
        // The null check covers screens whose look link was never tapped. Stopping halts the
        // queue's dispatch threads, so no queued request is processed after the activity is
        // destroyed.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button is the only view registered with this listener; it closes the
            // screen.
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
