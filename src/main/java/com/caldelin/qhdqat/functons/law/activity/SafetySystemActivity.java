/*
 * Shows a paged, pull-to-refresh list of safety-system entries fetched by POST, filtered from a
 * right-side sliding menu. The name keyword is read from its text box on each request. The type
 * and the parent and child industry filters are kept in fields that only the spinner callback
 * sets. handleSuccessResponse appends each page to mList and advances pageNo; a header pull or a
 * search clears the list and goes back to page 1. initView must run before initData, because the
 * first request reads the keyword view and drives the list and the dialog.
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
import com.caldelin.qhdqat.functons.law.adapter.SafetySystemAdapter;
import com.caldelin.qhdqat.functons.law.bean.SafetySystem;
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

public class SafetySystemActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp{
	private static final String TAG = "LawActivity";
	private TextView mTitleView;
	private SlidingMenu mSlidingMenu; 
	private TextView mRightBtn;
	private TextView mBack;
	private EditText mInputnameET_sliding;
	private ImageButton mImageBtnSearch;
	private Button btn_search;
	private Button btn_clear;
	private LinearLayout layout_search;
	
	private SafetySystemAdapter adapter;
	private PullToRefreshListView mPullToRefreshListView;
	private CaldelinLoadingDialog mDialog;
	
	private RequestQueue mRequestQueue;
	
	private Spinner mSpinnerType;
	private Spinner mSpinnerVocationParent;
	private Spinner mSpinnerVocationChild;
	
	/**
	 * Filters sent only when non-empty. Only onClick(Spinner, String) changes the first three, and
	 * postRequest overwrites name from the text box on each call.
	 */
	private String criterionType;// 上传的参数
	private String parent;// 上传的参数
	private String child; // 上传的参数
	private String name; // 上传的参数
	
	/**
	 * Adapter's backing list: appended to per page, cleared on a fresh search or header pull.
	 */
	private List<SafetySystem> mList = new ArrayList<SafetySystem>();
	/**
	 * Next page to send. It starts at 1 and is incremented after each "-100" reply, so the first
	 * load sends 1 and a footer pull then asks for 2.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_safety);
	}

	@Override
	public void initView() {
		initWidgets();
		// Runs after initWidgets, because the menu is given layout_search, which initWidgets
		// inflates.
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
		mSlidingMenu.setMenu(layout_search);//滑动的菜单
	}

	private void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView)  findViewById(R.id.title_tv);
		mTitleView.setText("安全制度");
		/** 高级查询 */
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		adapter = new SafetySystemAdapter(this,mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A header pull resets to page 1 and empties the list before requesting. A footer
				// pull requests the current pageNo, and the reply is appended.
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
		
		/** High level query sliding */
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_safetysystem,null);
		mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
	    btn_search = (Button) layout_search.findViewById(R.id.btn_search);
	    btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
	    
	    btn_search.setOnClickListener(this);
	    btn_clear.setOnClickListener(this);
	    
	    mInputnameET_sliding = (EditText)layout_search.findViewById(R.id.search_view);//获取搜索框的输入的内容
	    mInputnameET_sliding.setHint("请输入安全制度名称关键字");
	    
	    mSpinnerType = (Spinner) layout_search.findViewById(R.id.dailycheck_type);
	    mSpinnerVocationParent  = (Spinner) layout_search.findViewById(R.id.dailycheck_vocation_parent); 
	    mSpinnerVocationChild  = (Spinner) layout_search.findViewById(R.id.dailycheck_vocation_child); 
	    initSpinner();
	    
	}
	
	private void initSpinner() {
		SpinnerModule spinnerModule = new SpinnerModule(this, this);
		// 安全制度类型
		List<BelongBean> list = (List<BelongBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable("/aqpt/safetySystemType/list");
		spinnerModule.SpinnerType(mSpinnerType, list);
	    // 所属行业
		spinnerModule.SpinnerVocationLinkage(mSpinnerVocationParent, mSpinnerVocationChild);
    }

	@Override
	public void initData() {
		// The queue is created before the first request; onDestroy stops it only when it exists.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();
	}

	private void postRequest() {
		mDialog.startLoadingDialog();
		// 获取文本框
		name = mInputnameET_sliding.getText().toString();
		try {
			Map<String, String> param = new HashMap<String, String>();
			param.put("pageNo",pageNo + "");
			param.put("pageSize", pageSize + "");
			// Fields map to server keys: criterionType to typeId, parent to enterpriseTypePid,
			// child to enterpriseTypeId.
			if (!StringUtils.isEmpty(criterionType)) {
				param.put("typeId", criterionType);
			}
			if(!StringUtils.isEmpty(parent)) {
				param.put("enterpriseTypePid", parent);
			} 
			if (!StringUtils.isEmpty(child)) {
				param.put("enterpriseTypeId", child);
			} 
			if (!StringUtils.isEmpty(name)) {
				param.put("name", name);
			} 
			
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/safetySystem/list";
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
				@Override
		        public void onResponse(String response) {
					handleSuccessResponse(response);
		        }
				
		        @Override
		        public void onErrorResponse(VolleyError error) {
					// A network error still ends the refresh and the dialog, so the user can pull
					// again.
					Toast.makeText(SafetySystemActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					mPullToRefreshListView.onRefreshComplete();
					mDialog.stopLoadingDialog();
		        }
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * returnCode "-100" is the only success case; rows come from the "SafetySystem" entry of data.
	 * An empty body is logged and adds no rows.
	 */
	protected void handleSuccessResponse(String res) {
		// The refresh and dialog stop before any parsing, so an empty body, a failed code or a
		// parse error all leave the screen idle.
		mPullToRefreshListView.onRefreshComplete();
		mDialog.stopLoadingDialog();
		if(StringUtils.isEmpty(res)) {
			Log.i(TAG, "获取数据为空!");
		} else {
			try {
				JSONObject resultJsonObj = JSON.parseObject(res);// 注意一点，json串一定要规范，特别是标点符合，一定要是json的标准。
				String result = resultJsonObj.getString("returnCode");
				if("-100".equals(result)) {
					org.json.JSONObject jsonObject = new org.json.JSONObject(resultJsonObj.getString("data"));
					// org.json's getString throws when "SafetySystem" is absent; the broad catch
					// below handles that.
					String mInformation = jsonObject.getString("SafetySystem");
					// Incremented before the null check, so every "-100" reply advances the page.
					pageNo++;
					if(null != mInformation) {
						List<SafetySystem> list = JSON.parseArray(mInformation, SafetySystem.class);
						mList.addAll(list);
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(SafetySystemActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(SafetySystemActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			// The search icon and btn_search both start from page 1 with the current filters and
			// then close the menu.
			pageNo= 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.right_btn:
			mSlidingMenu.showMenu(true);
			break;
		case R.id.btn_search:
			pageNo= 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		// Resets the keyword, type and parent industry inputs without sending a request.
		case R.id.btn_clear:
			mInputnameET_sliding.setText("");
			mSpinnerType.setSelection(0);
			mSpinnerVocationParent.setSelection(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(Spinner spinner, String item) {
		// Stores each spinner's item as given. Any value that is not empty is sent on the next
		// request.
		switch (spinner.getId()) {
		case R.id.dailycheck_type:
			criterionType = item;
			break;
		case R.id.dailycheck_vocation_parent:
			parent = item;
			break;
		case R.id.dailycheck_vocation_child:
			child = item;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded in case initData never created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}
}
