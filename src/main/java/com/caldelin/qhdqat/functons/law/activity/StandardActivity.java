/*
 * Lists standards in a pull-to-refresh list, one page at a time, with search filters in a
 * right-side sliding menu. Spinner callbacks and the keyword box fill the query fields, which
 * postRequest sends with the current page number. handleSuccessResponse appends each page to mList
 * and advances the page number. A pull-down or any search resets to page one and clears the list
 * first. A pull-up loads the next page. The list, the page counter and the filter fields are
 * shared by all of these paths.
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
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.law.adapter.StandardAdapter;
import com.caldelin.qhdqat.functons.law.bean.Criterion;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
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
import org.json.JSONObject;

/**
 * @ClassName: StandardActivity
 * @Description: TODO(标准规范首页)
 */
public class StandardActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp{
	
	private static final String TAG = "LawActivity";
	private TextView mBack;
	private CaldelinLoadingDialog mDialog;// 自定义对话框
	private RequestQueue mRequestQueue;// 用来管理volley的队列
	
	private TextView mTitleView;
	private PullToRefreshListView mPullToRefreshListView;
	private StandardAdapter adapter;
	/**
	 * The same list object is given to the adapter, so clearing or appending here changes what the
	 * list view shows after notifyDataSetChanged.
	 */
	private List<Criterion> mList = new ArrayList<Criterion>();
	/**
	 * Counts up by one after each successful response. For example, the first load asks for page 1
	 * and leaves 2, and a pull-up then asks for page 2 and leaves 3.
	 */
	private int pageNo = 1;// 页号
	private int pageSize = 10;// 页大小
	private TextView mRightBtn;

	//侧滑
	private SlidingMenu mSlidingMenu;
	private LinearLayout layout_search;
	private ImageButton mImageBtnSearch;
	private Button btn_search;// 搜索
	private Button btn_clear;// 清空
	
	//查询参数
	private EditText mInputnameET_sliding;// 名称输入框
	/**
	 * Read from the keyword box at the start of every request, so typed text applies even without
	 * pressing search.
	 */
	private String name;
	/**
	 * These five hold the keys reported by the spinners; an empty or null value is left out of the
	 * request.
	 */
	private String province; 
	private String city;  
	private String parent;  
	private String child;  
	private String criterionType; 
	
