/*
 * Shows the check items of one custom table, passed in as the ITEMBEAN extra, in a list and lets
 * the user save or cancel the check through HTTP POSTs sent on one Volley queue. postRequest loads
 * the rows, handleSuccessResponse parses the reply and displayData hands the result to the
 * adapter. Saving first asks the bgdCheck endpoint whether the check is complete, then requires a
 * checker name before saveRequest; cancelling goes to saveRequest directly. saveRequest closes the
 * activity whether the save succeeds or fails. A matching activity result triggers getYhCount,
 * which writes a returned count into one row's yhSate.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.caldelin.qhdqat.homepage.adapter.BaseTemplateSpecialCheck2Adapter;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BaseTemplateSpecialCheck1Activity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
	
	private static final String TAG = "BaseTemplateSpecialCheckActivity";
	
	private ListView mListView;
	private TextView mBackTV;
	private CaldelinLoadingDialog mDialog;
	private TextView mCheckerET;
	private Button mSaveBT;
	private Button mResetBT;
	/**
	 * Sent as bgdId by validateCheck; while it is null or empty an empty string is sent instead.
	 */
	private String mBgdId;
	private TextView mTitleView;
	private BaseTemplateSpecialCheck2Adapter mAdapter;
	private List<ZczbCustomInfo> mList;
	/**
	 * Row id from the last activity result; handleSuccessResponseForYhCount parses it with
	 * Integer.parseInt to find the row to patch, so it must hold a decimal integer.
	 */
	private String mInfoId;
	private RequestQueue mRequestQueue;
	private LinearLayout mLinearBotton;
	/**
	 * Table taken from the ITEMBEAN extra; its id is sent as cuId by postRequest, validateCheck
	 * and initParams, so initData must set it before any of them runs.
	 */
	private ZczbCustomTableView mZczbCustomTableView;
	private TextView right_btn;
	private ZczbBgd mZczbBgd;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_basetemplatespecialcheck1_main);
		
	}

	public void initView() {
		mListView = (ListView) findViewById(R.id.listview);
		mBackTV = (TextView) findViewById(R.id.left_btn);
		right_btn = (TextView) findViewById(R.id.right_btn);
		// The right title button is revealed here and opens YhSbActivity from onClick.
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setText("图片速传");
		right_btn.setOnClickListener(this);
		mCheckerET = (TextView)findViewById(R.id.templatespecialcheck_checker);
		
		mSaveBT =(Button)findViewById(R.id.templatespecialcheck_savebt);
		mResetBT =(Button)findViewById(R.id.templatespecialcheck_resetbt);
		mLinearBotton = (LinearLayout) findViewById(R.id.linear_zx_botton);
		
		mSaveBT.setOnClickListener(this);
		mResetBT.setOnClickListener(this);
		mBackTV.setOnClickListener(this);
		
		// One queue for this activity, stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		
		mList = new ArrayList<ZczbCustomInfo>();
		mAdapter = new BaseTemplateSpecialCheck2Adapter(this,mList,this);
		TextView emptyView = (TextView) findViewById(R.id.listview_empty);
		// The ListView shows this view whenever the adapter has no rows, for example before the
		// first reply or after a failed load.
		mListView.setEmptyView(emptyView);
		mListView.setAdapter(mAdapter);
		
		String appType = AppContext.user.getAppType();
		// Only the exact app type "1" hides the save and cancel bar; a null or empty type keeps it
		// visible.
		if(!StringUtils.isEmpty(appType)&&appType.equals("1")){
			mLinearBotton.setVisibility(View.GONE);
		}
	}

	public void initData() {
		// Throws if the intent carries no extras; the extra must be a serialized
		// ZczbCustomTableView.
		mZczbCustomTableView = (ZczbCustomTableView) getIntent().getExtras().get("ITEMBEAN");
		
		mTitleView.setText(mZczbCustomTableView.getTabName());
		
		postRequest();
	}

	public void postRequest() {
		// The dialog is stopped on each path: by displayData when there is no user id or on a
		// network error, and in onResponse on success.
		mDialog.startLoadingDialog();

		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			// Without a user id no request is made; displayData(null) only closes the dialog and
			// leaves the rows as they are.
			if(StringUtils.isEmpty(AppContext.user.getId())){
				displayData(null);
			}else{
				paramMap.put("cuId", mZczbCustomTableView.getId());
				paramMap.put("corpId", AppContext.user.getCorpId()+"");
				
				String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/expert/check/add";
				Log.i("url", url+"?corpId="+AppContext.user.getCorpId()+"&cuId="+mZczbCustomTableView.getId());
				
				VolleyUtil.post(mRequestQueue, url, paramMap,new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						mDialog.stopLoadingDialog();
						handleSuccessResponse(response);
					}
					@Override
					public void onErrorResponse(VolleyError error) {
						displayData(null);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void displayData(List<ZczbCustomInfo> list){
		mDialog.stopLoadingDialog();
		// A null list, from any failed or empty load, leaves the rows unchanged; a non-null list
		// is appended to mList while the adapter is given the new list itself.
		if (list != null) {
			mList.addAll(list);
			mAdapter.setmList(list);
			mAdapter.notifyDataSetChanged();
		}
	}

	protected void handleSuccessResponse(String response) {
		List<ZczbCustomInfo> list = null;
		// An empty body only logs; the caller has already stopped the loading dialog.
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
		} else {
			try {
				JSONObject resultJsonObj = JSON.parseObject(response);
				// "-100" is the only returnCode treated as carrying data; the data field is read
				// as a string and re-parsed with org.json to reach the ZczbCustomInfo array text.
				if ("-100".equals(resultJsonObj.getString("returnCode"))) {
					org.json.JSONObject jsonData = new org.json.JSONObject(
							resultJsonObj.getString("data"));
					// org.json throws JSONException if this key is missing, which the catch below
					// turns into the failure toast.
					String zczbCustomInfo = jsonData.getString("ZczbCustomInfo");
					if (zczbCustomInfo != null) {
						list = JSON.parseArray(zczbCustomInfo,
								ZczbCustomInfo.class);
					} else {
						Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
			// Runs after every parse outcome; list stays null on any failure, so only a successful
			// parse changes the rows.
			displayData(list);
		}

	}
	
	protected void saveRequest(Map<String, String> param) {
		
		// mDialog is normally created in initView; this guard covers a call before that.
		if(mDialog == null){
			mDialog = new CaldelinLoadingDialog(this);
		}
		mDialog.startLoadingDialog();
		// String concatenation turns the phone value into text, so a null phone is sent as the
		// word null.
		param.put("mobilePhone",AppContext.user.getMobilePhone()+"");
		try {
			VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/saveBgd",
					param, new VolleyUtil.PostCallback() {
				@Override
				public void onResponse(String response) {
					mDialog.stopLoadingDialog();
					Toast.makeText(BaseTemplateSpecialCheck1Activity.this, "操作成功！", Toast.LENGTH_LONG).show();
					// The activity closes after the save request in both callbacks, success and
					// error.
					finish();
				}
				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(BaseTemplateSpecialCheck1Activity.this, "保存失败，请验证后重新操作！", Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
					finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void dismissPopWindow() {

	}

	public void validateCheck(){
		
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			if(!StringUtils.isEmpty(AppContext.user.getId())){
				paramMap.put("corpId", AppContext.user.getCorpId()+"");
				paramMap.put("type", "3");
				if(StringUtils.isEmpty(mBgdId)){
					paramMap.put("bgdId", "");
				}else{
					paramMap.put("bgdId", mBgdId);
				}
				paramMap.put("cuId", mZczbCustomTableView.getId());
				VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/bgdCheck", paramMap,
						new VolleyUtil.PostCallback() {
							@Override
							public void onResponse(String response) {
								// The body is read as an integer with 0 as fallback, so only a
								// positive number lets the save go on; "2" proceeds, while "0" or
								// non-numeric text shows the incomplete-check toast.
								if(StringUtils.toInt(response, 0) > 0){
									
									if(TextUtils.isEmpty(mCheckerET.getText())){
										// setError marks the checker field and nothing is sent;
										// the user must press save again after filling it.
										mCheckerET.setError("该选项为必填项!");
									}else{
										String checker = mCheckerET.getText().toString();
										
										// btnType "2" marks a save; the cancel path in onClick
										// sends "3".
										Map<String, String> param = initParams("2");
										
										param.put("bgdPersonnel", checker);
										saveRequest(param);
									}
									
								}else{
									Toast.makeText(BaseTemplateSpecialCheck1Activity.this, "检查情况没有完成！", Toast.LENGTH_LONG).show();
								}
							}
							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(BaseTemplateSpecialCheck1Activity.this, "访问网络验证失败！", Toast.LENGTH_LONG).show();
							}
						});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		
		// A builder is made on every click; for the back and right buttons it is never shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (v.getId()) {
		case R.id.templatespecialcheck_savebt:
			builder.setMessage("保存本次检查？");
			builder.setCancelable(false);
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								int which) {
							dialog.dismiss();
							validateCheck();
						}
					});
			builder.create();
			builder.show();
		break;
		// Cancelling skips both the bgdCheck validation and the checker field and posts btnType
		// "3" at once.
		case R.id.templatespecialcheck_resetbt:
			builder.setMessage("取消本次检查？");
			builder.setCancelable(false);
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								int which) {
							dialog.dismiss();
							Map<String, String> paramMap = initParams("3");
							saveRequest(paramMap);
							
							dismissPopWindow();
						}
					});
			builder.create();
			builder.show();
			break;
			case R.id.left_btn:
				finish();
				dismissPopWindow();
				break;
			case R.id.right_btn:
				Intent intent = new Intent();
				intent.setClass(this, YhSbActivity.class);
				startActivity(intent);
				break;
		default:

			break;
		}
	}

	/**
	 * Builds the common saveBgd fields; corpId is left out when there is no user id, while type,
	 * btnType and cuId are always set.
	 */
	private Map<String, String> initParams(String btnType) {
		Map<String, String> paramMap = new HashMap<String, String>();
		if(!StringUtils.isEmpty(AppContext.user.getId())){
			paramMap.put("corpId", AppContext.user.getCorpId()+"");
		}
		paramMap.put("type", "3");
		paramMap.put("btnType", btnType);
		
		paramMap.put("cuId", mZczbCustomTableView.getId());
		return paramMap;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code 100 with result code 101 refreshes a row; any other result is
		// ignored.
		if (requestCode == 100 && resultCode == 101) {
			Log.i("onActivityResult", "onActivityResult");
			getYhCount(data);
		}
	}
	private void getYhCount(Intent data) {

		try {
			Map<String, String> param = new HashMap<String, String>();
			if (StringUtils.isNotEmpty(AppContext.user.getId())) {
				
				param.put("corpId", AppContext.user.getCorpId()+"");
				param.put("type", "3");
				// If the result intent has no extras, getExtras() returns null and the call throws
				// inside the try, so the catch logs it and no request is sent.
				param.put("cuId", data.getExtras().getString("cuId"));
				param.put("infoId", data.getExtras().getString("infoId"));
				// Kept for the response handler, which has no other way to know which row to
				// patch.
				mInfoId = data.getExtras().getString("infoId");
				param.put("bgdId", "");

				String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/getYhCount";

				Log.i(TAG, url + "?type=1" + "&cuId="
						+ data.getExtras().getString("cuId") + "&infoId="
						+ data.getExtras().getString("infoId") + "&bgdId=");
				VolleyUtil.post(mRequestQueue, url, param,
						new VolleyUtil.PostCallback() {
							@Override
							public void onResponse(String response) {
								handleSuccessResponseForYhCount(response);
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(
										BaseTemplateSpecialCheck1Activity.this,
										"获取数据失败！", Toast.LENGTH_LONG)
										.show();
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleSuccessResponseForYhCount(String response) {

		if (!StringUtils.isEmpty(response)) {
			// Reads the adapter's list, not mList, so the patch reaches the rows currently
			// displayed.
			List<ZczbCustomInfo> list = mAdapter.getmList();
			for (int i = 0; i < list.size(); i++) {
				ZczbCustomInfo infoBean = list.get(i);
				if (infoBean.getId().intValue() == Integer
						.parseInt(mInfoId)) {
					try {
						// Keeps the first field and swaps the rest for the reply: yhSate "1,3"
						// with reply "5" becomes "1,5"; a null yhSate throws here and the catch
						// stores "0,5".
						String[] yhSate = infoBean.getYhSate().split(",");
						infoBean.setYhSate(yhSate[0] + "," + response);
					} catch (Exception e) {
						infoBean.setYhSate("0," + response);
					}
					infoBean.setYhType("1");
					break;
				}
			}
			// Runs even when no row matched, which just redraws the unchanged rows.
			mAdapter.notifyDataSetChanged();
		} else {
			Log.e(TAG, "response:" + response);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the rows each time the activity returns to the foreground.
		postRequest();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so queued requests are no longer processed
		// once the activity is destroyed.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
