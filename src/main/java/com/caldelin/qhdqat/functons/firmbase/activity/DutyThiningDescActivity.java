/*
 * Shows the post name and responsibility text of one CorpResponSystem record, picked by the "id"
 * extra of the launching intent. initView reads the id and creates the request queue, getData
 * posts to a path ending in that id, and handleSuccessResponse parses the returned data object
 * into the record and fills the two text views.
 */
package com.caldelin.qhdqat.functons.firmbase.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.firmbase.bean.CorpResponSystem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DutyThiningDescActivity extends Activity implements
		View.OnClickListener {

	private TextView mBack;
	private TextView mTitleView;

	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private CorpResponSystem corpResponSystem;

	private TextView mTvGw;
	private TextView mTvGwZz;
	private String mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dutythining_desc);
		initView();
	}

	private void initView() {

		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("岗位责任制");
		mTvGw = (TextView) findViewById(R.id.tv_dutythining_desc_zw);
		mTvGwZz = (TextView) findViewById(R.id.tv_dutythining_desc_zwzz);
		// Lets long responsibility text scroll inside its TextView.
		mTvGwZz.setMovementMethod(ScrollingMovementMethod.getInstance());

		// The launching intent must carry extras with an "id" string; getExtras() returns null
		// when the intent has none.
		mId = getIntent().getExtras().getString("id");
		mRequestQueue = Volley.newRequestQueue(this);
		getData();
	}

	private void getData() {
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		// The map stays empty: the record is chosen by the id at the end of the path, not by form
		// fields.
		Map<String, String> map = new HashMap<String, String>();

		String path = "http://203.0.113.10:9000/qhdcorpmobile//corp_basic_info/editRespon/"
				+ mId;
		VolleyUtil.post(mRequestQueue, path, map, new VolleyUtil.PostCallback() {

			@Override
			public void onResponse(String response) {
				handleSuccessResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error only the dialog is closed; the text views stay empty.
				mDialog.stopLoadingDialog();
			}
		});
	}

	protected void handleSuccessResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			mDialog.stopLoadingDialog();
			return;
		}
		JsonView jsonView = JSON.parseObject(response, JsonView.class);
		String code = jsonView.getReturnCode();
		// On return code "-100" the whole data object is mapped onto CorpResponSystem, of which
		// only name and dutySystem are shown; other codes show a data-fetch-failed toast.
		if ("-100".equals(code)) {
			try {
				JSONObject object = new JSONObject(jsonView.getData().toString());
				
				if (object != null) {
					corpResponSystem = JSON.parseObject(
							object.toString(), CorpResponSystem.class);
					mTvGw.setText(corpResponSystem.getName());
					mTvGwZz.setText(corpResponSystem.getDutySystem());

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			mDialog.stopLoadingDialog();
		} else {
			mDialog.stopLoadingDialog();
			Toast.makeText(DutyThiningDescActivity.this, "数据获取失败！",
					Toast.LENGTH_LONG).show();
		}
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

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so no further requests from it run once the screen is
		// destroyed.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
