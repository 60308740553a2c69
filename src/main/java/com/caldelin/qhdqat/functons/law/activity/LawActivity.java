/*
 * Shows a paged, filterable list of legal documents fetched from a server, with the search form
 * placed in a right-side sliding menu. Each request reads the filter values, posts them together
 * with the page number, and appends the returned documents to mList, which the adapter displays.
 * Pulling down on the list, or starting a search, resets to page 1 and clears the list. Pulling up
 * fetches the next page. The two spinners report their selections through onClick(Spinner,
 * String), which stores them in fields that the next request reads.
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
import com.caldelin.qhdqat.functons.law.adapter.LawAdapter;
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
 * 
 * 安全法律法规
 *
 */
public class LawActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp {
	private static final String TAG = "LawActivity";//打印的log
	private PullToRefreshListView mPullToRefreshListView;
	private LawAdapter adapter;
	/**
	 * The single list the adapter shows. It is cleared when the list is reloaded or a search
	 * starts, and it grows by one page for each successful response.
	 */
	private List<LawDocument> mList=new ArrayList<LawDocument>();
	private TextView mTitleView; //标题
	private TextView mRightBtn; //高级查询按钮
	private TextView mBack;                   //返回按钮
	//API
	private int pageNo = 1,pageSize = 10;
	private TextView mTvStartTime,mTvEndTime;
	private RequestQueue mRequestQueue;//请求队列
	private CaldelinLoadingDialog mDialog;    //加载框
	
	//SlidingMenu
	private SlidingMenu mSlidingMenu;
	private LinearLayout layout_search;
	private ImageButton mImageBtnSearch;
	private EditText mInputnameET_sliding;
	private EditText mInputDocSn;
	private Button btn_search,btn_clear;
	
