/*
 * Shows a paged list of occupational diseases loaded from a server, with a keyword and two-level
 * type filter. initView builds the title bar, the pull-to-refresh list and a right-side sliding
 * menu with a search box and two linked spinners. initData then creates the request queue and
 * loading dialog and sends the first request, so both methods must have run before postRequest,
 * which reads the search box and uses the queue and dialog. postRequest sends pageNo, pageSize and
 * each non-empty filter, and handleSuccessResponse appends the returned page to mList and advances
 * pageNo. A new search or a pull from the top resets pageNo to 1 and clears mList first; a pull
 * from the bottom just asks for the next page.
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
import com.caldelin.qhdqat.functons.law.adapter.OccupationalDiseasesAdapter;
import com.caldelin.qhdqat.functons.law.bean.OccupationalDisease;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
import com.caldelin.qhdqat.widget.SpinnerModule;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class OccupationalDiseasesActivity extends BaseActivity implements
		View.OnClickListener,SpinnerItemClickHelp{
	private static final String TAG = "LawActivity";
	private PullToRefreshListView mPullToRefreshListView;
	// 搜索框
	private EditText mInputnameET_sliding;

	// 滑动出现的布局
	private LinearLayout layout_search;

	// 滑动菜单清空及搜索按钮
	private Button btn_clear;
	private Button btn_search;
	private ImageButton mImageBtnSearch;

	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private OccupationalDiseasesAdapter adapter;
	/**
	 * Backing list shared with the adapter: each successful page is appended here, and every reset
	 * clears it.
	 */
	private List<OccupationalDisease> mList = new ArrayList<OccupationalDisease>();

	/**
	 * Page number sent on the next request. It starts at 1 and is incremented on each "-100"
	 * reply, so after the first load a bottom pull asks for page 2.
	 */
	private int pageNo = 1;
	private int pageSize = 10;

	private TextView mBack;
	private TextView mTitleView;
	private TextView mRightBtn;

	private SlidingMenu mSlidingMenu;
	private Spinner mSpinnerDiseaseTypeParent;
	private Spinner mSpinnerDiseaseTypeChild;
	/**
	 * Set only through the spinner callback onClick(Spinner, String), and sent as typePid when
	 * non-empty.
	 */
	private String typeParent;
	private String typeChild;
	/**
	 * Re-read from the search box on every request, so a bottom pull reuses whatever keyword is
	 * currently typed.
	 */
	private String name;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_occ);
	}


	@Override
	public void initView() {
		// initWidgets must come first: it inflates layout_search, which initSlidingMenu installs
		// as the menu.
		initWidgets();
		initSlidingMenu();
	}

	private void initSlidingMenu() {
		mSlidingMenu = new SlidingMenu(this);

		// 菜单从右侧滑出
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		// 触摸模式：全屏均可滑出菜单
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// 设置阴影宽度
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		// 设置阴影图片
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		// 设置滑动菜单的宽度
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);

		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		mSlidingMenu.setMenu(layout_search);
	}

	private void initWidgets() {
		mBack = (TextView)findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView)findViewById(R.id.title_tv);
		mTitleView.setText("职业病");
		mRightBtn  = (TextView)findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		
		adapter = new OccupationalDiseasesAdapter(this, mList);
		
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		// BOTH lets the list be pulled from the top and from the bottom; the listener tells the
		// two apart with isHeaderShown.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A top pull restarts at page 1. The list is cleared and the adapter
						// notified before the request, so the fresh first page is not appended
						// after stale rows.
						if (refreshView.isHeaderShown()) {
							// 头部
							pageNo = 1;
							mList.clear();
							adapter.notifyDataSetChanged();
							postRequest();
						} else {
							// 尾部
							postRequest();
						}
					}
				});
		
		// The layout is inflated with no parent because it becomes the sliding menu's content, not
		// part of the activity layout.
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_slidingmenu_right_diseasetype, null);

		// 添加搜索按钮及清空按钮的点击事件
		mImageBtnSearch = (ImageButton) layout_search
				.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);

		// 输入框
		mInputnameET_sliding = (EditText) layout_search
				.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入职业病名称关键字");

		mSpinnerDiseaseTypeParent = (Spinner) layout_search.findViewById(R.id.dailycheck_diseasetype_parent);
		mSpinnerDiseaseTypeChild = (Spinner) layout_search.findViewById(R.id.dailycheck_diseasetype_child);
		// This activity is passed to SpinnerModule as the SpinnerItemClickHelp, so spinner
		// selections arrive in onClick(Spinner, String).
		initSpinner();
	}

	private void initSpinner() {
		SpinnerModule sm = new SpinnerModule(this,this);
		sm.SpinnerDiseaseLinkage(mSpinnerDiseaseTypeParent, mSpinnerDiseaseTypeChild);
		
	}
	
	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();
	}

	private void postRequest() {
		// Every reply path below stops the dialog and ends the refresh animation so the list can
		// be pulled again.
		mDialog.startLoadingDialog();
		name = mInputnameET_sliding.getText().toString();
		try {
			 // 添加请求参数
			Map<String, String> param = new HashMap<String, String>();

			param.put("pageNo", pageNo + "");
			param.put("pageSize", pageSize + "");
			// Filters are added only when non-empty, so an untouched search sends just pageNo and
			// pageSize.
			if (!StringUtils.isEmpty(name)) {
				param.put("name", name);
			}
			if (!StringUtils.isEmpty(typeParent)) {
				param.put("typePid", typeParent);
			}
			if (!StringUtils.isEmpty(typeChild)) {
				param.put("typeId", typeChild);
			}
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/disease/list";
			VolleyUtil.post(mRequestQueue, url, param,
					new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String response) {
							handleSuccessResponse(response);

						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// A network error ends both the dialog and the pull animation; mList
							// and pageNo are left unchanged, so the same page is requested again
							// next time.
							Toast.makeText(OccupationalDiseasesActivity.this, "登录失败，请检查网络！",
									Toast.LENGTH_LONG).show();
							mDialog.stopLoadingDialog();
							mPullToRefreshListView.onRefreshComplete();
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	protected void handleSuccessResponse(String response) {
		// Even an empty body has to end the refresh and the dialog, or the pull indicator stays on
		// screen.
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
			mPullToRefreshListView.onRefreshComplete();
			mDialog.stopLoadingDialog();
			return;
		}
		
		try {
			// 获取返回是否成功标识returnCode
			JSONObject resultJsonObj = JSON.parseObject(response);
			String returnCode = resultJsonObj.getString("returnCode");
			
			// Only returnCode "-100" leads to reading data; any other code shows a failure toast.
			if ("-100".equals(returnCode)) {
				// 获取返回数据data
				String dataObj = resultJsonObj.getString("data");
				// data is text that is parsed again with org.json. Its "OccupationalDisease"
				// member holds the array as a string, which fastjson maps to beans; a missing
				// member throws JSONException, which the catch below handles.
				org.json.JSONObject jsonObj = new org.json.JSONObject(dataObj);
				String typeObj = jsonObj.getString("OccupationalDisease");
				pageNo ++;
				if (typeObj != null) {
					
					List<OccupationalDisease> mListTemp = JSON.parseArray(typeObj, OccupationalDisease.class);
					// Rows are appended, not replaced, so pages build up: two pages of 10 give 20
					// rows.
					mList.addAll(mListTemp);
					adapter.setList(mList);
					adapter.notifyDataSetChanged();
					mPullToRefreshListView.onRefreshComplete();
					mDialog.stopLoadingDialog();
		
				} else {
					Toast.makeText(OccupationalDiseasesActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();

				}
			} else {
				Toast.makeText(OccupationalDiseasesActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				mPullToRefreshListView.onRefreshComplete();
				mDialog.stopLoadingDialog();

			}
		} catch (JSONException | com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
			mPullToRefreshListView.onRefreshComplete();
			mDialog.stopLoadingDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			// Stops the queue's dispatchers so no further requests are processed after the
			// activity is gone.
			mRequestQueue.stop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The search icon and btn_search do the same thing: reset to page 1, clear, query with the
		// current filters, then toggle to close the open menu.
		case R.id.search_btn:// 搜索按钮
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
			// Only the keyword and the parent spinner are reset here; no request is sent until a
			// search button is pressed.
			mInputnameET_sliding.setText("");
			mSpinnerDiseaseTypeParent.setSelection(0);
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(Spinner spinner, String id) {
		switch (spinner.getId()) {
		case R.id.dailycheck_diseasetype_parent:
			typeParent = id;
			break;
		case R.id.dailycheck_diseasetype_child:
			typeChild = id;
			
			break;
		default:
			break;
		}
		
	}
	
}
