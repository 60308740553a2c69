/*
 * Shows a paged, filterable list of check tables fetched from the server, next to a second list
 * restored from saved preferences. Setup runs setRootView, then initView (widgets, then the
 * right-side sliding menu), then initData, which creates the request queue, starts the cascading
 * factory, workshop and team spinner loads, fills the checked-state spinner locally, fetches check
 * levels and requests the first page. Spinner listeners write the selected keys into fields, and
 * postRequest reads those fields to build its parameters. handleSuccessResponse parses the reply
 * and hands the rows to displayData, which appends them to mList behind the list adapter. Search,
 * refresh and load-more each set pageNo before calling postRequest, and failed or empty pages step
 * it back.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.zczb.adapter.RepDailyCheckItemAdapter;
import com.caldelin.qhdqat.homepage.adapter.DailyCheckItemAdapter;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageAdapter;
import com.caldelin.qhdqat.homepage.adapter.SpinnerListAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.CheckLevelBean;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTable;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择检查表
 * 
 */
public class CreateCheckTabelActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Empty-state view for the paged list, which the list shows by itself when the adapter has no
	 * rows.
	 */
	private TextView mImageView;
	private ImageButton mSearchView;
	private ImageButton mSearchView_sliding;	
	/**
	 * mInputC, mInputJ and mInputB form a cascade of factory, workshop and team, and a selection
	 * in one level loads the next.
	 */
	private Spinner mInputC;
	private Spinner mInputJ;
	private Spinner mInputB;
	/**
	 * Checked-state filter inside the sliding menu; its selected key goes to typeId.
	 */
	private Spinner mInputType;
	// -----侧滑菜单-------
	private SlidingMenu mSlidingMenu;
	/**
	 * Inflated separately and handed to the sliding menu, so views inside it must be found through
	 * this layout, not through the activity.
	 */
	private LinearLayout layout_search;
	private Spinner mInputlevel;
	private EditText mInputnameET;

	/**
	 * Name box inside the sliding menu, read by btn_search; mInputnameET is the box on the main
	 * screen.
	 */
	private EditText mInputnameET_sliding;
	/**
	 * Tag of the chosen check level; it stays null until the level list arrives from the server
	 * and a selection is reported.
	 */
	private String levelValue;

	private TextView tv_right_btn;
	private Button btn_search;
	private Button btn_clear;
	private ListView mLvRep;
	
	private XListView mXListView;
	/**
	 * Adapter over the list restored from preferences; the paged requests never change it.
	 */
	private RepDailyCheckItemAdapter mAdpRep;
	private DailyCheckItemAdapter mAdapter;
	/**
	 * Created in initData before any request is made, and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
	
	private TextView mBackView;
	private String TAG = CreateCheckTabelActivity.class.getSimpleName();
	private TextView mTitleView;
	private CaldelinLoadingDialog mDialog;
	/**
	 * Backing list shared with mAdapter; pages are appended to it, and a new search or refresh
	 * clears it first.
	 */
	private List<ZczbCustomTable> mList = new ArrayList<ZczbCustomTable>();
	/**
	 * Page index, starting at 1, sent with each request; onLoadMore increments it and failed or
	 * empty pages step it back.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Filter keys set by the spinner listeners; a null or empty value leaves that filter out of
	 * the request.
	 */
	private String typeId;
	private String mCheckTableName;
	private String factoryId;
	private String workshopId;
	private String teamId;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_createchecktabel_main1);
	}

	@Override
	public void initView() {

		// initWidget must run first, because initSlidingMenu hands over layout_search, which
		// initWidget inflates.
		initWidget();
		initSlidingMenu();
	}

	private void initSlidingMenu() {
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);// 设置菜单在右边
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		// The menu content is the inflated search layout that holds the level and checked-state
		// spinners and the advanced search buttons.
		mSlidingMenu.setMenu(layout_search);
	}

	
	/**
	 * 根据查询检查表属所属分厂、车间、班组信息
	 */
	private void getSelectTableBelong(final String parentId, final int linkage) {
		// Loads one level of the cascade: an empty parentId asks for the top level, any other id
		// asks for its children, and linkage picks the spinner that receives them (1 factory, 2
		// workshop, 3 team).
		Map<String, String> param = new HashMap<String, String>();
		param.put("corpId", AppContext.user.getCorpId() + "");
		// parentId is left out when empty; initData calls with "" to get the factories.
		if(!StringUtils.isEmpty(parentId)){
			param.put("parentId", parentId);//父id
		}
		String url = "http://203.0.113.10:9000/qhdcorpmobile/select/table/belong";

		VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

			@Override
			public void onResponse(String response) {
				if (response != null) {
					JsonView jsonView = JSON.parseObject(response, JsonView.class);
					String rspCode = jsonView.getReturnCode();
					// "-100" is the success code every handler here checks; in this method any
					// other code is ignored without a message.
					if ("-100".equals(rspCode)) {
						String data = jsonView.getData().toString();
						try {
							// The payload is an object whose "belong" array supplies the spinner
							// entries.
							String corpInfoView = new JSONObject(data).getString("belong").toString();
							List<BelongBean> belongBean = JSON.parseArray(corpInfoView, BelongBean.class);
							List<BelongBean> spinnerList1 = new ArrayList<BelongBean>();
							List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();
							List<BelongBean> spinnerList3 = new ArrayList<BelongBean>();
							// Each list starts with a placeholder entry, so server rows begin at
							// position 1; all three lists are built, but only the one matching
							// linkage is used.
							BelongBean beBean1 = new BelongBean("选择分厂",null);
							spinnerList1.add(beBean1);
							spinnerList1.addAll(belongBean);
							BelongBean beBean2 = new BelongBean("选择车间",null);
							spinnerList2.add(beBean2);
							spinnerList2.addAll(belongBean);
							BelongBean beBean3 = new BelongBean("选择班组",null);
							spinnerList3.add(beBean3);
							spinnerList3.addAll(belongBean);

							// The listener is installed together with the new adapter, so the next
							// level is only wired up once its data has arrived.
							if(linkage==1){
								SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(CreateCheckTabelActivity.this, spinnerList1);
								mInputC.setAdapter(spinnerAdapter);
								mInputC.setOnItemSelectedListener(mLinkageClistener);
							}
							if(linkage==2){
								SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(CreateCheckTabelActivity.this, spinnerList2);
								mInputJ.setAdapter(spinnerAdapter);
								mInputJ.setOnItemSelectedListener(mLinkageJlistener);
							}
							if(linkage==3){
								SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(CreateCheckTabelActivity.this, spinnerList3);
								mInputB.setAdapter(spinnerAdapter);
								mInputB.setOnItemSelectedListener(mLinkageBlistener);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			// A network error leaves the spinner with its previous adapter and shows nothing.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});

	}

	@Override
	public void initData() {
		// The queue must exist before any of the requests below.
		mRequestQueue = Volley.newRequestQueue(this);
		//所属分厂
		this.getSelectTableBelong("",1);
        //isChecked,已检查
        List<BelongBean> checkList = new ArrayList<BelongBean>();
        // Checked-state options are fixed locally: an empty key means no filter, "1" checked and
        // "2" not checked, and the key is sent as checkDetails.
        BelongBean bean = new BelongBean();
        bean.setKey("");
        bean.setValue("请选择");
        checkList.add(bean);
        BelongBean bean1 = new BelongBean();
        bean1.setKey("1");
        bean1.setValue("已检查");
        checkList.add(bean1);
        BelongBean bean2 = new BelongBean();
        bean2.setKey("2");
        bean2.setValue("未检查");
        checkList.add(bean2);
    	SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(CreateCheckTabelActivity.this, checkList);
		mInputType.setAdapter(spinnerAdapter);
		mInputType.setOnItemSelectedListener(mSpinnerTypelistener);

		// The return value is not used; the level spinner is filled inside the asynchronous
		// callback.
		this.getSpinnerData();
		
		mBackView.setOnClickListener(this);
		mSearchView.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("选择检查清单");

		// The first page is requested at once, before the spinner loads answer, so it goes out
		// with whatever filters are set at that moment.
		postRequest();
	}

	/**
	 * 获取检查表级别下拉框信息，如车间级
	 */
	private List<CheckLevelBean> getSpinnerData() {

		// Fetches the check-level options with no parameters and puts a "请选择" placeholder ahead of
		// them.
		String url = "http://203.0.113.10:9000/qhdcorpmobile/select/table/level";
		VolleyUtil.post(mRequestQueue, url, null, new VolleyUtil.PostCallback() {

			@Override
			public void onResponse(String response) {
				if (response != null) {
					JsonView jsonView = JSON.parseObject(response, JsonView.class);
					String rspCode = jsonView.getReturnCode();
					if ("-100".equals(rspCode)) {
						try {
							String data = jsonView.getData().toString();
							// The payload is an object whose "dictType" array holds the levels.
							String corpInfoView = new JSONObject(data).getString("dictType").toString();
							List<CheckLevelBean> datas = JSON.parseArray(corpInfoView, CheckLevelBean.class);
							CheckLevelBean levelBean = new CheckLevelBean(null,"请选择");
							List<CheckLevelBean> spinnerList = new ArrayList<CheckLevelBean>();
							spinnerList.add(levelBean);
							spinnerList.addAll(datas);
							if (spinnerList != null) {
								SpinnerListAdapter spinnerAdapter = new SpinnerListAdapter(CreateCheckTabelActivity.this, spinnerList);
								mInputlevel.setAdapter(spinnerAdapter);
								mInputlevel.setOnItemSelectedListener(mSpinnerlistener);
							} else {
								Toast.makeText(CreateCheckTabelActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// Unlike the belong request, a non-success code here shows the server's
						// return message.
						Toast.makeText(CreateCheckTabelActivity.this, jsonView.getReturnInfo(), Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		return null;

	}

	/**
	 * Builds the parameters from the current filter fields and requests page pageNo; the loading
	 * dialog opened here is closed in displayData.
	 */
	private void postRequest() {
		// 显示加载框
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		// 获取网络
		try {

			Map<String, String> param = new HashMap<String, String>();
			// 查询条件
			
			boolean isA = StringUtils.isNotEmpty(mCheckTableName);
			if (isA) {
				param.put("cuName", mCheckTableName);
			}
			
			// The level goes out as reportonType only when it is set and is not the placeholder
			// text.
			if (!StringUtils.isEmpty(levelValue) && !levelValue.equals("请选择")) {
				param.put("reportonType", levelValue);
				
			}
			if (StringUtils.isNotEmpty(factoryId)) {
				param.put("factoryId", factoryId);
			}
			if (StringUtils.isNotEmpty(workshopId)) {
				param.put("workshopId", workshopId);
			}
			if (StringUtils.isNotEmpty(teamId)) {
				param.put("teamId", teamId);
			}
			if (StringUtils.isNotEmpty(typeId)) {//选择是否检查
				param.put("checkDetails", typeId);
				
			}

			param.put("userName", AppContext.user.getMobilePhone());//用户名
			
			// 页码
			param.put("pageNo", pageNo + "");
			// 每次获取的数据个数
			param.put("pageSize", pageSize + "");

			// The request is only made when the current user has an id; otherwise
			// displayData(null) just closes the dialog.
			if (StringUtils.isNotEmpty(AppContext.user.getId())) {
				param.put("corpId", AppContext.user.getCorpId() + "");
				String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/daily/custom/data";
				// The log line shows only some of the parameters; the posted map carries all of
				// them.
				Log.i("url", url + "?corpId=" + AppContext.user.getCorpId() + "&pageNo=" + pageNo + "&pageSize=" + pageSize
						+ "&userName="+AppContext.user.getMobilePhone()+"&checkDetails="+typeId);
				// 网络请求数据
				VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

					@Override
					public void onResponse(String response) {
						handleSuccessResponse(response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(CreateCheckTabelActivity.this, "加载数据失败，请检查网络！", Toast.LENGTH_LONG).show();
						// Undoes the increment from onLoadMore, so the next load-more asks for the
						// same page again; for example, if page 3 fails, pageNo goes from 3 to 2
						// and the next load-more requests 3.
						pageNo --;
						displayData(null);
					}
				});
			} else {
				displayData(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null argument only closes the dialog; rows are appended and never replace earlier ones, so
	 * callers clear mList for a fresh search.
	 */
	protected void displayData(List<ZczbCustomTable> data) {
		
		mDialog.stopLoadingDialog();// 加载提示框取消
		
		// 判断是否有加拿数据
		if (data != null) {
			mList.addAll(data);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Turns a raw reply into rows: an empty body, an unparsable wrapper or empty data all give
	 * null, so displayData only hides the dialog.
	 */
	protected void handleSuccessResponse(String response) {
		List<ZczbCustomTable> data = null;
		if (StringUtils.isEmpty(response)) {
			data = null;
			Log.i(TAG, "获取数据为空!");
		} else {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			if (jsonView == null) {
				data = null;

				Log.i(TAG, "获取数据为空!");
			} else {
				String rspCode = jsonView.getReturnCode();
				if ("-100".equals(rspCode)) {
					String str = jsonView.getData().toString();
					if (StringUtils.isEmpty(str)) {
						data = null;
						Log.i(TAG, "获取数据为空!");
					} else {

						String tables = null;
						try {
							// If the "ZczbCustomTable" key is missing, the exception is printed
							// and tables stays null.
							tables = new JSONObject(str).getString("ZczbCustomTable");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						data = JSON.parseArray(tables, ZczbCustomTable.class);
						// 判断是否加载的是最后一页
						if (data == null || data.size() <= 0) {
							if (pageNo > 0) {
								pageNo--;
							}
						}
					}
				} else {
					// A non-success code also steps the page back so it is retried on the next
					// load-more.
					pageNo --;
					Toast.makeText(CreateCheckTabelActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			}
		}
		displayData(data);
	}
	
	private void initWidget() {
		mBackView = (TextView) findViewById(R.id.left_btn);
		tv_right_btn = (TextView) findViewById(R.id.right_btn);
		tv_right_btn.setVisibility(View.VISIBLE);
		tv_right_btn.setText("高级查询");
		tv_right_btn.setOnClickListener(this);

		mInputnameET = (EditText) findViewById(R.id.search_view);
		mSearchView = (ImageButton) findViewById(R.id.search_btn);
		// 加载侧滑菜单内容
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_slidingmenu_right_search, null);
		mInputlevel = (Spinner) layout_search.findViewById(R.id.dailycheck_inputlevel);
		mInputType = (Spinner) layout_search.findViewById(R.id.dailycheck_inputType);//是否检查
		// The three cascade spinners are looked up in the activity layout, not in the menu.
		mInputC = (Spinner) findViewById(R.id.dailycheck_fenchang);
		mInputJ = (Spinner) findViewById(R.id.dailycheck_chejian);
		mInputB = (Spinner) findViewById(R.id.dailycheck_banzu);
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_clear.setOnClickListener(this);
		// The menu layout reuses the ids search_view and search_btn, so these lookups return the
		// menu's copies; its search button is hidden, which leaves btn_search as the menu's only
		// trigger.
		mInputnameET_sliding = (EditText) layout_search.findViewById(R.id.search_view);
		mSearchView_sliding = (ImageButton) layout_search.findViewById(R.id.search_btn);
		mSearchView_sliding.setVisibility(View.GONE);
		
		
		mXListView = (XListView) findViewById(R.id.xlistview);
		mImageView = (TextView) findViewById(R.id.xlistview_empty);
		// The adapter shares mList, so appending rows and notifying is enough to update the list.
		mAdapter = new DailyCheckItemAdapter(this, mList);
		mXListView.setEmptyView(mImageView);
		// Pulling up or down calls onLoadMore or onRefresh through the listener set below.
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mXListView.setXListViewListener(this);
		mXListView.setAdapter(mAdapter);
		//检查抽样清单
		List<ZczbCustomTable> zczbCustomTable = (List<ZczbCustomTable>) SharedPreferencesUtil.getInstance(this).restoreSerializable("zczbCyqd");
		if(zczbCustomTable == null)
			zczbCustomTable = new ArrayList<ZczbCustomTable>();	
		mLvRep = (ListView) findViewById(R.id.xlistview11);
		mAdpRep = new RepDailyCheckItemAdapter(this,zczbCustomTable);
		 
		mLvRep.setAdapter(mAdpRep);
		
	}

	/**
	 * 	检查表级别
	 */
	private AdapterView.OnItemSelectedListener mSpinnerlistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			// Stores the chosen level's tag; it only takes effect at the next postRequest.
			CheckLevelBean levelBean = (CheckLevelBean) parent.getAdapter().getItem(position);
			levelValue = levelBean.getLevelTag();
		}

		public void onNothingSelected(AdapterView<?> parent) {
			levelValue = "==选择检查表级别==";
			Toast.makeText(getApplicationContext(), levelValue, Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * 	是否检查
	 */
	private AdapterView.OnItemSelectedListener mSpinnerTypelistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(position);
			// The "请选择" option has an empty key, so choosing it leaves checkDetails out.
			typeId = levelBean.getKey();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	/*
	 * 分厂
	 */
	private AdapterView.OnItemSelectedListener mLinkageClistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(position);
			// A real factory loads its workshops into the workshop spinner; an entry with an empty
			// key resets the workshop and team spinners to one placeholder each.
			factoryId = levelBean.getKey();
			if(!StringUtils.isEmpty(factoryId)){
				getSelectTableBelong(factoryId,2);
			}else{
				//显示全部
				List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();
				BelongBean belongBean = new BelongBean("选择车间",null);
				spinnerList2.add(belongBean);
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(CreateCheckTabelActivity.this, spinnerList2);
				mInputJ.setAdapter(spinnerAdapter);
				
				List<BelongBean> spinnerList3 = new ArrayList<BelongBean>();
				BelongBean belongBean3 = new BelongBean("选择班组",null);
				spinnerList3.add(belongBean3);
				SpinnerLinkageAdapter spinnerAdapter2 = new SpinnerLinkageAdapter(CreateCheckTabelActivity.this, spinnerList3);
				mInputB.setAdapter(spinnerAdapter2);
			}

		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	};
	/**
	 * 车间
	 */
	private AdapterView.OnItemSelectedListener mLinkageJlistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(position);
			// Works like the factory level: a real workshop loads its teams, and an empty key
			// resets the team spinner.
			workshopId = levelBean.getKey();
			if(!StringUtils.isEmpty(workshopId)){
				getSelectTableBelong(workshopId,3);
			}else{
				// This placeholder is built through setValue, with its key left unset.
				BelongBean item = new BelongBean();
				item.setValue("选择班组");
				List<BelongBean> spinnerList3 = new ArrayList<BelongBean>();
				spinnerList3.add(item);
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(CreateCheckTabelActivity.this, spinnerList3);
				mInputB.setAdapter(spinnerAdapter);
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	};
	/**
	 * 班组
	 */
	private AdapterView.OnItemSelectedListener mLinkageBlistener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(position);
			// Team is the last level, so it only records the key.
			teamId = levelBean.getKey();
		}

		public void onNothingSelected(AdapterView<?> parent) {
	
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Both search buttons reset to page 1 and clear mList before requesting, so the results
		// replace the list instead of adding to it.
		case R.id.search_btn:// 查询
			// The main-screen box; btn_search reads the box inside the sliding menu instead.
			mCheckTableName = mInputnameET.getText().toString().trim();
			mXListView.setVisibility(View.VISIBLE);

			pageNo = 1;
			mList.clear();
			mAdapter.notifyDataSetInvalidated();
			postRequest();
			break;
		case R.id.left_btn:

			this.finish();
			break;
		case R.id.right_btn:// 高级查询
			mSlidingMenu.showMenu(true);

			break;

		case R.id.btn_search:

			mCheckTableName = mInputnameET_sliding.getText().toString().trim();

			mXListView.setVisibility(View.VISIBLE);

			pageNo = 1;
			mList.clear();
			mAdapter.notifyDataSetInvalidated();// 更新适配器数据
			postRequest();
			// 关闭菜单
			mSlidingMenu.toggle(true);
			break;
		// Reset clears the menu's name box and moves the factory, level and checked-state spinners
		// to position 0; it runs no search, so the cleared filters apply at the next search.
		case R.id.btn_clear:// 重置

			mInputnameET_sliding.setText("");
			mInputC.setSelection(0);
			mInputlevel.setSelection(0);
			mInputType.setSelection(0);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so it processes no further requests once the activity is
		// gone.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	@Override
	public void onLoadMore() {

		// Advances the page and requests it; stopLoadMore runs right away rather than when the
		// reply arrives, and the loading dialog shows progress meanwhile.
		pageNo++;
		postRequest();
		mXListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Refresh starts again from page 1 and clears the list first, so the new rows replace the
		// old ones.
		pageNo = 1;
		if (mList != null && mList.size() >= 0) {

			mList.clear();
			mAdapter.notifyDataSetInvalidated();
		}
		postRequest();
		mXListView.setRefreshTime();
		mXListView.stopRefresh();

	}

}
