/*
 * Shows a paged, pull-to-refresh list of risk records for the signed-in user's enterprise, with a
 * right-hand sliding menu that holds the search filters. Text fields and three spinners feed the
 * filter state; the spinner listeners copy each selected key into a field, and postRequest reads
 * those fields and the text boxes into a form POST through Volley. A successful response goes
 * through handleSuccessResponse, which parses the records and hands them to displayData to append
 * to the list behind the adapter. The refresh listener, the search button and initData all reset
 * or advance pageNo before calling postRequest, and failures step pageNo back.
 */
package com.caldelin.qhdqat.functons.fxtz.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.caldelin.qhdqat.functons.fxtz.adapter.QytzAdapter;
import com.caldelin.qhdqat.functons.fxtz.bean.FxtzBean;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.CheckLevelBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
import com.caldelin.qhdqat.widget.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FxtzQytzActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SpinnerItemClickHelp{

	private final static String TAG = "FxtzQytzActivity";

	private TextView mBack;
	private TextView mRightBtn;
	private TextView mTitleView;
	
	private Spinner mSpinnerFzdj;
	private Spinner mSpinnerSglx;
	private Spinner mSpinnerHg;
	
	private PullToRefreshListView mXListView;
	private LinearLayout layout_search;
	private Button btn_search;
	private Button btn_clear;
	private EditText mInputnameET_sliding;

	private ClearEditText edt_search_dianwei;
	private ClearEditText search_risk;

	/**
	 * pageNo is 1-based; a header pull resets it to 1, a footer pull increments it, and a failed
	 * request decrements it again.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * The same list instance is handed to mAdapter below and is only changed in place
	 * (clear/addAll) followed by notifyDataSetChanged, so it must not be reassigned.
	 */
	private List<FxtzBean> mList = new ArrayList<FxtzBean>();

	private QytzAdapter mAdapter = new QytzAdapter(this, mList);
	private CaldelinLoadingDialog mDialog;
	private RequestQueue mRequestQueue;
	private boolean mHaveDataFlag = true;

	private SlidingMenu mSlidingMenu;

	private List<BelongBean> listSelectType = new ArrayList<BelongBean>();
	private List<CheckLevelBean> listCheckLevel = new ArrayList<CheckLevelBean>();

	private List<BelongBean> mListRisk = new ArrayList<BelongBean>();

	private String strDianwei = "";
	private String strRisk = "";
	private String strPerson = "";
	/**
	 * Filter keys read by postRequest: risk-level key, accident-type index as a string ("0" is the
	 * placeholder) and the consequence label, which starts as the placeholder text.
	 */
	private String mStrType = "";
	private String mStrAccident = "0";
	private String mStrResult = "请选择";

	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_fxtz_qytz_list);
	}

	/**
	 * initWidgets must run before initSlidingMenu, because the menu is given the layout_search
	 * view that initWidgets inflates; the spinner setup also depends on the spinner references
	 * found there.
	 */
	@Override
	public void initView() {
		initWidgets();
		initSlidingMenu();
		leadDate();
		setSpinnerRisk();
		setSpinnerAccident();
		initResultType();

	}

	private void initWidgets() {
		mBack = (TextView)findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mRightBtn = (TextView)findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		
		mTitleView = (TextView)findViewById(R.id.title_tv);
		mTitleView.setText("企业台账");
		
		mXListView = (PullToRefreshListView)findViewById(R.id.listview);
		
		// The search panel is inflated detached (null parent) and later becomes the sliding menu
		// content, so its buttons and fields are looked up on this view, not on the activity.
		layout_search = (LinearLayout)LayoutInflater.from(this)
				.inflate(R.layout.layout_risk_list_search, null);
		edt_search_dianwei = (ClearEditText)layout_search.findViewById(R.id.search_dianwei);
		search_risk = (ClearEditText) layout_search.findViewById(R.id.search_risk);
		mSpinnerFzdj = (Spinner) layout_search.findViewById(R.id.spinner_type);
		mSpinnerSglx = (Spinner) layout_search.findViewById(R.id.search_accident_type); //事故类型
		mSpinnerHg = (Spinner) layout_search.findViewById(R.id.sp_result);
		
		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);

		// BOTH enables pull-down (reload from page 1) and pull-up (load the next page); onRefresh
		// tells them apart with isHeaderShown.
		mXListView.setMode(PullToRefreshBase.Mode.BOTH);
		mXListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
				
					// A header pull clears the shown rows before requesting, so page 1 replaces
					// the list instead of being appended to it.
					pageNo = 1;
					mList.clear();
					mAdapter.notifyDataSetChanged();
					postRequest();
				} else {
					pageNo++;
					postRequest();
				}
	
			}
		});
		mXListView.setOnItemClickListener(this);
		mXListView.setAdapter(mAdapter);
	}
	
	
	/**
	 * 风险上报结果
	 */
	private void initResultType(){
		// Key and value are both the label text, so mStrResult holds the label itself, and
		// postRequest turns the first entry back into an empty houguo parameter.
		final String [] type   = new String[]  {"请选择","引人注意，不利于基本的健康安全要求",
				"较重，一般伤害","人员严重伤害","非常严重，人员伤亡","灾难，数人死伤","大灾难，许多人伤亡",};
		List<BelongBean> searchListBeans = new ArrayList<BelongBean>();
		for (int i = 0; i < type.length; i++) {
			BelongBean bean1 = new BelongBean();
			bean1.setValue(type[i]);
			bean1.setKey(type[i]);
			searchListBeans.add(bean1);
		}
		
		SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(this, searchListBeans);

		mSpinnerHg.setAdapter(spinnerAdapter);
		mSpinnerHg.setOnItemSelectedListener(mResultListener);
	}

	
	/**
	 * 事故类型
	 */
	private void setSpinnerAccident(){
		
		final String [] type   = new String[]  {"请选择","物体打击",
					"车辆伤害","机械伤害","起重伤害","触电","淹溺",
					"灼烫","火灾","高处坠落","坍塌","冒顶片帮","透水"
					,"放炮","火药爆炸","瓦斯爆炸","锅炉爆炸","容器爆炸",
					"其他爆炸","中毒和窒息","其他"};
		List<BelongBean> searchListBeans = new ArrayList<BelongBean>();
		for (int i = 0; i < type.length; i++) {
			BelongBean bean1 = new BelongBean();
			bean1.setValue(type[i]);
			// The key is the array index as a string, so for example the sixth entry (index 5) is
			// sent as sglx "5", and index 0, the placeholder, is mapped to "" in postRequest.
			bean1.setKey(i+"");
			searchListBeans.add(bean1);
		}
		
		SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(this, searchListBeans);

		mSpinnerSglx.setAdapter(spinnerAdapter);
		mSpinnerSglx.setOnItemSelectedListener(mAccidentListener);
	}
	
	/**
	 * 设置风险等级
	 */
	private void setSpinnerRisk() {
		// The placeholder entry has key "", so leaving it selected sends an empty fxdj; the real
		// levels use keys "a" to "d".
		BelongBean bean4 = new BelongBean();
		bean4.setValue("请选择");
		bean4.setKey("");
		mListRisk.add(bean4);
		
		BelongBean bean = new BelongBean();
		bean.setValue("重大风险");
		bean.setKey("a");
		mListRisk.add(bean);

		BelongBean bean1 = new BelongBean();
		bean1.setValue("较大风险");
		bean1.setKey("b");
		mListRisk.add(bean1);

		BelongBean bean2 = new BelongBean();
		bean2.setValue("一般风险");
		bean2.setKey("c");
		mListRisk.add(bean2);

		BelongBean bean3 = new BelongBean();
		bean3.setValue("低风险");
		bean3.setKey("d");
		mListRisk.add(bean3);

		SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(this,mListRisk);
		mSpinnerFzdj.setAdapter(spinnerAdapter);
		mSpinnerFzdj.setOnItemSelectedListener(mRisklistener);
	}

	/**
	 * 上报结果的
	 */
	private AdapterView.OnItemSelectedListener mResultListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Each listener looks the bean up through the spinner's own adapter and stores only
			// its key; the request is not sent until the search button or a pull triggers
			// postRequest.
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(position);
			mStrResult = levelBean.getKey();
			Log.i("风险分布222","风险分布Result=" + mStrResult);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	
	/**
	 * 事故类型
	 */
	private AdapterView.OnItemSelectedListener mAccidentListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(position);
			mStrAccident = levelBean.getKey();
			Log.i("风险分布222","风险分布Accident=" + mStrAccident);
			
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	
	
	/**
	 * 风险等级
	 */
	private AdapterView.OnItemSelectedListener mRisklistener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(position);
			mStrType = levelBean.getKey();
			Log.i("风险分布222","风险分布fxlx" + mStrType);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	private void leadDate() {
	}

	private void initSlidingMenu() {
		/** 右侧滑栏 */
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.0f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		// The inflated search panel becomes the right-side menu, opened by the right title button
		// and closed again after a search.
		mSlidingMenu.setMenu(layout_search);
	}

	/**
	 * The loading dialog and request queue are created here and used by postRequest, so this must
	 * run before any refresh or search can call it.
	 */
	@Override
	public void initData() {

		mDialog = new CaldelinLoadingDialog(this);
		mRequestQueue = Volley.newRequestQueue(this);
		postRequest();
	}

	private void postRequest() {
		mDialog.startLoadingDialog();
		String url = "";
		try {
			Map<String, String> param = new HashMap<String, String>();
			// When the corp id is null, no request is sent; only a toast is shown.
			if (AppContext.user.getCorpId() == null) {
				Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
				mDialog.stopLoadingDialog();
				mXListView.onRefreshComplete();
			} else {
				// corpId, pageNo and pageSize are always sent; riskPoint and name are added only
				// when their text box is non-empty.
				param.put("corpId", "" + AppContext.user.getCorpId());
				param.put("pageNo", pageNo + "");
				param.put("pageSize", pageSize + "");

				String strDianwei = edt_search_dianwei.getText().toString();
				if (StringUtils.isNotEmpty(strDianwei)) {
					param.put("riskPoint", strDianwei);
				}

				String fxys = search_risk.getText().toString();
				if (StringUtils.isNotEmpty(fxys)) {
					param.put("name", fxys);
				}


				
				// The placeholder values are rewritten to "" in the fields themselves, so later
				// requests keep sending "" until a spinner selection stores a new key.
				if(mStrAccident.equals("0")){
					mStrAccident = "";
				}
				
				if(mStrResult.equals("请选择")){
					mStrResult = "";
				}
				
				// houguo, sglx and fxdj are always present in the form, possibly as empty strings
				// when nothing is chosen.
				param.put("houguo", mStrResult);
				param.put("sglx", mStrAccident);
				param.put("fxdj", mStrType);

				url += "http://203.0.113.10:9000/qhdcorpmobile//risk/data";
				
				Log.i("风险分布222","风险分布222" + url + "?pageNo=" + pageNo + "&riskPoint="+ 
				strDianwei + "&name="+fxys+"&houguo="+mStrResult+"&sglx="+mStrAccident+"&fxdj="
				+mStrType + "&corpId="+ AppContext.user.getId());
				
				// Both callbacks stop the dialog and end the pull-to-refresh animation; without
				// that the list would stay in its refreshing state.
				VolleyUtil.post(mRequestQueue, url, param,
						new VolleyUtil.PostCallback() {

							@Override
							public void onResponse(String response) {
								handleSuccessResponse(response);
								mDialog.stopLoadingDialog();
								mXListView.onRefreshComplete();
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								mDialog.stopLoadingDialog();
								mXListView.onRefreshComplete();
								// Stepping pageNo back means the next footer pull requests the
								// same page again, e.g. a failed page 3 leaves pageNo at 2, and
								// the next pull asks for 3.
								if (pageNo > 0) {
									pageNo -= 1;
								}
								Toast.makeText(FxtzQytzActivity.this,
										"请求失败，请检查网络！", Toast.LENGTH_LONG).show();
								// Passing null adds nothing and only refreshes the adapter, so
								// rows already shown stay visible after an error.
								displayData(null);
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
			mDialog.stopLoadingDialog();
			mXListView.onRefreshComplete();
		}

	}

	/**
	 * The response is read as a JsonView, its data object is converted to text and re-parsed with
	 * org.json to extract the "fxgk" string, which fastjson then parses as an array of FxtzBean.
	 */
	private void handleSuccessResponse(String response) {
		// Starts as an empty list, so if parsing throws before the assignment, displayData still
		// receives a non-null, empty list.
		List<FxtzBean> list = new ArrayList<FxtzBean>();
		try {
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			String data = jsonView.getData().toString();
			JSONObject jsonData = new JSONObject(data);
			String fxgkTable = jsonData.getString("fxgk");
			if (response != null) {
				list = JSON.parseArray(fxgkTable, FxtzBean.class);
				if (list != null) {
					mHaveDataFlag = false;
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				if (pageNo > 0) {
					pageNo--;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			// A parse failure steps pageNo back like a network error, so the same page is
			// requested on the next footer pull.
			if (pageNo > 0) {
				pageNo--;
			}
		}

		// Called on every path through this method, including after an error toast, so the adapter
		// is always notified.
		displayData(list);

	}

	/**
	 * Appends rather than replaces; callers that want a fresh list clear mList first, as the
	 * header refresh and the search button do.
	 */
	private void displayData(List<FxtzBean> list) {
		if (list != null) {
			mList.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(Spinner spinner, String id) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is taken from the parent's adapter rather than mList because the
		// pull-to-refresh list adds a header row, and the parent's adapter accounts for that
		// offset.
		FxtzBean itemBean = (FxtzBean) parent.getAdapter().getItem(position);
		Intent intent = new Intent(FxtzQytzActivity.this,QytzFxgkDetailActivity.class);
			Log.e(TAG, itemBean.toString());
			Log.e(TAG, itemBean.getId() + "");
			// The record id is passed as a string extra under "id" for the detail screen.
			intent.putExtra("id", itemBean.getId() + "");
			this.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			mSlidingMenu.showMenu(true);
			break;
		case R.id.btn_search:
			// A new search restarts at page 1 with an empty list, then toggles the sliding menu
			// closed so the results are visible.
			pageNo = 1;
			mList.clear();
			mAdapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;
		case R.id.btn_clear:
			clearData();
			break;
		default:
			break;
		}
	}

	/**
	 * Only resets the inputs and moves each spinner back to its first entry; no request is sent
	 * until search is pressed or the list is pulled.
	 */
	private void clearData() {

		edt_search_dianwei.setText("");
		search_risk.setText("");
		mSpinnerFzdj.setSelection(0);
		mSpinnerSglx.setSelection(0);
		mSpinnerHg.setSelection(0);
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue keeps it from processing queued requests after the activity is
		// destroyed.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
