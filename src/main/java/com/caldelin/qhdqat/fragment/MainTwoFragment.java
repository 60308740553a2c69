/*
 * Shows the company's notice list in an XListView with pull-down refresh and pull-up paging, and
 * opens a notice's detail screen on tap. initData builds the request queue and loading dialog and
 * fires the first request, while initView binds the title and list widgets and creates the list
 * and adapter that later responses fill. postRequest posts the company id, page number and page
 * size. handleSuccessResponse reads the notice array out of the reply's data object and steps
 * pageNo back when a page yields nothing, and displayData closes the dialog and appends the rows.
 * Returning from a detail screen with the read result reloads from page one.
 */
package com.caldelin.qhdqat.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.inform.activity.InformDetailActivity;
import com.caldelin.qhdqat.functons.inform.adapter.InformAdapter;
import com.caldelin.qhdqat.functons.inform.entity.OaNoticeUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainTwoFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener{
	/** 标题栏文本 */
	private TextView				mTitleTV;

	private XListView				mXListView;
	/** 适配器 */
	private InformAdapter			mAdapter;
	/** 数据源 */
	private List<OaNoticeUser>		mList;

	private RequestQueue 		mRequestQueue;

	/** 页码(默认加载第一页) */
	private int 					pageNo = 1;
	/** 每页条数(默认加载10条) */
	private int 					pageSize = 10;
	
	private CaldelinLoadingDialog 		mDialog;

	@Override
	public int setRootViewId() {
		return R.layout.fragment_inform_main;
	}

	@Override
	protected void initData() {
		// 实例化请求队列
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getActivity());
		}
		
		mDialog = new CaldelinLoadingDialog(getActivity());
		
		initDataFromInternet();
		
	}
	private void initDataFromInternet() {
		postRequest();
	}

	private void postRequest() {

		Map<String, String> param = new HashMap<String, String>();

		// Without a company id no request is sent, and displayData(null) just closes the dialog.
		if(StringUtils.isNotEmpty(AppContext.user.getCorpId()+"")){

			param.put("corpId", AppContext.user.getCorpId()+"");
			
			Log.e("----corpId---", "通知公告http://203.0.113.10:9000/qhdcorpmobile/notice/list?corpId="+AppContext.user.getCorpId());

			param.put("pageNo", pageNo+"");

			param.put("pageSize", pageSize+"");
			
			// The dialog created in initData is reused for every request and is closed in
			// displayData on every path.
			mDialog.startLoadingDialog();

			VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/notice/list", param, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {

					// 成功，则解析JsonView
					handleSuccessResponse(response);

				}

				@Override
				public void onErrorResponse(VolleyError error) {

					String errorStr = "获取数据失败！";
					
					// The callback can arrive after the fragment is detached, when getActivity()
					// returns null, so the toast is shown only while attached.
					if (getActivity() != null) {
						Toast.makeText(getActivity(), errorStr, Toast.LENGTH_LONG).show();
					}

					// 显示数据
					displayData(null);

				}

			});

		}else{

			// 显示数据
			displayData(null);

		}
	}
	private void handleSuccessResponse(String response) {
		
		Log.e("----response---", "Success");
		
		List<OaNoticeUser> oaNoticeUsers = null;
		
		try {

			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			
			// A null jsonView from unparsable text throws here and is handled by the catch below.
			String returnCode = jsonView.getReturnCode();
			
			Log.e("--PHONE_SUCCESS--", "-100=="+jsonView.getReturnCode());

			// For any code other than "-100", pageNo steps back but never below 1, undoing the
			// increment made by onLoadMore.
			if (!"-100".equals(returnCode)) {
				Log.e("--if--", "------");
				if(pageNo > 1){
					pageNo--;
				}

			} else {
			
				String data = jsonView.getData().toString();
				
				// The data field must be a JSON object whose "OaNoticeUser" key holds the notice
				// array; a missing key makes getString throw and ends in the catch.
				JSONObject jsonObject = new JSONObject(data);
				
				String Notice = jsonObject.getString("OaNoticeUser");
				Log.e("---notice---", ""+Notice);

				oaNoticeUsers = JSON.parseArray(Notice, OaNoticeUser.class);
				
				if (oaNoticeUsers.size() > 0) {
					Log.e("---oaNoticeUsers2---", oaNoticeUsers.get(0).toString());

				}else{
					
					Log.e("--else--", "-------");

					// 没有更多数据，页码回退
					if(pageNo > 0){
						pageNo--;
					}
					
				}
			}
			
		} catch (Exception e) {
			Log.e("--catch--", "=========");
			e.printStackTrace();
			// A parse failure also steps pageNo back, floored at 1; if oaNoticeUsers was never
			// set, displayData only closes the dialog.
			if(pageNo > 1){
				pageNo--;
			}
		}
		// 显示数据
		displayData(oaNoticeUsers);
	}

	// 显示数据
	protected void displayData(List<OaNoticeUser> list) {

		// The dialog is closed first so that it goes away even when nothing is appended.
		mDialog.stopLoadingDialog();
		
		if (list != null) {

			// mList is the same list the adapter was built with, so appending and then notifying
			// is enough to show the rows.
			mList.addAll(list);

			mAdapter.notifyDataSetChanged();

		}
	}
	
	
	@Override
	protected void initView(View rootView) {
		mTitleTV = (TextView) rootView.findViewById(R.id.title_tv);
		mTitleTV.setText(R.string.main_two_inform);
		TextView mBack = (TextView) rootView.findViewById(R.id.left_btn);
		mBack.setVisibility(View.GONE);
		initWidget(rootView);
		
	}
	protected void initWidget(View parentView) {

		pageNo = 1;
		// The list and adapter are created here and shared by reference; displayData, onRefresh
		// and onActivityResult all change this one list.
		mList = new ArrayList<OaNoticeUser>();
		mAdapter = new InformAdapter(getActivity(), mList);
		
		mXListView = (XListView) parentView.findViewById(R.id.xlistview);
		mXListView.setEmptyView(parentView.findViewById(R.id.xlistview_empty));
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(this);
		mXListView.setAdapter(mAdapter);
		
	}
	
	@Override
	public void onLoadMore() {
		// The page moves forward before the request, and handleSuccessResponse steps it back if
		// that page turns out empty or unreadable.
		pageNo++;
		postRequest();
		// The footer is stopped right after the request is queued, not when the reply arrives.
		mXListView.stopLoadMore();
	}
	
	@Override
	public void onRefresh() {
		pageNo = 1;
		// Rows are dropped and the adapter is told its data is invalid before page one is
		// requested, so the fresh page is not appended after old rows.
		mList.clear();
		mAdapter.notifyDataSetInvalidated();
		postRequest();
		mXListView.setRefreshTime();
		mXListView.stopRefresh();

	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position,
			long id) {
		
		// The item is read from the adapter the list view itself returns, so position is resolved
		// against what the list actually holds.
		OaNoticeUser itemBean =  (OaNoticeUser) ((Adapter) listView.getAdapter()).getItem(position);
		
		Intent intent = new Intent();
		
		intent.setClass(getActivity(), InformDetailActivity.class);

		intent.putExtra("OANOTICE", itemBean);
		
		// Request code 100 is what onActivityResult checks to recognise a return from the detail
		// screen.
		startActivityForResult(intent, 100);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a return from the detail screen with RESULT_READ reloads the list from page one;
		// any other result leaves it as it is.
		if (requestCode == 100 && resultCode == InformDetailActivity.RESULT_READ) {
			
			pageNo = 1;
			
			mList.clear();
			mAdapter.notifyDataSetInvalidated();
			postRequest();
			
		}
		
	}

	@Override
	public void onDestroy() {
		if (mRequestQueue != null) {
			// Stopping the queue halts its dispatch threads, and the null lets initData build a
			// new one if it runs again.
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		super.onDestroy();
	}

	
}
