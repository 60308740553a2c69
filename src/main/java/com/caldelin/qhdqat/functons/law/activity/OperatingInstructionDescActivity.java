/*
 * Loads and shows the full text of one operating regulation. initView takes the Regulation passed
 * in the launching intent, and initData posts its id to the detail endpoint. handleSuccessResponse
 * then sets the returned name as the heading and renders the body text as HTML.
 */
package com.caldelin.qhdqat.functons.law.activity;

import android.content.Intent;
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
import com.caldelin.qhdqat.functons.law.bean.Regulation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 操作规程详细描述
 *
 */

public class OperatingInstructionDescActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "OperatingInstructionDescActivity";
	private TextView mBack;
	private TextView mTitleView;
	private TextView mTvTitleName;
	private TextView mTvLawNote;

	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;

	/**
	 * Regulation passed under the extra key "Regulation"; only its id is used, to request the full
	 * record, and initData dereferences it, so the intent must carry it.
	 */
	private Regulation lawDocument;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_safetysystem);

	}

	@Override
	public void initView() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("操作规程详情");
		mTvTitleName = (TextView) findViewById(R.id.tv_law_title_name);
		mTvLawNote = (TextView) findViewById(R.id.tv_law_note);
		Intent intent = getIntent();
		lawDocument = (Regulation) intent.getSerializableExtra("Regulation");
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		// The id is turned into a string because the request parameters are a String map.
		postRequest(lawDocument.getId() + "");

	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	private void postRequest(String id) {

		mDialog.startLoadingDialog();
		try {
			Map<String, String> param = new HashMap<>();
			param.put("id", id);
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/regulationDetail";
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					// Only the dialog is closed on failure; the title and body views keep whatever
					// they showed before.
					Toast.makeText(OperatingInstructionDescActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 对返回的数据的处理
	 *
	 * @param response
	 */
	protected void handleSuccessResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
		} else {
			// 数据基本能返回
			JSONObject resultJsonObj;
			try {
				resultJsonObj = JSON.parseObject(response);
				// 判断服务器返回的对象中的状态码是否为"-100"(成功)
				if ("-100".equals(resultJsonObj.getString("returnCode"))) {
					// 数据成功返回
					String lawDocument = new org.json.JSONObject(resultJsonObj.getString("data")).getString("Regulation");
					if (lawDocument != null) {
						Regulation law = JSON.parseObject(lawDocument, Regulation.class);
						mTvTitleName.setText(law.getName());
						// bodyText is treated as HTML markup and rendered through Html.fromHtml
						// into styled text.
						mTvLawNote.setText(Html.fromHtml(law.getBodyText()));
					} else {
						Toast.makeText(OperatingInstructionDescActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(OperatingInstructionDescActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Placed after the try block so the dialog closes on success, on a non-success
			// returnCode and after an exception alike.
			mDialog.stopLoadingDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		}

	}
}