	private Spinner mSpinnerType,mSpinnerTime;
	/**
	 * Only ajjgType and docStatus are kept between requests; they are set by the spinner callback.
	 * name, the dates and docSn are read again from their views in each postRequest.
	 */
	private String name,dateStart,dateEnd,ajjgType,docStatus,docSn;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_law);
	}

	@Override
	public void initView() {
		// initWidgets must run first, because it inflates layout_search, which initSlidingMenu
		// then installs as the menu.
		initWidgets();
		initSlidingMenu();
	}
	
	/**
	 * 初始化滑动菜单
	 */
	private void initSlidingMenu() {
		// 滑动栏
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		// Attaches the menu to this activity's content so the search form slides in from the right
		// edge, which setMode chose.
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		mSlidingMenu.setMenu(layout_search);
	}

	/**
	 * 初始化控件
	 */
	private void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView)findViewById(R.id.title_tv);
		mTitleView.setText("法律");
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		adapter=new LawAdapter(this, mList);
		mPullToRefreshListView=(PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));//没有数据时显示
		// BOTH enables the header pull and the footer pull. The listener below tells them apart
		// with isHeaderShown.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A header pull starts over at page 1 with an empty list. A footer pull keeps
				// pageNo, which the last successful response already moved to the next page.
				if (refreshView.isHeaderShown()) {
					pageNo = 1;
					mList.clear();
					adapter.notifyDataSetChanged();
					postRequest();
				}else{
					postRequest();
				}
			}
		});
		
		//SlidingMenu
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_law, null);
		 mImageBtnSearch=(ImageButton) layout_search.findViewById(R.id.search_btn);
		 mImageBtnSearch.setOnClickListener(this);
		 btn_search=(Button) layout_search.findViewById(R.id.btn_search);
		 btn_clear=(Button) layout_search.findViewById(R.id.btn_clear);
		 btn_search.setOnClickListener(this);
		 btn_clear.setOnClickListener(this);
		 mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
		 mInputnameET_sliding.setHint("请输入法律关键字");
		 mInputDocSn=(EditText) layout_search.findViewById(R.id.search_view_fat);
		 mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
		 mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
		 // Both date fields get the same date-picker behaviour, shown through this activity's
		 // fragment manager; postRequest reads their text as the date range.
		 DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
		 DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
		 mSpinnerType = (Spinner) layout_search.findViewById(R.id.dailycheck_type);
		 mSpinnerTime = (Spinner) layout_search.findViewById(R.id.dailycheck_sx);
		 initSpinner();
	}

	/**
	 * 初始化SpinnerView
	 */
	@SuppressWarnings("unchecked")
	private void initSpinner() {
		SpinnerModule module = new SpinnerModule(this, this);
		List<String> listTime = new ArrayList<String>();
		// Index 0 is the placeholder, and onClick(Spinner, String) turns it into a null docStatus
		// so no status filter is sent. The clear button resets both spinners to this index.
		listTime.add("请选择");
		listTime.add("有效");
		listTime.add("失效");
		listTime.add("尚未生效");
		module.SpinnerString(mSpinnerTime, listTime);
		
		// The department-type choices come from a serialized list restored from shared preferences
		// under this key, not from a request made here.
		List<BelongBean> listType=(List<BelongBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable("/aqpt/ajjgType/list");
		module.SpinnerType(mSpinnerType, listType);
	}

	@Override
	protected void onDestroy() {
		// Stops the queue created in initData when the screen goes away; the check covers the case
		// where initData never ran.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void initData() {
		// The queue and the dialog must exist before the first postRequest, which uses both.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog= new CaldelinLoadingDialog(this);
		postRequest();
	}
	
	/**
	 * 获取网络数据
	 */
	private void postRequest() {
		// The dialog is closed again in the error callback and at the end of
		// handleSuccessResponse.
		mDialog.startLoadingDialog();
		// Filters are read from the sliding-menu views at the moment of the request, so text typed
		// but not yet searched is still sent on a later pull.
		name=mInputnameET_sliding.getText().toString();
		dateStart=mTvStartTime.getText().toString();
		dateEnd=mTvEndTime.getText().toString();
		docSn=mInputDocSn.getText().toString();
		try {
			Map<String, String> param = new HashMap<String, String>();
			// Every request carries the fixed type "1" and the paging values as strings, for
			// example pageNo 2 and pageSize 10. Filters below are added only when they are
			// non-empty.
			param.put("type", "1");
			param.put("pageNo", pageNo +"");
			param.put("pageSize", pageSize +"");
			// A stored type equal to the placeholder text means that no type was chosen, so no
			// type filter is sent.
			if (!StringUtils.isEmpty(ajjgType)&&!ajjgType.equals("请选择")) {
				param.put("ajjgType", ajjgType);// 部门类别
			}
			if (!StringUtils.isEmpty(name)) {
				param.put("name", name);// 法律名称
			}
			if (!StringUtils.isEmpty(dateStart)) {// 开始日期
				param.put("dateStart", dateStart);
			}
			if (!StringUtils.isEmpty(dateEnd)) {// 结束日期
				param.put("dateEnd", dateEnd);
			}
			if (!StringUtils.isEmpty(docStatus)) {// 生效状态
				param.put("docStatus", docStatus);
			}
			if (!StringUtils.isEmpty(docSn)) {// 文号
				param.put("docSn", docSn);
			}
			String url = "http://203.0.113.37:9000/qhdcorpmobile//aqpt/law/list";
			VolleyUtil.post(mRequestQueue,url, param, new VolleyUtil.PostCallback() {
				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					// The error path also ends the refresh animation, so the list can be pulled
					// again.
					Toast.makeText(LawActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析网络数据
	 */
	protected void handleSuccessResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
		} else {
			try {
				// The payload has two levels. The top object carries returnCode and a "data"
				// string. "data" is parsed again with org.json, and its "LawDocument" entry is
				// parsed by fastjson as an array of LawDocument.
				JSONObject resultJsonObj = JSON.parseObject(response);
				if ("-100".equals(resultJsonObj.getString("returnCode"))) {
					org.json.JSONObject jsonObject = new org.json.JSONObject(resultJsonObj.getString("data"));
					String s = jsonObject.getString("LawDocument");
					// pageNo advances whenever the returnCode matches. For example, the first load
					// asks for page 1, and once its response arrives pageNo is 2, so the next
					// footer pull asks for page 2.
					pageNo++;
					if (s != null) {
						List<LawDocument> list = JSON.parseArray(s, LawDocument.class);
						// Items are appended, so earlier pages stay visible; only a header pull or
						// a search clears the list first.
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
			}
		}
		// Reached on every path, including an empty response, so the dialog and the refresh
		// indicator are always closed here.
		mDialog.stopLoadingDialog();
		mPullToRefreshListView.onRefreshComplete();
	}
	
	/**
	 * 处理Click点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn://开始搜索
			// The search icon and the search button both start a new search from page 1 with the
			// current filters, then close the open menu.
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.left_btn://返回
			finish();
			break;
		case R.id.right_btn://slidingmenu弹出
			mSlidingMenu.showMenu(true);
			break;
		case R.id.btn_search://开始搜索
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.btn_clear://清空搜索
			// Clearing only resets the form; it sends no request.
			mInputnameET_sliding.setText("");
			mInputDocSn.setText("");
			mTvStartTime.setText("");
			mTvEndTime.setText("");
			mSpinnerTime.setSelection(0);
			mSpinnerType.setSelection(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(Spinner spinner, String id) {
		switch (spinner.getId()) {
		case R.id.dailycheck_type:
			ajjgType=id;
			break;
		case R.id.dailycheck_sx:
			// For example, choosing the placeholder stores null, so postRequest omits docStatus.
			// Choosing any other entry stores it as the status filter.
			if(!id.equals("请选择")){
				docStatus = id;
			}else{
				docStatus = null;
			}
			break;
		default:
			break;
		}
	}
}
