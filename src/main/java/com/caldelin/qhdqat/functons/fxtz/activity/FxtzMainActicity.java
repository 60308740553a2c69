/*
 * Shows a three-entry menu of risk-ledger functions and routes each tap to a screen, with the
 * third entry opening a QR scanner for a result. A scanned code is accepted only if its text
 * contains "riskCustom". The id is taken from that text and passed as the "id" extra to the detail
 * screen. A Volley POST path, made of postRequest and handleSuccessResponse, can also look up a
 * ledger by id. That path shows the same detail screen only when the record's corporation matches
 * the logged-in user's.
 */
package com.caldelin.qhdqat.functons.fxtz.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.caldelin.fmlibrary.ext.util.ToastUtil;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.fxtz.bean.FjtzBean;
import com.caldelin.qhdqat.functons.keepwatch.activity.MipcaActivityCapture;
import com.caldelin.qhdqat.homepage.adapter.HomePageAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FxtzMainActicity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private TextView mBack, mTitleView;
	private ListView mListView;
	private List<HomePageItemBean> mList;
	private HomePageAdapter mAdapter;

	/**
	 * Request code that ties the scanner launch in onItemClick to the branch in onActivityResult
	 * that reads the scan.
	 */
	private final static int CODE_TZ = 1003;
	private RequestQueue mRequestQueue;
	/**
	 * Created anew on each postRequest call and stopped by the error callback, the catch block or
	 * handleSuccessResponse.
	 */
	private CaldelinLoadingDialog mDialog;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_fxtz_main);
	}

	@Override
	public void initView() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("风险台账");

		// Entry order matters, because onItemClick maps positions 0, 1 and 2 to these three
		// entries.
		mList = new ArrayList<HomePageItemBean>();
		mList.add(new HomePageItemBean("企业台账", R.drawable.icon_home_yzg));
		mList.add(new HomePageItemBean("分级台账", R.drawable.icon_home_ls));
		mList.add(new HomePageItemBean("扫码查看", R.drawable.icon_home_jc));

		mAdapter = new HomePageAdapter(this, mList);
		mListView = (ListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
		// Queue reused by postRequest, so initView must run before any request is sent.
		mRequestQueue = Volley.newRequestQueue(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Only position 2 expects a result back; positions 0 and 1 just start their screens.
		switch (position) {
		case 0:
			intent.setClass(this, FxtzQytzActivity.class);
			startActivity(intent);
			break;
		case 1:
			intent.setClass(this, FxtzFjtzActivity.class);
			startActivity(intent);
			break;
		case 2:
			intent.setClass(this, MipcaActivityCapture.class);
			startActivityForResult(intent, CODE_TZ);
			break;
		default:
			break;
		}
	}

	/**
	 * 处理二维码扫描结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed scans fall through without any message.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 台账二维码
			case CODE_TZ:
				String result = data.getExtras().getString("result");
				Log.e("---CODE_QR-result---", "======" + result);
				if(result.contains("riskCustom")){
					// Splits on every letter m, so corp[1] is the text between the first and
					// second 'm'; for example "riskCustom42" gives ["riskCusto", "42"], so the id
					// is "42".
					String[] corp = result.split("m");
					// Covers a code that ends right after "riskCustom", which leaves no id text
					// after the 'm'.
					if(corp.length > 1 && !TextUtils.isEmpty(corp[1])){
						try {
							Intent intent = new Intent(this,FjtzDetailActivity.class);
							Log.e("getId===", "" + corp[1]);
							intent.putExtra("id", "" + corp[1]);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						ToastUtil.showToast(this, "扫描获取的数据有误！");	
					}
				}else{
					ToastUtil.showToast(this, "扫描获取的数据有误！");					
				}
				break;
			}
		}
	}

	// 根据台账id进行网络请求
	private void postRequest(final String id) {
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		try {
			// post 提交
			Map<String, String> param = new HashMap<String, String>();
			// The id is sent as form field tableId; the logged URL with a query string is only for
			// reading in the log.
			param.put("tableId", id + "");
			String url = "http://203.0.113.10:9000/qhdcorpmobile//zczb/daily/custom/findid";
			Log.e("----url----", url + "?tableId=" + id);
			VolleyUtil.post(mRequestQueue, url, param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(FxtzMainActicity.this, "加载数据失败，请检查网络！",
									Toast.LENGTH_LONG).show();
							mDialog.stopLoadingDialog();
						}
					});
		} catch (Exception e) {
			mDialog.stopLoadingDialog();
			e.printStackTrace();
		}
	}

	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			if (jsonView != null) {
				// Only the return code "-100" is handled as a usable reply; any other code shows
				// the load-failure toast.
				if ("-100".equals(jsonView.getReturnCode())) {
					if (jsonView.getData() != null) {
						String data = jsonView.getData().toString();
						Log.e("---data--", "===" + data);
						FjtzBean bean = JSON.parseObject(data, FjtzBean.class);
						// A null corpId is let through to the detail screen; a corpId that differs
						// as text from the user's id shows "no data" instead.
						if(bean.getCorpId()!=null
								&& !bean.getCorpId().toString().equals(AppContext.user.getCorpId()+"")){
							Toast.makeText(this, "暂无数据！", Toast.LENGTH_LONG)
							.show();	
						}else{
							Intent intent = new Intent(FxtzMainActicity.this,
									FjtzDetailActivity.class);
							Log.e("getId===", "" + bean.getId());
							intent.putExtra("id", "" + bean.getId());
							startActivity(intent);
						}
					} else {
						Toast.makeText(this, "暂无数据！", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			}
		}
		// Reached after any of the branches above, including an empty response or a null parse
		// result, so the dialog closes in those cases too.
		mDialog.stopLoadingDialog();
	}

}
