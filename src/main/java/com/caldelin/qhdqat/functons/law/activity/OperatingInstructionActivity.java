/*
 * Shows a paged list of operating regulations fetched from a server. Pulling down reloads from
 * page one, and pulling up appends the next page. A right-hand sliding menu holds a keyword field
 * and two linked spinner pairs; each spinner's selected id arrives through onClick(Spinner,
 * String) and is stored in a field that postRequest adds to every request. handleSuccessResponse
 * appends the parsed Regulation items to mList, which the adapter shares, and advances pageNo.
 * Starting a new search resets pageNo to 1 and clears mList before the request goes out.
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
import com.caldelin.qhdqat.functons.law.adapter.OperatingInstructionAdapter;
import com.caldelin.qhdqat.functons.law.bean.Regulation;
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

/**
 * 操作规范
 *
 */

public class OperatingInstructionActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp {
	private static final String TAG = "LawActivity";
	private TextView mBack;
	private TextView mTitleView;
	private PullToRefreshListView mPullToRefreshListView;

	private ImageButton mImageBtnSearch;
	private EditText mInputnameET_sliding;
	private Button btn_search;
	private Button btn_clear;
	private Spinner mSpinnerVocationParent;
	private Spinner mSpinnerVocationChild;
	private Spinner mSpinnerTypeParent;
	private Spinner mSpinnerTypeChild;

	private TextView mRightBtn;
	private LinearLayout layout_search;
	private SlidingMenu mSlidingMenu;

	private OperatingInstructionAdapter adapter;
	/**
	 * Backing list handed to the adapter; each page of results is appended here, and it is cleared
	 * before every fresh search so results from different queries never mix.
	 */
	private List<Regulation> mList = new ArrayList<Regulation>();

	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;

	/**
	 * Ids reported by the spinner module for the vocation parent and child and the regulation-type
	 * parent and child spinners; a null or empty value leaves that filter out of the request.
	 */
	private String parent;
	private String child;
	private String regulationParent;
	private String regulationChild;
	private String name;

