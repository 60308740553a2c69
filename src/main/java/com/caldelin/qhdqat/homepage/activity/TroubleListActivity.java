/*
 * Shows a paged list of hazard records fetched from a server, with pull-to-refresh, load-more,
 * long-press multi-select and batch delete. Each fetch posts the current page number and filter
 * extras, parses the records out of the response's data, and appends them to mList, which the
 * adapter shares. A failed or rejected fetch steps pageNo back so the next load-more asks for the
 * same page again. Refresh, restart and a successful delete all reset to page 1, clear the list
 * and the selection, and fetch again.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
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
import com.caldelin.qhdqat.homepage.adapter.TroubleListAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * ClassName: TroubleListActivity <br/>
 * Function:隐患列表页面<br/>
 *
 */
public class TroubleListActivity extends BaseActivity implements XListView.IXListViewListener,AdapterView.OnItemLongClickListener,View.OnClickListener,AdapterView.OnItemClickListener {
	private static final String TAG = "TroubleListActivity";
	private XListView mXListView;
	private TextView mBackView,mAddTroubleView,mTitle,right2Btn;
	private TroubleListAdapter mAdapter;
	private RequestQueue mRequestQueue;
	/**
	 * pageNo is 1-based and is raised before a load-more request, then lowered again on each
	 * failure path; pageSize is fixed at 10 per request.
	 */
	private int pageNo = 1,pageSize = 10;
	private String mYhType,bgdId;
	private CaldelinLoadingDialog mDialog;
	private List<ZczbYh> mList = new ArrayList<ZczbYh>();
	/**
	 * Holds 0-based indexes into mList for the long-pressed items. The adapter gets the same list
	 * so it can draw the selection, and deleYh reads it to build the ids.
	 */
	private List<Integer> positions = new ArrayList<Integer>();
	private int cuId,infoId = 0;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_troublelist_main);
	}

	@Override
	public void initView() {
		mBackView = (TextView)findViewById(R.id.left_btn);
		mAddTroubleView = (TextView)findViewById(R.id.right_btn);
		right2Btn = (TextView)findViewById(R.id.right2_btn);
		mAddTroubleView.setVisibility(View.VISIBLE);
		mAddTroubleView.setOnClickListener(this);
		
		mTitle = (TextView)findViewById(R.id.title_tv);
		mXListView = (XListView)findViewById(R.id.xlistview);
		mTitle.setText("隐患列表");
		mAddTroubleView.setText("添加");
		mAddTroubleView.setTextSize(20);
		right2Btn.setText("删除");
		right2Btn.setTextSize(20);
		right2Btn.setTextColor(Color.RED);
		right2Btn.setVisibility(View.GONE);
		
		mBackView.setOnClickListener(this);
		right2Btn.setOnClickListener(this);
		
		mRequestQueue = Volley.newRequestQueue(this);
		mXListView.setOnItemLongClickListener(this);
		mAdapter = new TroubleListAdapter(this, mList, positions);
		mXListView.setPadding(8, 0, 8, 0);
		mXListView.setDividerHeight(8);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(this);
		mXListView.setAdapter(mAdapter);
		//设置空数据视图
		mXListView.setEmptyView(findViewById(R.id.xlistview_empty));
	}

	@Override
	public void initData() {
		// Both ints default to 0 when the extras are absent. They go out as query parameters and
		// come back in the result intent.
		cuId = getIntent().getIntExtra("cuId", 0);
		infoId = getIntent().getIntExtra("infoId", 0);
		mYhType = getIntent().getExtras().getString("YHTYPEFLAG");
		bgdId = getIntent().getExtras().getString("bgdId");
		postRequest();
	}
	
	/**
	 * A new loading dialog is made for each call. Every callback path ends in stopLoadingDialog,
	 * either directly or through displayData.
	 */
	private void postRequest(){
		try {
			mDialog = new CaldelinLoadingDialog(this);
			Map<String,String> param = initParams();
			String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/yh/data";
			Log.i("url", url);
			mDialog.startLoadingDialog();
			VolleyUtil.post(mRequestQueue, url, param,new VolleyUtil.PostCallback() {
				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					// Passing null adds nothing to the list but still closes the dialog.
					displayData(null);
					pageNo--;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * All values are sent as strings. A missing bgdId is sent as "0" so the key is always present.
	 */
	private Map<String,String> initParams(){
		Map<String,String> params = new HashMap<String, String>();
		params.put("pageNo", pageNo + "");
		params.put("pageSize", pageSize + "");
		params.put("corpId", AppContext.user.getCorpId() + "");
		params.put("type", mYhType);
		params.put("cuId", cuId + "");
		params.put("infoId", infoId + "");
		if(bgdId != null){
			params.put("bgdId", bgdId);
		}else{
			params.put("bgdId", "0");
		}
		return params;
	}
	
	protected void handleSuccessResponse(String response) {
		if(!StringUtils.isNotEmpty(response)){
			Log.i(TAG, "网络返回数据为空!");
			mDialog.stopLoadingDialog();
		}else{
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			if(jsonView == null){
				Log.i(TAG, "网络返回数据为空!");
				mDialog.stopLoadingDialog();
			}else{
				String returnCode = jsonView.getReturnCode();
				// Only "-100" is treated as success here. Any other code undoes the page step and
				// leaves the list as it was.
				if(!"-100".equals(returnCode)){
					pageNo--;
					mDialog.stopLoadingDialog();
				}else{
					String zczbYh = null;
					List<ZczbYh> list = new ArrayList<ZczbYh>();
					try {
						zczbYh = new JSONObject(jsonView.getData().toString()).getString("ZczbYh");
						list = JSON.parseArray(zczbYh, ZczbYh.class);
						// When parseArray yields null, calling size() throws. That lands in the
						// catch with list set to null, so displayData skips the append.
						list.size();
					} catch (Exception e) {
						pageNo--;
					}
					displayData(list);
				}
			}
		}
	}
	
	/**
	 * Appends rather than replaces, so callers that start a new first page must clear mList before
	 * fetching.
	 */
	private void displayData(final List<ZczbYh> list) {
		if(list != null){
			mList.addAll(list);
			mAdapter.setmList(mList);
			mAdapter.notifyDataSetChanged();
		}
		mDialog.stopLoadingDialog();
	}

	@Deprecated
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onLoadMore() {
		// The request is asynchronous, so stopLoadMore runs right away and does not wait for the
		// data. If the request fails, the handlers undo this increment.
		pageNo++;
		postRequest();
		mXListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Clearing positions along with mList keeps stale indexes from pointing at rows that no
		// longer exist.
		pageNo = 1;
		mList.clear();
		positions.clear();
		mAdapter.notifyDataSetInvalidated();
		postRequest();
		mXListView.stopRefresh();
		mXListView.setRefreshTime();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			Intent data = new Intent();
			data.putExtra("cuId", cuId+"");
			data.putExtra("infoId", infoId+"");
			Log.e(TAG, "infoId: "+infoId);
			// Result code 101 carries cuId and infoId back as strings, even though they arrived as
			// int extras. onKeyDown sends the same result.
			setResult(101, data);
			finish();
			break;
		case R.id.right_btn:
			Intent intent = new Intent(TroubleListActivity.this,CreateTroubleFormActivity.class);
			intent.putExtra("YHTYPEFLAG", mYhType);
			intent.putExtra("infoId", String.valueOf(infoId));
			try {
				intent.putExtra("yhId", getIntent().getExtras().getString("yhId")+"");
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(intent);
			break;
		case R.id.right2_btn:
			// Returning early when nothing is selected guarantees that deleYh builds at least one
			// id.
			if(positions.size() == 0){
				Toast.makeText(this, "长按隐患项选中删除", Toast.LENGTH_SHORT).show();
				break;
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否删除选中隐患？");
			//点击手机其他地方，dialog不消失
			builder.setCancelable(false);
			//取消
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					deleYh();
				}
			});
			builder.create();
			builder.show();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Builds a comma-joined id string from the selected rows and drops the trailing comma. For
	 * example, selected ids 5 and 9 give "5,9," and then "5,9". The list is reloaded only when the
	 * response reports success, but its msg is toasted either way.
	 */
	private void deleYh(){
		Map<String,String> paramMap = new HashMap<String, String>();
		paramMap.put("type", "1");
		StringBuffer idsBuffer = new StringBuffer();
		for(int i=0;i<positions.size();i++){
			idsBuffer.append(mList.get(positions.get(i)).getId()+",");
		}
		paramMap.put("ids", idsBuffer.toString().substring(0, idsBuffer.toString().length()-1));
		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/deleYh", paramMap, new VolleyUtil.PostCallback() {
			@Override
			public void onResponse(String response) {
				if(response != null){
					try {
						JSONObject object = new JSONObject(response);
						boolean success = object.getBoolean("success");
						if(success){
							positions.clear();
							mList.clear();
							pageNo = 1;
							postRequest();
						}
						String msg = object.getString("msg");
						Toast.makeText(TroubleListActivity.this, msg, Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions are offset by one from mList indexes: position 1 is index 0. Position 0
		// and positions past the loaded data are ignored, and returning false leaves the event
		// unconsumed.
		if(position < 1 || position - 1 >= mList.size()){
			return false;
		}
		// 再次长按已选中项时取消选中
		for(int i=0;i<positions.size();i++){
			int position1 = positions.get(i);
			if(position1 == position - 1){
				view.setBackgroundColor(Color.WHITE);
				positions.remove(i);
				return true;
			}
		}
		positions.add(position-1);
		mAdapter.notifyDataSetChanged();
		return true;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from page 1 whenever the activity comes back to the foreground, so records added
		// in the create form appear.
		pageNo = 1;
		if(mList != null && mList.size()>0){
			mList.clear();
		}
		mAdapter.notifyDataSetInvalidated();
		if(positions != null && positions.size()>0){
			positions.clear();
		}
		postRequest();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sets the same 101 result as the back button before finishing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent data = new Intent();
			data.putExtra("cuId", cuId+"");
			data.putExtra("infoId", infoId+"");
			Log.e(TAG, "infoId: "+infoId);
			setResult(101, data);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		if(mRequestQueue != null){
			// Stopping the queue halts its dispatchers, so queued requests are not sent after the
			// activity is destroyed.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	
}
