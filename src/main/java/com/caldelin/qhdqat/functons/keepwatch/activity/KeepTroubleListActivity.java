/*
 * Shows a paged list of hazard records (ZczbYh) loaded by POST, with pull-to-refresh, load-more,
 * adding a record and deleting long-pressed records. initData reads the intent extras and loads
 * page one. postRequest builds its parameters from pageNo. handleSuccessResponse extracts the
 * "ZczbYh" array, and displayData appends it to mList. pageNo is shared state: onLoadMore advances
 * it before the request, refresh, restart and a successful delete reset it to 1, and failure paths
 * step it back. The positions list is shared with the adapter and holds the selected rows that
 * deleYh turns into ids.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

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
import com.caldelin.qhdqat.functons.keepwatch.adapter.KeepTroubleListAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：隐患列表
 */

public class KeepTroubleListActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView mTitle, mBackView, mAddTroubleView;
	private TextView right2Btn;
	private KeepTroubleListAdapter mAdapter;
	private XListView mXListView;
	/**
	 * pageNo is the 1-based page the next request asks for. It is also the page just loaded, so a
	 * failed load can step it back.
	 */
	private int pageNo = 1, pageSize = 10;
	private static final String TAG = "TroubleListActivity";
	/**
	 * Collects every loaded page in order. The adapter gets this same list object, so changes here
	 * reach the screen after a notify call.
	 */
	private List<ZczbYh> mList = new ArrayList<ZczbYh>();
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private String bgdId;
	private int infoId;
	private int cuId;
	private String mYhType;
	/**
	 * Holds indices into mList picked by long-press. It is shared with the adapter, and deleYh
	 * reads it to collect record ids.
	 */
	private List<Integer> positions=new ArrayList<Integer>();//点击的位置

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_troublelist_main);
	}
	
	@Override
	public void initView() {
		mBackView = (TextView) findViewById(R.id.left_btn);
		mAddTroubleView = (TextView) findViewById(R.id.right_btn);
		right2Btn = (TextView) findViewById(R.id.right2_btn);
		mAddTroubleView.setVisibility(View.VISIBLE);
		mAddTroubleView.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.title_tv);
		mXListView = (XListView) findViewById(R.id.xlistview);
		mTitle.setText("隐患列表");
		mAddTroubleView.setText("添加");
		mAddTroubleView.setTextSize(20);
		
		right2Btn.setVisibility(View.GONE);
		right2Btn.setText("删除");
		right2Btn.setTextSize(20);
		right2Btn.setTextColor(Color.RED);
		
		mBackView.setOnClickListener(this);
		right2Btn.setOnClickListener(this);
		
		mRequestQueue = Volley.newRequestQueue(this);
		mXListView.setOnItemLongClickListener(this);
		// The adapter holds the same mList and positions objects that this activity later clears
		// and fills.
		mAdapter=new KeepTroubleListAdapter(this, mList,positions);
		mXListView.setPadding(8, 0, 8, 0);
		mXListView.setDividerHeight(8);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		// Pull gestures reach onRefresh and onLoadMore through this listener.
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(this);
		mXListView.setAdapter(mAdapter);
		mXListView.setEmptyView(findViewById(R.id.xlistview_empty));
	}
	@Override
	public void initData() {
		// 获取隐患整改表id
		cuId = getIntent().getIntExtra("cuId", 0);
		// 获取infoId的方法
		infoId = getIntent().getIntExtra("infoId",0);
		// YHTYPEFLAG is sent as the type request parameter and passed on to the create form.
		mYhType = getIntent().getExtras().getString("YHTYPEFLAG");
		bgdId = getIntent().getExtras().getString("bgdId");
		// Loads page one as soon as the screen opens.
		postRequest();
	}

	/**
	 * 描述:post请求
	 * 
	 */
	private void postRequest() {
		try {
			// The loading dialog is created once and reused by every later request.
			if (mDialog == null) {
				mDialog = new CaldelinLoadingDialog(KeepTroubleListActivity.this);
			}
			Map<String, String> param = initParams();
			String url = "http://203.0.113.37:9000/qhdcorpmobile/zczb/yh/data";
			Log.i("url", url);
			mDialog.startLoadingDialog();
			// Callbacks arrive after postRequest has returned. On error, displayData(null) only
			// hides the dialog, and the page counter is stepped back.
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					mDialog.stopLoadingDialog();
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					displayData(null);
					// Example: a load-more from page 2 sets pageNo to 3; if it fails, pageNo
					// returns to 2, so the next pull asks for page 3 again.
					pageNo--;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 描述：初始化请求参数
	 * 
	 * @return Map<String, String>
	 */
	private Map<String, String> initParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", pageNo + "");
		params.put("pageSize", pageSize + "");
		params.put("corpId", AppContext.user.getCorpId()+"");
		params.put("type", mYhType);
		// The cuId parameter is filled from the tabId extra, not from the cuId field read in
		// initData.
		params.put("cuId", getIntent().getExtras().getString("tabId"));
		params.put("infoId", infoId + "");
		// A missing bgdId is sent as "0".
		if (bgdId!=null) {
			params.put("bgdId",bgdId);
		} else {
			params.put("bgdId","0");
		}
		return params;
	}

	/**
	 * 描述:处理成功后的返回结果
	 * 
	 * @param response
	 */
	protected void handleSuccessResponse(String response) {
		// An empty or unparsable response is only logged; the dialog was already stopped in
		// onResponse.
		if (!StringUtils.isNotEmpty(response)) {
			Log.i(TAG, "网络返回数据为空!");
		} else {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			if (jsonView == null) {
				Log.i(TAG, "网络返回数据为空!");
			} else {
					String returnCode = jsonView.getReturnCode();
					// Only return code "-100" is handled as success; any other code rolls the page
					// back and adds nothing.
					if ("-100".equals(returnCode)) {
						List<ZczbYh> list = new ArrayList<ZczbYh>();
						try {
							// The data object is turned back into text so the "ZczbYh" field can
							// be read as a JSON string, which fastjson then parses into records.
							org.json.JSONObject obj = new org.json.JSONObject(jsonView.getData().toString());
							 String zczbYh = obj.getString("ZczbYh");
							 list=JSON.parseArray(zczbYh, ZczbYh.class);
							list.size();
						} catch (Exception e) {
							// If parsing throws before the list is replaced, the list stays empty,
							// the page rolls back and displayData adds nothing.
							pageNo--;
						}
					
						// 显示列表数据
						displayData(list);
					} else {// 失败，回退页码
						pageNo--;
					}
				
			}
		}
	}

	/**
	 * 描述:显示列表数据
	 * 
	 */
	private void displayData(List<ZczbYh> list) {
		// Pages are appended, not replaced, so callers that reload from page one clear mList
		// first.
		if (list != null) {
			mList.addAll(list);
			mAdapter.setmList(mList);
			mAdapter.notifyDataSetChanged();
		}
		mDialog.stopLoadingDialog();
	}

	/**
	 * 列表单项点击事件监听器
	 */
	@Override
	@Deprecated
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * 描述:更多监听器
	 * 
	 */
	@Override
	public void onLoadMore() {
		// The page is advanced before the request; the response handlers undo this on failure.
		pageNo++;
		postRequest();
		// The footer is stopped at once rather than when the response arrives.
		mXListView.stopLoadMore();
	}

	/**
	 * 描述：刷新监听器
	 * 
	 */
	@Override
	public void onRefresh() {
		pageNo = 1;
		// Clearing before the request lets page one replace the old rows instead of adding to
		// them.
		mList.clear();
		mAdapter.notifyDataSetInvalidated();
		postRequest();
		mXListView.stopRefresh();
		mXListView.setRefreshTime();
	}

	/**
	 * 按钮监听器的重写方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			// The add button opens the create form with the type, infoId, yhId and tabId extras.
			Intent intent = new Intent(this, KeepCreateTroubleFormActivity.class);

			intent.putExtra("YHTYPEFLAG", mYhType);
			intent.putExtra("infoId", String.valueOf(infoId));
			try {
				intent.putExtra("yhId", getIntent().getExtras().getString("yhId")+"");
			} catch (Exception e) {
				e.printStackTrace();
			}
			intent.putExtra("tabId",getIntent().getExtras().getString("tabId"));
			startActivity(intent);
			break;
		case R.id.left_btn:
			// Returns cuId and infoId as strings with result code 101; the back key in onKeyDown
			// sends the same result.
			Intent i = new Intent();
			i.putExtra("cuId", cuId + "");
			i.putExtra("infoId", infoId + "");

			Log.e(TAG, "infoId: " + infoId);

			setResult(101, i);
			finish();
			break;
		case R.id.right2_btn:
			// With nothing selected, a hint asks the user to long-press rows first, so deleYh
			// always runs with at least one position.
			if (positions.size()==0) {
				Toast.makeText(this, "长按隐患项选中删除", Toast.LENGTH_SHORT).show();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否删除选中隐患？");
				builder.setCancelable(false);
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
			}
			break;
		default:
			break;
		}
	}
	private void deleYh() {
		Map<String, String> paramMap=new HashMap<String, String>();
		paramMap.put("type", "1");
		StringBuffer idsBuffer=new StringBuffer();
		// Example: positions [0, 2] with record ids 5 and 9 build "5,9,"; the trailing comma is
		// then cut off to give "5,9".
		for (int i = 0; i < positions.size(); i++) {
			idsBuffer.append(mList.get(positions.get(i)).getId()+",");
		}
		paramMap.put("ids", idsBuffer.toString().substring(0, idsBuffer.toString().length()-1));
		VolleyUtil.post(mRequestQueue, "http://203.0.113.37:9000/qhdcorpmobile/zczb/deleYh", paramMap, new VolleyUtil.PostCallback() {
			
			@Override
			public void onResponse(String response) {
				if (response!=null) {
					try {
						JSONObject object=new JSONObject(response);
						boolean success= object.getBoolean("success");
						// After a successful delete the selection and list are reset and page one
						// reloads. The server's msg is shown whether or not the delete succeeded.
						if (success) {
							positions.clear();
							mList.clear();
							pageNo = 1;
							postRequest();
						}
						String msg=object.getString("msg");
						Toast.makeText(KeepTroubleListActivity.this, msg, Toast.LENGTH_SHORT).show();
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
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Long-press toggles the row. If it is already selected, it is unselected and its
		// background reset to white; otherwise it is added, and the adapter is told to redraw.
		for (int i = 0; i < positions.size(); i++) {
			// The stored Integer is unboxed here, so values are compared, not object identity.
			if (positions.get(i)==position-1) {
				view.setBackgroundColor(Color.WHITE);
				// Because i is an int, this removes the entry at index i, not the value i.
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
    	// Returning to this screen, for example from the create form, reloads from page one. The
    	// selection is cleared because its indices would point into the old list.
    	pageNo = 1;
		if (mList!=null&&mList.size()>0) {
			mList.clear();
		}
		mAdapter.notifyDataSetInvalidated();
		if (positions!=null&&positions.size()>0) {
			positions.clear();
		}
		postRequest();
    }
    @Override
    protected void onDestroy() {
    	// Stops the request queue created in initView before the activity is torn down.
    	mRequestQueue.stop();
    	super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Keys other than back get the default handling. Back returns the same result as the left
    	// button.
    	if (keyCode != KeyEvent.KEYCODE_BACK) {
    		return super.onKeyDown(keyCode, event);
    	}
    	Intent i = new Intent();
		i.putExtra("cuId", cuId + "");
		i.putExtra("infoId", infoId + "");

		Log.e(TAG, "infoId: " + infoId);

		setResult(101, i);
		finish();
		
    	return super.onKeyDown(keyCode, event);
    }
}
