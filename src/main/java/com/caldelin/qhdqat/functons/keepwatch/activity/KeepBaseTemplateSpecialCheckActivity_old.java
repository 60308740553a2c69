/*
 * Shows a checklist of ZczbWatchInfo items loaded for one watchId, lets the user record each
 * item's result in a popup, and submits the whole sheet. setRootView reads the watchId extra and
 * captures coordinates, initView wires the list and buttons, and initData sets up the time view
 * and calls postRequest, whose response reaches mList through handleSuccessResponse and
 * displayData. Tapping an item stores mInfoId and opens showPopWin, whose controls either post one
 * item through submitRequest or open another activity; a result with request 100 and result 101
 * makes getYhCount update the matching item. The save button gathers the ids of items that have a
 * yhType, then runs validateCheck and saveRequest; reset sends saveRequest with btnType "3".
 * mRequestQueue, mDialog, mList and mInfoId are shared across these callbacks.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.functons.keepwatch.adapter.KeepBaseTemplateSpecialCheckAdapter_old;
import com.caldelin.qhdqat.functons.keepwatch.bean.ZczbWatchInfo;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.widget.EditTextView;
import com.caldelin.qhdqat.homepage.widget.ListItemClickHelp;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextView;
import com.caldelin.qhdqat.homepage.widget.RadioButtonView;
import com.caldelin.qhdqat.utils.DialogDateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class KeepBaseTemplateSpecialCheckActivity_old extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, ListItemClickHelp {

	/**
	 * Tag for the log lines written by handleSuccessResponse and handleSuccessResponseForYhCount.
	 */
	private static final String TAG = "BaseTemplateSpecialCheckActivity";
	private TextView mTitleView;

	private ListView mListView;
	private TextView emptyView;
	/**
	 * Filled from the check-time view only when save is pressed with a non-empty time, then sent
	 * as checkDate by validateCheck.
	 */
	private String mTime = "";
	private TextView mBackTV;
	private TextView mTvCheckTime;
	private TextView mCheckerET;
	private Button mSaveBT;
	private Button mResetBT;
	private KeepBaseTemplateSpecialCheckAdapter_old mAdapter;
	/**
	 * The same list instance is handed to the adapter, so appending to it and calling
	 * notifyDataSetChanged refreshes the rows.
	 */
	private List<ZczbWatchInfo> mList;
	/**
	 * Holds the popup most recently built by showPopWin; each call replaces it, and
	 * dismissPopWindow closes only this one.
	 */
	private PopupWindow mPopWin;
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private String mHzdId;
	/**
	 * validateCheck sends this as bgdId, or an empty string when it is empty.
	 */
	private String mBgdId;
	/**
	 * When this is null, submitRequest sends yhType "0", isDeleFlag "false" and an empty bgdId.
	 */
	private ZczbBgd mZczbBgd;
	private String watchId;
	/**
	 * Id of the item whose popup was last opened; handleSuccessResponseForYhCount looks the item
	 * up by it, so it must be set before the child activity returns.
	 */
	private String mInfoId;
	/**
	 * Comma-joined item ids built on each save click and sent by saveRequest; a reset sends
	 * whatever value the last save click built, empty at first.
	 */
	private String infoIds = "";
	/**
	 * Set as strings by getGPS and sent by saveRequest as longitude and latitude.
	 */
	private String longitude = "";
	private String latitude = "";
	private LinearLayout mLinearBotton;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_basetemplatespecialcheck_keepmain);
		 // getExtras() must not be null here; getGPS runs now so the coordinates are ready before
		 // any save.
		 watchId = getIntent().getExtras().getString("watchId");
		getGPS();
	}

	@Override
	public void initView() {
		mListView = (ListView) findViewById(R.id.listview);
		mBackTV = (TextView) findViewById(R.id.left_btn);
		
		mCheckerET = (TextView) findViewById(R.id.templatespecialcheck_checker);
		mTvCheckTime = (TextView) findViewById(R.id.templatespecialcheck_time);
		mSaveBT = (Button) findViewById(R.id.templatespecialcheck_savebt);
		mResetBT = (Button) findViewById(R.id.templatespecialcheck_resetbt);

		mSaveBT.setOnClickListener(this);
		mResetBT.setOnClickListener(this);
		mBackTV.setOnClickListener(this);

		mDialog = new CaldelinLoadingDialog(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mLinearBotton = (LinearLayout) findViewById(R.id.linear_keep_botten);

		mList = new ArrayList<ZczbWatchInfo>();

		// The activity is also passed as the ListItemClickHelp, so link clicks inside a row arrive
		// at onClick(View, View, int, int).
		mAdapter = new KeepBaseTemplateSpecialCheckAdapter_old(this, mList, this);
		emptyView = (TextView) findViewById(R.id.listview_empty);
		// The empty view shows while mList is empty; handleSuccessResponse may replace its text
		// with the server's info message.
		mListView.setEmptyView(emptyView);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		String appType = AppContext.user.getAppType();
		// For appType "1" the bottom layout is hidden, and each popup type below also makes its
		// controls read-only for this app type.
		if(!StringUtils.isEmpty(appType) && appType.equals("1") ){
			mLinearBotton.setVisibility(View.GONE);
		}
		
		/*初始化数据，检查时间控件*/
		DialogDateUtil.initHHmm(mTvCheckTime, "请选择时间!", getSupportFragmentManager(), this);
		
		// The queue must exist before postRequest posts on it; submitRequest creates one again
		// only if it is null.
		mRequestQueue = Volley.newRequestQueue(this);
		postRequest();
	}

	/**
	 * 初始化信息
	 */
	private void postRequest() {

		// The dialog started here is stopped in onResponse, or through displayData on error or
		// when the user has no id.
		mDialog.startLoadingDialog();
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			// Without a user id no request is sent, and displayData(null) only stops the loading
			// dialog.
			if(StringUtils.isEmpty(AppContext.user.getId())){
				displayData(null);
			}else{paramMap.put("corpId", AppContext.user.getCorpId()+"");	
			paramMap.put("watchId", watchId);
			String url = "http://203.0.113.10:9000/qhdcorpmobile//zczb/watch/check/info";
			
			VolleyUtil.post(mRequestQueue, url, paramMap, new VolleyUtil.PostCallback() {
				@Override
				public void onResponse(String response) {

					mDialog.stopLoadingDialog();
					// handleSuccessResponse ends in displayData, which stops the dialog a second
					// time after this call.
					handleSuccessResponse(response);
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					displayData(null);
				}
			});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示数据--求取数据完成后调用
	 * 
	 * @param list
	 */
	protected void displayData(List<ZczbWatchInfo> list) {
		// A null list only stops the dialog; otherwise the items are appended rather than
		// replacing earlier ones, so repeated calls accumulate rows.
		mDialog.stopLoadingDialog();
		if (list != null) {
			mList.addAll(list);
			try{
				// The title comes from the first item; an empty list throws
				// IndexOutOfBoundsException, which is caught and leaves an empty title.
				mTitleView.setText(list.get(0).getWatchName());	
			}catch(Exception e){
				mTitleView.setText("");	
			}			
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 成功结果处理
	 * 
	 * @param response
	 */
	protected void handleSuccessResponse(String response) {

		// An empty response is only logged; the caller has already stopped the dialog.
		if (StringUtils.isEmpty(response)) {
			Log.i(TAG, "获取数据为空!");
		} else {
			List<ZczbWatchInfo> list = null;
			// "infoList" wins over "info": for a response with only "info":"x", the empty view and
			// a toast show "x" and displayData gets null.
			JSONObject resultJsonObj = JSON.parseObject(response);
			String zczbCustomInfo = resultJsonObj.getString("infoList");
			String info = resultJsonObj.getString("info");

			if (zczbCustomInfo != null) {
				list = JSON.parseArray(zczbCustomInfo, ZczbWatchInfo.class);
			} else if (info != null) {
				emptyView.setText(info);
				Toast.makeText(this, info, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
			// In the info and failure branches the list is still null, so displayData leaves mList
			// unchanged.
			displayData(list);

		}

	}

	/**
	 * 显示PopupWindow
	 * 
	 * @param item
	 */
	protected void showPopWin(final ZczbWatchInfo item) {
		// A new popup and content view are built on every call, so nothing carries over from an
		// earlier item.
		View popContent = LayoutInflater.from(this).inflate(R.layout.view_popup_content, null);
		mPopWin = new PopupWindow(popContent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		final LinearLayout popView = (LinearLayout) popContent.findViewById(R.id.popup_layout);
		RadioButtonView radios;
		EditTextView editTexts;
		RadioAndEditTextView radioAndEditTextView;

		// infoType is parsed as an integer: 1 gives radios, 2 gives count fields with a submit
		// button, and 3 gives a radio plus a count; any other number adds no control but the popup
		// is still shown, and a non-numeric value throws NumberFormatException.
		switch (Integer.parseInt(item.getInfoType())) {
		case 1:
			radios = new RadioButtonView(this);
			// The listeners below read the item back from the clicked button's tag rather than
			// from the captured parameter.
			radios.setmQualifyRBTag(item);

			radios.mQualifyRB.setText(item.getInfoHege());
			radios.mUnQualifyRB.setText(item.getInfoBhege());
			radios.setText(item.getInfoHege(), item.getInfoBhege());
			// yhType "0" checks the qualify radio, "1" or "2" checks the unqualify radio, and any
			// other value leaves both as the view sets them.
			if ("0".equals(item.getYhType())) {
				radios.mQualifyRB.setChecked(true);
				radios.mUnQualifyRB.setChecked(false);
			} else if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
				radios.mQualifyRB.setChecked(false);
				radios.mUnQualifyRB.setChecked(true);
			}
			String appType = AppContext.user.getAppType();
			// For appType "1" the radio icons are swapped for null_btn and clicks are disabled, so
			// the popup only displays the state.
			if(!StringUtils.isEmpty(appType) && AppContext.user.getAppType().equals("1") ){
				radios.mQualifyRB.setButtonDrawable((R.drawable.null_btn));
				radios.mUnQualifyRB.setButtonDrawable((R.drawable.null_btn));
				radios.mQualifyRB.setClickable(false);
				radios.mUnQualifyRB.setClickable(false);
			}
			radios.setmOnRadioItemSelectListener(new RadioButtonView.OnRadioItemSelectListener() {
				@Override
				public void onItemQualifySelect(CompoundButton buttonView) {
					ZczbWatchInfo item = (ZczbWatchInfo) buttonView.getTag();
					// Passing 0 makes submitRequest send yhId "0"; the item is marked "0" so
					// reopening the popup shows qualify as checked.
					submitRequest(item, 0);
					item.setYhType("0");

				}

				@Override
				public void onItemUnQualifySelect(CompoundButton buttonView) {
					// The trouble form is started without a result code, and the item is marked
					// "1" before it opens; onResume refreshes the list when the user comes back.
					ZczbWatchInfo item = (ZczbWatchInfo) buttonView.getTag();
					Intent intent = new Intent();
					intent.setClass(KeepBaseTemplateSpecialCheckActivity_old.this, KeepCreateTroubleFormActivity.class);
					intent.putExtra("infoId", String.valueOf(item.getId()));
					intent.putExtra("yhId", String.valueOf(item.getYhId()));
					intent.putExtra("YHTYPEFLAG", "4");
					intent.putExtra("tabId", watchId);
					item.setYhType("1");
					startActivity(intent);
				}
			});
			popView.addView(radios);

			break;
		case 2:
			editTexts = new EditTextView(this);

			editTexts.setText(item.getInfoHege(), item.getInfoBhege());
			editTexts.setmOnEditViewTextChangedListener(new EditTextView.OnEditViewTextChangedListener() {
				@Override
				public void onUnQualifyTextChanged(TextView editText) {
					// Request code 100 links this launch to onActivityResult, which acts only when
					// the child returns result 101.
					Intent intent = new Intent(KeepBaseTemplateSpecialCheckActivity_old.this, KeepTroubleListActivity.class);
					Integer cuId = item.getWatchId();
					Integer infoId = item.getId();
					intent.putExtra("cuId", cuId);
					intent.putExtra("infoId", infoId);
					intent.putExtra("YHTYPEFLAG", "4");
					intent.putExtra("tabId", watchId);
					startActivityForResult(intent, 100);
					mPopWin.dismiss();
				}
			});
			// Counts are restored only when yhType is "0", "1" or "2"; for other values both
			// fields keep their defaults.
			if ("0".equals(item.getYhType())) {
				editTexts.mQualifyCountET.setText(item.getInfoTypeHeGe());
				editTexts.mUnQualifyCountET.setText(item.getInfoTypeBHeGe());

			} else if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
				editTexts.mQualifyCountET.setText(item.getInfoTypeHeGe());
				editTexts.mUnQualifyCountET.setText(item.getInfoTypeBHeGe());
			}

			popView.addView(editTexts);
			String appType1 = AppContext.user.getAppType();
			if(!StringUtils.isEmpty(appType1) && AppContext.user.getAppType().equals("1") ){
				
				editTexts.mUnQualifyCountET.setVisibility(View.GONE);
				editTexts.mQualifyCountET.setVisibility(View.GONE);
				editTexts.setClickable(false);
			}
			// setButton appends a submit button below the count fields; only this popup type gets
			// one.
			setButton(popView, item);

			break;
		case 3:
			radioAndEditTextView = new RadioAndEditTextView(this);
			// Only the qualify radio carries the item as its tag, and onItemQualifySelect reads it
			// from there.
			radioAndEditTextView.mQualifyRB.setTag(item);

			radioAndEditTextView.setmOnRadioAndEditTextChagedListener(new RadioAndEditTextView.OnRadioAndEditTextChagedListener() {

				@Override
				public void onItemQualifySelect(CompoundButton radio) {
					ZczbWatchInfo item = (ZczbWatchInfo) radio.getTag();

					// A re-selection while the item is already "0" sends nothing, so the same
					// qualify result is not posted twice.
					if (!"0".equals(item.getYhType())) {
						submitRequest(item, 1);
						item.setYhType("0");

					}

				}

				@Override
				public void onUnQualifyClick(View editText) {
					// This uses the captured item rather than a tag, and unlike the case 2 handler
					// it leaves the popup open.
					Intent intent = new Intent(KeepBaseTemplateSpecialCheckActivity_old.this, KeepTroubleListActivity.class);
					Integer cuId = item.getWatchId();
					Integer infoId = item.getId();
					intent.putExtra("cuId", cuId);
					intent.putExtra("infoId", infoId);
					intent.putExtra("YHTYPEFLAG", "4");
					intent.putExtra("tabId", watchId);
					startActivityForResult(intent, 100);
				}
			});

			radioAndEditTextView.mQualifyRB.setText(item.getInfoHege());
			radioAndEditTextView.mUnQualifyCountTv.setText(item.getInfoBhege());

			// A "0" item shows the radio checked; any other value shows the stored unqualify count
			// instead.
			if ("0".equals(item.getYhType())) {
				radioAndEditTextView.mQualifyRB.setChecked(true);
			} else {
				radioAndEditTextView.mUnQualifyCountET.setText(item.getInfoTypeBHeGe());
			}
			String appType2 = AppContext.user.getAppType();
			if(!StringUtils.isEmpty(appType2) && AppContext.user.getAppType().equals("1") ){
				radioAndEditTextView.mQualifyRB.setButtonDrawable((R.drawable.null_btn));
				radioAndEditTextView.mQualifyRB.setChecked(false);
				radioAndEditTextView.mUnQualifyCountET.setVisibility(View.GONE);
				radioAndEditTextView.setClickable(false);
				radioAndEditTextView.mUnQualifyCountET.setClickable(false);
				
			}
			
			
			popView.addView(radioAndEditTextView);

			break;

		}

		mPopWin.setOutsideTouchable(true);
		mPopWin.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// The popup is shown on the title view's window at a fixed offset from the top left;
		// touches outside it dismiss it.
		mPopWin.showAtLocation(mTitleView, Gravity.NO_GRAVITY, 0, 114);

	}

	/**
	 * Adds the submit button for the count popup; its handler reads the qualified count from the
	 * popup by view id.
	 */
	private void setButton(final LinearLayout popView, final ZczbWatchInfo item) {
		View viewButton = LayoutInflater.from(this).inflate(R.layout.layout_button, null);
		TextView tvBtn = (TextView) viewButton.findViewById(R.id.tv_button_tj);

		tvBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The field is found inside popView, so it must belong to the EditTextView added
				// before this button.
				EditText countEV = (EditText) popView.findViewById(R.id.beginedittext_qualified_count);
				String count = countEV.getText().toString();
				// An empty count posts nothing and only closes the popup; a count such as "5"
				// marks the item "0", stores the count and submits it with yhId mode 1.
				if (StringUtils.isNotEmpty(count)) {
					item.setYhType("0");
					item.setInfoTypeHeGe(count);
					submitRequest(item, 1);

				}
				mPopWin.dismiss();

			}
		});
		popView.addView(viewButton);
	}

	/**
	 * yhId here is a mode rather than an id: 0 forces yhId "0" in the request, and any other value
	 * sends the item's own yhId when it has one.
	 */
	private void submitRequest(final ZczbWatchInfo itemBean, final int yhId) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(this);
		}
		if (StringUtils.isEmpty(AppContext.user.getCorpId() + "")) {
			Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
		} else {

			mDialog = new CaldelinLoadingDialog(this);
			try {

				Map<String, String> param = new HashMap<String, String>();
				param.put("corpId", AppContext.user.getCorpId() + "");
				param.put("type", "4");
				param.put("infoId", itemBean.getId() + "");

				// yhSate carries the qualified count when present, otherwise "0"; for example, a
				// count of "5" sends yhSate "5".
				if (StringUtils.isNotEmpty(itemBean.getInfoTypeHeGe())) {
					param.put("yhSate", itemBean.getInfoTypeHeGe());
				} else {
					param.put("yhSate", "0");
				}

				// Concatenating a null yhId gives the text "null", so this check leaves yhId out
				// for items that have none.
				if (!(itemBean.getYhId() + "").equals("null")) {
					param.put("yhId", itemBean.getYhId() + "");

				}

				// Mode 0 runs after the check above, so its put replaces any yhId already stored
				// in the map.
				if (yhId == 0) {

					param.put("yhId", "0");
				}

				if (mZczbBgd == null) {
					param.put("yhType", "0");
				} else {
					// yhType becomes the bgd id when it is above zero, otherwise "0".
					param.put("yhType", mZczbBgd != null && mZczbBgd.getId() > 0 ? mZczbBgd.getId().toString() : "0");
				}
				param.put("isDeleFlag", mZczbBgd != null && mZczbBgd.getId() > 0 ? "true" : "false");
				param.put("bgdId", mZczbBgd != null ? mZczbBgd.getId().toString() : "");
				param.put("mobilePhone", AppContext.user.getMobilePhone() + "");
				VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/saveYhNo", param,
						new VolleyUtil.PostCallback() {

							@Override
							public void onResponse(String response) {
								mDialog.stopLoadingDialog();
								Log.i("@@@", "245行infoId的值-->" + response);

								// The response body must be a plain integer; it becomes the item's
								// yhId, so later submissions for this item send it, and
								// non-numeric text throws NumberFormatException inside the
								// callback.
								itemBean.setYhId(Integer.parseInt(response));

								Toast.makeText(KeepBaseTemplateSpecialCheckActivity_old.this, "提交成功", Toast.LENGTH_LONG).show();

								mAdapter.notifyDataSetChanged();

							}

							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(KeepBaseTemplateSpecialCheckActivity_old.this, "提交失败，请检查网络！", Toast.LENGTH_LONG).show();
								mDialog.stopLoadingDialog();
							}
						});

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 提交请求
	 * 
	 * @param param
	 */
	protected void saveRequest(Map<String, String> param) {
		// mDialog is normally set by initView; the check covers a call made before that.
		if(mDialog == null){
			mDialog = new CaldelinLoadingDialog(this);
		}	
		mDialog.startLoadingDialog();
		// infoIds is whatever the last save click built; after a reset without a save it is still
		// empty.
		param.put("infoIds", infoIds);
		try {

			param.put("mobilePhone", AppContext.user.getMobilePhone() + "");
			param.put("longitude", longitude);
			param.put("latitude", latitude);
			VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/saveBgd", param,
					new VolleyUtil.PostCallback() {

						@Override
						public void onResponse(String response) {
							mDialog.stopLoadingDialog();
							Toast.makeText(KeepBaseTemplateSpecialCheckActivity_old.this, "操作成功！", Toast.LENGTH_LONG).show();
							// Both success and error finish the activity, so a save or reset
							// always ends this screen once the server replies.
							finish();
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(KeepBaseTemplateSpecialCheckActivity_old.this, "保存失败，请验证后重新操作！", Toast.LENGTH_LONG).show();
							try {
								mDialog.stopLoadingDialog();
							} catch (Exception e) {
								e.printStackTrace();
							}
							finish();
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭popwindows
	 */
	private void dismissPopWindow() {
		if (mPopWin != null) {
			mPopWin.dismiss();
		}

	}

	/**
	 * 验证检查情况是否都完成
	 * 
	 */
	public void validateCheck() {
		// Asks the server whether all checks are done; only a positive answer leads to saveRequest
		// with btnType "2".
		try {

			Map<String, String> paramMap = new HashMap<String, String>();
			// With no user id nothing is sent and the save click has no visible effect.
			if(!StringUtils.isEmpty(AppContext.user.getId())){
			paramMap.put("corpId", AppContext.user.getCorpId() + "");
			paramMap.put("type", "4");
			if (StringUtils.isEmpty(mBgdId)) {
				paramMap.put("bgdId", "");
			} else {
				paramMap.put("bgdId", mBgdId);
			}
			paramMap.put("cuId", watchId);
			VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/bgdCheck", paramMap,
					new VolleyUtil.PostCallback() {

						@Override
						public void onResponse(String result) {

							// A result that reads as a number above zero allows the save; anything
							// else shows the incomplete-check toast.
							if (StringUtils.toInt(result, 0) > 0) {
								if (TextUtils.isEmpty(mCheckerET.getText())) {
									// An empty checker field shows an inline error and nothing is
									// sent.
									mCheckerET.setError("该选项为必填项!");
								} else {
									String checker = mCheckerET.getText().toString();
									Map<String, String> param = initParams("2");
									param.put("bgdPersonnel", checker);
									param.put("userId", AppContext.user.getId());
									param.put("checkDate", mTime);

									saveRequest(param);

								}
							} else {
								Toast.makeText(KeepBaseTemplateSpecialCheckActivity_old.this, "检查情况没有完成！", Toast.LENGTH_LONG).show();
							}

						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(KeepBaseTemplateSpecialCheckActivity_old.this, "访问网络验证失败！", Toast.LENGTH_LONG).show();
						}
					});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.templatespecialcheck_savebt:
			// Rebuilt on each click: items 3 and 7 with a yhType and item 9 without give "3,7,",
			// which is trimmed to "3,7".
			infoIds = "";
			for (int i = 0; i < mList.size(); i++) {

				String type = mList.get(i).getYhType();
				if (!StringUtils.isEmpty(type)) {
					infoIds += mList.get(i).getId() + ",";
				}

			}
			if (infoIds.length() > 0) {
				infoIds = infoIds.substring(0, infoIds.length() - 1);
			}

			// A check time is required before the server is asked to validate.
			String time = mTvCheckTime.getText().toString();
			if (StringUtils.isNotEmpty(time)) {
				this.mTime = time;
				validateCheck();
			} else {
				Toast.makeText(this, "请输入检查时间", Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.templatespecialcheck_resetbt:
			// Reset sends btnType "3" without validation; saveRequest's callbacks then finish the
			// activity.
			Map<String, String> paramMap = initParams("3");
			saveRequest(paramMap);
			dismissPopWindow();

			break;

		case R.id.left_btn:
			// The popup is closed as well, so it does not stay on screen after this activity
			// finishes.
			finish();
			dismissPopWindow();
			break;
		}

	}

	/**
	 * Builds the common save parameters: corpId only when the user has an id, type "4", the given
	 * btnType and the watchId as cuId.
	 */
	private Map<String, String> initParams(String btnType) {
		Map<String, String> paramMap = new HashMap<String, String>();
		if(!StringUtils.isEmpty(AppContext.user.getId())){
		paramMap.put("corpId", AppContext.user.getCorpId() + "");
		}
		paramMap.put("type", "4");
		paramMap.put("btnType", btnType);
		paramMap.put("cuId", watchId);
		return paramMap;
	}

	// list点击响应
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The item comes from the list's adapter; mInfoId is set before the popup opens so a later
		// count update finds this item.
		ZczbWatchInfo itemBean = (ZczbWatchInfo) adapter.getAdapter().getItem(position);
		this.mInfoId = String.valueOf(itemBean.getId());
		showPopWin(itemBean);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100 returning result 101 triggers a count refresh; other results are
		// ignored.
		if (requestCode == 100 && resultCode == 101) {

			Log.i("onActivityResult", "onActivityResult");
			getYhCount(data);
		}
	}

	private void getYhCount(Intent data) {
		try {

			Map<String, String> param = new HashMap<String, String>();
			if (StringUtils.isNotEmpty(AppContext.user.getId())) {
				param.put("corpId", AppContext.user.getCorpId() + "");
				param.put("type", "4");
				// cuId and infoId come from the child's result extras, so data and its extras must
				// not be null here.
				param.put("cuId", data.getExtras().getString("cuId"));
				param.put("infoId", data.getExtras().getString("infoId"));
				param.put("bgdId", "");
				String url = "http://203.0.113.10:9000/qhdcorpmobile/zczb/getYhCount";
				VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {

					@Override
					public void onResponse(String response) {

						handleSuccessResponseForYhCount(response);

					}

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(KeepBaseTemplateSpecialCheckActivity_old.this, "获取数据失败！",
								Toast.LENGTH_LONG).show();

					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐患数量成功调用
	 * 
	 * @param response
	 */
	protected void handleSuccessResponseForYhCount(String response) {

		// A non-empty response is the count text; it is stored on the item matching mInfoId, which
		// is then marked "1". For example, mInfoId "7" and response "2" give item 7 an unqualify
		// count of "2".
		if (!StringUtils.isEmpty(response)) {
			List<ZczbWatchInfo> list = mAdapter.getmList();
			for (int i = 0; i < list.size(); i++) {
				ZczbWatchInfo infoBean = list.get(i);
				if (infoBean.getId() == Integer.parseInt(mInfoId)) {
					infoBean.setInfoTypeBHeGe(response);
					infoBean.setYhType("1");
					// Ids are expected to be unique, so the loop stops at the first match.
					break;
				}

			}
			mAdapter.notifyDataSetChanged();
		} else {
			Log.e(TAG, "response:" + response);
		}
	}

	@Override
	public void onClick(View view, View parent, int position, int id) {
		switch (id) {
		case R.id.checkbegin_checklink:
			// position indexes mList directly; this works because the adapter shows that same
			// list.
			ZczbWatchInfo itemBean = mList.get(position);
			this.mInfoId = String.valueOf(itemBean.getId());
			showPopWin(itemBean);
			break;

		}

	}
	
	/**
	 * Starts from the coordinates held in AppContext and, when the geocoder returns an address,
	 * replaces them with that address's coordinates; only IOException is caught, and the original
	 * values are kept then.
	 */
	private void getGPS() {
		
		longitude = AppContext.longitude+"";
		latitude = AppContext.latitude+"";
		
		// 地址转换对象
		Geocoder gc = new Geocoder(this, Locale.getDefault());
		try {
			//getFromLocation：获取位置，传入纬度、经度、最大的可能性的结果数量 （list中可能有多个元素）
			List<Address> result = gc.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
			// At most one address is requested; an empty result keeps the values read from
			// AppContext.
			if (result.size() > 0) {
				latitude = String.valueOf(result.get(0).getLatitude());
				longitude = String.valueOf(result.get(0).getLongitude());
			}
		} catch (IOException e) {
		}
		Log.v("MKG", longitude + "   :   " + latitude + "   ;");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on return shows yhType changes made before another activity was started, such
		// as the "1" set before opening the trouble form.
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers before the activity is torn down.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
