/*
 * Searches law documents by an optional keyword and shows them in a pull-to-refresh list, ten at a
 * time. Every load goes through postRequest, which posts the current page number and keyword and
 * passes the reply to handleSuccessResponse. That method appends the parsed documents to mList and
 * advances pageNo. Pulling down or tapping search resets pageNo to 1 and empties the list before
 * loading, while pulling up adds the next page to the end. initData makes the first request, and
 * postRequest reads the search field, so the views from initView must already exist.
 */
package com.caldelin.qhdqat.functons.law.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.caldelin.qhdqat.functons.law.adapter.SynthesizeSelectAdapter;
import com.caldelin.qhdqat.functons.law.bean.LawDocument;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SynthesizeSelectActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "SynthesizeSelectActivity";
	
	private TextView mBack;
	private TextView mTitleView;
	private EditText mInputnameET_sliding;
	
	private ImageButton mImageBtnSearch;//搜索按钮
	
	private PullToRefreshListView mPullToRefreshListView;
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private SynthesizeSelectAdapter adapter;
	/**
	 * Backing list shared with the adapter; it grows only by appending pages and is emptied on
	 * refresh or search.
	 */
	private List<LawDocument> mList = new ArrayList<LawDocument>();
	/**
	 * Next page to request, starting at 1; it rises by one after each reply whose return code
	 * matches, so after the first load it is 2 and a pull-up asks for page 2.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	
	private String name;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_synthesize);
	}

	@Override
	public void initView() {
		initWidgets();
		
	}

	private void initWidgets(){
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("综合搜索");
		
		adapter = new SynthesizeSelectAdapter(this, mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		// BOTH enables the pull-down header and the pull-up footer, which onRefresh below tells
		// apart with isHeaderShown.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// 判断是上拉加载更多，还是下拉刷新
						if (refreshView.isHeaderShown()) {
							// A refresh restarts from page 1 and clears the old rows first, so the
							// reply replaces the list rather than adding to it.
							pageNo = 1;
							mList.clear();
							adapter.notifyDataSetChanged();
							postRequest();
						} else {
							postRequest();
						}
					}
				});
		
		mInputnameET_sliding = (EditText) findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入关键字");
		//搜索按钮
		mImageBtnSearch = (ImageButton) findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
		
	}
	
	
	@Override
	public void initData() {
		// The queue must exist before postRequest runs, because every request is added to it.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();
	}
	
	
	
	/**
	 * 加载数据
	 */
	private void postRequest() {
		mDialog.startLoadingDialog();
		// The keyword is read from the field on every request, not kept from the last search.
		name = mInputnameET_sliding.getText().toString();//关键字
		try {
			Map<String, String> param = new HashMap<String, String>();
			param.put("pageNo", pageNo + "");
			param.put("pageSize", pageSize + "");
			// An empty keyword is left out of the request, so the server then gets only the paging
			// pair.
			if (!StringUtils.isEmpty(name)) {
				param.put("name", name);
			}
			
			final String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/law/alllist";

			VolleyUtil.post(mRequestQueue, url, param, // 访问网络
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// handleSuccessResponse never runs for a failed request, so the
							// loading dialog and the pull indicator are stopped here instead.
							Toast.makeText(SynthesizeSelectActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
							mDialog.stopLoadingDialog();
							mPullToRefreshListView.onRefreshComplete();
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Parses the reply in two steps: fastjson reads returnCode and the data string, then org.json
	 * takes the LawDocument member out of data, and fastjson turns it into LawDocument objects.
	 * Data is read only when returnCode equals "-100"; any other code shows a failure toast. Parse
	 * errors from either library are caught and printed, and the dialog and refresh indicator are
	 * stopped on every path that reaches the end.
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
					// pageNo advances as soon as the code matches, before the array is checked.
					pageNo++;
					if (dataList != null) {
						List<LawDocument> list = JSON.parseArray(dataList,
								LawDocument.class);
						// New rows are appended, so the order of pages in the list follows the
						// order in which replies arrive.
						mList.addAll(list);
						
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();
					} else {
						Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
			mPullToRefreshListView.onRefreshComplete();
			mDialog.stopLoadingDialog();
		} else {
			Log.i(TAG, "获取数据为空!");
			mPullToRefreshListView.onRefreshComplete();
			mDialog.stopLoadingDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:// 搜索
			// A new search starts from page 1 with an empty list, the same as a pull-down.
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();// 获取数据
			break;
		case R.id.left_btn:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so queued requests are not sent after the
		// activity is gone.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
}
