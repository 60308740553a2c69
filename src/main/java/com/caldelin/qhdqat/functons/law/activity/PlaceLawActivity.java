/*
 * Shows a paged list of regional law documents fetched from a server, with a right-side sliding
 * menu that holds the keyword, document number, date range and spinner filters. initView builds
 * the widgets and then the sliding menu. initData creates the request queue and loading dialog,
 * then loads the first page. postRequest reads the text fields, adds the filter values that the
 * spinner callback has stored, and posts them with the current pageNo; handleSuccessResponse
 * appends the parsed documents to mList and advances pageNo. Pull-down and both search buttons
 * reset pageNo and the list before requesting, while pull-up requests the next page.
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
import com.caldelin.qhdqat.functons.law.adapter.PlaceLawAdapter;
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
 * @Description 地方法规页面
 */
public class PlaceLawActivity extends BaseActivity implements View.OnClickListener,SpinnerItemClickHelp {

	private static final String TAG = "PlaceLawActivity";
	private TextView mBack;// 返回按钮
	private ImageButton mImageBtnSearch;//关键字搜索按钮
	private TextView mTitleView;// 标题控件
	private TextView mRightBtn;// 显示高级查询
	private LinearLayout layout_search;// 布局
	private EditText mInputnameET_sliding;// 关键字搜索
	private EditText mInputDocSn;//法规原文号搜索框
	private TextView mTvStartTime, mTvEndTime;// 时间
	private Spinner mSpinnerType, mSpinnerTime, mSpinnerProvince, mSpinnerCity;// 法规类别、时限性、省份、城市
	private PullToRefreshListView mPullToRefreshListView;
	private Button btn_search, btn_clear;
	private SlidingMenu mSlidingMenu;// 搜索布局
	private PlaceLawAdapter adapter;// 法规规章的适配器
	private List<LawDocument> mList = new ArrayList<LawDocument>();

