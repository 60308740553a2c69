/*
 * Shows a paged, pull-to-refresh list of law documents fetched by POST, with a right-side sliding
 * menu that holds the filter inputs. postRequest reads the text filters from their views on every
 * call. The spinner filters are kept in fields that only the SpinnerItemClickHelp callback
 * changes. Each reply goes to handleSuccessResponse, which appends rows to mList and advances
 * pageNo; a header pull or a search first resets pageNo to 1 and clears the list. initView must
 * run before initData, because the first request reads the filter views and drives the list and
 * the loading dialog.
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
import com.caldelin.qhdqat.functons.law.adapter.RegulationAdapter;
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

public class RegulationActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp{
	private static final String TAG = "PlaceRegulationActivity";
	private TextView mTitleView;
	private SlidingMenu mSlidingMenu; 
	private TextView mRightBtn;
	private TextView mBack;
	private EditText mInputnameET_sliding;
	private EditText mInputDocSn;
	private TextView mTvStartTime;
	private TextView mTvEndTime;
	private ImageButton mImageBtnSearch;
	private Button btn_search;
	private Button btn_clear;
	private LinearLayout layout_search;
	
	private RegulationAdapter adapter;
	private PullToRefreshListView mPullToRefreshListView;
	private CaldelinLoadingDialog mDialog;
	
	private RequestQueue mRequestQueue;
	
	private Spinner mSpinnerType;
	private Spinner mSpinnerTime;
	private Spinner mSpinnerProvince;
	private Spinner mSpinnerCity;
	private Spinner mSpinnerMinistries;
	
	/**
	 * Filter values sent with each request; postRequest leaves out any that are empty or null.
	 */
	private String ajjgType;// 上传参数
	private String name;
	private String dateStart;
	private String dateEnd;
	private String docStatus;
	private String docSn;
	private String province;
	private String city;
	private String ministries;
	
	/**
	 * Backing list shared with the adapter: cleared on a fresh search or header pull, appended to
	 * on each successful page.
	 */
	private List<LawDocument> mList = new ArrayList<LawDocument>();
	/**
	 * Next page to request. It starts at 1, is set back to 1 by a header pull or a search, and is
	 * incremented after each "-100" reply. For example, the first load sends 1 and leaves 2 for
	 * the next footer pull.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_regulation);
	}

	@Override
	public void initView() {
		initWidgets();
		// Must follow initWidgets, because the menu content is the layout_search view that
		// initWidgets inflates.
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
		mTitleView.setText("部门规章");
		/** 高级查询 */
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		adapter = new RegulationAdapter(this,mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		// BOTH allows a header pull (reload) and a footer pull (next page); the listener tells
		// them apart with isHeaderShown.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A header pull starts over: clearing before the request makes the reply land in
				// an empty list. A footer pull keeps pageNo and the list, so the reply is appended
				// as the next page.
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
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_regulation,null);
		mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
	    btn_search = (Button) layout_search.findViewById(R.id.btn_search);
	    btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
	    
	    btn_search.setOnClickListener(this);
	    btn_clear.setOnClickListener(this);
	    
	    mInputnameET_sliding = (EditText)layout_search.findViewById(R.id.search_view);//获取搜索框的输入的内容
	    mInputnameET_sliding.setHint("请输入法律关键字");
	    
	    mInputDocSn = (EditText) layout_search.findViewById(R.id.search_view_fat); 
	    mTvStartTime = (TextView) layout_search.findViewById(R.id.tv_startTime); 
	    mTvEndTime = (TextView) layout_search.findViewById(R.id.tv_endtime);
	    
	    // postRequest reads these two fields' text as dateStart and dateEnd, so any text they hold
	    // becomes a date filter.
	    DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
	    DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
	    
	    mSpinnerType = (Spinner) layout_search.findViewById(R.id.dailycheck_type);
	    mSpinnerTime  = (Spinner) layout_search.findViewById(R.id.dailycheck_sx); 
	    mSpinnerProvince  = (Spinner) layout_search.findViewById(R.id.dailycheck_province); 
	    mSpinnerCity  = (Spinner) layout_search.findViewById(R.id.dailycheck_city); 
	    mSpinnerMinistries = (Spinner) layout_search.findViewById(R.id.dailycheck_ministries);
	    initSpinner();
	    
	}
	
	private void initSpinner() {
		SpinnerModule spinnerModule = new SpinnerModule(this, this);
		// 生效区间
		List<String> mList1 = new ArrayList<String>();
		mList1.add("请选择");
		mList1.add("有效");
		mList1.add("失效");
		mList1.add("尚未生效");
		spinnerModule.SpinnerString(mSpinnerTime, mList1);
		// The list is restored from what was stored under this key; the unchecked cast assumes a
		// List<BelongBean> was saved there.
		List<BelongBean> listType = (List<BelongBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable("/aqpt/ajjgType/list");
		spinnerModule.SpinnerType(mSpinnerType, listType);
	    // 所在地查询
		spinnerModule.SpinnerDistrictLinkage(mSpinnerProvince, mSpinnerCity,"");
		// 制定部门查询
		List<BelongBean> listDepart = (List<BelongBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable("/aqpt/department/list");
		// The ministries spinner gets its own SpinnerModule, which also reports selections to this
		// activity's onClick(Spinner, String).
		new SpinnerModule(this, this).SpinnerType(mSpinnerMinistries, listDepart);
    }

	@Override
	public void initData() {
		// The queue created here is stopped in onDestroy; the first page is requested at once.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();
	}

	private void postRequest() {
		// The dialog started here is stopped by whichever callback handles the reply.
		mDialog.startLoadingDialog();
		// 获取文本框
		name = mInputnameET_sliding.getText().toString();
		dateStart = mTvStartTime.getText().toString();
		dateEnd = mTvEndTime.getText().toString();
		docSn = mInputDocSn.getText().toString();
		try {
			Map<String, String> param = new HashMap<String, String>();
			// Every request from this screen carries type "11".
			param.put("type", "11");
			param.put("pageNo",pageNo + "");
			param.put("pageSize", pageSize + "");
			// The placeholder is filtered out here because onClick stores ajjgType exactly as
			// received.
			if (!StringUtils.isEmpty(ajjgType) && !ajjgType.equals("请选择")) {
				param.put("ajjgType", ajjgType);
			}
			if(!StringUtils.isEmpty(name)) {
				param.put("name", name);
			} 
			if (!StringUtils.isEmpty(dateStart)) {
				param.put("dateStart", dateStart);
			} 
			if(!StringUtils.isEmpty(dateEnd)) {
				param.put("dateEnd", dateEnd);
			} 
			if(!StringUtils.isEmpty(docStatus)) {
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
			if (!StringUtils.isEmpty(ministries)) {
				param.put("depId", ministries);
			} 
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/law/list";
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
				@Override
		        public void onResponse(String response) {
					handleSuccessResponse(response);
		        }
				
		        @Override
		        public void onErrorResponse(VolleyError error) {
					// On a network error the dialog and the refresh indicator still stop, so the
					// list can be pulled again.
					Toast.makeText(RegulationActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
					mPullToRefreshListView.onRefreshComplete();
		        }
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only returnCode "-100" is treated as success. In that case data holds a JSON object whose
	 * "LawDocument" entry is the array of rows. An empty body is logged and ends the loading state.
	 */
	protected void handleSuccessResponse(String res) {
		if(StringUtils.isEmpty(res)) {
			Log.i(TAG, "获取数据为空!");
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		} else {
			try {
				JSONObject resultJsonObj = JSON.parseObject(res);// 注意一点，json串一定要规范，特别是标点符合，一定要是json的标准。
				String result = resultJsonObj.getString("returnCode");
				if("-100".equals(result)) {
					// data arrives as a string and is parsed again with org.json. Its getString
					// throws JSONException when "LawDocument" is missing, and the catch below
					// handles that.
					org.json.JSONObject jsonObject = new org.json.JSONObject(resultJsonObj.getString("data"));
					String mInformation = jsonObject.getString("LawDocument");
					// pageNo advances before the null check, so a "-100" reply moves to the next
					// page even if it adds no rows.
					pageNo++;
					if(null != mInformation) {
						List<LawDocument> list = JSON.parseArray(mInformation, LawDocument.class);
						mList.addAll(list);
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();
						
					} else {
						Toast.makeText(RegulationActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(RegulationActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException | com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
			// Runs after both branches and after a caught parse error, so every non-empty reply
			// ends the loading state.
			mDialog.stopLoadingDialog();
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The image button and btn_search do the same thing: restart from page 1 with the current
		// filters, then close the menu.
		case R.id.search_btn:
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
		// Only resets the inputs and sends no request; the cleared filters apply on the next
		// search or pull.
		case R.id.btn_clear:
			mInputnameET_sliding.setText("");
			mInputDocSn.setText("");
			mTvStartTime.setText("");
			mTvEndTime.setText("");
			mSpinnerTime.setSelection(0);
			mSpinnerType.setSelection(0);
			mSpinnerProvince.setSelection(0);
			mSpinnerCity.setSelection(0);
			mSpinnerMinistries.setSelection(0);
			break;	
		default:
			break;
		}
	}

	@Override
	public void onClick(Spinner spinner, String item) {
		// Routes the picked item into the matching filter field. docStatus becomes null on the
		// placeholder, so postRequest omits it; the other fields store the item as given.
		switch (spinner.getId()) {
		    case R.id.dailycheck_type:
			    ajjgType = item;
			    break;
		    case R.id.dailycheck_sx :
        		if (!item.equals("请选择")) {
        			docStatus = item;
                } else {
                	docStatus = null;
                }
        	    break;
		    case R.id.dailycheck_province :
			    province = item;
		        break;
		    case R.id.dailycheck_city:
			    city = item;
		        break;
		    case R.id.dailycheck_ministries:
		    	ministries = item;
				break;
		    default:
			    break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Assumes initData has already created the queue.
		mRequestQueue.stop();
	}
}
