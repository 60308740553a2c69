/*
 * Shows one check record in two parts: a header of label/value rows built from the `ZczbBgd`
 * passed in the intent, and a list of check items fetched from the server. `onCreate` builds the
 * widgets, then fills the header before sending the request, because the request needs the record
 * id from that bean. The response is parsed as `ZczbCheckInfoVo` and copied into the list the
 * adapter shares. The loading dialog is closed when the data is shown or the request fails.
 * `onDestroy` stops the request queue.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.homepage.adapter.HistoryCheckRecordDetailAdapter;
import com.caldelin.qhdqat.homepage.entity.LinearItemBean;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCheckInfoVo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查表检查详情页面
 * 
 */
public class HistoryCheckTableDetailActivity extends Activity implements
		View.OnClickListener {
	
	private final static String TAG = HistoryCheckTableDetailActivity.class.getSimpleName();
	
	// 显示的数据的模型列表
	private List<LinearItemBean> mList = new ArrayList<LinearItemBean>();
	

	/**
	 * Holds the record's type string, which is parsed to 1, 2 or 3 to pick both the `mTags` label
	 * row and the matching branch of `beanToList`.
	 */
	private String mReportonType;

	// 检查详情的列表
	private ListView mListView;

	private TextView mBackView;

	/**
	 * The inflated header view added to the list; it holds `mHeaderLayout`, which receives one row
	 * per label.
	 */
	private View mContainer;

	private LinearLayout mHeaderLayout;

	private TextView mTitleView;

	// 适配器
	private HistoryCheckRecordDetailAdapter mAdapter;

	// 检查表记录本对象
	private ZczbBgd mItemBean;

	// 显示的名字
	private final String[][] mTags = {
			{ "检查表名称:", "检查时间:", "记录安全员:", "检查组负责人", "参加人员:",
					"参加部门:", "检查范围:", "现场检查出的其他隐患及整改状况:"},
			{ "检查表名称:", "检查时间:", "检查组负责人:", "参加检查人员:", "检查内容:",
					"记录安全员:", "检查地点:", "现场检查出的其他隐患及整改状况:" },
			{ "检查表名称:", "检查时间:", "班组种类:", "主持人:", "检 查 人:","检查地点:" }};

	// 数据集合
	private List<ZczbCustomInfo> mDataList;

	// 加载对话框
	private DefaultLoadingDialog mDialog;

	// 请求队列
	private RequestQueue mRequestQueue;
	
	// 是否有数据
	private boolean mHaveDataFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookchecktablerecord_main);
		initWidgets();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so no further queued requests are processed after the
		// screen closes.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * 控件初始化表，包括定义控件 设置点击事件 链接布局
	 */
	private void initWidgets() {
		mBackView = (TextView) findViewById(R.id.left_btn);
		mBackView.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.listview);
		// 添加上面的布局,并且获取linearLayout以供添加数据展示
		mContainer = LayoutInflater.from(this).inflate(
				R.layout.view_lookchecktablerecord_footer, null);
		mHeaderLayout = (LinearLayout) mContainer
				.findViewById(R.id.historychecktabel_detail_layout);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("检查情况");
		// Passing false makes the header non-selectable, so clicks on it are not dispatched.
		// Because the header still takes list position 0, item positions are one higher than their
		// indexes in `mDataList`.
		mListView.addHeaderView(mContainer, null, false);
		mDataList = new ArrayList<ZczbCustomInfo>();
		// The adapter shares `mDataList`, so `displayData` changes the list in place and then
		// notifies the adapter.
		mAdapter = new HistoryCheckRecordDetailAdapter(this,mDataList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 减去头部视图所占的位置
				ZczbCustomInfo itemBean = mDataList.get(position - 1);
				Intent intent = new Intent();
				intent.putExtra("ITEMBEAN",itemBean);
				// The detail screen receives a constant flag of "1" and the record id converted to
				// a string.
				intent.putExtra("YHTYPEFLAG", "1");
				intent.putExtra("BGDID", "" + mItemBean.getId());
				intent.setClass(HistoryCheckTableDetailActivity.this,
						DailycheckRecordDetailLinkAcitivty.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取显示的数据
	 */
	private void initData() {
		// 从上一页面获取数据
		initDataFromBean();
		// 从网络获取详细检查情况
		initDataFromInternet();
	}

	private void initDataFromInternet() {
		// The dialog is created here, before the request is sent, because `displayData` stops it.
		mDialog = DefaultLoadingDialog.createDialog(this);
		mDialog.startLoadingDialog();
		mRequestQueue = Volley.newRequestQueue(this);
		postRequest();
	}

	private void initDataFromBean() {
		// This requires the launching intent to carry a `ZczbBgd` under "ITEMBEAN"; without
		// extras, `getExtras()` returns null and this line throws.
		mItemBean = (ZczbBgd) getIntent().getExtras().get(
				"ITEMBEAN");
		// 获取检查表的类型
		
		mReportonType = mItemBean.getReportonType();
		// A non-numeric type falls back to 1. For example, "2" gives type 2, which selects
		// `mTags[1]` with its 8 labels. Only 1 to 3 have label rows.
		int type = StringUtils.toInt(mReportonType, 1);
		List<String> values = beanToList(mItemBean);
		// Label i is paired with value i. `beanToList` returns 2 + 6 = 8 values for types 1 and 2
		// and 2 + 4 = 6 for type 3, matching the row lengths 8, 8 and 6.
		for (int i = 0; i < mTags[type - 1].length; i++) {
			LinearItemBean itemBeanTemp = new LinearItemBean();
			itemBeanTemp.setmLabel(mTags[type - 1][i]);
			itemBeanTemp.setmValue(values.get(i));
			mList.add(itemBeanTemp);
		}
		// Each bean becomes a full-width, wrap-height `LinearLayoutItemUi` row appended to the
		// list header.
		for (int i = 0; i < mList.size(); i++) {
			LinearLayoutItemUi itemUi = new LinearLayoutItemUi(this);
			LinearItemBean item = mList.get(i);
			itemUi.setmItemValue(item.getmValue());
			itemUi.setmItemName(item.getmLabel());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mHeaderLayout.addView(itemUi, params);
		}
	}

	/**
	 * The values must follow the same order as the `mTags` row for the same type. The name and
	 * date always come first. `getOther()` must be non-null for types 1 and 2 because it is
	 * trimmed.
	 */
	private List<String> beanToList(ZczbBgd itemBean) {
		List<String> values = new ArrayList<String>();
		values.add(itemBean.getCuName());
		values.add(itemBean.getCheckDate());
		// Parsing with the same default keeps this branch in step with the label row chosen in
		// `initDataFromBean`.
		switch (StringUtils.toInt(mReportonType, 1)) {
		case 1:
			values.add(itemBean.getRecordPerson());
			values.add(itemBean.getBgdPersonnel());
			values.add(itemBean.getJoinPerson());
			values.add(itemBean.getBgdDepartment());
			values.add(itemBean.getRange());
			values.add(itemBean.getOther().trim());
			break;
		case 2:
			values.add(itemBean.getBgdPersonnel());
			values.add(itemBean.getJoinPerson());
			values.add(itemBean.getContent());
			values.add(itemBean.getRecordPerson());
			values.add(itemBean.getAddress());
			values.add(itemBean.getOther().trim());
			break;
		case 3:
			values.add(itemBean.getTeamtype());
			values.add(itemBean.getBgdPerson());
			values.add(itemBean.getBgdPersonnel());
			values.add(itemBean.getAddress());
			break;

		default:
			break;
		}
		return values;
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

	/**
	 * 网络访问请求
	 */
	private void postRequest() {
		try {
			// 用hashmap存储检查表id和企业id
			Map<String, String> param = new HashMap<String, String>();
			param.put("bgdId", "" + mItemBean.getId());
			param.put("corpId", "" + AppContext.user.getCorpId());

			String url = "http://203.0.113.37:9000/qhdcorpmobile/zczb/check/info";
			// Logs the request as a query string for reading. The call itself goes through
			// `VolleyUtil.post` with the parameter map.
			Log.e(TAG, url + "?bgdId="+mItemBean.getId()+"&corpId="+AppContext.user.getCorpId());
			VolleyUtil.post(mRequestQueue, url, param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(HistoryCheckTableDetailActivity.this,
									"请求失败，请检查网络！", Toast.LENGTH_LONG).show();
							// Passing null leaves `mHaveDataFlag` unchanged; on the first request
							// it is still true, so the empty view is shown.
							displayData(null);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析返回的数据并展示
	 *
	 * @param response
	 */
	private void handleSuccessResponse(String response) {
		// Starts with an empty object so that `displayData` gets a non-null value from this path
		// even when parsing is skipped.
		ZczbCheckInfoVo infoVo = new ZczbCheckInfoVo();
		if (StringUtils.isNotEmpty(response)) {
			// The flag is cleared before parsing and set again on failure, so only a non-empty
			// response that parses counts as data. An empty string leaves the flag true and shows
			// the empty view.
			mHaveDataFlag = false;
			try {
				infoVo = JSON.parseObject(response, ZczbCheckInfoVo.class);
			} catch (Exception e) {
				e.printStackTrace();
				mHaveDataFlag = true;
			}
		} else {
			mHaveDataFlag = true;
		}
		
		displayData(infoVo);
		
	}

	/**
	 * 展示数据的列表
	 *
	 * @param infoVo
	 */
	private void displayData(ZczbCheckInfoVo infoVo) {
		// The dialog is stopped first so it closes on the empty path and on the data path alike.
		mDialog.stopLoadingDialog();
		//如果没有数据，则标明是空
		if (mHaveDataFlag) {
			// 设置空
			mListView.setVisibility(View.GONE);
			((TextView) findViewById(R.id.listview_empty)).setVisibility(View.VISIBLE);
		}
		else {
			// Clearing before `addAll` makes a repeated call replace the rows instead of appending
			// to them.
			if (mDataList != null && mDataList.size() > 0)
				mDataList.clear();
			// The adapter is notified only when the response supplied an info list.
			if (infoVo != null && infoVo.getInfoList() != null) {
				mDataList.addAll(infoVo.getInfoList());
				mAdapter.notifyDataSetChanged();
			}
		}
		
		
	}
}
