/*
 * Shows the read-only detail of one daily check item, taken from the ITEMBEAN extra. initData
 * fills the element, reference and description labels. It then picks one of three display widgets
 * by the item's info type and adds it to the detail container; any other type adds nothing.
 * Depending on the recorded result, a look link either fetches the linked hazard record from the
 * server and opens its detail screen, or opens the hazard list screen for this item. The request
 * queue is created on the first fetch and stopped in onDestroy.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.keepwatch.bean.ZczbWatchInfo;
import com.caldelin.qhdqat.homepage.entity.ZczbYhAllView;
import com.caldelin.qhdqat.homepage.widget.EditTextShowView;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextShowView;
import com.caldelin.qhdqat.homepage.widget.RadioButtonShowView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepDailycheckRecordDetailLinkAcitivty extends BaseActivity
		implements View.OnClickListener {

	protected static final String TAG = "DailycheckRecordDetailLinkAcitivty";
	private TextView mBackTV;// 返回按钮
	private TextView mTitleTV;// 标题lable
	private TextView mThreelevelElementTV;// 三级要素
	private TextView mFourlevelElementTV;// 四级要素
	private TextView mReferenceTV;// 参考依据
	private TextView mDescribeTV;// 描述
	private LinearLayout mLayout;
	/**
	 * Created lazily on the first look click in case 1, so it stays null when no fetch happens;
	 * onDestroy checks for that.
	 */
	private RequestQueue mQueue;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_checkrecordetaillink_keepdetail);
	}

	@Override
	public void initView() {
		mBackTV = (TextView) findViewById(R.id.left_btn);
		mTitleTV = (TextView) findViewById(R.id.title_tv);
		mTitleTV.setText("检查详情");
		mThreelevelElementTV = (TextView) findViewById(R.id.checkrecorddetaillink_threelevel);
		mFourlevelElementTV = (TextView) findViewById(R.id.checkrecorddetaillink_fourlevel);
		mReferenceTV = (TextView) findViewById(R.id.checkrecorddetaillink_reference);
		mDescribeTV = (TextView) findViewById(R.id.checkrecorddetaillink_detaildescribe);
		mLayout = (LinearLayout) findViewById(R.id.detail_container);
		// 事件监听
		mBackTV.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Every label below and every click listener reads this one bean, so it is declared final
		// so the anonymous listeners can capture it.
		final ZczbWatchInfo itemBean = (ZczbWatchInfo) getIntent().getExtras()
				.get("ITEMBEAN");

		mThreelevelElementTV.setText(itemBean.getInfoTypeName1());
		mFourlevelElementTV.setText(itemBean.getInfoTypeName2());
		mReferenceTV.setText(itemBean.getInfoYj());
		
		// Type 1 shows a qualified/unqualified radio pair, type 2 shows qualified and unqualified
		// counts, and type 3 combines one radio with an unqualified count; other values fall to
		// default and add no widget.
		switch (StringUtils.toInt(itemBean.getInfoType(), 1)) {
		case 1:
			RadioButtonShowView radios = new RadioButtonShowView(this);
			
			// 设置选择项的选择状态
			
			if (StringUtils.isNotEmpty( itemBean.getYhType())) {
				if (StringUtils.toInt(itemBean.getYhType(), 1) == 0) {
					radios.mQualifyRB.setChecked(true);
				} else 
				{
					radios.mUnQualifyRB.setChecked(true);
					radios.tvLook.setVisibility(View.VISIBLE);
					radios.tvLook.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Reused across clicks, so repeated taps share one queue instead of
							// creating one per request.
							if (mQueue == null) {
								mQueue = Volley
										.newRequestQueue(KeepDailycheckRecordDetailLinkAcitivty.this);
							}
							Map<String, String> paramMap = new HashMap<String, String>();
							paramMap.put("yhId",  String
									.valueOf(itemBean.getYhId()));

							String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/yh/show";

							Log.e(TAG, url + "?yhId=" + String
									.valueOf(itemBean.getYhId()));

							VolleyUtil.post(mQueue, url, paramMap,
									new VolleyUtil.PostCallback() {
										@Override
										public void onResponse(String response) {
											JsonView jsonView = JSON
													.parseObject(response, JsonView.class);
											String code = jsonView
													.getReturnCode();
											// Only the "-100" return code leads on; any other code
											// is dropped with no toast, while a failure to parse
											// the payload shows the failure toast.
											if ("-100".equals(code)) {
												try {
													// The payload is re-read as a JSONObject so the
													// nested ZczbYhAllView entry can be taken out as a
													// string, bound to a bean and handed to the detail
													// screen under ITEMBEAN.
													JSONObject jo = new JSONObject(
															jsonView.getData()
																	.toString());
													String zczbYhAllView = jo
															.getString("ZczbYhAllView");
													ZczbYhAllView bean = JSON
															.parseObject(zczbYhAllView,
																	ZczbYhAllView.class);
													Intent intent = new Intent(
															KeepDailycheckRecordDetailLinkAcitivty.this,
															KeepNotCorrectedTroubleDetailActivity.class);
													intent.putExtra(
															"ITEMBEAN",
															bean);
													startActivity(intent);
												} catch (JSONException e) {
													e.printStackTrace();
													Toast.makeText(KeepDailycheckRecordDetailLinkAcitivty.this,
															"获取隐患详情失败", Toast.LENGTH_SHORT).show();
												}
											}

										}

										@Override
										public void onErrorResponse(
												VolleyError error) {
											Log.e(TAG, "error:" + error);
											Toast.makeText(KeepDailycheckRecordDetailLinkAcitivty.this,
													"获取隐患详情失败", Toast.LENGTH_SHORT).show();
										}
									});
						}
					});
				}
			}
			radios.mQualifyRB.setText(itemBean.getInfoHege());
			radios.mUnQualifyRB.setText(itemBean.getInfoBhege());

			// Both radios are made non-clickable, so the check state set above is for display only
			// and the user cannot change it.
			radios.mQualifyRB.setClickable(false);
			radios.mUnQualifyRB.setClickable(false);

			mLayout.addView(radios);

			break;

		case 2:
			EditTextShowView editTexts = new EditTextShowView(this);
			
			editTexts.mQualifyContent.setText(itemBean.getInfoHege());
			editTexts.mUnQualifyContent.setText(itemBean.getInfoBhege());

			try {
				editTexts.mQualifyCountET.setText(itemBean.getInfoTypeHeGe());
			}catch(Exception e) {
				e.printStackTrace();
			}
			try {
				editTexts.mUnQualifyCountET.setText(itemBean.getInfoTypeBHeGe());
				// The link appears only when the unqualified count is present and parses to a
				// non-zero value; for example "3" shows it, while "0" or an empty value keeps it
				// hidden.
				if (StringUtils.isNotEmpty(itemBean.getInfoTypeBHeGe())
						&& StringUtils.toInt(itemBean.getInfoTypeBHeGe(), 1) != 0) {
					editTexts.mQualifyLook.setVisibility(View.VISIBLE);
					editTexts.mQualifyLook.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Opens the hazard list with type flag "4", this item's id and watch
							// id, and this screen's BGDID extra passed on as bgdId; the target
							// reads these keys in its initData.
							Intent intent = new Intent();
							intent.setClass(KeepDailycheckRecordDetailLinkAcitivty.this, KeepHistorySeeDescActivity.class);
							intent.putExtra("YHTYPEFLAG", "4");
							intent.putExtra("infoId", itemBean.getId());
							intent.putExtra("cuId", itemBean.getWatchId());
							intent.putExtra("bgdId", getIntent().getExtras().getString("BGDID"));
							startActivity(intent);
						}
					});
				}
			}catch(Exception e) {
				e.printStackTrace();
			}

			// The count fields are disabled so the shown values stay read-only.
			editTexts.mQualifyCountET.setEnabled(false);
			editTexts.mUnQualifyCountET.setEnabled(false);
			mLayout.addView(editTexts);

			break;

		case 3:
			RadioAndEditTextShowView radioEdit = new RadioAndEditTextShowView(this);
			
			if(StringUtils.isNotEmpty(itemBean.getYhType())) {
				// Unlike case 1, only the qualified radio exists here. A result of 0 checks it and
				// anything else leaves it unchecked; the unqualified side is shown as text and a
				// count instead.
				if(StringUtils.toInt(itemBean.getYhType(), 2) == 0) {
					radioEdit.mQualifyRB.setChecked(true);
				}else {
					radioEdit.mQualifyRB.setChecked(false);
				}
			}
			radioEdit.mQualifyRB.setText(itemBean.getInfoHege());
			radioEdit.mQualifyRB.setClickable(false);
			radioEdit.mUnQualifyContentTV.setText(itemBean.getInfoBhege());
			radioEdit.mUnQualifyCountTV.setText(itemBean.getInfoTypeBHeGe());
			
			// Same rule as case 2: a non-empty, non-zero unqualified count reveals the link to the
			// hazard list, with the same extras.
			if (StringUtils.isNotEmpty(itemBean.getInfoTypeBHeGe())
					&& StringUtils.toInt(itemBean.getInfoTypeBHeGe(), 1) != 0) {
				radioEdit.mQualifyContentLookTV.setVisibility(View.VISIBLE);
				radioEdit.mQualifyContentLookTV.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						Intent intent = new Intent();
						intent.setClass(KeepDailycheckRecordDetailLinkAcitivty.this, KeepHistorySeeDescActivity.class);
						intent.putExtra("YHTYPEFLAG", "4");
						intent.putExtra("infoId", itemBean.getId());
						intent.putExtra("cuId", itemBean.getWatchId());
						intent.putExtra("bgdId", getIntent().getExtras().getString("BGDID"));
						startActivity(intent);
					}
				});
			}
			mLayout.addView(radioEdit);
			
			break;

		default:
			break;
		}
		// The description is set after the switch, so it is shown for every info type, including
		// the default case.
		mDescribeTV.setText(itemBean.getInfoDesc());

	}

	@Override
	protected void onDestroy() {
		// Stopped only if a look click created the queue.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
	}

}