	//查询控件
	private Spinner mSpinnerProvince;
	private Spinner mSpinnerCity;
	private Spinner mSpinnerVocationParent;
	private Spinner mSpinnerVocationChild;
	private Spinner mSpinnerCriterionType;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_standard);
	}

	@Override
	public void initView() {
		// initWidgets must run first, because initSlidingMenu attaches the search layout that
		// initWidgets inflates.
		initWidgets();
		initSlidingMenu();
	}
	
	/**
	 * @Title: initSlidingMenu 
	 * @Description: TODO(初始化侧滑) 
	 */
	private void initSlidingMenu() {
		// configure the SlidingMenu
		mSlidingMenu = new SlidingMenu(this);
		// The menu opens from the right and covers the whole window; the right title button also
		// opens it.
		mSlidingMenu.setMode(SlidingMenu.RIGHT);

		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);// 设置触摸屏幕的模式,用于设置整个屏幕都可以出来菜单
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);// 设置菜单打开时内容区在屏幕边缘余留的宽度

		mSlidingMenu.setFadeDegree(0.35f);// 设置SlidingMenu的渐变比例
		// SLIDING_WINDOW makes the menu slide the whole window, title bar included, not just the
		// content area.
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		// Uses the inflated filter panel as the menu content; layout_search must not be null at
		// this point.
		mSlidingMenu.setMenu(layout_search);
	}
	
	/**
	 * @Title: initWidgets 
	 * @Description: TODO(标准规范标题栏) 
	 */
	private void initWidgets() {
		//标题
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("标准规范");
		
		//标题栏右边按钮
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);

		//下拉刷新
		adapter = new StandardAdapter(this, mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		// BOTH allows pull-down to refresh from page one and pull-up to load the next page.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 模式设置为既有上拉加载更多，也有下拉刷新
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// Header shown means a pull-down: restart at page 1 and empty the list
						// before the request, so old rows are not kept. Otherwise it is a pull-up,
						// which requests the current pageNo and appends.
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
		
		//侧滑查询view
		layout_search = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_standard, null);
		mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		

		mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入标准规范关键字");
		
		// 下拉框
		mSpinnerProvince = (Spinner) layout_search.findViewById(R.id.dailycheck_province);
		mSpinnerCity = (Spinner) layout_search.findViewById(R.id.dailycheck_city);
		
		mSpinnerCriterionType = (Spinner) layout_search.findViewById(R.id.dailycheck_standard);
		
		mSpinnerVocationParent = (Spinner) layout_search.findViewById(R.id.dailycheck_vocation_parent);
		mSpinnerVocationChild = (Spinner) layout_search.findViewById(R.id.dailycheck_vocation_child);
		
		// The spinners must be found before SpinnerModule is bound to them.
		initSpinner();
	}
	
	/**
	 * @Title: initSpinner 
	 * @Description: TODO(初始化下拉框) 
	 */
	private void initSpinner(){
		
		// This activity is both context and item listener, so spinner choices come back through
		// onClick(Spinner, String).
		SpinnerModule spinnerModule = new SpinnerModule(this,this);
		spinnerModule.SpinnerDistrictLinkage(mSpinnerProvince, mSpinnerCity, "");
		spinnerModule.SpinnerVocationLinkage(mSpinnerVocationParent, mSpinnerVocationChild);
		
		// The criterion-type options come from a list cached earlier under this key and are cast
		// back unchecked to a list of BelongBean.
		List<BelongBean> mTypeList = (List<BelongBean>) SharedPreferencesUtil.getInstance(StandardActivity.this)
				.restoreSerializable("/aqpt/criterionType/list");
		spinnerModule.SpinnerType(mSpinnerCriterionType, mTypeList);
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);	
		mDialog = new CaldelinLoadingDialog(this);

		postRequest();
	}
	
	/**
	 * @Title: postRequest 
	 * @Description: TODO(post请求) 
	 */
	private void postRequest(){
		// The dialog is closed in handleSuccessResponse or in the error callback.
		mDialog.startLoadingDialog();
		
		name = mInputnameET_sliding.getText().toString();
		
		try {
			// 设置请求参数
			Map<String, String> param = new HashMap<String,String>();
			// Paging is always sent. Filters are added only when set; for example, with only a
			// province and the name "fire", the map holds pageNo, pageSize, disPid and name.
			param.put("pageNo", pageNo + "");
			param.put("pageSize", pageSize + "");
			if(!StringUtils.isEmpty(province)){
				param.put("disPid", province);
			}
			if(!StringUtils.isEmpty(city)){
				param.put("disId", city);
			}
			if(!StringUtils.isEmpty(parent)){
				param.put("enterpriseTypePid", parent);
			}
			if(!StringUtils.isEmpty(child)){
				param.put("enterpriseTypeId", child);
			}
			if(!StringUtils.isEmpty(name)){
				param.put("name", name);
			}
			if(!StringUtils.isEmpty(criterionType)){
				param.put("typeId", criterionType);
			}
			
			// 要访问的url
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/criterion/list";

			VolleyUtil.post(mRequestQueue, url, param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// Errors also end the pull indicator, so the list can be pulled again.
							Toast.makeText(StandardActivity.this, "登录失败，请检查网络！",
									Toast.LENGTH_LONG).show();
							
							mDialog.stopLoadingDialog();
							mPullToRefreshListView.onRefreshComplete();// 结束刷新
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @Title: handleSuccessResponse
	 * @Description: TODO(返回数据后的处理)
	 * @param response 	返回的数据
	 */
	protected void handleSuccessResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
		} else {
			try {
				JSONObject resultJsonObj = new JSONObject(response);
				String result = resultJsonObj.getString("returnCode");
				if ("-100".equals(result)) {
					org.json.JSONObject dataObj = new org.json.JSONObject(resultJsonObj.getString("data"));
	 				String standard = dataObj.getString("Criterion");	
	 				// The page advances once "-100" is returned, before the payload is checked, so
	 				// the next pull-up asks for the following page.
	 				pageNo++;
	 				if(null != standard){
	 					// 标准规范信息解析
	 					List<Criterion> categrotyList = JSON.parseArray(standard, Criterion.class);
	 				   	mList.addAll(categrotyList);
	 					adapter.setList(mList);
	 					adapter.notifyDataSetChanged();
	 					mPullToRefreshListView.onRefreshComplete();// 结束刷新
	 				}else{
	 					Toast.makeText(StandardActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
	 				}
				} else {
					Toast.makeText(StandardActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				// Any parse or data error is reported with the same toast as a failed return code.
				e.printStackTrace();
				Toast.makeText(StandardActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
		}
		// Runs on every path, empty response included, so the dialog and the pull indicator always
		// finish.
		mDialog.stopLoadingDialog();
		mPullToRefreshListView.onRefreshComplete();// 结束刷新
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// The menu's icon button and btn_search both restart at page 1 with the current filters,
		// then close the menu.
		case R.id.search_btn://关闭侧滑菜单
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			
			mSlidingMenu.toggle(true);
			break;
			
		case R.id.left_btn:
			finish();
			break;
			
		case R.id.right_btn://打开侧滑菜单
			mSlidingMenu.showMenu(true);
			break;
			
		case R.id.btn_search:
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			
			mSlidingMenu.toggle(true);
			break;
			
		// Clearing only resets the inputs; no request is sent. Filter fields keep their values
		// until the spinners report new ones, and they apply from the next search or refresh.
		case R.id.btn_clear://清空
			mInputnameET_sliding.setText("");
			
			mSpinnerProvince.setSelection(0);
			mSpinnerVocationParent.setSelection(0);
			mSpinnerCriterionType.setSelection(0);
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue prevents later dispatch of pending list requests.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	@Override
	public void onClick(Spinner s, String keyValue) {
		switch(s.getId()){
		case R.id.dailycheck_vocation_parent:
			parent = keyValue;
			break;
			
		case  R.id.dailycheck_vocation_child:
			child = keyValue;
			break;
			
		case R.id.dailycheck_province:
			province = keyValue;
			break;
		
		case R.id.dailycheck_city:
			city = keyValue;
			break;
		
		case  R.id.dailycheck_standard:
			criterionType = keyValue;
			break;
		
		}
	}
}
