/*
 * Shows the full record for one occupational disease. initView reads the OccupationalDisease
 * passed in the intent extra "OccupationalDisease" and binds the title and detail TextViews.
 * initData then creates the queue and dialog and posts that record's odID to the detail endpoint.
 * handleSuccessResponse parses the reply into a fresh bean and fills every detail view from it, so
 * the intent object only supplies the id. initView must run before initData, which reads
 * lawDocument, and before any reply, which writes the views.
 */
package com.caldelin.qhdqat.functons.law.activity;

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
import com.caldelin.qhdqat.functons.law.bean.OccupationalDisease;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class OccupationalDiseasesDescActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "OccupationalDiseasesDescActivity";
	private CaldelinLoadingDialog mDialog;
	private RequestQueue mRequestQueue;

	/**
	 * The list row handed over by the caller; only its odID is used here.
	 */
	private OccupationalDisease lawDocument;
	
	private TextView mBack;
	private TextView mTitleView;

	private TextView mTvTitleName;
	private TextView mTvName;
	private TextView mTvEName;
	private TextView mTvDy;
	private TextView mTvZyBbh;
	private TextView mTvXgBz;
	private TextView mTvStXgQg;
	private TextView mTvJbXgKs;
	private TextView mTvZz;
	private TextView mTvXgBingz;
	private TextView mTvJcFf;
	private TextView mTvWhYs;
	private TextView mTvLcBx;
	private TextView mTvZlFf;
	private TextView mTvYfCz;
	private TextView mTvBz;
	private TextView mTvLawNote;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_occupationaldiseasesdesc);
	}
	@Override
	public void initView() {
		mBack = (TextView)findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView)findViewById(R.id.title_tv);
		mTitleView.setText("职业病详情");
		
		// Must be read before initData, which takes the request id from it.
		lawDocument = (OccupationalDisease) getIntent().getSerializableExtra("OccupationalDisease");
		
		mTvTitleName = (TextView)findViewById(R.id.tv_law_title_name);
		
		mTvName = (TextView)findViewById(R.id.tv_occ_name);
		mTvEName = (TextView)findViewById(R.id.tv_occ_e_name);
		mTvDy = (TextView)findViewById(R.id.tv_occ_dy);
		
		mTvZyBbh = (TextView)findViewById(R.id.tv_occ_zybbh);
		mTvXgBz = (TextView)findViewById(R.id.tv_occ_xgbz);
		mTvStXgQg = (TextView)findViewById(R.id.tv_occ_stxgqg);
		mTvJbXgKs = (TextView)findViewById(R.id.tv_occ_jbxgks);
		mTvZz = (TextView)findViewById(R.id.tv_occ_zz);
		mTvXgBingz = (TextView)findViewById(R.id.tv_occ_ggbz);
		mTvJcFf = (TextView)findViewById(R.id.tv_occ_jcff);
		mTvWhYs = (TextView)findViewById(R.id.tv_occ_bwys);
		mTvLcBx = (TextView)findViewById(R.id.tv_occ_lcbx);
		mTvZlFf = (TextView)findViewById(R.id.tv_occ_zlff);
		mTvYfCz = (TextView)findViewById(R.id.tv_occ_yfcs);
		mTvBz = (TextView)findViewById(R.id.tv_occ_bz);
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		// The id is turned into a string by concatenation, so an odID of 42 is sent as "42".
		postRequest(lawDocument.getOdID()+"");
	}

	private void postRequest(final String id) {
		mDialog.startLoadingDialog();
		
		try {
			// 添加请求参数
			Map<String, String> param = new HashMap<String, String>();
			param.put("id", id);
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/diseaseDetail";
			VolleyUtil.post(mRequestQueue, url, param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);

						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// On a network error the views keep their layout defaults; only the
							// toast and the dialog change.
							Toast.makeText(OccupationalDiseasesDescActivity.this, "登录失败，请检查网络！",
									Toast.LENGTH_LONG).show();
							mDialog.stopLoadingDialog();
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	protected void handleSuccessResponse(String response) {
		// An empty body stops the dialog before returning, because the early return skips the
		// final stop.
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
			return;
		}
		
		try {
			// 获取返回是否成功标识returnCode
			JSONObject resultJsonObj = JSON.parseObject(response);
			String returnCode = resultJsonObj.getString("returnCode");
			
			// Only returnCode "-100" fills the views; any other code shows a failure toast and the
			// views stay as they were.
			if ("-100".equals(returnCode)) {
				// 获取返回数据data
				String dataObj = resultJsonObj.getString("data");
				// data is text parsed again with org.json; a missing "OccupationalDisease" member
				// throws JSONException, which the catch below handles.
				org.json.JSONObject jsonObj = new org.json.JSONObject(dataObj);
				String definitionObj = jsonObj.getString("OccupationalDisease");
				if (definitionObj != null) {
					// Each bean field goes to exactly one TextView, and the name is shown twice:
					// in its own field and in the header.
					OccupationalDisease ofd = JSON.parseObject(definitionObj, OccupationalDisease.class);
					mTvName.setText(ofd.getName());
					mTvEName.setText(ofd.getEnname());
					mTvDy.setText(ofd.getDefinition());
					mTvZyBbh.setText(ofd.getDiseaseNo());
					mTvXgBz.setText(ofd.getRelatedStardard());
					mTvStXgQg.setText(ofd.getBodyOrgan());
					mTvJbXgKs.setText(ofd.getDepartment());
					mTvZz.setText(ofd.getSymptom());
					mTvXgBingz.setText(ofd.getRelatedSickness());
					mTvJcFf.setText(ofd.getAssay());
					mTvWhYs.setText(ofd.getFactor());
					mTvLcBx.setText(ofd.getManifestation());
					mTvZlFf.setText(ofd.getTreatment());
					mTvYfCz.setText(ofd.getProtection());
					mTvBz.setText(ofd.getNote());
					mTvTitleName.setText(ofd.getName());
					
				} else {
					Toast.makeText(OccupationalDiseasesDescActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(OccupationalDiseasesDescActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException | com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
			Toast.makeText(OccupationalDiseasesDescActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
		}
		// Placed after the try, so the dialog closes on success, on a non-"-100" code and on
		// JSONException. An empty response closes the dialog before its early return.
		mDialog.stopLoadingDialog();
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stops the queue's dispatchers so the pending detail request is not processed after
			// the screen closes.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back control in the title bar simply finishes this screen.
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
		
	}

	
}