	private RequestQueue mRequestQueue;
	/**
	 * Next page to request. It starts at 1, goes back to 1 on pull-down or search, and increases
	 * only after a response whose returnCode is -100.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Filter values set by onClick(Spinner, String); empty values are left out of the request
	 * parameters.
	 */
	private String ajjgType;//文档类别
	private String name;//下拉框搜索的法规名字
	/**
	 * Overwritten from the menu's text widgets at the start of every postRequest call.
	 */
	private String dateStart;//执行日期开始
	private String dateEnd;//执行日期结束
	private String docStatus;//失效性
	private String docSn;//法规原文号
	private String province;//省份
	private String city;//市区
	/**
	 * Shown when each request starts and stopped on every response path, so pages must not be
	 * requested before initData creates it.
	 */
	private CaldelinLoadingDialog mDialog;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_placelaw);
	}

	@Override
	public void initView() {
		// 初始化自定义标题栏
		initWidgets();
		// Must run after initWidgets, because setMenu uses layout_search, which is inflated there
		// and would otherwise still be null.
		initSlidingMenu();
	}

	/*
	 * 创建新的滑动菜单视图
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

	/*
	 * 定义并初始化自定义标题栏
	 */
	private void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("地方法规");
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);

		adapter = new PlaceLawAdapter(this, mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A visible header means a pull-down, which restarts at page 1 with an empty list;
				// otherwise it is a pull-up that appends page pageNo to the current rows.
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
		// Inflated with no parent, so it is not part of the content view and appears only as the
		// sliding menu set in initSlidingMenu.
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_slidingmenu_right_placelaw, null);
		// 关键字搜索框
		mImageBtnSearch = (ImageButton) layout_search
				.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
		// 法规原文搜索
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);

		mInputnameET_sliding = (EditText) layout_search
				.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入法律关键字");
		mInputDocSn = (EditText) layout_search.findViewById(R.id.search_view_fat);
		mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
		mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
		//点击弹出日期对话框
		DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
		DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
		// 法规类别、时限性、省份、城市
		mSpinnerType = (Spinner) layout_search.findViewById(R.id.dailycheck_type);
		mSpinnerTime = (Spinner) layout_search.findViewById(R.id.dailycheck_sx);
		mSpinnerProvince = (Spinner) layout_search.findViewById(R.id.dailycheck_province);
		mSpinnerCity = (Spinner) layout_search.findViewById(R.id.dailycheck_city);
		initSpinner();
	}

	private void initSpinner() {
		SpinnerModule spinnerModule = new SpinnerModule(this, this);
		List<String> timeList = new ArrayList<String>();
		// Position 0 is the placeholder: onClick(Spinner, String) turns it into a null docStatus,
		// and btn_clear selects index 0 to reset this filter.
		timeList.add("请选择");
		timeList.add("有效");
		timeList.add("失效");
		timeList.add("尚未生效");
		spinnerModule.SpinnerString(mSpinnerTime, timeList);
		// The unchecked cast assumes a List<BelongBean> was saved under this key.
		List<BelongBean> typeList = (List<BelongBean>) SharedPreferencesUtil
				.getInstance(this).restoreSerializable("/aqpt/ajjgType/list");
		spinnerModule.SpinnerType(mSpinnerType, typeList);
		// Province and city spinners are linked, and their selections come back through
		// onClick(Spinner, String) as province and city ids.
		spinnerModule.SpinnerDistrictLinkage(mSpinnerProvince, mSpinnerCity,"12");

	}

	@Override
	public void initData() {
		// Created here and stopped in onDestroy, so requests are sent only between those two
		// points.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	/*
	 * 网络请求，获取数据
	 */
	private void postRequest() {

		mDialog.startLoadingDialog();


		name = mInputnameET_sliding.getText().toString();
		dateStart = mTvStartTime.getText().toString();
		dateEnd = mTvEndTime.getText().toString();
		docSn = mInputDocSn.getText().toString();

		try {
			Map<String, String> param = new HashMap<String, String>();
			// The type is fixed to "12", the same value given to the district spinners in
			// initSpinner.
			param.put("type", "12");
			param.put("pageNo", pageNo + "");
			param.put("pageSize", pageSize + "");
			System.out.println("a = " + ajjgType);
			// The type spinner stores its id unchanged, so the placeholder text is filtered out
			// here rather than in the callback.
			if (!StringUtils.isEmpty(ajjgType)) {
				if(!ajjgType.equals("请选择")){
					param.put("ajjgType", ajjgType);
				}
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
				// The province id is sent as disPid and the city id as disId.
				param.put("disPid", province);
			}
			if (!StringUtils.isEmpty(city)) {
				param.put("disId", city);
			}
			String url = "http://203.0.113.37:9000/qhdcorpmobile//aqpt/law/list";
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					// On a network error the dialog and the refresh are still ended so the list
					// can be pulled again; pageNo is unchanged, so a retry asks for the same page.
					Toast.makeText(PlaceLawActivity.this, "登录失败，请检查网络！",
							Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * 返回信息
	 * 
	 * @param response
	 */
	@SuppressWarnings("unchecked")
	protected void handleSuccessResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		} else {
			try {
				JSONObject resultJsonObj = JSON.parseObject(response);
				// Only returnCode "-100" counts as success. Its data field holds a JSON string
				// whose "LawDocument" entry is the array of documents.
				if ("-100".equals(resultJsonObj.getString("returnCode"))) {
					org.json.JSONObject json = new org.json.JSONObject(resultJsonObj
							.getString("data"));
					String strResult = json.getString("LawDocument");

					// pageNo advances before parsing. For example, after page 1 loads it becomes
					// 2, so the next pull-up requests page 2.
					pageNo++;
					if(strResult!=null){
						List<LawDocument> list = JSON.parseArray(strResult,LawDocument.class);
						// Rows are appended rather than replaced; the reset paths clear mList
						// before asking for page 1.
						mList.addAll(list);
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();
					}else{
						Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG)
							.show();
					}
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}

			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
			// Reached after success, after a non-success code and after a parse failure alike, so
			// the refresh indicator and dialog are always dismissed once a non-empty response
			// arrives.
			mPullToRefreshListView.onRefreshComplete();
			mDialog.stopLoadingDialog();
		}
	}

	/*
	 * 标题栏的监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 设置返回按钮
		case R.id.left_btn:
			finish();
			break;
		// 显示高级查询
		case R.id.right_btn:
			mSlidingMenu.showMenu(true);
			break;
		// 快速搜索
		case R.id.search_btn:
			// A new search starts from page 1 with an empty list, so rows from earlier filters are
			// not mixed in.
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			// 网络请求
			postRequest();
			// The menu is open when these buttons are tapped, so toggling closes it.
			mSlidingMenu.toggle(true);
			break;
		case R.id.btn_search:
			// 搜索功能
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			// 搜索布局的关闭
			mSlidingMenu.toggle(true);
			break;
		case R.id.btn_clear:
			// Only the widgets are reset and no request is sent; the cleared filters apply on the
			// next search or refresh.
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
	public void onClick(Spinner spinner, String id) {

		// Records the selected id for whichever spinner reported it; postRequest reads these
		// fields on the next request.
		switch (spinner.getId()) {
		case R.id.dailycheck_type:
			ajjgType = id;
			break;
		case R.id.dailycheck_sx:
			// The placeholder becomes null so that postRequest leaves docStatus out of the
			// parameters.
			if(!id.equals("请选择")){
				docStatus = id;
			}else{
				docStatus = null;
			}
			break;
		case R.id.dailycheck_province:
			province = id;
			break;
		case R.id.dailycheck_city:
			city = id;
			break;

		default:
			break;
		}

	}

}
