/*
 * Fetches the risk statistics for the current user's company with one Volley POST and shows four
 * counts in text views. The reply's data field is parsed into a FxfbTjbBean and passed to
 * displayData, which fills the views looked up in initView. When the request fails, displayData
 * gets null and leaves the views as they were.
 */
package com.caldelin.qhdqat.functons.fxfb.activtiy;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.fxfb.bean.FxfbTjbBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 风险统计表
 */
public class FxfbTjbActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "FxfbTjbActivity";
	/**
	 * Holds the most recently parsed statistics bean.
	 */
	private FxfbTjbBean fxfbtjb;
	private RequestQueue mRequestQueue;
	private TextView mBackTV;
	private TextView mTitleTV;
	private TextView mZdfx;
	private TextView mJdfx;
	private TextView mYbfx;
	private TextView mDfx;

	@Override
	public void setRootView() {
		setContentView(R.layout.layout_fxfb_tjb);
	}

	@Override
	public void initView() {

		mBackTV = (TextView) findViewById(R.id.left_btn);
		mTitleTV = (TextView) findViewById(R.id.title_tv);
		mTitleTV.setText("统计表");
		mBackTV.setOnClickListener(this);
		// The four views take, in order, the a, b, c and d counts from the bean in displayData.
		mZdfx = (TextView) findViewById(R.id.tv_zdfx);
		mJdfx = (TextView) findViewById(R.id.tv_jdfx);
		mYbfx = (TextView) findViewById(R.id.tv_ybfx);
		mDfx = (TextView) findViewById(R.id.tv_dfx);

	}

	@Override
	public void initData() {
		// getData needs this queue, so it is created first; onDestroy stops it.
		mRequestQueue = Volley.newRequestQueue(this);
		getData();
	}

	private void getData() {
		try {
			Map<String, String> param = new HashMap<String, String>();
			// The id is joined with an empty string, so a null corpId is sent as the text "null",
			// not rejected.
			param.put("corpId", AppContext.user.getCorpId() + "");
			String url = "http://203.0.113.1:9000/qhdcorpmobile//risk/riskTj";
			Log.e(TAG, url + "?corpId=" + AppContext.user.getCorpId());
			VolleyUtil.post(mRequestQueue, url, param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
							Log.e(TAG, "onResponse");
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(FxfbTjbActivity.this, "请求失败，请检查网络！",
									Toast.LENGTH_LONG).show();
							// displayData returns early on null, so the views keep whatever text
							// they had before.
							displayData(null);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleSuccessResponse(String response) {
		new ArrayList<FxfbTjbBean>();
		try {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			// The data field is turned back into a JSON string and parsed into a FxfbTjbBean; a
			// missing data field, or a bean that comes out null and then fails at toString, ends
			// in the catch with a failure toast.
			String data = jsonView.getData().toString();
			FxfbTjbBean fxfbTjbBean = JSON.parseObject(data, FxfbTjbBean.class);
			fxfbtjb = fxfbTjbBean;
			Log.i(TAG, "---------" + fxfbTjbBean.toString());

			if (response != null) {
				displayData(fxfbTjbBean);
			} else {
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
		}

	}

	protected void displayData(FxfbTjbBean fxfbTjbBean) {
		// nothing to show when the request failed
		if (fxfbTjbBean == null) {
			return;
		}
		mZdfx.setText(fxfbTjbBean.getAcount());
		mJdfx.setText(fxfbTjbBean.getBcount());
		mYbfx.setText(fxfbTjbBean.getCcount());
		mDfx.setText(fxfbTjbBean.getDcount());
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
		// Stopping the queue ends its dispatching when the screen is destroyed.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
