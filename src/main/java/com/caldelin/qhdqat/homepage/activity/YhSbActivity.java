/*
 * Shows a paged, pull-to-refresh list of uploaded pictures for the signed-in user's company, and
 * opens YhsbAddPhotoActivity to add more. postRequest posts corpId, phone and pageNo with Volley.
 * The callback goes through handleSuccessResponse to displayData, which appends to mList (the list
 * YhsbAdapter also holds) and then stops the loading dialog and the refresh indicator. pageNo and
 * mList are the shared paging state: a reset sets pageNo to 1 and clears mList before requesting,
 * and each parsed page advances pageNo.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.caldelin.qhdqat.homepage.adapter.YhsbAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbYhPic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YhSbActivity extends Activity implements View.OnClickListener{
	private TextView mTitleView;
	private TextView mBack;
	private TextView mRightBtn;
	/**
	 * Request code used to open the add-photo screen, and also the result code that screen sets
	 * after a successful save, which onActivityResult compares against.
	 */
	private static final int URI = 8;
	private PullToRefreshListView mPullToRefreshListView;
	private YhsbAdapter mAdapter;
	private static final String TAG = "YhSbActivity";
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private List<ZczbYhPic> mList = new ArrayList<ZczbYhPic>();

	/**
	 * Next page to fetch, starting at 1; handleSuccessResponse raises it after each parsed page.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yhsb_main);
		initWidget();
		postRequest();
	}
	protected void initWidget() {
		mBack = (TextView)findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView)findViewById(R.id.title_tv);
		mTitleView.setText("图片速传");
		mRightBtn = (TextView)findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("采集图片");
		mRightBtn.setOnClickListener(this);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(mAdapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down the header restarts from page 1 and empties mList, so the reload
				// replaces the rows rather than appending. Pulling up the footer fetches the next
				// page, e.g. page 2 once page 1 has arrived.
				if (refreshView.isHeaderShown()) {
					pageNo = 1;
					mList.clear();
					postRequest();
				} else {
					postRequest();
				}
			}
		});
		// The adapter holds mList itself, so displayData only needs to add to mList and notify.
		mAdapter = new YhsbAdapter(YhSbActivity.this, mList, YhSbActivity.this);
		mPullToRefreshListView.setAdapter(mAdapter);
	}
	
	
	// 通过回调接口实现对网络请求的结果处理
		private void postRequest() {
			if (mRequestQueue == null)
				mRequestQueue = Volley.newRequestQueue(YhSbActivity.this);
			try {
				// A new dialog is made on each request, and displayData stops it in every outcome.
				mDialog = new CaldelinLoadingDialog(YhSbActivity.this);
				String url = "http://203.0.113.10:9000/qhdcorpmobile//zczb/yhpic/data";
				Map<String, String> map = new HashMap<String, String>();
				map.put("corpId", "" + AppContext.user.getCorpId());
				map.put("userName", AppContext.user.getMobilePhone() + "");
				map.put("pageNo", pageNo + "");
				Log.i("url", url);
				mDialog.startLoadingDialog();
				VolleyUtil.post(mRequestQueue, url, map,
						new VolleyUtil.PostCallback() {

							@Override
							public void onResponse(String response) {
								handleSuccessResponse(response);
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								// Errors pass null, so nothing is added but the dialog and refresh
								// indicator still stop.
								displayData(null);
							}
						});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//网络成功返回后处理
		protected void handleSuccessResponse(String response) {
			if (!StringUtils.isNotEmpty(response)) {
				Log.i(TAG, "网络返回数据为空!");
				displayData(null);
				return;
			}
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			if (jsonView == null) {
				Log.i(TAG, "网络返回数据为空!");
				displayData(null);
				return;
			}
			String returnCode = jsonView.getReturnCode();
			// Only return code "-100" has its data parsed; any other code is handled like an empty
			// response.
			if ("-100".equals(returnCode)) {
				// pageNo is advanced before parsing and stepped back in the catch. A data field
				// that is null or not a JSON array therefore leaves the same page to be requested
				// next time, and the still-empty list adds nothing.
				pageNo = pageNo + 1;
				List<ZczbYhPic> list = new ArrayList<ZczbYhPic>();
				try{
					Object object = jsonView.getData();
					String json = object.toString();
					list = JSON.parseArray(json, ZczbYhPic.class);
					int size = list.size();
				}catch(Exception e){
					pageNo = pageNo-1;
				}
				displayData(list);
			}else{
				displayData(null);
			}
			
				
		}
		/**
		 * A null list means no new rows. The dialog and the pull-to-refresh spinner are stopped in
		 * every case, so every request path must end here.
		 */
		private void displayData(List<ZczbYhPic> list) {
			if (list != null) {// 网络返回正常
				mList.addAll(list);
				mAdapter.setmList(mList);
				mAdapter.notifyDataSetChanged();
			}
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		}
	
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			intent.setClass(YhSbActivity.this, YhsbAddPhotoActivity.class);
			startActivityForResult(intent, URI);
			break;
		default:
			break;
		}
	}

	/**
	 * Same reset as a header pull: back to page 1 with an empty list, then reload.
	 */
	public void onRefresh() {
		pageNo = 1;
		mList.clear();
		postRequest();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked. YhsbAddPhotoActivity sets URI after a successful save,
		// which triggers a full reload from page 1.
		if (resultCode == URI) {
			pageNo = 1;
			mList.clear();
			postRequest();
		}
	}
}
