/*
 * Lets the user pick a small-enterprise type from two chained spinners and returns the chosen id
 * to the calling activity. onCreate builds the first-level list from four parallel arrays, taking
 * the entries whose smallQyid is below 11. Choosing one of them fills the second spinner with the
 * entries whose smallQyid is above 11 and whose parent id equals the choice. Whichever spinner
 * reported last sets mStrDept, and the confirm button returns it. initFirmType fetches a
 * first-level list over Volley and fills the first spinner from the JSON reply.
 */
package com.caldelin.qhdqat.functons.zczb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.functons.zczb.bean.CorpSmallType;
import com.caldelin.qhdqat.functons.zczb.bean.SearchListBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
import com.caldelin.qhdqat.widget.SpinnerModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微小企业类型选择
 */
public class SmjcXzwxqyActivity extends FragmentActivity implements SpinnerItemClickHelp, android.view.View.OnClickListener {

	private Spinner mSpnType;// 微小企业类型
	private Spinner mSpnType2;// 微小企业类型第二层
	private TextView mBack;// 返回
	private TextView mSearch;// 确定
	private RequestQueue mRequestQueue;
	private List<CorpSmallType> corpListBeans;
	private String mStrDept = "";// 类型ID
	/**
	 * The four arrays are parallel: index i in smallQy, smallQyName, smallQyid and smallQyparentid
	 * describes one entry, so all four must keep the same length and order. smallQy holds the id
	 * handed to the spinner, while smallQyid and smallQyparentid decide the level split.
	 */
	private String[] smallQy = new String[] { "22562", "22554", "22561", "22536", "22566", "22540", "22551", "22558", "22555", "22556", "22560", "22542", "22557", "22565", "22533", "22534", "22548",
			"22564", "22539", "22549", "22550", "4", "6", "7", "8", "10" };
	private String[] smallQyName = new String[] { "小托教", "服装加工", "诊所、足疗、按摩", "小商店", "洗车、车辆美容", "农用机械", "食品加工", "美容美发", "仓储、物流、租赁服务", "冷库", "洗浴", "小旅店", "废品收购",
			"汽车维修", "小餐饮", "小娱乐", "打印、复印、印刷、摄影照相", "家电维修", "小游艇、渔船", "金属制品加工", "橡胶和塑料制品加工", "小运输", "小加工", "小仓储", "小康疗", "小维保" };
	private String[] smallQyid = new String[] { "9", "49", "59", "2", "66", "39", "48", "56", "50", "52", "55", "5", "54", "68", "1", "2", "44", "67", "37", "45", "46", "4", "6", "7", "8", "10" };
	private String[] smallQyparentid = new String[] { "0", "6", "8", "0", "10", "4", "6", "8", "7", "7", "8", "0", "7", "10", "0", "0", "6", "10", "4", "6", "6", "0", "0", "0", "0", "0" };

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.layout_wxqyxz);

		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);
		mRequestQueue = Volley.newRequestQueue(this);
		TextView mInspectionTitle = (TextView) findViewById(R.id.title_tv);
		mInspectionTitle.setText("微小企业类型");
		mSearch = (TextView) findViewById(R.id.right_btn);
		mSearch.setText("确定");
		mSearch.setVisibility(View.VISIBLE);
		mSearch.setOnClickListener(this);
		mSpnType = (Spinner) findViewById(R.id.slidingmenu_basicinformation_type);
		mSpnType2 = (Spinner) findViewById(R.id.slidingmenu_basicinformation_type2);

		List<SearchListBean> searchListBeans22 = new ArrayList<SearchListBean>();
		for (int i = 0; i < smallQyid.length; i++) {
			// Example: index 0 has smallQyid 9, which is below 11, so an entry with id 22562 and
			// its name joins the first level. Index 1 has smallQyid 49, so it is skipped here.
			if (Integer.valueOf(smallQyid[i]) < 11) {
				SearchListBean bean = new SearchListBean();
				bean.setId(smallQy[i]);
				bean.setName(smallQyName[i]);
				searchListBeans22.add(bean);
			}
		}
		// The first spinner is filled while hidden and then clicked from code. The second spinner
		// is made visible at once.
		mSpnType.setVisibility(View.GONE);
		SpinnerModule spinnerModule = new SpinnerModule(SmjcXzwxqyActivity.this, SmjcXzwxqyActivity.this);
		spinnerModule.SpinnerCorpTypeList(mSpnType, searchListBeans22);
		mSpnType.performClick();
		mSpnType2.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so queued requests are not processed after the
		// activity is gone.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	@Override
	public void onClick(Spinner spinner, String id) {

		switch (spinner.getId()) {
		// 类型选择
		case R.id.slidingmenu_basicinformation_type:

			// Picking a first-level type also sets the result. Confirming without touching the
			// second spinner therefore returns the first-level id.
			mStrDept = id;

			List<SearchListBean> searchListBeans = new ArrayList<SearchListBean>();
			for (int i = 0; i < smallQyid.length; i++) {
				// Children are the entries with smallQyid above 11 whose parent id equals the
				// selected id string exactly.
				if ((Integer.valueOf(smallQyid[i]) > 11) == true) {
					if (smallQyparentid[i].equals(mStrDept) == true) {
						SearchListBean bean = new SearchListBean();
						bean.setId(smallQy[i]);
						bean.setName(smallQyName[i]);
						searchListBeans.add(bean);
					}
				}
			}
			Log.e("mStrDept===", mStrDept + "");

			// The second spinner is shown with a fresh SpinnerModule only when at least one child
			// matched. Otherwise it is hidden.
			if ((searchListBeans.size() > 0) && (searchListBeans != null) == true) {
				mSpnType2.setVisibility(View.VISIBLE);
				SpinnerModule spinnerModule2 = new SpinnerModule(SmjcXzwxqyActivity.this, SmjcXzwxqyActivity.this);
				spinnerModule2.SpinnerCorpTypeList(mSpnType2, searchListBeans);
			} else {
				mSpnType2.setVisibility(View.GONE);
			}
			break;
		case R.id.slidingmenu_basicinformation_type2:
			// A second-level pick overwrites the first-level id held in mStrDept.
			mStrDept = id;
			break;
		default:
			break;
		}
	}

	private void initFirmType() {
		String url = "http://203.0.113.10:9000/qhdsafetyInterface/corp/corpSmallType_list?isSearch=1";// 请求单位类型
		// The param map goes to VolleyUtil.post together with the base url. The query string built
		// below only goes to the log.
		final Map<String, String> param = new HashMap<String, String>();// 请求的参数
		param.put("userId", AppContext.user.getId() + "");// 用户id

		StringBuffer urls = new StringBuffer();
		urls.append(url).append("?");
		for (Map.Entry<String, String> entry : param.entrySet()) {
			urls.append(entry.getKey() + "=").append(entry.getValue() + "&");
		}
		Log.e("url=========>", urls + "");
		VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

			@Override
			public void onResponse(String response) {
				List<SearchListBean> searchListBeans = new ArrayList<SearchListBean>();
				Log.e("mRequestQueue====", response + "");
				Log.e("wsqt_json_data====", getString(R.string.wsqt_json_data) + "");
				corpListBeans = JSON.parseArray(response, CorpSmallType.class);

				// Each parsed item with an id below 11 becomes a first-level entry, with its
				// numeric id turned into text, and the other items are dropped. On an error only a
				// toast appears, and the spinner keeps its previous contents.
				for (CorpSmallType bean : corpListBeans) {
					if ((bean.getId() < 11) == true) {
						SearchListBean bean2 = new SearchListBean();
						bean2.setId(bean.getId() + "");
						bean2.setName(bean.getName());

						searchListBeans.add(bean2);
					}
				}

				SpinnerModule spinnerModule = new SpinnerModule(SmjcXzwxqyActivity.this, SmjcXzwxqyActivity.this);
				spinnerModule.SpinnerCorpTypeList(mSpnType, searchListBeans);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(SmjcXzwxqyActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			// Confirm refuses an empty id or "0". Otherwise it returns the id under the key
			// "result" with RESULT_OK and closes.
			if (mStrDept.equals("0") || TextUtils.isEmpty(mStrDept) == true) {
				Toast.makeText(this, "请选择企业类型", Toast.LENGTH_SHORT).show();
			} else {
				Intent resultIntent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("result", mStrDept);
				resultIntent.putExtras(bundle);
				setResult(RESULT_OK, resultIntent);
				finish();
			}

			break;

		default:
			break;
		}
	}
}
