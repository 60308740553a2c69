/*
 * Shows the check items recorded under one special-check record. initData takes the ZczbBgd passed
 * under "ITEMBEAN" and posts its id and cuId, with the user's corpId, to the server.
 * handleSuccessResponse then turns the reply's "ZczbCustomInfo" array into the rows the adapter
 * shows. Tapping a row opens DailycheckRecordDetailLinkAcitivty with that row, the record id and a
 * "YHTYPEFLAG" of "3". The request queue is created in initData and stopped in onDestroy. The
 * loading dialog started in postRequest is stopped either by displayData or by the branch for a
 * return code other than "-100".
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.adapter.HistoryCheckRecordDetailAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCheckInfoVo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专项检查历史记录详情
 *
 */
public class HistorySpecialTaskDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "HistorySpecialTaskDetailActivity";

	private TextView mBackView;
	private TextView mTitleView;

	private CaldelinLoadingDialog mDialog;
	private RequestQueue mRequestQueue;

	private ListView mListView;
	/**
	 * Backing list shared with mAdapter; displayData refills this same object in place, so the
	 * adapter never needs a new reference.
	 */
	private List<ZczbCustomInfo> mList;
	private HistoryCheckRecordDetailAdapter mAdapter;

	/**
	 * Record handed in by the caller; initData sets it, and the item click handler reads its id
	 * again to pass on as "BGDID".
	 */
	private ZczbBgd itemBean;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_historyspecialtast_detail);
	}

	@Override
	public void initView() {

		mBackView = (TextView) findViewById(R.id.left_btn);
		mBackView.setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.title_tv);

		mTitleView.setText("检查情况");

		mListView = (ListView) findViewById(R.id.listview);
		TextView mTextView = (TextView) findViewById(R.id.listview_empty);

		// While mList is empty the listview_empty text is shown instead. A failed request also
		// leaves mList untouched, so the user sees this empty view.
		mListView.setEmptyView(mTextView);

		mList = new ArrayList<ZczbCustomInfo>();

		mAdapter = new HistoryCheckRecordDetailAdapter(this, mList);

		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes straight into mList because it is the same list the adapter
				// displays.
				ZczbCustomInfo checkItemBean = mList.get(position);
				Intent intent = new Intent();
				intent.putExtra("ITEMBEAN", checkItemBean);
				intent.putExtra("YHTYPEFLAG", "3");
				intent.putExtra("BGDID", itemBean.getId() + "");
				intent.setClass(HistorySpecialTaskDetailActivity.this,
						DailycheckRecordDetailLinkAcitivty.class);
				startActivity(intent);

			}
		});
	}

	@Override
	public void initData() {

		// The extras bundle must be present and hold a ZczbBgd under "ITEMBEAN". Without it this
		// line throws before any request is sent.
		itemBean = (ZczbBgd) getIntent().getExtras().get("ITEMBEAN");
		mDialog = new CaldelinLoadingDialog(this);
		mRequestQueue = Volley.newRequestQueue(this);

		postRequest(itemBean);
	}

	private void postRequest(ZczbBgd itemBean) {
		mDialog.startLoadingDialog();
		try {

			// typeId is fixed to "0" and isView to "true". Ids become strings by concatenation
			// with "".
			Map<String, String> param = new HashMap<String, String>();
			param.put("bgdId", itemBean.getId() + "");
			param.put("corpId", AppContext.user.getCorpId() + "");
			param.put("typeId", "0");
			param.put("isView", "true");
			param.put("cuId", itemBean.getCuId() + "");

			String url = "http://203.0.113.37:9000/qhdcorpmobile/zczb/expert/check/edit";

			// Logs the parameters as a query string for reading only; the request itself sends
			// them as a POST form.
			Log.i(TAG, url + "?bgdId=" + itemBean.getId() + "" + "&corpId="
					+ AppContext.user.getCorpId() + "" + "&isView=true"
					+ "&typeId=0" + "&cuId="
					+ itemBean.getCuId());

			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					// A network error shows a toast, and displayData(null) only stops the dialog,
					// leaving the list as it was.
					Toast.makeText(HistorySpecialTaskDetailActivity.this,
							"请求失败，请检查网络！", Toast.LENGTH_LONG).show();
					displayData(null);

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reply must be a JSON envelope readable as JsonView, and only the return code "-100"
	 * leads to parsing. The data is re-read with org.json to fetch the "ZczbCustomInfo" field,
	 * which is itself a JSON array string that fastjson then maps to ZczbCustomInfo objects.
	 */
	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			String code = jsonView.getReturnCode();

			if ("-100".equals(code)) {

				try {
					JSONObject jsonObject = new JSONObject(jsonView.getData()
							.toString());
					if (jsonObject != null) {
						String zczbYhAllView = jsonObject
								.getString("ZczbCustomInfo");
						List<ZczbCustomInfo> result = new ArrayList<ZczbCustomInfo>();
						if (StringUtils.isNotEmpty(response)) {
							result = JSON.parseArray(zczbYhAllView,
									ZczbCustomInfo.class);
						}
						// Wrapped in ZczbCheckInfoVo because displayData takes that type.
						ZczbCheckInfoVo zczbCheckInfoVo = new ZczbCheckInfoVo();
						zczbCheckInfoVo.setInfoList(result);

						displayData(zczbCheckInfoVo);
					}

				} catch (JSONException e) {
					// getString throws JSONException when "ZczbCustomInfo" is missing, so a reply
					// without that key ends here with an unchanged list.
					e.printStackTrace();
					displayData(null);
					Toast.makeText(HistorySpecialTaskDetailActivity.this,
							"数据获取失败！", Toast.LENGTH_LONG).show();
				}

			} else {
				// This branch does not go through displayData, so it must stop the dialog itself.
				mDialog.stopLoadingDialog();
				Toast.makeText(HistorySpecialTaskDetailActivity.this,
						"数据获取失败！", Toast.LENGTH_LONG).show();

			}
		} else {
			displayData(null);
			Toast.makeText(HistorySpecialTaskDetailActivity.this,
					"数据获取失败！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Stops the dialog first. It replaces the rows only when at least one item arrived, so a null
	 * or empty result keeps whatever the list already held.
	 */
	private void displayData(ZczbCheckInfoVo infoVo) {
		mDialog.stopLoadingDialog();
		// infoVo is null when the request failed
		if (null != infoVo && (null != infoVo.getInfoList())
				&& (infoVo.getInfoList().size() > 0)) {
			mList.clear();
			mList.addAll(infoVo.getInfoList());
			
			mAdapter.notifyDataSetChanged();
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

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatcher threads, so queued requests are not processed
		// after the activity is gone.
		mRequestQueue.stop();
		super.onDestroy();
	}

}
