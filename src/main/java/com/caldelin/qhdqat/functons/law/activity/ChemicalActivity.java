/*
 * Shows a paged list of hazardous chemicals fetched by HTTP POST, with a right-hand sliding menu
 * holding a keyword box and three filter spinners. initView builds the widgets and then the
 * sliding menu, and initData creates the request queue and loading dialog before the first
 * request. postRequest sends the current page number, the keyword and the filter fields, which
 * onClick(Spinner, String) fills in. handleSuccessResponse appends each page to the shared list
 * and advances pageNo. Pull-down and both search buttons reset to page 1 and empty the list first,
 * while pull-up fetches the next page.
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
import com.caldelin.qhdqat.functons.law.adapter.ChemicalAdapter;
import com.caldelin.qhdqat.functons.law.bean.ChemicalView;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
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
 * 危险化学品
 */
public class ChemicalActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp{
	private static final String TAG = "LawActivity";
	
	private TextView mBack, mTitleView;
	private TextView mRightBtn;
	private SlidingMenu mSlidingMenu;
	private LinearLayout layout_search;
	private EditText mInputnameET_sliding;
	private ImageButton mImageBtnSearch;
	private Button btn_search,btn_clear;
	private Spinner mSpnChemicalsParent,mSpnChemicalsChild;
	private Spinner mSpnType;
	private PullToRefreshListView mPullToRefreshListView;
	private ChemicalAdapter adapter;
	/**
	 * Backing list shared with the adapter: it is cleared on each reset and appended to on each
	 * successful page, so the adapter always shows this same object.
	 */
	private List<ChemicalView> mList = new ArrayList<ChemicalView>();
	/**
	 * Page index sent to the server, starting at 1; it goes up by one after each successful
	 * response and is reset to 1 by pull-down or either search button.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	/**
	 * Filter values; name is re-read from the text box on every request, the other three are set
	 * only by the spinner callback, and any that are empty are left out of the request.
	 */
	private String name,parent,child,typeId;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_law_chemical);
	}

	@Override
	public void initView() {
		// initWidgets must run first, because it inflates layout_search, which initSlidingMenu
		// then passes to setMenu.
		initWidgets();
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
		mSlidingMenu.setMenu(layout_search);
	}

	private void initWidgets() {
		// 返回
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);

		// Title
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("危险化学品");
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);

		// 列表区域
		adapter = new ChemicalAdapter(this, mList);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setEmptyView(findViewById(R.id.listview_empty));
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
		// page.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A shown header means pull-down, so the list is emptied and paging restarts at 1
				// before sending; otherwise this is a pull-up, and pageNo already points at the
				// next page.
				if(refreshView.isHeaderShown()){
					pageNo = 1;
					mList.clear();
					adapter.notifyDataSetChanged();
					postRequest();
				}else {
					postRequest();
				}
			}
		});

		// 侧滑菜单
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_chemicals, null);
		mImageBtnSearch = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
		mInputnameET_sliding.setHint("请输入危险化学品关键字");
		
		mSpnChemicalsParent = (Spinner) layout_search.findViewById(R.id.dailycheck_chemicals_parent);
		mSpnChemicalsChild = (Spinner) layout_search.findViewById(R.id.dailycheck_chemicals_child);
		mSpnType = (Spinner) layout_search.findViewById(R.id.dailycheck_chemicals_searchtype);

		initSpinner();
	}
	
	private void initSpinner(){
		SpinnerModule spinnerModule = new SpinnerModule(this, this);
		spinnerModule.SpinnerChemicalsLinkage(mSpnChemicalsParent,mSpnChemicalsChild);  //化学品类别
		
		List<BelongBean> belongBeanList = new ArrayList<BelongBean>();
		// The first entry carries a null id; the others carry the code that postRequest sends as
		// searchType.
		belongBeanList.add(new BelongBean("请选择", null));
		belongBeanList.add(new BelongBean("中文名称", "1"));
		belongBeanList.add(new BelongBean("中文别名", "6"));
		belongBeanList.add(new BelongBean("英文名称", "2"));
		belongBeanList.add(new BelongBean("危险货物编号", "3"));
		belongBeanList.add(new BelongBean("CAS 编号", "4"));
		belongBeanList.add(new BelongBean("UN 编号", "5"));
		spinnerModule.SpinnerType(mSpnType,belongBeanList);

	}

	@Override
	public void initData() {
		// The queue and dialog must exist before postRequest, which uses both.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);
		postRequest();
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * 请求化学品列表
	 */
	private void postRequest() {
		// Each request shows the dialog, and both the success and error callbacks stop it.
		mDialog.startLoadingDialog();
		name = mInputnameET_sliding.getText().toString();
		try {
			Map<String, String> param = new HashMap<String, String>();
			// For example, after two successful loads pageNo is 3, so this sends pageNo=3 and
			// pageSize=10, asking for items 21 to 30.
			param.put("pageNo", String.valueOf(pageNo));
			param.put("pageSize", String.valueOf(pageSize));
			if(!StringUtils.isEmpty(name)){
				param.put("name",name);
			}
			if(!StringUtils.isEmpty(parent)){
				// The parent spinner's id goes out as typePid, the child's as typeId, and the
				// search-type id (field typeId) as searchType.
				param.put("typePid",parent);
			}
			if(!StringUtils.isEmpty(child)){
				param.put("typeId",child);
			}
			if(!StringUtils.isEmpty(typeId)){
				param.put("searchType",typeId);
			}
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/chemical/list";
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
				
				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(ChemicalActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
					// The error path also ends the pull animation and the dialog, so the list is
					// not left stuck in a loading state.
					mPullToRefreshListView.onRefreshComplete();
					mDialog.stopLoadingDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 成功相应数据处理
	 * @param response
	 */
	protected void handleSuccessResponse(String response) {
		// Loading is ended before parsing, so every outcome, including empty or rejected data,
		// stops the spinner and dialog.
		mPullToRefreshListView.onRefreshComplete();
		mDialog.stopLoadingDialog();
		if(StringUtils.isEmpty(response)){
			Log.i(TAG, "获取数据为空!");
		}else{
			try {
				JSONObject resultJsonObj = JSON.parseObject(response);  
				// Only a returnCode of "-100" is handled as success; the data field is parsed
				// again with org.json to read the ChemicalView entry as a JSON string.
				if("-100".equals(resultJsonObj.getString("returnCode"))){
					//强转org.json下的JSONObject
					org.json.JSONObject data = new org.json.JSONObject(resultJsonObj.getString("data"));
					//通过value获取对应json字符串
					String lawDocument = data.getString("ChemicalView");
					// pageNo advances before the null check, so a successful reply without a list
					// still moves paging forward.
					pageNo++;
					if(lawDocument != null){
						List<ChemicalView> list = JSON.parseArray(lawDocument, ChemicalView.class);
						// New items are appended, not replaced; for example, two pages of 10 leave
						// 20 rows.
						mList.addAll(list);
						adapter.setList(mList);
						adapter.notifyDataSetChanged();
					}else{
						Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}  
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:		//搜索按钮
			// Resets paging and empties the list so the new search starts from page 1, then closes
			// the menu.
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.left_btn:		//返回按钮
			finish();
			break;
		case R.id.right_btn:		//高级查询按钮
			mSlidingMenu.showMenu(true);
			break;
		case R.id.btn_search:		//侧滑搜索按钮
			// Same reset-and-search sequence as search_btn.
			pageNo = 1;
			mList.clear();
			adapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.btn_clear:	//清空
			// Resets only the form controls and sends no request; the cleared values take effect
			// on the next search.
			mInputnameET_sliding.setText("");
			mSpnChemicalsParent.setSelection(0);
			mSpnType.setSelection(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(Spinner spinner, String id) {
		switch (spinner.getId()) {
			case R.id.dailycheck_chemicals_parent:		//化学品大类
				parent = id;
				break;
			case R.id.dailycheck_chemicals_child:		//化学品小类
				child = id;
				break;
			case R.id.dailycheck_chemicals_searchtype:		//查询类型
				typeId = id;
				break;
			default:
				break;
			}
	}
	
}
