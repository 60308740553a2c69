/*
 * Shows a paged list of administrative-regulation documents loaded from a server with Volley. The
 * list can be filtered from a right-hand sliding menu by keyword, document number, date range,
 * status and type. Each request reads the current filter fields and sends the page number in
 * pageNo. A successful reply appends its page to mList, which the adapter shares, and moves pageNo
 * forward. A pull down, a search button or a search from the menu resets pageNo to 1 and clears
 * the list first. A pull up only requests the next page.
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
import com.caldelin.qhdqat.functons.law.adapter.AdministrativeAdapter;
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
 * 行政法规
 */
public class AdministrativeActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp {
	/**
	 * Log tag used when the server returns an empty body.
	 */
	private static final String TAG = "AdministrativeActivity";

	private ImageButton mImageBtnSearch;
	private Spinner mSpinnerType, mSpinnerTime;
	private EditText mInputnameET_sliding;
	private EditText mInputDocSn;
	private LinearLayout layout_search;
	/*
	 * 开始、结束
	 */
	private TextView mTvStartTime, mTvEndTime;
	private PullToRefreshListView mPullToRefreshListView;
	private TextView mTitleView;
	private AdministrativeAdapter adapter;
	/**
	 * Backing list shared with the adapter. Each page is appended to it, so it grows across pulls
	 * until a reset clears it.
	 */
	private List<LawDocument> mList = new ArrayList<>();
	/**
	 * Next page to request. It starts at 1, goes up after each reply with returnCode "-100" and
	 * returns to 1 on a reset.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private String name;// 法律关键字
	private String dateStart;// 开始时间
	private String dateEnd;// 结束时间
	/**
	 * Set by the status spinner. It is null when "请选择" is chosen, so no status filter is sent.
	 */
	private String docStatus; // 有效、失效、尚未生效
	private String docSn;// 文号
	/**
	 * Set by the type spinner. The raw "请选择" value is stored here and filtered out when the
	 * request is built.
	 */
	private String ajjgType;

	private TextView mBack, mRightBtn;
	private SlidingMenu mSlidingMenu;
	private Button btn_search, btn_clear;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_administrative);
	}

	@Override
	public void initView() {
		initWidgets();
		initSlidingMenu();
	}

	/**
	 * Must run after initWidgets, because the menu content is the layout_search view inflated
	 * there.
	 */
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
		mTitleView.setText("行政法规");
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);

		adapter = new AdministrativeAdapter(this, mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// A pull down (header) clears the list and reloads from page 1. A pull up (footer)
		// requests pageNo as it stands. For example, after two pages it asks for page 3.
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
					pageNo = 1;
					mList.clear();
					adapter.notifyDataSetChanged();
					postRequest();
				} else {
					postRequest();
				}
			}
		});

		// Inflated without a parent, because SlidingMenu.setMenu attaches it as the menu content.
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_law, null);
		mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);

		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);

		mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入法律关键字");
		mInputDocSn = (EditText) layout_search.findViewById(R.id.search_view_fat);
		mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
		mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
		DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
		DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
		mSpinnerType = (Spinner) layout_search.findViewById(R.id.dailycheck_type);
		mSpinnerTime = (Spinner) layout_search.findViewById(R.id.dailycheck_sx);
		initSpinner();
	}

	/**
	 * 初始化Spinner
	 */
	private void initSpinner() {
		SpinnerModule spinnerModule = new SpinnerModule(this, this);
		List<String> list = new ArrayList<>();
		list.add("请选择");
		list.add("有效");
		list.add("失效");
		list.add("尚未生效");
		spinnerModule.SpinnerString(mSpinnerTime, list);
		@SuppressWarnings("unchecked")
		List<BelongBean> listType = (List<BelongBean>) SharedPreferencesUtil.getInstance(this)
				.restoreSerializable("/aqpt/ajjgType/list");
		spinnerModule.SpinnerType(mSpinnerType, listType);
	}

	@Override
	public void initData() {
		// The queue and dialog must exist before postRequest, which uses both and is first called
		// right here.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();
	}

	@Override
	public void onDestroy() {
		// Stopping the queue halts its dispatchers once the screen goes away.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * 首次加载和下拉刷新 向服务器发送请求
	 */
	private void postRequest() {
		// The filters are read from the fields on every call, so a pull up uses whatever is typed
		// now, even if search was never pressed.
		mDialog.startLoadingDialog();
		name = mInputnameET_sliding.getText().toString();
		dateStart = mTvStartTime.getText().toString();
		dateEnd = mTvEndTime.getText().toString();
		docSn = mInputDocSn.getText().toString();

		try {
			Map<String, String> param = new HashMap<>();
			// The type value and the page fields are always sent. For example, page 2 with keyword
			// 安全 sends type=10, pageNo=2, pageSize=10, name=安全.
			param.put("type", "10");
			param.put("pageNo", pageNo + "");
			param.put("pageSize", pageSize + "");

			// Only non-empty filters are added, so blank fields put no constraint on the query.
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
			String url = "http://203.0.113.37:9000/qhdcorpmobile//aqpt/law/list";
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					// Closing the dialog and ending the refresh animation on error lets the user
					// pull again to retry with the same pageNo.
					Toast.makeText(AdministrativeActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理返回数据(列表获取数据)
	 * 
	 * @param response
	 */
	protected void handleSuccessResponse(String response) {
		// An empty body ends the loading state without touching pageNo or the list.
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		} else {
			try {
				JSONObject resultJsonObj = JSON.parseObject(response);
				String returnCode = resultJsonObj.getString("returnCode");
				// Only "-100" is handled as a good reply. Any other code shows a toast and leaves
				// pageNo unchanged.
				if ("-100".equals(returnCode)) {
					// The data field is itself a JSON object held as text. It is parsed again with
					// org.json to pull out the LawDocument array string, and any JSONException
					// from this is caught below.
					String dataJsonStr = new org.json.JSONObject(resultJsonObj.getString("data")).getString("LawDocument");
					// The page counter moves forward before the items are added. After pages 1 and
					// 2 of 10 items each, mList holds 20 items and pageNo is 3.
					pageNo++;
					if (dataJsonStr != null) {
						List<LawDocument> list = JSON.parseArray(dataJsonStr, LawDocument.class);
						mList.addAll(list);
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();
					} else {
						Toast.makeText(AdministrativeActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(AdministrativeActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after both success and parse failure, so the dialog and refresh indicator are
			// always cleared.
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		// The two search buttons behave the same: clear the list, restart at page 1, request, then
		// close the menu.
		switch (v.getId()) {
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
			// Clearing only resets the inputs and spinners and sends no request. The next search
			// or pull uses the empty filters.
			mInputnameET_sliding.setText("");
			mInputDocSn.setText("");
			mTvStartTime.setText("");
			mTvEndTime.setText("");
			mSpinnerTime.setSelection(0);
			mSpinnerType.setSelection(0);
			break;
		}
	}

	@Override
	public void onClick(Spinner spinner, String id) {
		switch (spinner.getId()) {
		case R.id.dailycheck_type:
			ajjgType = id;
			break;
		case R.id.dailycheck_sx:
			if (!id.equals("请选择")) {
				docStatus = id;
			} else {
				docStatus = null;
			}

			break;

		}
	}
}
