/*
 * Lists important documents ten rows at a time in a pull-to-refresh list, with an advanced filter
 * in a right-hand sliding menu. The menu layout is inflated in initWidgets and attached in
 * initSlidingMenu, so those two must run in that order. The text filters (name, document number,
 * start date and end date) are read from the menu's views at each request. Type, status, province
 * and city are stored in fields by the spinner callback onClick(Spinner, String). postRequest
 * posts the fixed type "14", the page pair and every non-empty filter, and handleSuccessResponse
 * appends the parsed page and advances pageNo.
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
import com.caldelin.qhdqat.functons.law.adapter.VitalDocumentAdapter;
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

public class VitalDocumentActivity extends BaseActivity implements
		View.OnClickListener,SpinnerItemClickHelp {
	private static final String TAG = "PlaceRegulationActivity";
	
	private TextView mBack;
	private TextView mRightBtn;
	private TextView mTitleView;
	private EditText mInputnameET_sliding;
	private EditText mInputDocSn;
	private TextView mTvStartTime;
	private TextView mTvEndTime;
	
	private LinearLayout layout_search;
	/**
	 * Right-side drawer that holds layout_search; the right title button opens it, and it closes
	 * after a search.
	 */
	private SlidingMenu mSlidingMenu;
	
	private ImageButton mImageBtnSearch;//侧滑菜单搜索按钮
	private Button btn_search;//搜索
	private Button btn_clear;//重置
	private Spinner mSpinnerTime;
	private Spinner mSpinnerType;
	private Spinner mSpinnerProvince;
	private Spinner mSpinnerCity;
	
	private PullToRefreshListView mPullToRefreshListView;
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private VitalDocumentAdapter adapter;
	private List<LawDocument> mList = new ArrayList<LawDocument>();
	/**
	 * Next page to request; reset to 1 on refresh or search and raised after each reply whose
	 * return code matches.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	
	private String name;//法律
	private String docStatus;//状态
	private String docSn;
	private String dateStart;//开始时间
	private String dateEnd;//结束
	/**
	 * ajjgType through city are set only by the spinner callback and stay null until a spinner
	 * reports a value; postRequest sends each one only when it is non-empty.
	 */
	private String ajjgType;
	private String province;
	private String city;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_vitaldocument);
	}

	@Override
	public void initView() {
		initWidgets();
		// Must follow initWidgets, because layout_search is inflated there and setMenu would
		// otherwise receive null.
		initSlidingMenu();
		
	}

	private void initSlidingMenu(){
		mSlidingMenu = new SlidingMenu(this);
		// RIGHT makes the menu slide in from the right edge, matching the right title button that
		// opens it.
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		// 设置触摸屏幕的模式
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);

		// 设置滑动菜单视图的宽度
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 设置渐入渐出效果的值
		mSlidingMenu.setFadeDegree(0.35f);
		/**
		 * SLIDING_WINDOW will include the Title/ActionBar in the content
		 * section of the SlidingMenu, while SLIDING_CONTENT does not.
		 */
		// 附加在Activity上
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		// 为侧滑菜单设置布局
		mSlidingMenu.setMenu(layout_search);
	}
	
	private void initWidgets(){
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("重要文件");
		
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		
		adapter = new VitalDocumentAdapter(this, mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// 判断是上拉加载更多，还是下拉刷新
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
		// Inflated with a null parent because it goes to the SlidingMenu and not into the activity
		// layout, so the filter views below are looked up on layout_search and not on the
		// activity.
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_slidingmenu_right_placelaw, null);
		
		mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
		
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		
		mInputnameET_sliding = (EditText)layout_search.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入法律关键字");
		mInputDocSn = (EditText)layout_search.findViewById(R.id.search_view_fat);
		mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
		mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
		// postRequest reads these two fields' text as dateStart and dateEnd, so whatever text the
		// picker leaves there is sent as it is.
		DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());//时间选择
		DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());//时间选择
		
		mSpinnerType = (Spinner) layout_search.findViewById(R.id.dailycheck_type);
		mSpinnerTime = (Spinner) layout_search.findViewById(R.id.dailycheck_sx);
		mSpinnerProvince = (Spinner) layout_search.findViewById(R.id.dailycheck_province);
		mSpinnerCity = (Spinner) layout_search.findViewById(R.id.dailycheck_city);
		
		initSpinner();
	}
	
	private void initSpinner(){
		// The activity implements SpinnerItemClickHelp and is passed in here, and selections are
		// handled in onClick(Spinner, String) at the bottom.
		SpinnerModule module = new SpinnerModule(this,this);
		List<String> list = new ArrayList<String>();
		// The first entry is the placeholder, which onClick(Spinner, String) turns back into a
		// null status.
		list.add("请选择");
		list.add("有效");
		list.add("失效");
		list.add("尚未生效");
		module.SpinnerString(mSpinnerTime, list);
		
		// The type options are the list stored under this key, cast without a check to
		// List<BelongBean>.
		List<BelongBean> listType = (List<BelongBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable("/aqpt/ajjgType/list");
		module.SpinnerType(mSpinnerType, listType);
		
		module.SpinnerDistrictLinkage(mSpinnerProvince, mSpinnerCity, "39");
	}
	@Override
	public void initData() {
		// The queue and the dialog must exist before the first postRequest, which uses both.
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
	/**
	 * 加载数据
	 */
	private void postRequest() {
		mDialog.startLoadingDialog();
		// These four filters are read from the views on every request, so edits made in the menu
		// also apply to a pull-up.
		name = mInputnameET_sliding.getText().toString();//法律名
		dateStart = mTvStartTime.getText().toString();
		dateEnd = mTvEndTime.getText().toString();
		docSn = mInputDocSn.getText().toString();
		try {
			Map<String, String> param = new HashMap<String, String>();
			// type is always sent with the fixed value "14"; the paging pair and the filters
			// follow.
			param.put("type", "14");
			param.put("pageNo", pageNo + "");
			param.put("pageSize", pageSize + "");
			// Each filter is added only when non-empty, so a null or blank value leaves its key
			// out. For example, with only a name and a start date set, the request carries type,
			// pageNo, pageSize, name and dateStart.
			if(!StringUtils.isEmpty(ajjgType)){
				param.put("ajjgType", ajjgType);//类型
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
			if(!StringUtils.isEmpty(docStatus)){
				param.put("docStatus", docStatus);//法律状态
			}
			if (!StringUtils.isEmpty(docSn)) {
				param.put("docSn", docSn);
			}
			if (!StringUtils.isEmpty(province)) {
				// The province selection is sent as disPid and the city selection as disId.
				param.put("disPid", province);//就是省
			}
			if (!StringUtils.isEmpty(city)) {
				param.put("disId", city);
			}

			final String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/law/list";

			VolleyUtil.post(mRequestQueue, url, param, // 访问网络
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(VitalDocumentActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
							mDialog.stopLoadingDialog();
							mPullToRefreshListView.onRefreshComplete();
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Uses the same two-step parse: fastjson reads returnCode and data, org.json extracts the
	 * LawDocument member, and fastjson maps it to LawDocument objects that are appended to mList.
	 * A returnCode other than "-100" shows a failure toast. Parse errors from either library are
	 * caught, and the dialog and refresh indicator are stopped on every path that reaches the end.
	 */
	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JSONObject resultJsonObj;
			try {

				resultJsonObj = JSON.parseObject(response);
				if ("-100".equals(resultJsonObj.getString("returnCode"))) {
					String dataList = new org.json.JSONObject(
							resultJsonObj.getString("data"))
							.getString("LawDocument");
					// pageNo advances as soon as the code matches, before the array is checked.
					pageNo++;
					if (dataList != null) {
						List<LawDocument> list = JSON.parseArray(dataList,
								LawDocument.class);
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
			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		} else {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:// 搜索
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();// 获取数据
			// These buttons sit inside the open menu, so toggle(true) animates it shut after the
			// search starts.
			mSlidingMenu.toggle(true);
			break;
		case R.id.left_btn:// 返回
			finish();
			break;
		case R.id.right_btn:// 高级搜索
			mSlidingMenu.showMenu(true);
			break;
		// Does the same as search_btn: goes back to page 1, empties the list, sends a new request
		// and closes the menu.
		case R.id.btn_search:
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();// 获取数据
			mSlidingMenu.toggle(true);
			break;
		// Only resets the filter views; no request is made until a search button is pressed.
		case R.id.btn_clear:
			mInputnameET_sliding.setText("");
			mInputDocSn.setText("");
			mTvStartTime.setText("");
			mTvEndTime.setText("");
			mSpinnerTime.setSelection(0);
			mSpinnerType.setSelection(0);
			mSpinnerProvince.setSelection(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(Spinner spinner, String id) {
		switch (spinner.getId()) {
		case R.id.dailycheck_type:
			ajjgType = id;//类型
			break;
		case R.id.dailycheck_sx:
			// The placeholder text maps to null, so postRequest leaves docStatus out.
			if(id.equals("请选择")){
				docStatus = null;
			}else{
				docStatus = id;//法律状态
			}
			break;
		case R.id.dailycheck_province:
			province= id;
			break;
		case R.id.dailycheck_city:
			city = id;
			break;
		default:
			break;
		}
	}
}
