/*
 * Shows the return reason of one hazard record, fetched with the "id" intent extra. initView reads
 * the id and finds the text view, initData creates the Volley queue and posts the request, and
 * handleSuccessResponse parses the record and puts its yhBack value into that view. Every reply
 * path closes the loading dialog.
 */
package com.caldelin.qhdqat.functons.bighidden.activity;

import android.view.View;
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
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnHiddenActivity  extends BaseActivity  implements View.OnClickListener{
	
	private TextView mBack;
	private TextView mTitleView;
	private TextView mTvBack;
	private String id;
	
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private ZczbYh zczbYh;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_bighidden_return );
	}

	@Override
	public void initView() {
		// getExtras() must be non-null, so the launching intent has to carry an "id" extra.
		id= getIntent().getExtras().getString("id");
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("打回理由");
		mTvBack = (TextView) findViewById(R.id.hidden_back);
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		postRequest();
	}
	private void postRequest() {
		
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", id);
		// The type is always sent as "1", the same value the rectification screen sends.
		param.put("type", 1+"");
		String url = "http://203.0.113.1:9000/qhdcorpmobile//wcl/big/yh/show";
		
		VolleyUtil.post(mRequestQueue, url, param,
				new VolleyUtil.PostCallback() {

					@Override
					public void onResponse(String response) {
						handleSuccessResponse(response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						mDialog.stopLoadingDialog();
					}
				});
	}
	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView = JSON.parseObject(
					response, JsonView.class);
			String code = jsonView.getReturnCode();
			// Only the return code "-100" is treated as success; any other code closes the dialog
			// and shows a toast.
			if (!"-100".equals(code)) {
				mDialog.stopLoadingDialog();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			} else {
				try {
					JSONObject object = new JSONObject(jsonView
							.getData().toString());
					if (object != null) {
						String value = object
								.getString("ZczbYh");
						zczbYh = JSON.parseObject(value,ZczbYh.class);
						mTvBack.setText(zczbYh.getYhBack());
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
				// Runs after both a successful parse and a caught exception, so the dialog always
				// closes on this branch.
				mDialog.stopLoadingDialog();
			}

		} else {
			mDialog.stopLoadingDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so no more queued requests are processed after the screen
		// closes.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn :
			finish();
			break;
		default:
			break;
		}
	}

}
