/*
 * Shows a list of major-hazard records fetched from a server, with a right-side sliding menu that
 * holds the filters: a date range, a description keyword and a rectification-status spinner.
 * initView builds the widgets before the sliding menu, because the menu uses the search layout
 * that initWidgets inflates. initData creates the Volley queue and sends a first request before it
 * fills the spinner. postRequest sends the logged-in user's corp id and phone plus whichever
 * filters are set, and handleSuccessResponse parses the reply into the adapter's list. The spinner
 * callback stores the chosen status in typeId, which the next request reads.
 */
package com.caldelin.qhdqat.functons.bighidden.activity;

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
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.bighidden.adapter.BigHiddenHomeAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
import com.caldelin.qhdqat.utils.DialogDateUtil;
import com.caldelin.qhdqat.widget.SpinnerModule;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重大隐患整改
 * 
 * */
public class BigHiddenHomeActiviity extends BaseActivity implements
		View.OnClickListener, SpinnerItemClickHelp {

	private TextView mBack;
	private TextView mTitleView;
	private TextView mRightBtn;
	private ListView mListView;
	/**
	 * Built over mList, so clearing mList and notifying empties the visible list before a new
	 * reply arrives.
	 */
	private BigHiddenHomeAdapter adapter;

	private SlidingMenu mSlidingMenu;
	private LinearLayout layout_search;
	private EditText mInputnameET_sliding;
	private ImageButton mImageBtnSearch;
	private TextView mTvStartTime;
	private TextView mTvEndTime;
	private Spinner mSpinnerTpye;
	
	private Button btn_search;
	private Button btn_clear;

	private RequestQueue mRequestQueue;
	private List<ZczbYh> mList=new ArrayList<ZczbYh>();
	private CaldelinLoadingDialog mDialog;

	/**
	 * Status id from the spinner ("1", "2" or "3"), or null for the placeholder; it is sent as
	 * yhIsZg only when non-empty.
	 */
	private String typeId;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_bighidden_home);
	}

	@Override
	public void initView() {
		initWidgets();
		// Must run after initWidgets, since setMenu below needs layout_search to be inflated
		// already.
		initSlidingMenu();
	}

	/**
	 * 初始化侧滑菜单
	 * */
	private void initSlidingMenu() {
		mSlidingMenu = new SlidingMenu(this);
		// The menu slides in from the right and can be dragged open from anywhere on the screen.
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		mSlidingMenu.setMenu(layout_search);
	}

	/**
	 * 初始化控件
	 * */
	private void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);

		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);

		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("重大隐患");

		// Inflated without a parent because it becomes the sliding menu's content, so its widgets
		// are looked up through layout_search rather than the activity.
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_slidingmenu_right_bighidden, null);
		mImageBtnSearch = (ImageButton) layout_search
				.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
		mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime);
		mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
		DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
		DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
		
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		
		
		mInputnameET_sliding = (EditText) layout_search
				.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入隐患描述关键字");
		mSpinnerTpye = (Spinner) layout_search
				.findViewById(R.id.dailycheck_inputType);
		
		adapter	= new BigHiddenHomeAdapter(this, mList);
		mListView = (ListView) findViewById(R.id.listview);
		mListView.setDivider(null);
		mListView.setAdapter(adapter);
		// The empty view shows whenever the adapter has no rows, e.g. before the first reply or
		// right after a search clears the list.
		mListView.setEmptyView(findViewById(R.id.xlistview_empty));
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		// On this first call the date fields and keyword are blank and typeId is null, so only
		// corpId and userName are posted.
		postRequest();
		SpinnerModule module = new SpinnerModule(this, this);
		List<BelongBean> mListType = new ArrayList<BelongBean>();
		// The placeholder's null id means picking it leaves yhIsZg out of the request.
		mListType.add(new BelongBean("请选择", null));
		mListType.add(new BelongBean(
				"未整改", "1"));
		mListType
				.add(new BelongBean("整改中", "2"));
		mListType
				.add(new BelongBean("已整改", "3"));
		module.SpinnerType(mSpinnerTpye, mListType);
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers so no more queued requests are processed once the activity
		// is gone.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	private void postRequest() {
		
		// A fresh dialog is made per request; each path through both callbacks stops it.
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		Map<String, String> param = new HashMap<String, String>();
		// String concatenation turns each user value into text, so a null value is sent as the
		// text "null".
		param.put("corpId", AppContext.user.getCorpId() + "");
		param.put("userName", AppContext.user.getMobilePhone() + "");
		String startTime = mTvStartTime.getText().toString();
		// Each filter is added only when non-empty, so a cleared field removes that constraint
		// instead of sending a blank value.
		if(StringUtils.isNotEmpty(startTime)){
			param.put("yhFxTimeBegin", startTime);
		}
		String endTime = mTvEndTime.getText().toString();
		if(StringUtils.isNotEmpty(endTime)){
			param.put("yhFxTimeEnd", endTime);
		}
		String inputnameET_sliding = mInputnameET_sliding.getText().toString();
		if(StringUtils.isNotEmpty(inputnameET_sliding)){
			param.put("yhQk", inputnameET_sliding);
		}
		if(StringUtils.isNotEmpty(typeId)){
			param.put("yhIsZg", typeId);
		}
		String url ="http://203.0.113.1:9000/qhdcorpmobile/wcl/big/yh/data";
		// Only the fixed parameters are logged; the filters are not part of this line.
		Log.i("url", url+"?corpId="+ AppContext.user.getCorpId()
				+ "&userName=" + AppContext.user.getMobilePhone());
		VolleyUtil.post(mRequestQueue, url, param,
				new VolleyUtil.PostCallback() {

					@Override
					public void onResponse(String response) {
						handleSuccessResponse(response);
						
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error only the dialog closes; the list keeps whatever it
						// held, which is empty if a search cleared it.
						mDialog.stopLoadingDialog();
					}
				});
	}
	protected void handleSuccessResponse(String response) {
		// An empty reply just closes the dialog, with no message.
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView = JSON.parseObject(
					response, JsonView.class);
			String code = jsonView.getReturnCode();
			// Only the return code "-100" counts as success; any other code shows a toast and
			// leaves the list unchanged.
			if (!"-100".equals(code)) {
				mDialog.stopLoadingDialog();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			} else {
				try {
					JSONObject object = new JSONObject(jsonView
							.getData().toString());
					if (object != null) {
						// The data object must have a "ZczbYh" key holding a JSON array; getString
						// throws JSONException when the key is missing, which is caught below.
						String ZczbYh1 = object.getString("ZczbYh");
						// mList now points at the newly parsed list, which is handed to the
						// adapter by setList.
						mList = JSON.parseArray(ZczbYh1,ZczbYh.class);
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reached after both a parse and a caught JSONException, so the dialog closes
				// either way.
				mDialog.stopLoadingDialog();
			}

		} else {
			mDialog.stopLoadingDialog();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The icon and the search button do the same thing: clear, re-query and close the menu.
		case R.id.search_btn:
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			// These buttons are only reachable while the menu is open, so toggling closes it.
			mSlidingMenu.toggle(true);
			break;
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			mSlidingMenu.showMenu(true);
			break;
		case R.id.btn_search:
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.btn_clear:
			// Clearing only resets the inputs and starts no request; the next search uses the
			// cleared values.
			mInputnameET_sliding.setText("");
			mTvStartTime.setText("");
			mTvEndTime.setText("");
			mSpinnerTpye.setSelection(0);
			break;
		default:
			break;
		}
	}

	/**
	 * spinner选中事件
	 * */
	@Override
	public void onClick(Spinner s, String id) {
		// Called by SpinnerModule on selection; only the status spinner is handled, others are
		// ignored.
		switch (s.getId()) {
		case R.id.dailycheck_inputType:
			typeId = id;
			break;
		default:
			break;
		}

	}
}
