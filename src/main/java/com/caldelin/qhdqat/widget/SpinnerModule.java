/*
 * Binds Android Spinner widgets to option lists and reports each user selection to a
 * SpinnerItemClickHelp callback as the spinner plus a string key. Single-level spinners are filled
 * from a list the caller passes in. The linked families, one three-level chain and several
 * two-level pairs, load their options by HTTP POST through one Volley queue that all instances
 * share. In each linked family the public setup method stores the spinners and requests the top
 * level; the response fills that spinner and attaches its listener. Selecting an entry then either
 * requests the next level with the chosen key as parentId, or resets the lower spinners to a
 * placeholder-only list.
 */
package com.caldelin.qhdqat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.zczb.adapter.SpinnerCorpTypeAdapter;
import com.caldelin.qhdqat.functons.zczb.bean.SearchListBean;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageAdapter;
import com.caldelin.qhdqat.homepage.adapter.SpinnerLinkageStringAdapter;
import com.caldelin.qhdqat.homepage.adapter.SpinnerListAdapter;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.CheckLevelBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each setup method must run before its spinners can report anything, because the listeners read
 * the spinner fields that the setup stores. Calling a setup method again replaces the stored
 * spinner for that family.
 */
public class SpinnerModule {

	/**
	 * Kept as passed in and used to build every adapter, so it should be a context that can
	 * inflate views; only the request queue uses its application context.
	 */
	private Context context;

	/**
	 * Points at the shared static queue once construction finishes; every loader below posts
	 * through this reference.
	 */
	private RequestQueue mRequestQueue;

	/**
	 * Created lazily by the first constructor call and then reused by every later instance for the
	 * life of the process.
	 */
	private static RequestQueue sRequestQueue;

	private Spinner mSpinnerParent;

	private Spinner mSpinnerChild;

	private Spinner mSpinnerRegulationParent;// 法律法规一级
	private Spinner mSpinnerRegulationChild;// 法律法规二级

	private Spinner mSpinnerDiseaseTypeParent;// 职业病一级
	private Spinner mSpinnerDiseaseTypeChild;// 职业病二级

	private Spinner mSpnChemicalsParent;// 化学品分类一级
	private Spinner mSpnChemicalsChild;// 化学品分类二级

	private Spinner mSpinnerVocationParent;
	private Spinner mSpinnerVocationChild;

	private Spinner spinnerHidden;// 隐患等级
	/**
	 * The key most recently reported for the hidden spinner; it is written by its listener and
	 * handed straight to the callback.
	 */
	private String hiddenId;

	private Spinner mSpnZgType;// 整改等级

	private Spinner mSpnString;// 内容列表

	private Spinner mSpnType;// 企业类型列表

	/**
	 * Holds the key from the latest selection in mSpnZgType, overwritten on every selection event.
	 */
	private String yhZgTypeId;

	private String province;
	private String city;

	// 法律行业名称ID
	private String regulationParent;
	private String regulationChild;
	// 职业病下拉
	private String diseaseParent;
	private String diseaseChild;
	// 化学品下拉
	private String chemicalsParent;
	private String chemicalsChild;
	// 行业类别ID
	private String vocationParent;
	private String vocationChild;

	/**
	 * Receives (spinner, key) on every selection in every spinner this object wires up. The
	 * spinner argument tells the receiver which list changed, since all families share this one
	 * callback.
	 */
	private SpinnerItemClickHelp callback;

	/** 分厂、车间、班组 三级联动 **/
	private Spinner mInputC;
	private Spinner mInputJ;
	private Spinner mInputB;
	/**
	 * Last keys reported by the three chained spinners; a placeholder selection can set these to
	 * an empty or null key.
	 */
	private String factoryId;
	private String workshopId;
	private String teamId;

	private String TypeId;

	private String stringName;

	/**
	 * The callback is stored without a null check and is invoked on every selection, so a null
	 * callback fails on the first selection event.
	 */
	public SpinnerModule(Context mcontext, SpinnerItemClickHelp callback) {
		this.context = mcontext;
		this.callback = callback;
		// All instances share one Volley queue bound to the application context.
		synchronized (SpinnerModule.class) {
			// Checking inside the class lock means two instances constructed at the same time
			// still end up with exactly one queue.
			if (sRequestQueue == null) {
				sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
			}
			mRequestQueue = sRequestQueue;
		}
	}

