/*
 * Shows a paged, pull-to-refresh list of risk-mark records for the current user's company, and
 * lets the user add one. initData creates the Volley queue and posts for the first page.
 * handleSuccessResponse parses each reply and passes it to displayData, which appends it to mList,
 * the list that FxfbAdapter also reads. onLoadMore and onRefresh set pageNo before posting again,
 * and a failed request steps pageNo back so the same page is asked for next time. Coming back from
 * RiskAddActivity with result code REQUEST_RISK_ADD reloads from page 1.
 */
package com.caldelin.qhdqat.functons.fxfb.activtiy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.fxfb.adapter.FxfbAdapter;
import com.caldelin.qhdqat.functons.fxfb.bean.FxfbFbtBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 风险分布图
 */
public class FxfbFbtListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		XListView.IXListViewListener, SpinnerItemClickHelp {

	private static final String TAG = "FxtzQytzActivity";
	/**
	 * Passed as the request code when RiskAddActivity is started, and also compared against the
	 * result code in onActivityResult, so a refresh happens only when the launched screen returns
	 * result code 111.
	 */
	public static final int REQUEST_RISK_ADD = 111;

	private TextView mBack;
	private TextView mTitleView;
	private TextView mRightBtn;
	private RequestQueue mRequestQueue;
	private XListView mXListView;
	private FxfbAdapter mAdapter;
	/**
	 * Page to request next; starts at 1, onRefresh resets it to 1, onLoadMore increments it, and
	 * it is decremented after a failure. For example, if page 2 fails it drops back to 1, and the
	 * next load-more asks for page 2 again.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private List<FxfbFbtBean> mList = new ArrayList<FxfbFbtBean>();
	private boolean mHaveDataFlag = true;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_fbt_fjtz_list);

	}

	@Override
	public void initView() {
		initWidgets();
		leadDate();
	}

	private void initWidgets() {

		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("添加");
		mRightBtn.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("分布图");

		mXListView = (XListView) findViewById(R.id.xlistview);
		// The adapter is given mList itself, so displayData only appends to mList and notifies; it
		// never hands the adapter a new list.
		mAdapter = new FxfbAdapter(FxfbFbtListActivity.this, mList, this);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(this);
		mXListView.setAdapter(mAdapter);

	}

	private void leadDate() {

	}

	@Override
	public void initData() {
		// postRequest uses this queue, so it must be created before the first request; onDestroy
		// stops it.
		mRequestQueue = Volley.newRequestQueue(this);
		postRequest();
	}

	private void postRequest() {
		try {
			Map<String, String> param = new HashMap<String, String>();
			if (AppContext.user.getCorpId() == null) {

				Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// All parameters are sent as strings; the page size stays at 10.
				param.put("corpId", AppContext.user.getCorpId() + "");
				param.put("pageNo", pageNo + "");
				param.put("pageSize", pageSize + "");
				String url = "http://203.0.113.1:9000/qhdcorpmobile//risk/mark/data";
				Log.e(TAG, "风险添加--" + url + "?corpId=" + AppContext.user.getCorpId());
				VolleyUtil.post(mRequestQueue, url, param,
						new VolleyUtil.PostCallback() {
							@Override
							public void onResponse(String response) {
								handleSuccessResponse(response);
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								// The pageNo > 0 guard keeps repeated failures from pushing the
								// page number below zero.
								if (pageNo > 0) {
									pageNo--;
								}
								Toast.makeText(FxfbFbtListActivity.this,
										"请求失败，请检查网络！", Toast.LENGTH_LONG).show();
								// With null, displayData adds nothing and only refreshes the
								// adapter.
								displayData(null);
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 处理请求结果数据
	private void handleSuccessResponse(String response) {

		// Starts as an empty list so that a parse failure still reaches displayData with nothing
		// to add.
		List<FxfbFbtBean> list = new ArrayList<FxfbFbtBean>();
		try {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			// The data field is turned back into a JSON string so that org.json can pull out the
			// riskMark array text, which fastjson then parses into beans; a missing data field
			// throws here and ends in the catch below.
			String data = jsonView.getData().toString();

			JSONObject object = new JSONObject(data);
			String riskMark = object.getString("riskMark");

			if (response != null) {
				list = JSON.parseArray(riskMark, FxfbFbtBean.class);
				if (list != null) {
					mHaveDataFlag = false;
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				if (pageNo > 0) {
					pageNo--;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			if (pageNo > 0) {
				pageNo--;
			}
		}
		displayData(list);
	}

	private void displayData(List<FxfbFbtBean> list) {
		// Pages accumulate in mList; only onRefresh clears it.
		if (list != null)
			mList.addAll(list);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(Spinner spinner, String string) {

	}

	@Override
	public void onLoadMore() {
		pageNo++;
		postRequest();
		// The request is asynchronous, so the load-more footer is stopped right away, before the
		// reply arrives.
		mXListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		// The old rows are cleared before the request goes out, so the list is empty until page 1
		// comes back.
		mList.clear();
		postRequest();
		mXListView.setRefreshTime();
		mXListView.stopRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			Intent intent = new Intent(this, RiskAddActivity.class);
			startActivityForResult(intent, REQUEST_RISK_ADD);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == REQUEST_RISK_ADD) {
			onRefresh();
		}
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stopping the queue ends its dispatching when the screen is destroyed.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
