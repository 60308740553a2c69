/*
 * Shows the full details of one law document. initView takes the LawDocument passed in the intent
 * under the key "LawDocument", and initData posts that document's id to the detail endpoint.
 * handleSuccessResponse then parses the reply into a new LawDocument and copies its fields into
 * the text views. Only the id comes from the passed object; every field shown comes from the
 * server reply.
 */
package com.caldelin.qhdqat.functons.law.activity;

import android.text.Html;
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
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.law.bean.LawDocument;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SynthesizeSelectDescActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "SynthesizeSelectDescActivity";
	
	private TextView mBack;
	private TextView mTitleView;
	private TextView mTvTitleName;
	private TextView mTvLawNote;
	private TextView mTvNum;
	private TextView mTvFirm;
	private TextView mTvDate;
	private TextView mTvTime;
	private TextView mTvSx;
	private TextView mTvType;
	private TextView mTvDq;
	private TextView mTvBw;
	
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	/**
	 * Document handed over by the caller; only its id is used, to request the full record.
	 */
	private LawDocument lawDocument;
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_desc);
	}
	
	@Override
	public void initView() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("法律详情");
		
		mTvTitleName = (TextView) findViewById(R.id.tv_law_title_name);
		mTvLawNote = (TextView) findViewById(R.id.tv_law_note);
		mTvNum = (TextView) findViewById(R.id.tv_law_num);
		mTvFirm = (TextView) findViewById(R.id.tv_law_firm);
		mTvDate = (TextView) findViewById(R.id.tv_law_date);
		mTvTime = (TextView) findViewById(R.id.tv_law_time);
		mTvSx = (TextView) findViewById(R.id.tv_law_shixiao);
		mTvType = (TextView) findViewById(R.id.tv_law_type);
		mTvDq = (TextView) findViewById(R.id.tv_law_dq);
		mTvBw = (TextView) findViewById(R.id.tv_law_bw);
		// The extra must be present, because initData calls getLawDocID on this object without a
		// null check.
		lawDocument  = (LawDocument) getIntent().getSerializableExtra("LawDocument");
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		// The id is turned into a string with +"" because the request parameters are a String map.
		postRequest(lawDocument.getLawDocID()+"");
	}

	
	/**
	 * 加载数据
	 */
	private void postRequest(String id) {
		mDialog.startLoadingDialog();
		try {
			Map<String, String> param = new HashMap<String, String>();
			// The document id is the only parameter sent.
			param.put("id", id);

			final String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/law/allDetail";

			VolleyUtil.post(mRequestQueue, url, param, // 访问网络
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// This screen has no refresh control, so on an error only the loading
							// dialog needs closing.
							Toast.makeText(SynthesizeSelectDescActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
							mDialog.stopLoadingDialog();
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Works like the list parser but reads a single object: fastjson reads returnCode and data,
	 * org.json extracts the LawDocument member, and fastjson maps it onto one LawDocument. The
	 * views are filled only when returnCode is "-100"; other codes show a failure toast. Parse
	 * errors from either library are caught and printed, and the dialog is closed on every path
	 * that reaches the end.
	 */
	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JSONObject resultJsonObj;
			try {

				resultJsonObj = JSON.parseObject(response);
				if ("-100".equals(resultJsonObj.getString("returnCode"))) {
					String dataList = new org.json.JSONObject(
							resultJsonObj.getString("data"))
							.getString("LawDocument");
					if (dataList != null) {
						LawDocument law = JSON.parseObject(dataList,LawDocument.class);
						
						mTvTitleName.setText(law.getName());
						mTvNum.setText(law.getDoc_sn());
						mTvFirm.setText(law.getPromulgator());
						mTvDate.setText(law.getPromulgateDate());
						mTvTime.setText(law.getEffectiveDate());
						// The body text is HTML, so Html.fromHtml turns it into styled text
						// instead of showing the raw tags.
						mTvLawNote.setText(Html.fromHtml(law.getBodyText()));
						mTvSx.setText(law.getDocStatus());
						mTvType.setText(law.getAjjgType());
						mTvBw.setText(law.getDep());
						mTvDq.setText(law.getDistrict());
						
					} else {
						Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
			mDialog.stopLoadingDialog();
		} else {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so a pending detail request is not sent after
		// the screen closes.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

}
