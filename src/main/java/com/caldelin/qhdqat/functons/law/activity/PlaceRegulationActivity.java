/*
 * Shows a paged list of local government regulations, fetched by POST, with a right-side sliding
 * menu for advanced filters. initView builds the widgets and then the sliding menu. initData
 * creates the request queue and loading dialog and fires the first request, so both must run
 * before postRequest is used. Text filters are read from the menu's fields on every request, while
 * spinner choices arrive through the SpinnerItemClickHelp callback and are kept in fields. Each
 * successful response appends parsed LawDocument items to mList, which the adapter shares, and
 * advances pageNo; refreshes and new searches reset pageNo to 1 and clear the list first.
 */
package com.caldelin.qhdqat.functons.law.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.caldelin.qhdqat.functons.law.adapter.PlaceRegulationAdapter;
import com.caldelin.qhdqat.functons.law.bean.LawDocument;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
import com.caldelin.qhdqat.utils.DialogDateUtil;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;
import com.caldelin.qhdqat.widget.SpinnerModule;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 地方政府规章列表，支持侧滑菜单高级查询
 */
public class PlaceRegulationActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp {

	private static final String TAG = "PlaceRegulationActivity";

	/** 侧滑菜单 */
	private SlidingMenu mSlidingMenu;
	private LinearLayout layout_search;

	/** 后退键、标题 */
	private TextView mBack;
	private TextView mTitleView;
	private TextView mRightBtn;

	/**
	 * Backing list handed to the adapter by reference; it is cleared on refresh or a new search
	 * and appended to on each successful page.
	 */
	private List<LawDocument> mList = new ArrayList<LawDocument>();

	/** 上拉加载下拉刷新 */
	private PullToRefreshListView mPullToRefreshListView;
	private PlaceRegulationAdapter adapter;

	/** 侧滑菜单 */
	private ImageButton mImageBtnSearch;
	private Button btn_search;
	private Button btn_clear;
	/** 关键字 */
	private EditText mInputnameET_sliding;
	/** 文号 */
	private EditText mInputDocSn;
	/** 开始时间 */
	private TextView mTvStartTime;
	/** 结束时间 */
	private TextView mTvEndTime;

	/** 类型 */
	private Spinner mSpinnerType;
	/** 时效 */
	private Spinner mSpinnerTime;

	/** 省 */
	private Spinner mSpinnerProvince;
	/** 市 */
	private Spinner mSpinnerCity;

	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;

	/** 页数 */
	private int pageNo = 1;
	/**
	 * Fixed page length sent with every request; with pageNo at 3 the server is asked for the
	 * third block of 10 items.
	 */
	private int pageSize = 10;

	/**
	 * These four values are re-read from the menu's text fields at the start of each postRequest,
	 * so they follow the current input rather than the last search.
	 */
	private String name;
	private String dateStart;
	private String dateEnd;
	private String docSn;

	/** 类型，非必选 */
	private String ajjgType;

	/*** 政策时效性，有效，失效，尚未生效，非必选 */
	private String docStatus;