	/**
	 * Next page to request: reset to 1 on refresh or search and incremented after each response
	 * whose returnCode is "-100", so successive pull-ups ask for page 2, 3 and so on, pageSize
	 * items each.
	 */
	private int pageNo = 1;
	private int pageSize = 10; 

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_operating);

	}

	@Override
	public void initView() {
		initWidgets();
		initSlidingMenu();
	}

	private void initSlidingMenu() {

		// The menu content is layout_search, so initWidgets must run before this method, as
		// initView does; otherwise setMenu would receive null.
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		// 设置触摸屏幕的模式 菜单可以被滑出的屏幕边缘 设为全屏
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// 设置阴影图片的宽度
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		// 设置阴影图片
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		// 设置SlidingMenu划出时主页面显示的剩余宽度
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// SlidingMenu滑动时的渐变程度
		mSlidingMenu.setFadeDegree(0.35f);
		// 使SlidingMenu附加在Activity上
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		mSlidingMenu.setMenu(layout_search);

	}

	private void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("操作规程");
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		adapter = new OperatingInstructionAdapter(OperatingInstructionActivity.this, mList);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);

		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Header shown means the user pulled down, so the list starts over from page 1 and
				// empty; otherwise the current pageNo, already advanced by the last response,
				// fetches the next page to append.
				if (refreshView.isHeaderShown()) {
					pageNo = 1;
					mList.clear();
					adapter.notifyDataSetChanged();
					// 下拉刷新更新数据的方法
					postRequest();
				} else {
					// 上拉加载更多数据的方法
					postRequest();
				}
			}
		});
		/**
		 * 高级查询侧滑菜单
		 */
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_operating,
				null);
		mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入操作规程的关键字");
		mSpinnerVocationParent = (Spinner) layout_search.findViewById(R.id.dailycheck_vocation_parent);
		mSpinnerVocationChild = (Spinner) layout_search.findViewById(R.id.dailycheck_vocation_child);
		mSpinnerTypeParent = (Spinner) layout_search.findViewById(R.id.dailycheck_type_parent);
		mSpinnerTypeChild = (Spinner) layout_search.findViewById(R.id.dailycheck_type_child);
		initSpinner();

	}

	private void initSpinner() {
		// Passing this activity as the listener delivers each spinner choice to onClick(Spinner,
		// String), which stores the id for the next request.
		SpinnerModule spinnerModule = new SpinnerModule(this, this);
		spinnerModule.SpinnerVocationLinkage(mSpinnerVocationParent, mSpinnerVocationChild);
		spinnerModule.SpinnerRegulationLinkage(mSpinnerTypeParent, mSpinnerTypeChild);

	}

	@Override
	public void initData() {
		// The queue and dialog must exist before postRequest uses them; the first call loads page
		// 1 with no filters set.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();

	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so no further requests from this activity are processed
		// once it is destroyed.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	private void postRequest() {
		mDialog.startLoadingDialog();

		// The keyword is read on every call, so a pull-up after a search uses whatever the field
		// holds at that moment.
		name = mInputnameET_sliding.getText().toString();
		try {
			// Empty filters are left out. Example: pageNo 2, keyword "pump" and no spinner ids
			// gives pageNo=2, pageSize=10, name=pump.
			Map<String, String> param = new HashMap<>();
			param.put("pageNo", pageNo + "");
			param.put("pageSize", pageSize + "");

			if (!StringUtils.isEmpty(parent)) {
				param.put("enterpriseTypePid", parent);
			}
			if (!StringUtils.isEmpty(child)) {
				param.put("enterpriseTypeId", child);
			}
			if (!StringUtils.isEmpty(regulationParent)) {
				param.put("typePid", regulationParent);
			}
			if (!StringUtils.isEmpty(regulationChild)) {
				param.put("typeId", regulationChild);
			}
			if (!StringUtils.isEmpty(name)) {
				param.put("name", name);
			}

			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/regulation/list";
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(OperatingInstructionActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					// The refresh indicator and dialog are closed on failure too, and pageNo is
					// left unchanged, so pulling again retries the same page.
					mPullToRefreshListView.onRefreshComplete();
					mDialog.stopLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 对返回的数据的处理
	 * 
	 * @param response
	 */
	protected void handleSuccessResponse(String response) {
		// Both indicators are closed first, so they end even when the response is empty or cannot
		// be parsed.
		mPullToRefreshListView.onRefreshComplete();
		mDialog.stopLoadingDialog();
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
		} else {
			// 数据基本能返回
			JSONObject resultJsonObj;
			try {
				resultJsonObj = JSON.parseObject(response);
				// 判断服务器返回的对象中的状态码是否为"-100"(成功)
				if ("-100".equals(resultJsonObj.getString("returnCode"))) {
					// 数据成功返回
					String criterion = new org.json.JSONObject(resultJsonObj.getString("data")).getString("Regulation");
					pageNo++;
					if (criterion != null) {
						List<Regulation> list = JSON.parseArray(criterion, Regulation.class);
						// Items are appended rather than replaced, which lets pull-up paging build
						// one growing list.
						mList.addAll(list);
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();
						mDialog.stopLoadingDialog();
					} else {
						Toast.makeText(OperatingInstructionActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(OperatingInstructionActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
				Toast.makeText(OperatingInstructionActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// slidingMenu内的查询
		case R.id.search_btn:
			// Starts a new query from page 1 with the list emptied, then closes the menu, the same
			// as btn_search.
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
			// 显示高级查询界面
			mSlidingMenu.showMenu(true);
			break;
		case R.id.btn_search:
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		// Only the widgets are reset and no request is sent; the stored ids change only if the
		// spinner module reports the new selections through onClick(Spinner, String).
		case R.id.btn_clear:
			mInputnameET_sliding.setText("");
			mSpinnerVocationParent.setSelection(0);
			mSpinnerTypeParent.setSelection(0);
			break;

		}

	}

	@Override
	public void onClick(Spinner spinner, String spinnerId) {

		// Matched on the spinner's view id, so each of the four spinners writes its own filter
		// field and any other spinner is ignored.
		switch (spinner.getId()) {
		case R.id.dailycheck_type_parent:
			regulationParent = spinnerId;
			break;
		case R.id.dailycheck_type_child:
			regulationChild = spinnerId;
			break;
		case R.id.dailycheck_vocation_parent:
			parent = spinnerId;
			break;
		case R.id.dailycheck_vocation_child:
			child = spinnerId;
			break;
		}

	}
}
