/*
 * Loads the expert notice list for the logged-in user's company with one POST when initData runs,
 * and appends the parsed notices to the adapter-backed list. initData creates the queue and the
 * loading dialog before postRequest uses them. The success path parses the response in
 * handleSuccessResponse and the failure path shows a toast; both end in displayData, which
 * dismisses the dialog and appends any list it receives.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.adapter.ExpertNoticeListAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbExpertNotice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpertNoticeListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private RequestQueue mQueue;
	private XListView mListView;
	private ExpertNoticeListAdapter mAdapter;
	/**
	 * Backing list shared with the adapter by reference, so adding to it and then notifying the
	 * adapter updates the rows.
	 */
	private ArrayList<ZczbExpertNotice> mList = new ArrayList<ZczbExpertNotice>();
	/**
	 * Starts at 1 and is only decremented in handleSuccessResponse when a page comes back empty or
	 * unsuccessful.
	 */
	private int pageNo = 1;
	private int pageSize =10;
	private CaldelinLoadingDialog mDialog;

	private TextView leftBtn;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_specialtask_expertnotice);
	}

	@Override
	public void initView() {
		leftBtn = (TextView)findViewById(R.id.left_btn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView = (XListView) findViewById(R.id.xlistview);
		mListView.setEmptyView(findViewById(R.id.xlistview_empty));
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);
		mAdapter =new ExpertNoticeListAdapter(this, mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		mQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	private void postRequest() {
		Map<String, String> paramMap = null;
		paramMap = new HashMap<String, String>();
		// The company id is turned into a string by concatenation. When that string is empty no
		// request is sent, and displayData(null) only closes the dialog.
		if (StringUtils.isNotEmpty(AppContext.user.getCorpId() + "")) {
			paramMap.put("corpId", AppContext.user.getCorpId() + "");
			String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/expert/notice/data";
			VolleyUtil.post(mQueue, url, paramMap, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(ExpertNoticeListActivity.this, "获取数据失败！", Toast.LENGTH_LONG).show();
					displayData(null);
				}
			});
		} else {
			displayData(null);
		}
	}

	/***
	 * 显示返回的结果
	 * @param list 集合
	 */
	protected void displayData(List<ZczbExpertNotice> list) {
		// The dialog is dismissed on every outcome, including failure and an empty company id.
		mDialog.stopLoadingDialog();
		if (list != null) {
			// New notices are appended rather than replacing the list, so repeated calls
			// accumulate entries.
			mList.addAll(list);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 处理专家通知单列表项
	 * @param response 返回信息
	 */
	private void handleSuccessResponse(String response) {
		// Stays null on a non-success code or any exception, so displayData then leaves the list
		// unchanged.
		List<ZczbExpertNotice> oaNoticeUsers = null;
		try {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			String code = jsonView.getReturnCode();
			if ("-100".equals(code)) {
				String data = jsonView.getData().toString();
				// The notices sit as a JSON array under the expertNoticeList key of the data
				// object.
				String notice = new JSONObject(data).getString("expertNoticeList");
				oaNoticeUsers = JSON.parseArray(notice, ZczbExpertNotice.class);
				if (oaNoticeUsers != null ) {
					// An empty page lowers pageNo while it is above 0, so 1 becomes 0.
					if (oaNoticeUsers.size() <= 0) {

						if (pageNo > 0) {
								pageNo--; //减1
						}

					}
				} else {

					if (pageNo > 0) { pageNo--; //减1
					}
				}

			} else {
				// A non-success code lowers pageNo only while it is above 1, so 1 stays 1.
				if (pageNo > 1) {
					pageNo--;
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a missing key lands here, and the method still calls displayData
			// so that the dialog closes.
			e.printStackTrace();
		}
		displayData(oaNoticeUsers);
	}


}
