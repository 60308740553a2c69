/*
 * Shows one watch's check items in a list, lets the user set a check time and checker, and submits
 * the result to the server. On start, the activity captures GPS coordinates and loads the items
 * and the table title. It loads them again on each resume. Coming back from another screen with a
 * matching result refreshes one row's hazard data. The save button runs a server-side completeness
 * check before the save request. Both save and reset go through saveRequest, which also sends the
 * hazard item ids, phone number and coordinates gathered earlier.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.functons.keepwatch.adapter.KeepBaseTemplateSpecialCheckAdapter;
import com.caldelin.qhdqat.functons.keepwatch.bean.ZczbWatchInfo;
import com.caldelin.qhdqat.homepage.activity.YhSbActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.utils.DialogDateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also registered as the click listener for the adapter, so the list rows can call back into
 * onClick.
 */
public class KeepBaseTemplateSpecialCheckActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	private final static String TAG = "BaseTemplateSpecialCheckActivity";
	
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;

	// 列表
	private ListView mListView;
	private KeepBaseTemplateSpecialCheckAdapter mAdapter;
	/**
	 * Holds references to the same ZczbWatchInfo objects the adapter shows, so flags set through
	 * the adapter's list are seen when the save button scans this list.
	 */
	private List<ZczbWatchInfo> mList;
	/**
	 * Watch id from the launching intent's "watchId" extra; it is sent as watchId when loading and
	 * as cuId in every other request.
	 */
	private String watchId;
	private Button mSaveBT, mResetBT;
	private TextView mBackTV;
	private TextView mCheckerET;
	private TextView mTvCheckTime; // 点检时间
	private LinearLayout mLinearBotton;
	/**
	 * Id of the row the last hazard-count request was for; it must be a numeric string when the
	 * count response arrives.
	 */
	private String mInfoId;
	private TextView right_btn;
	private TextView mTitleView;
	private TextView emptyView;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_basetemplatespecialcheck_keep1main);
		// getExtras() must be non-null, so the launching intent has to carry the watchId extra.
		watchId = getIntent().getExtras().getString("watchId");
		getGPS();
	}

	@Override
	public void initView() {
		mListView = (ListView) findViewById(R.id.listview);
		mBackTV = (TextView) findViewById(R.id.left_btn);
		right_btn = (TextView) findViewById(R.id.right_btn);
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setText("图片速传");
		right_btn.setOnClickListener(this);
		mCheckerET = (TextView) findViewById(R.id.templatespecialcheck_checker);
		mTvCheckTime = (TextView) findViewById(R.id.templatespecialcheck_time);
		mSaveBT = (Button) findViewById(R.id.templatespecialcheck_savebt);
		mResetBT = (Button) findViewById(R.id.templatespecialcheck_resetbt);

		mSaveBT.setOnClickListener(this);
		mResetBT.setOnClickListener(this);
		mBackTV.setOnClickListener(this);

		mDialog = new CaldelinLoadingDialog(this);
		mTitleView=(TextView) findViewById(R.id.title_tv);

		mLinearBotton = (LinearLayout) findViewById(R.id.linear_keep_botten);
		
		mList = new ArrayList<ZczbWatchInfo>();
		mAdapter = new KeepBaseTemplateSpecialCheckAdapter(
				KeepBaseTemplateSpecialCheckActivity.this,
				mList,
				this,watchId);
		emptyView = (TextView) findViewById(R.id.listview_empty);
		mListView.setEmptyView(emptyView);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		// An appType of "1" hides the bottom bar; any other value, empty or null, leaves it
		// visible.
		String appType = AppContext.user.getAppType();
		if (!StringUtils.isEmpty(appType)) {
			if (appType.equals("1")) {
				mLinearBotton.setVisibility(View.GONE);
			}
		}
		DialogDateUtil.initHHmm(mTvCheckTime, "请选择时间!",
				getSupportFragmentManager(),this);
		// The queue is created here, so postRequest and the other request methods rely on initData
		// having run first.
		mRequestQueue = Volley.newRequestQueue(this);
		// init data
		postRequest();
	}

	
	/**
	 * 请求数据
	 */
	public void postRequest() {
		mDialog.startLoadingDialog();
		// 获取列表
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			// Without a logged-in user id, no request is made and displayData(null) only closes
			// the loading dialog.
			if (StringUtils.isEmpty(AppContext.user.getId())) {
				displayData(null);
				return;
			}

			paramMap.put("corpId", "" + AppContext.user.getCorpId());
			paramMap.put("watchId", watchId);

			String url = "http://203.0.113.1:9000/qhdcorpmobile//zczb/watch/check/info";
			
			VolleyUtil.post(mRequestQueue, url, paramMap, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					mDialog.stopLoadingDialog();
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					// On a network error the rows already shown are kept; only the dialog is
					// closed.
					displayData(null);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示数据
	 * 
	 * @param list
	 */
	protected void displayData(List<ZczbWatchInfo> list) {
		// A null list leaves the current rows untouched, so failed or empty responses never clear
		// the screen.
		mDialog.stopLoadingDialog();
		if (list != null) {
			mList.clear();
			mList.addAll(list);
			mAdapter.setmList(list);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 处理返回成功 获取检查项列表与表名
	 * @param response
	 */
	protected void handleSuccessResponse(String response) {
		// The dialog was already stopped by the caller, so an empty body only logs.
		if(StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
		} else {
    		List<ZczbWatchInfo> list = null;
    		JSONObject resultJsonObj = JSON.parseObject(response);
    		String zczbCustomInfo = resultJsonObj.getString("infoList");
    		String table = resultJsonObj.getString("table");
    		String info = resultJsonObj.getString("info");
    		// infoList takes priority. If it is missing, the server's info message is shown in red
    		// in the empty view and as a toast. If info is also missing, a generic failure toast
    		// is shown.
    		if (zczbCustomInfo != null) {
            	list = JSON.parseArray(zczbCustomInfo, ZczbWatchInfo.class);
            } else if (info!=null) {
            	emptyView.setText(info);
            	Color color = new Color();
            	emptyView.setTextColor(color.RED);
            	 Toast.makeText(this, info, Toast.LENGTH_LONG).show();
            } else {
            	Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
            }
    		
    		//把json转化成对象
    		ZczbWatchInfo tableInfo = JSON.parseObject(table, ZczbWatchInfo.class);
    		// If the table entry is absent or parses to nothing, getName throws and the title is
    		// blanked instead.
    		try{
        		mTitleView.setText(tableInfo.getName());
    		} catch (Exception e) {
    			mTitleView.setText("");
    		}
    		displayData(list);
		}
	}
	
	
	protected void saveRequest(Map<String, String> param) {
    	if (mDialog == null)
    		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		// infoIds holds whatever the save button computed last; a reset sends it too, and it may
		// be empty.
		param.put("infoIds", infoIds);
		try {
			param.put("mobilePhone", AppContext.user.getMobilePhone() + "");
			// These coordinates come from getGPS at startup and are not refreshed before saving.
			param.put("longitude", longitude);
			param.put("latitude", latitude);
			VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/zczb/saveBgd", param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							mDialog.stopLoadingDialog();
							Toast.makeText(KeepBaseTemplateSpecialCheckActivity.this, "操作成功！",
									Toast.LENGTH_LONG).show();
							// On success the activity closes; on error it stays open so the user
							// can retry.
							finish();
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(KeepBaseTemplateSpecialCheckActivity.this,
									"保存失败，请验证后重新操作！",
									Toast.LENGTH_LONG).show();
							try {
								mDialog.stopLoadingDialog();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dismissPopWindow() {
	}
	


	private String mBgdId;
	private ZczbBgd mZczbBgd;
	/**
	 * Asks the server whether the check is complete, with type "4" and this watch as cuId. It
	 * saves with btnType "2" only when the response parses to an integer above 0 and a checker is
	 * entered.
	 */
	public void validateCheck() {
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			if (StringUtils.isEmpty(AppContext.user.getId())) {
				return;
			}
			paramMap.put("corpId", "" + AppContext.user.getCorpId());
			paramMap.put("type", "4");
			if (StringUtils.isEmpty(mBgdId)) {
				paramMap.put("bgdId", "");
			} else {
				paramMap.put("bgdId", mBgdId);
			}
			paramMap.put("cuId", watchId);
			VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/zczb/bgdCheck", paramMap,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							// A non-numeric response becomes 0 and counts as incomplete.
							if (StringUtils.toInt(response, 0) > 0) {
								if (TextUtils.isEmpty(mCheckerET.getText())) {
									// The request is dropped here; the user must fix the field and
									// press save again, which repeats the check.
									mCheckerET.setError("该选项为必填项!");
								} else {
									String checker=mCheckerET.getText().toString();
									Map<String, String> param = initParams("2");
									param.put("bgdPersonnel", checker);
									param.put("userId", AppContext.user.getId());
									param.put("checkDate", mTime);
									saveRequest(param);
								}
							}else
								Toast.makeText(KeepBaseTemplateSpecialCheckActivity.this, "检查情况没有完成！", Toast.LENGTH_LONG).show();
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(KeepBaseTemplateSpecialCheckActivity.this, "访问网络验证失败！", Toast.LENGTH_LONG).show();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
	 
		 // One builder serves both confirmation branches. It is created on every click, even for
		 // the back and quick-upload buttons that never use it.
		 final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		switch (v.getId()) {
		case R.id.templatespecialcheck_savebt:
			infoIds = "";
			// Collects the ids of rows with a non-empty yhType. For example, rows with ids 3, 7
			// and 9, where only 3 and 9 are flagged, give "3,9," and then "3,9" after trimming.
			for (int i = 0; i < mList.size(); i++) {
				String type=mList.get(i).getYhType();
				if (!StringUtils.isEmpty(type)) {
					infoIds+=mList.get(i).getId()+",";
				}
			}
			//去掉最后的非法标识符
			if (infoIds.length()>0)
					infoIds=infoIds.substring(0, infoIds.length()-1);
			
			String time = mTvCheckTime.getText().toString();
			// The time text is copied into mTime only here, so validateCheck always sends the
			// value that was confirmed.
			if (StringUtils.isNotEmpty(time)) {
				mTime = time;
				dialog.setMessage("保存本次检查？");
				dialog.setCancelable(false);
				dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The save does not happen here; validateCheck runs the server check and
						// calls saveRequest only if the check passes.
						validateCheck();
					}
				});
				dialog.create();
				dialog.show();
			} else {
				Toast.makeText(this, "请输入检查时间", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.templatespecialcheck_resetbt:
			dialog.setMessage("取消本次检查？");
			dialog.setCancelable(false);
			dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// A reset sends btnType "3" with no checker or check date and skips the
					// completeness check.
					Map<String, String> paramMap = initParams("3");
					saveRequest(paramMap);
					dismissPopWindow();
				}
			});
			dialog.create();
			dialog.show();
			break;
		case R.id.left_btn:
			finish();
			dismissPopWindow();
			break;
		case R.id.right_btn:
			Intent intent = new Intent();
			intent.setClass(KeepBaseTemplateSpecialCheckActivity.this, YhSbActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private Map<String, String> initParams(String btnType) {
		Map<String, String> paramMap = new HashMap<String, String>();
    	// corpId is only added for a logged-in user. type "4" and cuId always match the values
    	// validateCheck sends.
    	if (!StringUtils.isEmpty(AppContext.user.getId())) {
			paramMap.put("corpId", "" + AppContext.user.getCorpId());
		}
		paramMap.put("type", "4");
		paramMap.put("btnType", btnType);
		paramMap.put("cuId", watchId);
		return paramMap;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this exact pair of request and result codes triggers a refresh of the hazard count.
		if (requestCode == 100 && resultCode == 101) {
			Log.i("onActivityResult", "onActivityResult");
			getYhCount(data);
		}
	}

	private void getYhCount(Intent data) {
		try {
			Map<String, String> param = new HashMap<String, String>();
			if (StringUtils.isNotEmpty(AppContext.user.getId())) {
				param.put("corpId", "" + AppContext.user.getCorpId());
				param.put("type", "4");
				// Both cuId and infoId are read from the returned intent's extras. infoId is also
				// kept in mInfoId so the response can be matched to its row.
				param.put("cuId", data.getExtras().getString("cuId"));
				param.put("infoId", data.getExtras().getString("infoId"));
				mInfoId = data.getExtras().getString("infoId");
				param.put("bgdId", "");
				String url = "http://203.0.113.1:9000/qhdcorpmobile/zczb/getYhCount";
				VolleyUtil.post(mRequestQueue, url, param,
						new VolleyUtil.PostCallback() {

							@Override
							public void onResponse(String response) {
								handleSuccessResponseForYhCount(response);
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(KeepBaseTemplateSpecialCheckActivity.this, "获取数据失败！",
										Toast.LENGTH_LONG).show();
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理返回成功 更新对应检查项的隐患信息
	 * @param response
	 */
	protected void handleSuccessResponseForYhCount(String response) {
		if (!StringUtils.isEmpty(response)) {
			List<ZczbWatchInfo> list = mAdapter.getmList();
			for (int i = 0; i < list.size(); i++) {
				ZczbWatchInfo infoBean = list.get(i);
				// Matches the row by comparing its Integer id with mInfoId parsed as an int. Only
				// the first match is updated.
				if (infoBean.getId().intValue() == Integer.parseInt(mInfoId)) {
					infoBean.setInfoTypeBHeGe(response);
					// Setting yhType to "1" makes this row part of the infoIds list on the next
					// save.
					infoBean.setYhType("1");
					break;
				}
			}
			mAdapter.notifyDataSetChanged();
		}else{
			Log.e(TAG, "response:"+response);
		}
	}
	
	private String mTime="";
	private String infoIds="";

	private String longitude= "";
	private String latitude= "";
	
	/**
	 * 获取GPS坐标
	 */
	private void getGPS(){
		// Starts from the coordinates stored in AppContext and, if the Geocoder finds an address,
		// replaces them with that address's coordinates; Geocoder takes latitude first.
		longitude= AppContext.longitude + "";
		latitude= AppContext.latitude + "";
		Geocoder gc = new Geocoder(this, Locale.getDefault());
		List<Address> result;
		try {
			result = gc.getFromLocation(Double.parseDouble(latitude),Double.parseDouble(longitude), 1);
			// With no result or an IOException, the AppContext values are kept as they are.
			if (result.size() > 0) {
				latitude =result.get(0).getLatitude()+"";
				longitude = result.get(0).getLongitude()+"";
			}
		} catch (IOException e) {
		}
		Log.v("MKG", longitude+"   :   "+latitude+"   ;" );

	}
	
	@Override
	protected void onResume() {
		super.onResume(); 
		// Reloads the list every time the activity comes back to the foreground, so rows reflect
		// any changes made on other screens.
		postRequest();
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stopping the queue stops its dispatchers after the activity goes away.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
