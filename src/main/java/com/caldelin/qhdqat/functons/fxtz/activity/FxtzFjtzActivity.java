/*
 * Shows a paged list of graded ledger records loaded from the server, with a right-side sliding
 * menu that filters by name and by three chained spinners for factory, workshop and team. initData
 * creates the loading dialog and request queue, asks for the factory options, then requests the
 * first page. postRequest builds its parameters from pageNo and the current filter fields,
 * handleSuccessResponse parses the reply, and displayData appends rows to mList, which the adapter
 * renders. Spinner selections store factoryId, workshopId and teamId, which the next postRequest
 * reads. Choosing a factory or workshop also fetches the options for the next level down. Tapping
 * a row opens the detail screen with that record's id.
 */
package com.caldelin.qhdqat.functons.fxtz.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.caldelin.jzframework.http.volley.VolleyUtil.PostCallback;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.fxtz.adapter.FjtzAdapter;
import com.caldelin.qhdqat.functons.fxtz.bean.FjtzBean;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.CheckLevelBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
import com.caldelin.qhdqat.widget.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风险台账分级台账
 * 
 */
public class FxtzFjtzActivity extends BaseActivity implements
		android.view.View.OnClickListener, OnItemClickListener,
		SpinnerItemClickHelp {
	private PullToRefreshListView mXListView;
	private TextView mBack, mTitleView, mRightBtn;
	/**
	 * 1-based page counter. It is reset to 1 on pull-down refresh or search and incremented on
	 * pull-up. A failed request decrements it, so the next pull-up asks for the same page again:
	 * if page 3 fails, pageNo drops back to 2, and the next pull-up requests 3.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * The adapter holds this exact list, so the code only clears it or adds to it in place and
	 * then calls notifyDataSetChanged. It is never replaced with a new list.
	 */
	private List<FjtzBean> mList = new ArrayList<FjtzBean>();
	private FjtzAdapter mAdapter = new FjtzAdapter(this, mList);
	// 标记数据加载完毕,值为false说明加载完毕
	private boolean mHaveDataFlag = true;
	private SlidingMenu mSlidingMenu;
	private LinearLayout layout_search;
	private Spinner mSpinnerChangJi, mSpinnerCheJian, mSpinnerBz;
	private Button btn_search, btn_clear;
	/**
	 * These three stay null until a spinner selection sets them, and clearData sets them to "".
	 * postRequest treats null and "" the same way and leaves the filter out.
	 */
	private String factoryId;// 厂ID
	private String workshopId;// 车间ID
	private String teamId;// 班组ID
	private ClearEditText mEtFjtzmcSeaerch; // 分级台账名称
	private EditText mInputnameET_sliding;
	private List<BelongBean> listSelectType = new ArrayList<BelongBean>();
	private List<CheckLevelBean> listCheckLevel = new ArrayList<CheckLevelBean>();
	/**
	 * Created in initData and stopped in onDestroy, so any request made before initData has run
	 * would receive a null queue.
	 */
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private static final String TAG = "FxtzQytzActivity";

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_fxtz_qytz_list);
	}

	@Override
	public void initView() {
		// initWidgets must run first, because initSlidingMenu installs layout_search, which
		// initWidgets inflates.
		initWidgets();
		initSlidingMenu();
		leadDate();
	}

	private void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setText("高级查询");
		mRightBtn.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("分级台账");
		mXListView = (PullToRefreshListView) findViewById(R.id.listview);
		// The search panel is inflated without a parent because it becomes the sliding menu's
		// content. Its child views are therefore looked up through layout_search rather than
		// through the activity's findViewById.
		layout_search = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_slidingmenu_fjtz, null);
		mEtFjtzmcSeaerch = (ClearEditText) layout_search
				.findViewById(R.id.search_fjtzmc);
		mSpinnerChangJi = (Spinner) layout_search
				.findViewById(R.id.dailycheck_changji);
		mSpinnerCheJian = (Spinner) layout_search
				.findViewById(R.id.dailycheck_chejian);
		mSpinnerBz = (Spinner) layout_search.findViewById(R.id.dailycheck_bz);

		btn_search = (Button) layout_search.findViewById(R.id.btn_search);
		btn_clear = (Button) layout_search.findViewById(R.id.btn_clear);
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		// BOTH enables the header pull (refresh) and the footer pull (load more). The refresh
		// listener tells them apart with isHeaderShown.
		mXListView.setMode(Mode.BOTH);

		mXListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down clears the rows at once so stale data disappears before page 1
				// reloads. A pull-up keeps the rows and asks for the next page, which displayData
				// appends.
				if (refreshView.isHeaderShown()) {
					// 下拉刷新
					pageNo = 1;
					mList.clear();
					mAdapter.notifyDataSetChanged();
					postRequest();
				} else {
					// 上拉加载更多
					pageNo++;
					postRequest();
				}
			}
		});
		mXListView.setOnItemClickListener(this);
		mXListView.setAdapter(mAdapter);
	}

	private void leadDate() {

	}

	private void initSlidingMenu() {
		// The menu slides in from the right, can be swiped open from anywhere on the screen, and
		// is attached to the whole window so it also covers the title bar.
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setMode(SlidingMenu.RIGHT);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow_right);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.0f);
		mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		mSlidingMenu.setMenu(layout_search);
	}

	// 请求
	@Override
	public void initData() {
		// The dialog and queue must exist before either request below, since both use them. The
		// two requests run concurrently.
		mDialog = new CaldelinLoadingDialog(this);
		mRequestQueue = Volley.newRequestQueue(this);
		// 获取分级台账选择下拉框的内容
		getSelectTableBelong("", 1);
		postRequest();
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			// Stopping the queue halts its dispatchers, so queued requests are no longer processed
			// after the activity is gone.
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * 请求服务器获取企业台账分级台账列表数据
	 */
	private void postRequest() {
		// The dialog starts before the corpId check. Each branch must therefore stop it and end
		// the refresh animation itself: the null branch does this directly, and the network branch
		// does it in both callbacks.
		mDialog.startLoadingDialog();
		try {
			Map<String, String> param = new HashMap<String, String>();
			if (AppContext.user.getCorpId() == null) {
				Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
				mDialog.stopLoadingDialog();
				mXListView.onRefreshComplete();
			} else {
				// corpId, pageNo and pageSize are always sent as strings. The name, factory,
				// workshop and team filters are added only when non-empty, so after clearData none
				// of them is sent.
				param.put("corpId", "" + AppContext.user.getCorpId());
				param.put("pageNo", pageNo + "");
				param.put("pageSize", pageSize + "");
				String fxtzmc = mEtFjtzmcSeaerch.getText().toString();
				if (StringUtils.isNotEmpty(fxtzmc)) {
					param.put("cuName", fxtzmc);
				}
				if (StringUtils.isNotEmpty(factoryId)) {
					param.put("factory", factoryId);// 传厂ID
				}
				if (StringUtils.isNotEmpty(workshopId)) {
					param.put("workShop", workshopId);// 传车间ID
				}
				if (StringUtils.isNotEmpty(teamId)) {
					param.put("team", teamId);// 传班组ID
				}
				String url = "http://203.0.113.10:9000/qhdcorpmobile//risk/custom/data";
				Log.i("风险分布222", "风险分布---台账" + url + "?pageNo=" + pageNo
						+ "&pageSize=" + pageSize + "&cuName=" + fxtzmc
						+ "&factory=" + factoryId + "&workShop=" + workshopId
						+ "&team=" + teamId + "&corpId="
						+ AppContext.user.getCorpId());
				VolleyUtil.post(mRequestQueue, url, param,
						new PostCallback() {
							@Override
							public void onResponse(String response) {
								// Parsing runs before the dialog is stopped. handleSuccessResponse
								// catches its own exceptions, so the dialog and refresh animation
								// are still ended even when parsing fails.
								handleSuccessResponse(response);
								mDialog.stopLoadingDialog();
								mXListView.onRefreshComplete();
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								mDialog.stopLoadingDialog();
								mXListView.onRefreshComplete();
								// 加载失败，页码减一
								if (pageNo > 0) {
									pageNo--;
								}
								Toast.makeText(FxtzFjtzActivity.this,
										"请求失败，请检查网络！", Toast.LENGTH_LONG).show();
								displayData(null);
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 请求成功
	 * 
	 * @param response
	 */
	private void handleSuccessResponse(String response) {
		// Starts empty so that, if parsing throws, displayData receives an empty list and the
		// existing rows stay unchanged.
		List<FjtzBean> list = new ArrayList<FjtzBean>();
		try {
			// Expects a JsonView whose data field holds an object with a riskCustomTable array. A
			// null data field or a missing key throws, which the catch turns into a toast and a
			// page rollback.
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			String data = jsonView.getData().toString();
			JSONObject jsonObject = new JSONObject(data);
			String fxgkTable = jsonObject.getString("riskCustomTable");
			if (response != null) {
				list = JSON.parseArray(fxgkTable, FjtzBean.class);
				if (list != null) {
					// Set to false whenever the array parses, including when it parses to an empty
					// list.
					mHaveDataFlag = false;
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				// 加载失败，页码减一
				if (pageNo > 0) {
					pageNo--;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			// 加载失败，页码减一
			if (pageNo > 0) {
				pageNo--;
			}
		}
		// Appends rather than replaces, so successive pages accumulate. The refresh and search
		// paths clear mList before requesting page 1.
		displayData(list);
	}

	// 显示数据
	private void displayData(List<FjtzBean> list) {
		if (list != null) {
			mList.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	// 下拉菜单点击执行事件
	@Override
	public void onClick(Spinner spinner, String selectValue) {
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Looks the row up through the clicked AdapterView's adapter at the given position, not by
		// indexing mList directly.
		FjtzBean itemBean = (FjtzBean) adapter.getAdapter().getItem(position);
		Intent intent = new Intent(this, FjtzDetailActivity.class);
		Log.e(TAG, "" + itemBean.getId());
		// The detail screen receives the record id as a string extra under the key "id".
		intent.putExtra("id", "" + itemBean.getId());
		startActivity(intent);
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
			// Search restarts at page 1 with an empty list, requests using the filters currently
			// entered, then closes the menu with animation.
			pageNo = 1;
			mList.clear();
			mAdapter.notifyDataSetChanged();
			postRequest();
			mSlidingMenu.toggle(true);
			break;

		case R.id.btn_clear:
			// 清空所有的高级查询的
			clearData();
			break;
		default:
			break;
		}
	}

	/**
	 * 清空所有的高级查询的
	 */
	private void clearData() {
		mEtFjtzmcSeaerch.setText("");
		mSpinnerChangJi.setSelection(0);
		mSpinnerCheJian.setSelection(0);
		mSpinnerBz.setSelection(0);
		// An empty string rather than null, and postRequest omits either value.
		factoryId = "";
		workshopId = "";
		teamId = "";
	}

	// 分厂下拉选择
	private OnItemSelectedListener mLinkageClistener = new OnItemSelectedListener() {

		// Handles a factory choice. Each spinner's first entry is a placeholder whose key is null.
		// Choosing it resets the workshop and team spinners to a single placeholder each. A real
		// factory key instead loads that factory's workshops.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(
					position);
			factoryId = levelBean.getKey();
			if (!StringUtils.isEmpty(factoryId)) {
				getSelectTableBelong(factoryId, 2);
			} else {
				// 选择车间
				List<BelongBean> chanbieLink12 = new ArrayList<BelongBean>();
				chanbieLink12.add(new BelongBean("选择车间", null));
				// 将加载的列表加到sppiner中
				SpinnerLinkageAdapter spinnerAdapter12 = new SpinnerLinkageAdapter(
						FxtzFjtzActivity.this, chanbieLink12);
				mSpinnerCheJian.setAdapter(spinnerAdapter12);
				// 选择班组
				List<BelongBean> chanbieLink13 = new ArrayList<BelongBean>();
				chanbieLink13.add(new BelongBean("选择班组", null));
				// 将加载的列表加到sppiner中
				SpinnerLinkageAdapter spinnerAdapter13 = new SpinnerLinkageAdapter(
						FxtzFjtzActivity.this, chanbieLink13);
				mSpinnerBz.setAdapter(spinnerAdapter13);

			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	// 车间下拉选择
	private OnItemSelectedListener mLinkageJlistener = new OnItemSelectedListener() {

		// Handles a workshop choice. A real key loads that workshop's teams. The placeholder
		// resets the team spinner to a lone placeholder row.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(
					position);
			workshopId = levelBean.getKey();
			if (!StringUtils.isEmpty(workshopId)) {
				getSelectTableBelong(workshopId, 3);
			} else {
				// 选择班组
				BelongBean levelBean13 = new BelongBean();
				List<BelongBean> chanbieLink13 = new ArrayList<BelongBean>();
				levelBean13.setValue("选择班组");
				chanbieLink13.add(levelBean13);
				SpinnerLinkageAdapter spinnerAdapter13 = new SpinnerLinkageAdapter(
						FxtzFjtzActivity.this, chanbieLink13);
				mSpinnerBz.setAdapter(spinnerAdapter13);

			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	// 班组下拉选择
	private OnItemSelectedListener mLinkageBlistener = new OnItemSelectedListener() {

		// Team is the last level, so a choice only records its key for the next search.
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			BelongBean levelBean = (BelongBean) parent.getAdapter().getItem(
					position);
			teamId = levelBean.getKey();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * 加载分级台账下拉框数据
	 * 
	 * @param id
	 *            上级ID,为空时加载分厂
	 * @param linkage
	 *            1分厂 2车间 3班组
	 */
	private void getSelectTableBelong(String id, final int linkage) {
		// corpId is always sent. parentId is sent only for a non-empty id, which is how the
		// linkage 1 call gets the top-level list.
		Map<String, String> param = new HashMap<String, String>();
		param.put("corpId", "" + AppContext.user.getCorpId());
		if (!StringUtils.isEmpty(id)) {
			param.put("parentId", id);
		}
		VolleyUtil.post(mRequestQueue,
				"http://203.0.113.10:9000/qhdcorpmobile/select/table/belong",
				param, new PostCallback() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,
									JsonView.class);
							// Only the return code "-100" is handled. For any other code, and for
							// network errors, the target spinner keeps its previous contents.
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								JSONObject jsonObject;
								try {
									jsonObject = new JSONObject(value);
									String corpInfoView = jsonObject.getString(
											"belong").toString();
									List<BelongBean> list = JSON.parseArray(
											corpInfoView, BelongBean.class);
									// All three lists are built on every response, each with its
									// placeholder at index 0 followed by the fetched entries. Only
									// the list that matches linkage is installed, and the default
									// selection is the placeholder, meaning no filter.
									List<BelongBean> chanbieLink1 = new ArrayList<BelongBean>();
									List<BelongBean> chanbieLink2 = new ArrayList<BelongBean>();
									List<BelongBean> chanbieLink13 = new ArrayList<BelongBean>();
									// 分厂
									chanbieLink1.add(new BelongBean("选择分厂", null));
									chanbieLink1.addAll(list);
									// 车间
									chanbieLink2.add(new BelongBean("选择车间", null));
									chanbieLink2.addAll(list);
									// 班组
									chanbieLink13.add(new BelongBean("选择班组", null));
									chanbieLink13.addAll(list);
									if (linkage == 1) {
										// 将加载的列表加到sppiner中
										SpinnerLinkageAdapter spinnerAdapter1 = new SpinnerLinkageAdapter(
												FxtzFjtzActivity.this,
												chanbieLink1);
										// The adapter is set before the listener, and both are set
										// again each time this level reloads.
										mSpinnerChangJi
												.setAdapter(spinnerAdapter1);
										mSpinnerChangJi
												.setOnItemSelectedListener(mLinkageClistener);
									}
									if (linkage == 2) {
										// 将加载的列表加到sppiner中
										SpinnerLinkageAdapter spinnerAdapter2 = new SpinnerLinkageAdapter(
												FxtzFjtzActivity.this,
												chanbieLink2);
										mSpinnerCheJian
												.setAdapter(spinnerAdapter2);
										mSpinnerCheJian
												.setOnItemSelectedListener(mLinkageJlistener);
									}
									if (linkage == 3) {
										// 将加载的列表加到sppiner中
										SpinnerLinkageAdapter spinnerAdapter13 = new SpinnerLinkageAdapter(
												FxtzFjtzActivity.this,
												chanbieLink13);
										mSpinnerBz.setAdapter(spinnerAdapter13);
										mSpinnerBz
												.setOnItemSelectedListener(mLinkageBlistener);
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
						}
					}

					// Failures are ignored, so the spinners keep whatever they last showed.
					@Override
					public void onErrorResponse(VolleyError error) {

					}

				});
	}
}
