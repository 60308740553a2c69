/*
 * Shows the current company's post responsibility records in a pull-to-refresh list, fetched page
 * by page from the server and optionally filtered by a post-name keyword. getData posts the
 * keyword and pageNo, and handleSuccessResponse appends the parsed CorpResponSystem records to
 * results, which the adapter shares, and advances pageNo. Pulling down or searching resets pageNo
 * to 1 and clears results before fetching, while pulling up fetches the next page. The right title
 * button opens the add screen.
 */
package com.caldelin.qhdqat.functons.firmbase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.firmbase.adapter.DutyThiningAdapter;
import com.caldelin.qhdqat.functons.firmbase.bean.CorpResponSystem;
import com.caldelin.qhdqat.widget.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DutyThiningActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView mBack;
	private TextView mTitleView;
	private View view;

	private ClearEditText mSearchEditText;
	private ImageButton mSearchImageBtn;

	private ListView mListView;
	private TextView mSave;

	private CaldelinLoadingDialog mDialog;
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * Shared with the adapter; each successful page is appended here, so it holds every page
	 * loaded since the last reset.
	 */
	private List<CorpResponSystem> results = new ArrayList<CorpResponSystem>();
	private DutyThiningAdapter adapter;
	/**
	 * Next page to request; starts at 1 and goes up by one after each successful page, e.g. the
	 * first load sends 1 and a pull-up then sends 2.
	 */
	private int pageNo = 1;
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firmbase_dutythining);
		initWidgets();
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("岗位责任制");
		view = findViewById(R.id.yhgl_include_search);

		mSearchEditText = (ClearEditText) findViewById(R.id.search_view);
		mSearchEditText.setHint("请输入岗位名称关键字");

		mSearchImageBtn = (ImageButton) findViewById(R.id.search_btn);
		mSearchImageBtn.setOnClickListener(this);

		mSave = (TextView) findViewById(R.id.right_btn);
		mSave.setOnClickListener(this);

		adapter = new DutyThiningAdapter(DutyThiningActivity.this, results);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));

		// Set a listener to be invoked when the list should be refreshed.
		mPullToRefreshListView
				.setMode(PullToRefreshBase.Mode.BOTH);
		// Mode BOTH allows pulls from both ends; the listener tells them apart by isHeaderShown,
		// which is true for a pull from the top.
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (refreshView.isHeaderShown()) {
							// Pulled down: reload from the first page.
							pageNo = 1;
							results.clear();
							// Notifying before the request clears the old rows from the screen
							// while the first page loads.
							adapter.notifyDataSetChanged();
							getData();
						} else {
							// Pulled up: load the next page.
							getData();
						}
					}
				});
		// The queue must exist before getData runs, since every request goes through it; onDestroy
		// stops it.
		mRequestQueue = Volley.newRequestQueue(this);
		getData();
	}

	private void getData() {
		// A new loading dialog is made per request and kept in mDialog, which both callbacks
		// close.
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();

		Map<String, String> map = new HashMap<String, String>();
		String search = mSearchEditText.getText().toString();
		// The name filter is sent only when the search box has text; pageNo is sent on every
		// request.
		if (StringUtils.isNotEmpty(search)) {
			map.put("name", search);
		}
		map.put("pageNo", pageNo + "");
		String url = "http://203.0.113.10:9000/qhdcorpmobile//corp_basic_info/responlist/"
				+ AppContext.user.getCorpId();
		VolleyUtil.post(mRequestQueue, url, map, new VolleyUtil.PostCallback() {

			@Override
			public void onResponse(String response) {
				handleSuccessResponse(response);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error the refresh indicator and dialog close and pageNo is left
				// unchanged, so the next pull-up asks for the same page again.
				mPullToRefreshListView.onRefreshComplete();
				mDialog.stopLoadingDialog();
			}
		});
	}

	protected void handleSuccessResponse(String response) {
		// An empty body ends the refresh and closes the dialog without touching the list or
		// pageNo.
		if (StringUtils.isEmpty(response)) {
			mPullToRefreshListView.onRefreshComplete();
			mDialog.stopLoadingDialog();
			return;
		}
		JsonView jsonView = JSON.parseObject(response, JsonView.class);
		String code = jsonView.getReturnCode();
		// Return code "-100" is the success case; the data object's "CorpResponSystem" entry holds
		// the page as a JSON array of records.
		if ("-100".equals(code)) {
			try {
				JSONObject obj = new JSONObject(jsonView.getData().toString());
				List<CorpResponSystem> corp = null;
				if (obj != null) {
					// pageNo advances before parsing, so it moves on even when the
					// "CorpResponSystem" key is absent and getString throws.
					pageNo += 1;
					String zczbYhAllView = obj
							.getString("CorpResponSystem");
					corp = JSON.parseArray(zczbYhAllView,
							CorpResponSystem.class);
					results.addAll(corp);
					adapter.setList(results);
					adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mPullToRefreshListView.onRefreshComplete();
			mDialog.stopLoadingDialog();
		} else {
			mPullToRefreshListView.onRefreshComplete();
			mDialog.stopLoadingDialog();
			// Any other return code leaves the list as it was and shows a data-fetch-failed toast.
			Toast.makeText(DutyThiningActivity.this, "数据获取失败！",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		// 开始搜索
		case R.id.search_btn:
			// A new search restarts from page 1 with an empty list so keyword results do not
			// append to the previous rows.
			pageNo = 1;
			results.clear();
			getData();
			break;
		case R.id.right_btn:
			intent.setClass(DutyThiningActivity.this,
					DutyThiningSaveActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
