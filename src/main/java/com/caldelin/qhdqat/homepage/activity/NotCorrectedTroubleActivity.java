/*
 * Lists hidden-danger records page by page from the server address passed in the "url" extra, with
 * pull-to-refresh, load-more and a sliding search panel on the right. initWidget builds the views,
 * fills the rectification-type spinner locally, fetches the level options from the server and
 * requests the first page. postRequest sends the page number, page size, corp and user phone plus
 * any filters set in the panel. handleSuccessResponse parses the "ZczbYhAllView" array and passes
 * it to displayData, which appends it to mList. Searches, refreshes and a RESULT_OK for request
 * code 100 all reset pageNo to 1 and clear mList before requesting, while load-more only raises
 * pageNo.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.adapter.NotCorrectedTroubleAdapter;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.ZczbYhAllView;
import com.caldelin.qhdqat.utils.DialogDateUtil;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未整改隐患信息显示界面
 * 
 */
public class NotCorrectedTroubleActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	private static final String TAG = "NotCorrectedTroubleActivity";

	private TextView mBackView;// 返回按钮
	private TextView mTitleView;
	private Button btn_search, btn_cleaer;

	private LinearLayout layout_search;
	private RequestQueue mRequestQueue;
	private SlidingMenu mSlidingMenu;

	private EditText mInputnameET_sliding;
	private ImageButton mIbSearch;

	/**
	 * Request address taken from the intent in setRootView. It must be supplied, because
	 * initWidget calls endsWith on it.
	 */
	private String url;

	// 隐患等级
	private List<BelongBean> mListHidden = new ArrayList<BelongBean>();
	/**
	 * Filled from mListHidden once the level options arrive. The first entry is a placeholder with
	 * only a value set, and the listener copies the chosen entry's key into sourceId.
	 */
	private Spinner mSpinnerHidden;
	// 隐患整改类型
	private List<BelongBean> mListZgType = new ArrayList<BelongBean>();
	/**
	 * Backed by mListZgType, built locally in setSpinnerZgType. The listener copies the chosen key
	 * into yhZgTypeId.
	 */
	private Spinner mSpnZgType;

	// 高级查询选择时间控件
	private TextView mTvStartTime;
	private TextView mTvEndTime;

	private DefaultLoadingDialog mDialog;

	/**
	 * Becomes true after the first reply carrying at least one record and is never reset.
	 * displayData appends pages only once it is true.
	 */
	private boolean isHasData = false;
	/**
	 * One-based page index sent with every request. Searches, onRefresh and onActivityResult reset
	 * it to 1, and onLoadMore raises it. Empty or failed replies lower it so the same page is
	 * asked for again.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Accumulates every page loaded since the last reset and is shared with mAdapter. It is always
	 * cleared together with pageNo being set back to 1.
	 */
	private List<ZczbYhAllView> mList;
	private XListView mXListView;
	private NotCorrectedTroubleAdapter mAdapter;

	/**
	 * 选择的隐患等级
	 */
	private String sourceId;

	/**
	 * 隐患整改类型
	 */
	private String yhZgTypeId;

	// 右侧菜单
	private TextView tv_right_btn;

	@Override
	public void setRootView() {

		setContentView(R.layout.activity_notcorrectedtrouble_main);

		if (getIntent().getStringExtra("url") != null) {
			url = getIntent().getStringExtra("url");
		}

	}

	@Override
	public void initView() {
		mList = new ArrayList<ZczbYhAllView>();
		initWidget();
		initSlidingMenu();
	}

	// 右侧菜单（高级查询）
	private void initSlidingMenu() {
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// 设置滑动阴影的宽度
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		// 设置滑动阴影的图像资源
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		// 设置滑动菜单的偏移量
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 设置渐入渐出效果的值
		mSlidingMenu.setFadeDegree(0.35f);
		// 将滑动菜单应用到Activity上
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		// layout_search is inflated in initWidget, which initView calls before this method, so it
		// is set by now.
		mSlidingMenu.setMenu(layout_search);

	}

	protected void initWidget() {

		// 创建右侧菜单按钮
		tv_right_btn = (TextView) findViewById(R.id.right_btn);
		tv_right_btn.setVisibility(View.VISIBLE);
		tv_right_btn.setText("高级查询");
		tv_right_btn.setOnClickListener(this);

		mBackView = (TextView) findViewById(R.id.left_btn);
		mBackView.setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.title_tv);

		mTitleView.setText("未整改隐患信息  ");
		// 已整改参数页面
		if (url.endsWith("/wcl/yzgList")) {
			mTitleView.setText("已整改隐患  ");
		}

		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_slidingmenu_right_hidden_search, null);

		mTvStartTime = (TextView) layout_search
				.findViewById(R.id.tv_startTime);
		mTvEndTime = (TextView) layout_search
				.findViewById(R.id.tv_endtime);

		DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
		DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());

		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		btn_cleaer = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_cleaer.setOnClickListener(this);

		// 隐患等级
		mSpinnerHidden = (Spinner) layout_search
				.findViewById(R.id.dailycheck_inputlevel);

		// 隐患整改类型
		mSpnZgType = (Spinner) layout_search.findViewById(R.id.dailycheck_inputType);
		
		mInputnameET_sliding = (EditText) layout_search
				.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入隐患描述关键字");

		mXListView = (XListView) findViewById(R.id.xlistview);
		mXListView.setPadding(8, 0, 8, 0);
		mXListView.setDividerHeight(8);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		mAdapter = new NotCorrectedTroubleAdapter(this, mList);
		mXListView.setAdapter(mAdapter);

		mRequestQueue = Volley.newRequestQueue(this);

		mIbSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mIbSearch.setOnClickListener(this);
		
		// 加载隐患整改类型
		setSpinnerZgType();
		// 加载隐患等级
		getSelectZczbResource();

		// The level options and the first page go out together on the same queue. Until the
		// options reply arrives the level spinner has no adapter and sourceId stays unset.
		postRequest();
	}
	
	// 隐患整改类型
	private void setSpinnerZgType() {

		// The placeholder goes first, so position 0 means no choice. btn_clear resets the spinner
		// to that position.
		BelongBean belongBean = new BelongBean();
		belongBean.setValue("请选择");
		mListZgType.add(belongBean);

		/**
		 * 1:立即整改
		 * 0:限期整改
		 */
		BelongBean belongBeanZg1 = new BelongBean();
		belongBeanZg1.setKey("1");
		belongBeanZg1.setValue("立即整改");
		mListZgType.add(belongBeanZg1);

		BelongBean belongBeanZg2 = new BelongBean();
		belongBeanZg2.setKey("0");
		belongBeanZg2.setValue("限期整改");
		mListZgType.add(belongBeanZg2);

		SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(this,
				mListZgType);
		mSpnZgType.setAdapter(spinnerAdapter);
		mSpnZgType.setOnItemSelectedListener(mZgTypeSpinnerlistener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reloads from page 1 on a result for request code 100 with RESULT_OK, invalidating the
		// adapter before the new request starts.
		if (requestCode == 100
				&& resultCode == Activity.RESULT_OK) {
			pageNo = 1;
			if (null != mList) {
				mList.clear();
				mAdapter.notifyDataSetInvalidated();
			}
			postRequest();
		}

	}

	private void postRequest() {
		// A new dialog is created for each request and kept in mDialog, which displayData and the
		// non-success branch stop.
		mDialog = DefaultLoadingDialog.createDialog(this);
		mDialog.startLoadingDialog();
		try {
			Map<String, String> param = new HashMap<String, String>();
			param.put("corpId", AppContext.user.getCorpId() + "");
			param.put("pageNo", String.valueOf(pageNo));
			param.put("pageSize", String.valueOf(pageSize));
			param.put("userName",
					String.valueOf(AppContext.user.getMobilePhone()));
			
			// 隐患
			String etSliding = mInputnameET_sliding.getText().toString();
			if (StringUtils.isNotEmpty(etSliding)) {
				param.put("yhQk", etSliding);
			}

			/**
			 * 选择的隐患等级
			 */
			if (StringUtils.isNotEmpty(sourceId)) {
				param.put("source", sourceId);
			}
			
			/**
			 * 隐患整改类型
			 */
			if (StringUtils.isNotEmpty(yhZgTypeId)) {
				param.put("yhZgType", yhZgTypeId);
			}

			/**
			 * 隐患发现时间起始
			 */
			String startTime = mTvStartTime.getText().toString();
			if (StringUtils.isNotEmpty(startTime)) {
				param.put("yhFxTimeBegin", startTime);
			}
			/**
			 * 隐患发现时间截止
			 */
			String endTime = mTvEndTime.getText().toString();
			if (StringUtils.isNotEmpty(endTime)) {
				param.put("yhFxTimeEnd", endTime);
			}

			// The log shows only corpId and userName, not the page or the filters.
			Log.i("url", url + "?corpId=" + AppContext.user.getCorpId()
					+ "&userName=" + AppContext.user.getMobilePhone()
					+ "");

			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(NotCorrectedTroubleActivity.this,
							"登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					displayData(null);

					// A failed load-more gives its page back so the next load-more asks for it
					// again. Page 1 is never lowered on this path.
					if (pageNo > 1) {
						pageNo--;
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null list, an empty list, or a non-empty list before isHasData is set hides the list and
	 * registers the xlistview_empty view. Of the places shown, only the search_btn branch of
	 * onClick makes the list visible again.
	 */
	protected void displayData(List<ZczbYhAllView> list) {
		mDialog.stopLoadingDialog();
		if (null != list) {
			if ((isHasData) && (list.size() != 0)) {
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			} else {
				mXListView.setVisibility(View.GONE);
				mXListView.setEmptyView(findViewById(R.id.xlistview_empty));
			}
		} else {
			mXListView.setVisibility(View.GONE);
			mXListView.setEmptyView(findViewById(R.id.xlistview_empty));
		}
	}

	protected void handleSuccessResponse(String response) {
		String json = response;
		if (StringUtils.isEmpty(json)) {
			Log.i(TAG, "获取数据失败!");
			displayData(null);

		} else {
			// The reply must parse as JsonView; only the return code "-100" leads to reading
			// records.
			JsonView jsonView = JSON.parseObject(json, JsonView.class);
			String code = jsonView.getReturnCode();

			if ("-100".equals(code)) {
				try {
					JSONObject jsonObject = new JSONObject(jsonView.getData()
							.toString());
					// getReturnSize is shown in the title, and "0" is blanked so no count appears.
					// For example, "12" gives "未整改隐患信息  12".
					String numData = jsonView.getReturnSize();
					if (numData.equals("0")) {
						numData = "";
					}

					mTitleView.setText("未整改隐患信息  " + numData);

					// 已整改参数页面
					if (url.endsWith("/wcl/yzgList")) {
						mTitleView.setText("已整改隐患  " + numData);
					}

					List<ZczbYhAllView> model = null;
					if (jsonObject != null) {
						String zczbYhAllView = jsonObject
								.getString("ZczbYhAllView");
						model = JSON
								.parseArray(zczbYhAllView, ZczbYhAllView.class);
						// An empty page lowers pageNo so that the next load-more requests the same
						// page again.
						if (model.size() > 0) {
							isHasData = true;
						} else {
							pageNo--;
						}
					}
					displayData(model);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Any other return code stops the dialog itself, because displayData is not
				// called, and steps a later page back.
				mDialog.stopLoadingDialog();
				Toast.makeText(NotCorrectedTroubleActivity.this, "数据获取失败！",
						Toast.LENGTH_LONG).show();
				if (pageNo > 1) {
					pageNo--;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// search_btn and btn_search both restart from page 1, clear the rows, request and close
		// the panel. Only search_btn also makes the list visible again after displayData has
		// hidden it.
		case R.id.search_btn:
			mXListView.setVisibility(View.VISIBLE);
			pageNo = 1;
			mList.clear();
			mAdapter.notifyDataSetInvalidated();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.left_btn:
			finish();

			break;
		case R.id.right_btn:
			mSlidingMenu.showMenu(true);
			break;
		case R.id.btn_search:
			pageNo = 1;
			mList.clear();
			mAdapter.notifyDataSetInvalidated();
			postRequest();
			mSlidingMenu.toggle(true);

			break;

		// Only resets the panel controls; nothing is requested until a search button is pressed.
		case R.id.btn_clear:
			mInputnameET_sliding.setText("");
			mSpnZgType.setSelection(0);
			mSpinnerHidden.setSelection(0);
			mTvStartTime.setText("");
			mTvEndTime.setText("");
			break;

		}
	}

	@Override
	public void onLoadMore() {
		// Raises the page and requests it, and the reply is appended through displayData.
		// stopLoadMore runs at once rather than when the reply arrives.
		pageNo++;
		postRequest();
		mXListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Starts over from page 1 with cleared rows, then stamps the refresh time and ends the
		// refresh animation straight away.
		pageNo = 1;
		mList.clear();
		mAdapter.notifyDataSetInvalidated();
		postRequest();
		mXListView.setRefreshTime();
		mXListView.stopRefresh();
	}

	/**
	 * Left empty because initWidget, run from initView, already starts every load.
	 */
	@Override
	public void initData() {
	}

	// 获取隐患等级选项
	private void getSelectZczbResource() {

		String url = "http://203.0.113.37:9000/qhdcorpmobile/select/zczb/resource";

		// Fetches the level options without parameters. A reply is only checked for null before
		// parsing its "dictType" array.
		VolleyUtil.post(mRequestQueue, url, null, new VolleyUtil.PostCallback() {
			@Override
			public void onResponse(String response) {
				if (null != response) {
					JsonView jsonView = JSON.parseObject(response,
							JsonView.class);

					String code = jsonView.getReturnCode();
					if ("-100".equals(code)) {
						String jsonData = jsonView.getData().toString();
						try {
							JSONObject jsonObject = new JSONObject(jsonData);
							String corpInfoView = jsonObject.getString(
									"dictType").toString();

							List<BelongBean> list = JSON.parseArray(
									corpInfoView, BelongBean.class);

							BelongBean belongBean = new BelongBean();
							belongBean.setValue("请选择");

							// The placeholder is added before the server options on each
							// successful reply, so position 0 maps to no chosen level.
							mListHidden.add(belongBean);
							mListHidden.addAll(list);

							SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
									NotCorrectedTroubleActivity.this,
									mListHidden);

							mSpinnerHidden.setAdapter(spinnerAdapter);
							mSpinnerHidden
									.setOnItemSelectedListener(mHiddenSpinnerlistener);

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
			}

			// A failed fetch is ignored, and the level spinner stays without an adapter.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	private AdapterView.OnItemSelectedListener mHiddenSpinnerlistener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			BelongBean item = (BelongBean) adapterView.getAdapter().getItem(
					position);
			// The chosen key takes effect only on the next postRequest, not immediately.
			sourceId = item.getKey();
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	};

	private AdapterView.OnItemSelectedListener mZgTypeSpinnerlistener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			BelongBean item = (BelongBean) adapterView.getAdapter().getItem(
					position);
			yhZgTypeId = item.getKey();
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {

		}
	};

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// The queue is created in initWidget, so this check covers the case where it was never
		// set.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