	/**
	 * Uses the caller's list as given, with no placeholder added, so position 0 is a real
	 * BelongBean and its key is reported as soon as the spinner makes its first selection.
	 */
	public void SpinnerType(Spinner spinner, List<BelongBean> mListZgType) {

		mSpnZgType = spinner;
		SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
				context, mListZgType);
		mSpnZgType.setAdapter(spinnerAdapter);
		mSpnZgType.setOnItemSelectedListener(mZgTypeSpinnerlistener);
	}

	private AdapterView.OnItemSelectedListener mZgTypeSpinnerlistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			// The cast needs the adapter's getItem to return a BelongBean, which
			// SpinnerLinkageAdapter is assumed to do here; a different adapter would throw
			// ClassCastException.
			BelongBean levelBean = (BelongBean) adapterView.getAdapter().getItem(position);
			yhZgTypeId = levelBean.getKey();
			callback.onClick(mSpnZgType, yhZgTypeId);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * The parameter shadows the field, so the field is assigned first and the listener later reads
	 * the field to name the source spinner in the callback.
	 */
	public void SpinnerHidden(Spinner spinnerHidden,
			List<CheckLevelBean> listCheckLevel) {
		this.spinnerHidden = spinnerHidden;
		SpinnerListAdapter spinnerHiddenAdapter = new SpinnerListAdapter(
				context, listCheckLevel);
		spinnerHidden.setAdapter(spinnerHiddenAdapter);
		spinnerHidden.setOnItemSelectedListener(mHiddenSpinnerlistener);
	}

	private AdapterView.OnItemSelectedListener mHiddenSpinnerlistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			CheckLevelBean levelBean = (CheckLevelBean)adapterView.getAdapter().getItem(position);
			// This family reports CheckLevelBean.getId rather than a getKey value like the
			// BelongBean families.
			hiddenId = levelBean.getId();
			callback.onClick(spinnerHidden, hiddenId);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};


	/**
	 * Argument order is top, middle, bottom level. Only the top level is loaded here; the middle
	 * and bottom spinners get adapters and listeners only once a selection above them triggers
	 * their request.
	 */
	public void SpinnerLinkage(Spinner mInputC, Spinner mInputJ, Spinner mInputB) {

		this.mInputC = mInputC;
		this.mInputB = mInputB;
		this.mInputJ = mInputJ;
		// The empty id means no parentId is sent, which asks for the top level; linkage 1 routes
		// the response to mInputC.
		getSelectTableBelong("", 1);
	}

	/**
	 * Listener for the top of the three-level chain, attached only after the first response
	 * arrives. The chosen key is reported first, then used to load the middle level.
	 */
	private AdapterView.OnItemSelectedListener mLinkageClistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			factoryId = levelBean.getKey();
			callback.onClick(mInputC, factoryId);

			// An empty key, such as the placeholder at position 0, takes the reset branch instead
			// of a network request.
			if (!StringUtils.isEmpty(factoryId)) {
				getSelectTableBelong(factoryId, 2);
			} else {
				// Both lower spinners are reset because a bottom-level list loaded under an
				// earlier selection would otherwise stay visible under an unselected top level.
				// Their listeners, if already attached, stay in place.
				List<BelongBean> spinnerList = new ArrayList<BelongBean>();
				spinnerList.add(new BelongBean("选择车间", null));
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
						context, spinnerList);
				mInputJ.setAdapter(spinnerAdapter);

				List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();
				spinnerList2.add(new BelongBean("选择班组", null));
				SpinnerLinkageAdapter spinnerAdapter1 = new SpinnerLinkageAdapter(
						context, spinnerList2);
				mInputB.setAdapter(spinnerAdapter1);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Middle-level listener. It loads the bottom level with linkage 3, or clears only the bottom
	 * spinner when the chosen key is empty.
	 */
	private AdapterView.OnItemSelectedListener mLinkageJlistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			workshopId = levelBean.getKey();
			callback.onClick(mInputJ, workshopId);

			if (!StringUtils.isEmpty(workshopId)) {
				getSelectTableBelong(workshopId, 3);
			} else {
				// Built with the no-arg constructor and only a value set, so this placeholder's
				// key stays whatever BelongBean defaults to.
				BelongBean item = new BelongBean();
				item.setValue("选择班组");
				List<BelongBean> spinnerList = new ArrayList<BelongBean>();
				spinnerList.add(item);
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
						context, spinnerList);
				mInputB.setAdapter(spinnerAdapter);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * The end of the chain: it only records and reports the key, with no further request.
	 */
	private AdapterView.OnItemSelectedListener mLinkageBlistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			teamId = levelBean.getKey();
			callback.onClick(mInputB, teamId);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Id is the parent key, empty for the top level; linkage is 1, 2 or 3 and picks which of
	 * mInputC, mInputJ or mInputB the response fills. Any other linkage value parses the response
	 * but changes no spinner.
	 */
	private void getSelectTableBelong(final String Id, final int linkage) {

		Map<String, String> param = new HashMap<String, String>();
		// Every level of this chain is scoped to the logged-in user's corporation. AppContext.user
		// must already be set, or this line throws before any request is queued.
		param.put("corpId", AppContext.user.getCorpId() + "");
		if (!StringUtils.isEmpty(Id)) {
			// parentId is sent only when a parent key exists, so the top-level request carries
			// corpId alone.
			param.put("parentId", Id);
		}

		// The request runs asynchronously. The spinner changes only inside onResponse, so the
		// target spinner keeps its previous adapter until a reply arrives.
		VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/select/table/belong",
				param, new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						// A null body is ignored, which leaves the target spinner unchanged.
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,
									JsonView.class);
							// Only a reply whose return code equals the literal string compared
							// here is used; any other code leaves the spinner untouched, with no
							// message to the user.
							if ("-100".equals(jsonView
									.getReturnCode())) {
								// data is turned back into text so org.json can read a named field
								// out of it, and that field is then parsed by fastjson into
								// BelongBean objects.
								String value = jsonView.getData().toString();

								try {
									// getString throws JSONException when the belong field is
									// missing; the catch below then leaves every spinner as it
									// was.
									JSONObject object = new JSONObject(value);
									String corpInfoView = object
											.getString("belong").toString();
									List<BelongBean> list = JSON.parseArray(
											corpInfoView, BelongBean.class);

									// All three lists are built on every reply even though only
									// one is used. Each starts with its own placeholder followed
									// by the server items. For example, a reply with three items
									// gives an adapter of four entries: position 0 is the
									// placeholder and positions 1 to 3 map to list indices 0 to 2.
									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();
									List<BelongBean> spinnerList3 = new ArrayList<BelongBean>();
									spinnerList.add(new BelongBean("选择分厂", null));
									spinnerList.addAll(list);
									spinnerList2
											.add(new BelongBean("选择车间", null));
									spinnerList2.addAll(list);
									spinnerList3
											.add(new BelongBean("选择班组", null));
									spinnerList3.addAll(list);

									// The listener is attached after the adapter so it handles
									// selections in the new list; repeated replies for the same
									// level replace the adapter and reattach the same listener
									// object.
									if (linkage == 1) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList);
										mInputC.setAdapter(spinnerAdapter);
										mInputC.setOnItemSelectedListener(mLinkageClistener);
									}
									if (linkage == 2) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList2);
										mInputJ.setAdapter(spinnerAdapter);
										mInputJ.setOnItemSelectedListener(mLinkageJlistener);
									}
									if (linkage == 3) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList3);
										mInputB.setAdapter(spinnerAdapter);
										mInputB.setOnItemSelectedListener(mLinkageBlistener);
									}

								} catch (JSONException e) {
									// A malformed body is only printed to the log; the UI gets no
									// signal and the spinner keeps its old options.
									e.printStackTrace();
								}
							}
						}
					}

					// Network and server errors are dropped here, so a failed load leaves the
					// spinner as it was, with no retry.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});

	}

	/** 地区二级联动 **/
	public void SpinnerDistrictLinkage(Spinner spinnerParent,
			Spinner spinnerChild, String typeId) {

		// Same two-level pattern as the other pairs. typeId is sent only with the top-level
		// request.
		mSpinnerParent = spinnerParent;
		mSpinnerChild = spinnerChild;
		// linkage 1 with an empty parent id fills mSpinnerParent; typeId goes along as the tyepId
		// parameter if it is non-empty.
		getDistrictBelong("", 1, typeId);
	}

	/**
	 * Parent listener for the district pair. The chosen key is stored in province and reported
	 * before the child level is loaded or cleared.
	 */
	private AdapterView.OnItemSelectedListener mLinkageParentListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			province = levelBean.getKey();
			callback.onClick(mSpinnerParent, province);

			if (!StringUtils.isEmpty(province)) {
				// The child request passes an empty typeId, so only parentId is sent at the second
				// level.
				getDistrictBelong(province, 2, "");
			} else {
				List<BelongBean> spinnerList = new ArrayList<BelongBean>();
				spinnerList.add(new BelongBean("请选择", null));
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
						context, spinnerList);
				// Only the adapter is replaced; a child listener attached by an earlier load keeps
				// reacting to selections in this placeholder list.
				mSpinnerChild.setAdapter(spinnerAdapter);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private AdapterView.OnItemSelectedListener mLinkageChildListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			city = levelBean.getKey();
			callback.onClick(mSpinnerChild, city);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * The parameter name tyepId and the matching request key are spelled exactly as the request
	 * uses them. The length check treats an empty string as absent, and a null value would throw
	 * here.
	 */
	private void getDistrictBelong(String id, final int linkage, String tyepId) {
		Map<String, String> param = new HashMap<String, String>();
		if (tyepId.length() > 0) {
			param.put("tyepId", tyepId);
		}
		if (!StringUtils.isEmpty(id)) {
			param.put("parentId", id);
		}

		// Reply handling matches getSelectTableBelong, except that the list is read from the
		// District field and only two target spinners exist.
		VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile//aqpt/district/list", param,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,
									JsonView.class);
							if ("-100".equals(jsonView
									.getReturnCode())) {
								String value = jsonView.getData().toString();

								try {
									JSONObject object = new JSONObject(value);
									String corpInfoView = object.getString(
											"District").toString();
									List<BelongBean> list = JSON.parseArray(
											corpInfoView, BelongBean.class);

									// Both lists hold the same placeholder and items; linkage
									// decides which one is installed.
									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();

									spinnerList.add(new BelongBean("请选择", null));
									spinnerList.addAll(list);
									spinnerList2.add(new BelongBean("请选择",
											null));
									spinnerList2.addAll(list);

									// linkage 1 fills the parent and attaches its listener;
									// linkage 2 fills the child. Any other value changes nothing.
									if (linkage == 1) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList);
										mSpinnerParent.setAdapter(spinnerAdapter);
										mSpinnerParent.setOnItemSelectedListener(mLinkageParentListener);
									}
									if (linkage == 2) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList2);
										mSpinnerChild.setAdapter(spinnerAdapter);
										mSpinnerChild.setOnItemSelectedListener(mLinkageChildListener);
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});

	}

	/** 行业二级联动 **/
	public void SpinnerVocationLinkage(Spinner spinnerParent,
			Spinner spinnerChild) {

		// Stores the industry pair and loads its top level; the parent must be filled before the
		// child can be requested.
		mSpinnerVocationParent = spinnerParent;
		mSpinnerVocationChild = spinnerChild;
		getVocationBelong("", 1);
	}

	/**
	 * Parent listener for the industry pair: it reports vocationParent, then loads the child list
	 * or resets it to a single placeholder when the key is empty.
	 */
	private AdapterView.OnItemSelectedListener mLinkageVocationParentListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			vocationParent = levelBean.getKey();
			callback.onClick(mSpinnerVocationParent, vocationParent);
			if (!StringUtils.isEmpty(vocationParent)) {
				getVocationBelong(vocationParent, 2);
			} else {
				List<BelongBean> spinnerList = new ArrayList<BelongBean>();
				spinnerList.add(new BelongBean("请选择", null));
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
						context, spinnerList);
				mSpinnerVocationChild.setAdapter(spinnerAdapter);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Child listener for the industry pair; it records and reports the key only.
	 */
	private AdapterView.OnItemSelectedListener mLinkageVocationChildListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			vocationChild = levelBean.getKey();
			callback.onClick(mSpinnerVocationChild, vocationChild);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Loader for the industry pair. An empty id requests the top level, and any other id is sent
	 * as parentId for the second level.
	 */
	private void getVocationBelong(String id, final int linkage) {
		Map<String, String> param = new HashMap<String, String>();
		if (!StringUtils.isEmpty(id)) {
			param.put("parentId", id);
		}

		VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile//aqpt/enterpriseType/list", param,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,
									JsonView.class);
							if ("-100".equals(jsonView
									.getReturnCode())) {
								String value = jsonView.getData().toString();

								try {
									JSONObject object = new JSONObject(value);
									// The item array for this family is read from the
									// EnterpriseType field of data; a reply without it ends in the
									// catch block.
									String corpInfoView = object.getString(
											"EnterpriseType").toString();
									List<BelongBean> list = JSON.parseArray(
											corpInfoView, BelongBean.class);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();
									spinnerList.add(new BelongBean("请选择", null));
									spinnerList.addAll(list);
									spinnerList2.add(new BelongBean("请选择",
											null));
									spinnerList2.addAll(list);

									if (linkage == 1) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList);
										mSpinnerVocationParent.setAdapter(spinnerAdapter);
										mSpinnerVocationParent.setOnItemSelectedListener(mLinkageVocationParentListener);
									}
									if (linkage == 2) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList2);
										mSpinnerVocationChild.setAdapter(spinnerAdapter);
										mSpinnerVocationChild.setOnItemSelectedListener(mLinkageVocationChildListener);
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});

	}

	/** 法律行业二级联动 **/
	public void SpinnerRegulationLinkage(Spinner spinnerParent,
			Spinner spinnerChild) {

		// Stores the regulation pair and loads its top level; the fields declared for this pair
		// receive the chosen keys.
		mSpinnerRegulationParent = spinnerParent;
		mSpinnerRegulationChild = spinnerChild;
		getRegulationBelong("", 1);
	}

	/**
	 * Parent listener for the regulation pair, following the same load-or-reset rule as the other
	 * two-level parents.
	 */
	private AdapterView.OnItemSelectedListener mLinkageRegulationParentListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			regulationParent = levelBean.getKey();
			callback.onClick(mSpinnerRegulationParent, regulationParent);
			if (!StringUtils.isEmpty(regulationParent)) {
				getRegulationBelong(regulationParent, 2);
			} else {
				List<BelongBean> spinnerList = new ArrayList<BelongBean>();
				spinnerList.add(new BelongBean("请选择", null));
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
						context, spinnerList);
				mSpinnerRegulationChild.setAdapter(spinnerAdapter);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private AdapterView.OnItemSelectedListener mLinkageRegulationChildListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			regulationChild = levelBean.getKey();
			callback.onClick(mSpinnerRegulationChild, regulationChild);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Loader for the regulation pair; the reply's item array is read from the RegulationType
	 * field.
	 */
	private void getRegulationBelong(String id, final int linkage) {
		Map<String, String> param = new HashMap<String, String>();
		if (!StringUtils.isEmpty(id)) {
			param.put("parentId", id);
		}

		VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile//aqpt/regulationType/list", param,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,
									JsonView.class);
							if ("-100".equals(jsonView
									.getReturnCode())) {
								String value = jsonView.getData().toString();

								try {
									JSONObject object = new JSONObject(value);
									String corpInfoView = object.getString(
											"RegulationType").toString();
									List<BelongBean> list = JSON.parseArray(
											corpInfoView, BelongBean.class);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();
									spinnerList.add(new BelongBean("请选择", null));
									spinnerList.addAll(list);
									spinnerList2.add(new BelongBean("请选择",
											null));
									spinnerList2.addAll(list);

									if (linkage == 1) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList);
										mSpinnerRegulationParent.setAdapter(spinnerAdapter);
										mSpinnerRegulationParent.setOnItemSelectedListener(mLinkageRegulationParentListener);
									}
									if (linkage == 2) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList2);
										mSpinnerRegulationChild.setAdapter(spinnerAdapter);
										mSpinnerRegulationChild.setOnItemSelectedListener(mLinkageRegulationChildListener);
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// Failures are ignored here too, so the pair keeps its earlier options.
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});

	}

	/** 职业病二级联动 **/
	public void SpinnerDiseaseLinkage(Spinner spinnerParent,
			Spinner spinnerChild) {

		// Stores the occupational-disease pair and requests its top level with no parentId.
		mSpinnerDiseaseTypeParent = spinnerParent;
		mSpinnerDiseaseTypeChild = spinnerChild;
		getDiseaseBelong("", 1);
	}

	/**
	 * Parent listener for the disease pair; an empty key resets the child instead of sending a
	 * request.
	 */
	private AdapterView.OnItemSelectedListener mLinkageDiseaseParentListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			diseaseParent = levelBean.getKey();
			callback.onClick(mSpinnerDiseaseTypeParent, diseaseParent);
			if (!StringUtils.isEmpty(diseaseParent)) {
				getDiseaseBelong(diseaseParent, 2);
			} else {
				List<BelongBean> spinnerList = new ArrayList<BelongBean>();
				spinnerList.add(new BelongBean("请选择", null));
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
						context, spinnerList);
				mSpinnerDiseaseTypeChild.setAdapter(spinnerAdapter);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private AdapterView.OnItemSelectedListener mLinkageDiseaseChildListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			diseaseChild = levelBean.getKey();
			callback.onClick(mSpinnerDiseaseTypeChild, diseaseChild);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Loader for the disease pair; linkage 1 fills mSpinnerDiseaseTypeParent and linkage 2 fills
	 * mSpinnerDiseaseTypeChild.
	 */
	private void getDiseaseBelong(String id, final int linkage) {
		Map<String, String> param = new HashMap<String, String>();
		if (!StringUtils.isEmpty(id)) {
			param.put("parentId", id);
		}

		VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile//aqpt/diseaseType/list", param,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,
									JsonView.class);
							if ("-100".equals(jsonView
									.getReturnCode())) {
								String value = jsonView.getData().toString();

								try {
									JSONObject object = new JSONObject(value);
									// This family's items come from the OccupationalDiseaseType
									// field of data.
									String corpInfoView = object.getString(
											"OccupationalDiseaseType")
											.toString();
									List<BelongBean> list = JSON.parseArray(
											corpInfoView, BelongBean.class);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();
									spinnerList.add(new BelongBean("请选择", null));
									spinnerList.addAll(list);
									spinnerList2.add(new BelongBean("请选择",
											null));
									spinnerList2.addAll(list);

									if (linkage == 1) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList);
										mSpinnerDiseaseTypeParent.setAdapter(spinnerAdapter);
										mSpinnerDiseaseTypeParent.setOnItemSelectedListener(mLinkageDiseaseParentListener);
									}
									if (linkage == 2) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList2);
										mSpinnerDiseaseTypeChild.setAdapter(spinnerAdapter);
										mSpinnerDiseaseTypeChild.setOnItemSelectedListener(mLinkageDiseaseChildListener);
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});

	}

	/** 化学品二级联动 **/
	public void SpinnerChemicalsLinkage(Spinner spinnerParent,
			Spinner spinnerChild) {

		// Stores the chemicals pair and requests its top level.
		mSpnChemicalsParent = spinnerParent;
		mSpnChemicalsChild = spinnerChild;
		getChemicalsBelong("", 1);
	}

	/**
	 * Parent listener for the chemicals pair; it reports chemicalsParent before deciding whether
	 * to load or reset the child.
	 */
	private AdapterView.OnItemSelectedListener mLinkageChemicalsParentListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			chemicalsParent = levelBean.getKey();
			callback.onClick(mSpnChemicalsParent, chemicalsParent);
			if (!StringUtils.isEmpty(chemicalsParent)) {
				getChemicalsBelong(chemicalsParent, 2);
			} else {
				List<BelongBean> spinnerList = new ArrayList<BelongBean>();
				spinnerList.add(new BelongBean("请选择", null));
				SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
						context, spinnerList);
				mSpnChemicalsChild.setAdapter(spinnerAdapter);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private AdapterView.OnItemSelectedListener mLinkageChemicalsChildListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			BelongBean levelBean = (BelongBean)adapterView.getAdapter().getItem(position);
			chemicalsChild = levelBean.getKey();
			callback.onClick(mSpnChemicalsChild, chemicalsChild);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Loader for the chemicals pair, built the same way as the other two-level loaders.
	 */
	private void getChemicalsBelong(String id, final int linkage) {
		Map<String, String> param = new HashMap<String, String>();
		if (!StringUtils.isEmpty(id)) {
			param.put("parentId", id);
		}

		VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile//aqpt/chemicalsType/list", param,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,
									JsonView.class);
							if ("-100".equals(jsonView
									.getReturnCode())) {
								String value = jsonView.getData().toString();

								try {
									JSONObject object = new JSONObject(value);
									// Items for this family are read from the ChemicalsType field;
									// a missing field leaves both spinners unchanged.
									String corpInfoView = object.getString(
											"ChemicalsType").toString();
									List<BelongBean> list = JSON.parseArray(
											corpInfoView, BelongBean.class);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									List<BelongBean> spinnerList2 = new ArrayList<BelongBean>();
									spinnerList.add(new BelongBean("请选择", null));
									spinnerList.addAll(list);
									spinnerList2.add(new BelongBean("请选择",
											null));
									spinnerList2.addAll(list);

									if (linkage == 1) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList);
										mSpnChemicalsParent.setAdapter(spinnerAdapter);
										mSpnChemicalsParent.setOnItemSelectedListener(mLinkageChemicalsParentListener);
									}
									if (linkage == 2) {
										SpinnerLinkageAdapter spinnerAdapter = new SpinnerLinkageAdapter(
												context, spinnerList2);
										mSpnChemicalsChild.setAdapter(spinnerAdapter);
										mSpnChemicalsChild.setOnItemSelectedListener(mLinkageChemicalsChildListener);
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});

	}

	/**
	 * Plain string list with no placeholder; the reported value is the selected text itself, not a
	 * key.
	 */
	public void SpinnerString(Spinner spinner, List<String> mListString) {

		mSpnString = spinner;
		SpinnerLinkageStringAdapter spinnerAdapter = new SpinnerLinkageStringAdapter(
				context, mListString);
		mSpnString.setAdapter(spinnerAdapter);
		mSpnString.setOnItemSelectedListener(mStringSpinnerlistener);
	}

	private AdapterView.OnItemSelectedListener mStringSpinnerlistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			// The adapter must return String from getItem for this cast to succeed; the text is
			// stored in stringName and passed to the callback unchanged.
			String levelBean = (String) adapterView.getAdapter().getItem(position);
			stringName = levelBean;
			callback.onClick(mSpnString, stringName);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Uses SpinnerCorpTypeAdapter over the caller's list; despite the parameter name, the items
	 * are SearchListBean.
	 */
	public void SpinnerCorpTypeList(Spinner spinner,
			List<SearchListBean> mListZgType) {

		mSpnType = spinner;
		SpinnerCorpTypeAdapter spinnerAdapter = new SpinnerCorpTypeAdapter(context,
				mListZgType);
		mSpnType.setAdapter(spinnerAdapter);
		mSpnType.setOnItemSelectedListener(mCorpTypeListSpinnerlistener);
	}

	private AdapterView.OnItemSelectedListener mCorpTypeListSpinnerlistener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {

			// Reports SearchListBean.getId as the key and stores it in TypeId; position 0 is a
			// real entry, because no placeholder is added.
			SearchListBean levelBean = (SearchListBean)adapterView.getAdapter().getItem(position);
			TypeId = levelBean.getId();
			callback.onClick(mSpnType, TypeId);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

}