	/** 辖区 非必选 */
	private String province;
	/**
	 * Spinner-derived filters are set only through onClick(Spinner, String) and keep their value
	 * until another selection overwrites them.
	 */
	private String city;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_placeregulation);
	}

	@Override
	public void initView() {
		initWidgets();
		// initSlidingMenu must run after initWidgets, because it passes layout_search, inflated in
		// initWidgets, to setMenu; in the reverse order setMenu would receive null.
		initSlidingMenu();
	}

	private void initSlidingMenu() {
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		mSlidingMenu.setMenu(layout_search);
	}

	private void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("地方政府规章");
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		// 上拉加载下拉刷新
		adapter = new PlaceRegulationAdapter(this, mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Mode.BOTH enables both gestures, so isHeaderShown tells a pull-down refresh from
				// a pull-up load.
				if (refreshView.isHeaderShown()) {
					// 下拉刷新
					pageNo = 1;
					// Clearing and notifying before the request removes the old rows at once, so
					// the new first page is not appended after them.
					mList.clear();
					adapter.notifyDataSetChanged();
					postRequest();
				} else {
					// 上拉加载更多
					postRequest();
				}
			}
		});

		// 右侧滑菜单
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_placelaw,
				null);
		// The menu layout is inflated without a parent, so its children are looked up on
		// layout_search rather than through the activity's findViewById.
		mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);

		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);

		// 关键字
		mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入法律关键字");
		// 文号
		mInputDocSn = (EditText) layout_search.findViewById(R.id.search_view_fat);

		/** 时间 */
		mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
		mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
		// 选择时间
		DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
		DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());

		mSpinnerType = (Spinner) layout_search.findViewById(R.id.dailycheck_type);
		mSpinnerTime = (Spinner) layout_search.findViewById(R.id.dailycheck_sx);

		mSpinnerProvince = (Spinner) layout_search.findViewById(R.id.dailycheck_province);
		mSpinnerCity = (Spinner) layout_search.findViewById(R.id.dailycheck_city);

		initSpinner();
	}

	/**
	 * 下拉框
	 */
	private void initSpinner() {
		// The activity is passed as the SpinnerItemClickHelp, so selections come back through
		// onClick(Spinner, String).
		SpinnerModule mSpinnerModule = new SpinnerModule(PlaceRegulationActivity.this, this);

		List<String> list_type = new ArrayList<String>();
		list_type.add("请选择");
		list_type.add("有效");
		list_type.add("失效");
		list_type.add("尚未生效");
		// The first entry is a placeholder; onClick maps it to a null docStatus, so no status
		// filter is sent for it.
		mSpinnerModule.SpinnerString(mSpinnerTime, list_type);
		// 获取数据字典
		List<BelongBean> listType = (List<BelongBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable(
				"/aqpt/ajjgType/list");
		// Type options come from a serialized list stored earlier in SharedPreferences under this
		// key; its contents depend on whatever stored it.
		mSpinnerModule.SpinnerType(mSpinnerType, listType);
		mSpinnerModule.SpinnerDistrictLinkage(mSpinnerProvince, mSpinnerCity, "12");
	}

	@Override
	public void initData() {
		// The queue is created here and stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(PlaceRegulationActivity.this);
		postRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers destruction before initData has created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	/** 按当前页码和查询条件请求地方政府规章列表 */
	private void postRequest() {
		// The dialog opened here is closed either by the error callback or at the end of
		// handleSuccessResponse.
		mDialog.startLoadingDialog();
		/** 关键字 */
		name = mInputnameET_sliding.getText().toString();
		/** 开始日期 */
		dateStart = mTvStartTime.getText().toString();
		/** 结束日期 */
		dateEnd = mTvEndTime.getText().toString();
		docSn = mInputDocSn.getText().toString();
		try {
			// Only non-empty filters are added. For example, keyword "安全" with everything else
			// blank sends only type, pageNo, pageSize and name.
			Map<String, String> param = new HashMap<String, String>();
			param.put("type", "13");// 13：代表政府规章
			param.put("pageNo", pageNo + "");
			param.put("pageSize", pageSize + "");
			// ajjgType is also compared with the placeholder, because the type spinner callback
			// stores the raw selected string.
			if (!StringUtils.isEmpty(ajjgType) && !ajjgType.equals("请选择")) {
				param.put("ajjgType", ajjgType);
			}
			if (!StringUtils.isEmpty(name)) {
				param.put("name", name);
			}
			if (!StringUtils.isEmpty(dateStart)) {
				param.put("dateStart", dateStart);
			}
			if (!StringUtils.isEmpty(dateEnd)) {
				param.put("dateEnd", dateEnd);
			}
			if (!StringUtils.isEmpty(docStatus)) {
				param.put("docStatus", docStatus);
			}
			if (!StringUtils.isEmpty(docSn)) {
				param.put("docSn", docSn);
			}
			if (!StringUtils.isEmpty(province)) {
				param.put("disPid", province);
			}

			if (!StringUtils.isEmpty(city)) {
				param.put("disId", city);
			}
			String url = "http://203.0.113.37:9000/qhdcorpmobile//aqpt/law/list";
			// Results arrive through callbacks, and pageNo changes only in handleSuccessResponse,
			// so after a network error the same page is requested again next time.
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(PlaceRegulationActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 请求数据解析 */
	protected void handleSuccessResponse(String response) {
		// An empty body ends the refresh without touching pageNo or the list.
		if ((StringUtils.isEmpty(response))) {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		} else {
			try {
				String data = null;
				JSONObject resultJsonObj = JSON.parseObject(response);
				// Only a returnCode of "-100" is treated as data; any other code shows the failure
				// toast.
				if (("-100".equals(resultJsonObj.getString("returnCode")))) {
					// 获取所有子节点集合
					data = new org.json.JSONObject(resultJsonObj.getString("data")).getString("LawDocument");
					// pageNo is incremented as soon as the LawDocument string is read, before the
					// array is parsed.
					pageNo++;

					if (data != null) {
						List<LawDocument> list = JSON.parseArray(data, LawDocument.class);
						// Items are appended rather than replaced, so pull-up pages accumulate;
						// setList is given the same list the adapter was built with.
						mList.addAll(list);
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();
					} else {
						Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			} catch (RuntimeException e) {
				e.printStackTrace();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
			// After any non-empty response, parsed or not, the dialog and the refresh indicator
			// are closed here.
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The menu's search icon and btn_search both do the same thing: reset to page 1, clear the
		// list, request, and toggle the menu.
		case R.id.search_btn:
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			// 打开高级查询菜单
			mSlidingMenu.showMenu(true);
			break;
		case R.id.btn_search:
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.btn_clear:
			// Clearing only resets the inputs and spinner positions; no request is sent until a
			// search button is tapped.
			mInputnameET_sliding.setText("");
			mInputDocSn.setText("");
			mTvStartTime.setText("");
			mTvEndTime.setText("");
			mSpinnerTime.setSelection(0);
			mSpinnerType.setSelection(0);
			mSpinnerProvince.setSelection(0);
			mSpinnerCity.setSelection(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(Spinner parent, String str) {
		// Each selection is stored as the raw spinner string, except the status placeholder, which
		// becomes null.
		switch (parent.getId()) {
		case R.id.dailycheck_type:
			ajjgType = str;
			break;
		case R.id.dailycheck_sx:
			if(!str.equals("请选择")){
				docStatus = str;
			}else {
				docStatus = null;
			}
			break;
		case R.id.dailycheck_province:
			province = str;
			break;
		case R.id.dailycheck_city:
			city = str;
			break;
		default:
			break;
		}
	}
}
