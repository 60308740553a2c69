/*
 * Lets the user continue a special inspection report. It loads the report's custom check items
 * from the server into a list, and tapping an item opens a popup whose controls depend on the
 * item's info type. Qualified verdicts are posted one item at a time, while unqualified ones open
 * trouble screens. Saving first asks the server whether every item is checked and then posts the
 * report with btnType 2; reset posts btnType 3. The load response replaces the passed-in report
 * and supplies the hzd and bgd ids that saving later sends, so a save only works after a
 * successful load.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.caldelin.jzframework.http.volley.VolleyUtil.PostCallback;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.homepage.adapter.BaseTemplateSpecialCheckAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.widget.EditTextView;
import com.caldelin.qhdqat.homepage.widget.EditTextView.OnEditViewTextChangedListener;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextView;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextView.OnRadioAndEditTextChagedListener;
import com.caldelin.qhdqat.homepage.widget.RadioButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * @description 特检
 */
public class HistorySpecialCheckContinueActivity extends BaseActivity implements
		OnItemClickListener, OnClickListener {
	private ListView mListView;
	private TextView mBackTV;
	private TextView mCheckerET, mStandardNameET;
	private Button mSaveBT, mResetBT;
	private BaseTemplateSpecialCheckAdapter mAdapter;

	private final static String TAG = "HistorySpecialCheckContinueActivity";
	private CaldelinLoadingDialog mDialog;
	private RequestQueue mRequestQueue;

	private PopupWindow mPopWin;
	/**
	 * Starts as the report passed in under ITEMBEAN, then is replaced by the server's copy in
	 * handleSuccessResponse; later item submits and saves read its id and cuId.
	 */
	private ZczbBgd mZczbBgd;
	/**
	 * Set only from a successful load response and sent back with the save request; they stay null
	 * until then.
	 */
	private String mHzdId, mBgdId;
	/**
	 * Backing list shared with the adapter; it is only changed in place (addAll, clear, setYhId)
	 * so the adapter keeps seeing the same instance.
	 */
	private List<ZczbCustomInfo> mList;
	/**
	 * Inner layout of the popup; each info type empties and refills it before the popup is shown.
	 */
	private LinearLayout container;
	private TextView mTitleView;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_basetemplatespecialcheck_main);
	}

	@Override
	public void initView() {
		mListView = (ListView) findViewById(R.id.listview);
		mBackTV = (TextView) findViewById(R.id.left_btn);
		mCheckerET = (TextView) findViewById(R.id.templatespecialcheck_checker);
		mStandardNameET = (TextView) findViewById(R.id.templatespecialcheck_standardname);
		mSaveBT = (Button) findViewById(R.id.templatespecialcheck_savebt);
		mResetBT = (Button) findViewById(R.id.templatespecialcheck_resetbt);

		mSaveBT.setOnClickListener(this);
		mResetBT.setOnClickListener(this);
		mBackTV.setOnClickListener(this);

		// The queue lives for the whole screen and is stopped in onDestroy.
		mRequestQueue = Volley.newRequestQueue(this);
		mDialog = new CaldelinLoadingDialog(this);

		mTitleView = (TextView) findViewById(R.id.title_tv);
		mList = new ArrayList<ZczbCustomInfo>();
		mAdapter = new BaseTemplateSpecialCheckAdapter(this, mList);
		TextView emptyView = (TextView) findViewById(R.id.listview_empty);
		// Shown whenever mList is empty, for example after a failed or empty load.
		mListView.setEmptyView(emptyView);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
		mTitleView.setText("继续检查");

		View popContent = LayoutInflater.from(this).inflate(
				R.layout.view_popup_content, null);
		// The fourth argument makes the popup focusable, so its edit fields can take keyboard
		// input.
		mPopWin = new PopupWindow(popContent, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		container = (LinearLayout) popContent.findViewById(R.id.popup_layout);
	}

	@Override
	public void initData() {
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry a ZczbBgd under ITEMBEAN; without any extras, extras is
		// null and this line throws.
		mZczbBgd = (ZczbBgd) extras.get("ITEMBEAN");
		mStandardNameET.setText(mZczbBgd.getCuName());
		postRequest();
	}

	// 请求数据

	private void postRequest() {
		// Every path stops this dialog again: displayData on the no-user and error paths, and
		// onResponse on success.
		mDialog.startLoadingDialog();
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			// Without a user id no request is made, and the list keeps whatever it already holds.
			if (StringUtils.isEmpty(AppContext.user.getId())) {
				displayData(null);
			} else {
				paramMap.put("bgdId", "" + mZczbBgd.getId());
				paramMap.put("corpId", "" + AppContext.user.getCorpId());
				paramMap.put("typeId", "0");
				paramMap.put("isView", String.valueOf(false));
				paramMap.put("cuId", "" + mZczbBgd.getCuId());
				String url = "http://203.0.113.1:9000/qhdcorpmobile/zczb/expert/check/edit";
				Log.i("url", url + "?typeId=0" + "&cuId=" + mZczbBgd.getCuId()
						+ "&corpId=" + AppContext.user.getCorpId() + "&bgdId="
						+ mZczbBgd.getId());
				VolleyUtil.post(mRequestQueue, url, paramMap,
						new PostCallback() {
							@Override
							public void onResponse(String response) {
								mDialog.stopLoadingDialog();
								// handleSuccessResponse ends in displayData, which stops the
								// dialog a second time; stopping twice is expected here.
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

	// 展示数据到界面
	protected void displayData(List<ZczbCustomInfo> list) {
		mDialog.stopLoadingDialog();
		if (list != null) {
			mList.addAll(list);
			mAdapter.notifyDataSetChanged();
			mCheckerET.setText(mZczbBgd.getBgdPersonnel());
		}
	}

	// 处理请求数据
	protected void handleSuccessResponse(String response) {
		// Stays null on every failure path, so displayData then only stops the dialog and leaves
		// the list untouched.
		List<ZczbCustomInfo> list = null;
		try {
			if (StringUtils.isEmpty(response)) {
				Log.i(TAG, "请求数据为空!");
				// displayData runs again at the end of the method with the same null list.
				displayData(list);
			} else {
				JSONObject resultJsonObj = JSON.parseObject(response);
				// Only a returnCode of -100 is treated as success; any other code shows the
				// failure toast.
				if ("-100".equals(resultJsonObj.getString("returnCode"))) {
					// Parsed again with org.json, whose getString throws JSONException when a key
					// is missing; that is caught below and the list stays null.
					org.json.JSONObject data = new org.json.JSONObject(
							resultJsonObj.getString("data"));
					String zczbCustomInfo = data
							.getString("ZczbCustomInfo");
					String zczbBgd = data.getString("ZczbBgd");
					// The server's report replaces the intent copy, so later ids and cuId come
					// from this response.
					mZczbBgd = JSON.parseObject(zczbBgd, ZczbBgd.class);
					mHzdId = data.getString("hzdId");
					mBgdId = data.getString("bgdId");
					if (zczbCustomInfo != null) {
						list = JSON.parseArray(zczbCustomInfo,
								ZczbCustomInfo.class);
					} else {
						Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// displayData appends rather than replaces, which is why onRestart clears mList before
		// reloading.
		displayData(list);
	}

	/**
	 * 以弹出框形式展示条目需填写合格不合格数量或者提交隐患信息
	 * 
	 * @param item
	 * @param position
	 */
	protected void showPopWin(final ZczbCustomInfo item, final int position) {
		// A non-numeric infoType throws NumberFormatException here. An unknown number reaches
		// default, which leaves the container's earlier content in place and still shows the
		// popup.
		switch (Integer.parseInt(item.getInfoType())) {
		case 1: // 单选
			final RadioButtonView radios = new RadioButtonView(this);
			radios.setText(item.getInfoHege(), item.getInfoBhege());
			// yhType 1 or 2 means unqualified and 0 means qualified; any other value leaves both
			// radios unchecked.
			if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
				radios.mUnQualifyRB.setChecked(true);
				radios.mQualifyRB.setChecked(false);
			} else if ("0".equals(item.getYhType())) {
				radios.mQualifyRB.setChecked(true);
				radios.mUnQualifyRB.setChecked(false);
			}
			// A qualified tap submits at once, since this type has no submit button.
			radios.mQualifyRB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					radios.mQualifyRB.setChecked(true);
					radios.mUnQualifyRB.setChecked(false);
					item.setYhType("0");
					submitRequest(item, position);
				}
			});
			// 不合格：打开隐患表单
			radios.mUnQualifyRB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					radios.mUnQualifyRB.setChecked(true);
					radios.mQualifyRB.setChecked(false);
					Intent intent = new Intent(
							HistorySpecialCheckContinueActivity.this,
							CreateTroubleFormActivity.class);
					intent.putExtra("isHSCheck", true);
					intent.putExtra("yhId", String.valueOf(item.getYhId()));
					intent.putExtra("bgdId", String.valueOf(mZczbBgd.getId()));
					intent.putExtra("YHTYPEFLAG", "3");
					// 自定义检查项信息
					intent.putExtra("infoId", String.valueOf(item.getId()));
					startActivity(intent);
				}
			});
			container.removeAllViews();
			container.addView(radios);
			break;
		case 2: // 填写合格/不合格数量
			final EditTextView editTexts = new EditTextView(this);
			editTexts.setText(item.getInfoHege(), item.getInfoBhege());
			
			// Editing the unqualified count opens the trouble list for this item instead of
			// storing the count here.
			editTexts.setmOnEditViewTextChangedListener(new OnEditViewTextChangedListener() {
						
						@Override
						public void onUnQualifyTextChanged(TextView editText) {
							Intent intent = new Intent(
									HistorySpecialCheckContinueActivity.this,
									TroubleListActivity.class);
							Integer cuId = item.getCuId();
							Integer infoId = item.getId();
							intent.putExtra("cuId", cuId);
							intent.putExtra("infoId", infoId);
							intent.putExtra("YHTYPEFLAG", "3");
							intent.putExtra("bgdId", String.valueOf(mZczbBgd.getId()));
							intent.putExtra("isEditText", true);
							startActivity(intent);
						}
					});
			// yhSate holds the counts as qualified,unqualified; for example 5,2 fills 5 and 2. A
			// qualified item shows only the first part.
			if ("0".equals(item.getYhType())) {
				if (StringUtils.isNotEmpty(item.getYhSate())) {
					if (item.getYhSate().contains(",")) {
						// Trailing empty parts are dropped without the -1 limit, but only index 0
						// is read, so 5, still gives 5.
						String[] yhSate = item.getYhSate().split(",");
						editTexts.mQualifyCountET.setText(yhSate[0]);
					} else {
						if (StringUtils.isNotEmpty(item.getYhSate())) {
							editTexts.mQualifyCountET.setText(item.getYhSate());
						}
					}
				}
			} else if ("1".equals(item.getYhType())
					|| "2".equals(item.getYhType())) {
				if (StringUtils.isNotEmpty(item.getYhSate())) {
					if (item.getYhSate().contains(",")) {
						// The -1 limit keeps trailing empty parts, so 5, splits to 5 and an empty
						// string and index 1 exists. Without the limit it would split to 5 alone
						// and reading index 1 would throw.
						String[] yhSate = item.getYhSate().split(",", -1);
						editTexts.mQualifyCountET.setText(yhSate[0]);
						editTexts.mUnQualifyCountET.setText(yhSate[1]);
					} else {
						if (StringUtils.isNotEmpty(item.getYhSate())) {
							editTexts.mUnQualifyCountET.setText(item
									.getYhSate());
						}
					}
				}
			}
			container.removeAllViews();
			container.addView(editTexts);
			// Only this info type gets a submit button; it is added after the count view inside
			// the same container.
			setButton(container, item, position);
			break;
		case 3: // 单选+不合格数量
			final RadioAndEditTextView radioAndEditTextView = new RadioAndEditTextView(
					this);
			// The item rides on the radio as its tag and is read back in onItemQualifySelect; it
			// is the same object captured here.
			radioAndEditTextView.mQualifyRB.setTag(item);
			radioAndEditTextView
					.setmOnRadioAndEditTextChagedListener(new OnRadioAndEditTextChagedListener() {
						@Override
						public void onItemQualifySelect(CompoundButton radio) {
							ZczbCustomInfo item = (ZczbCustomInfo) radio
									.getTag();
							// Submits only when the state actually changes, so choosing qualified
							// again on an already qualified item sends nothing.
							if (!"0".equals(item.getYhType())) {
								item.setYhType("0");
								submitRequest(item, position);
							}
						}

						@Override
						public void onUnQualifyClick(View editText) {
							Intent intent = new Intent(
									HistorySpecialCheckContinueActivity.this,
									TroubleListActivity.class);
							Integer cuId = item.getCuId();
							Integer infoId = item.getId();
							intent.putExtra("cuId", cuId);
							intent.putExtra("infoId", infoId);
							startActivity(intent);
						}
					});

			if ("0".equals(item.getYhType())) {
				// 合格
				Log.i("@@@", "item.getYhType()-->" + item.getYhSate());
				radioAndEditTextView.mQualifyRB.setChecked(true);
			} else {
				// Any non-qualified state shows the whole yhSate string as the unqualified count,
				// without splitting on commas.
				radioAndEditTextView.mUnQualifyCountET.setText(item.getYhSate());
			}
			container.removeAllViews();
			container.addView(radioAndEditTextView);
			break;

		default:
			break;
		}
		mPopWin.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable so that touches outside the
		// popup dismiss it.
		mPopWin.setBackgroundDrawable(new ColorDrawable(0));
		// Gravity 0 places the popup at the window's top-left corner, offset 114 pixels down.
		mPopWin.showAtLocation(mStandardNameET, 0, 0,
				114); // 设置layout在PopupWindow中显示的位置

	}

	/**
	 * 显示提交按钮
	 * 
	 * @param popView
	 * @param item
	 * @param position
	 */
	private void setButton(final LinearLayout popView,
			final ZczbCustomInfo item, final int position) {
		View viewButton = LayoutInflater.from(this).inflate(
				R.layout.layout_button, null);
		TextView tvBtn = (TextView) viewButton
				.findViewById(R.id.tv_button_tj);
		tvBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Finds the qualified count field by id inside the container, so it relies on
				// EditTextView's layout containing that id.
				EditText countEV = (EditText) popView
						.findViewById(R.id.beginedittext_qualified_count);
				String count = countEV.getText().toString();
				// An empty count submits nothing, but the popup is still dismissed. A filled count
				// stores a plain number with no comma, for example 7, and marks the item
				// qualified.
				if (StringUtils.isNotEmpty(count)) {
					item.setYhType("0");
					item.setYhSate(count);
					submitRequest(item, position);
				}
				mPopWin.dismiss();
			}
		});
		popView.addView(viewButton);
	}

	/**
	 * submit request data
	 * 
	 * @param itemBean
	 * @param position
	 */
	private void submitRequest(final ZczbCustomInfo itemBean, final int position) {
		if (itemBean == null) {
			Log.e(TAG, "itemBean is null");
			return;
		} else {
			if (mRequestQueue == null) {
				mRequestQueue = Volley.newRequestQueue(this);
			}
			if (StringUtils.isEmpty(AppContext.user.getId())) {
				Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// A new dialog replaces the shared one for this request; the response and error
				// callbacks both stop it.
				mDialog = new CaldelinLoadingDialog(this);
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put("corpId", "" + AppContext.user.getCorpId());
					param.put("type", "3");
					param.put("infoId", "" + itemBean.getId());
					// An empty state is sent as 0, and so is a missing yhId below.
					if (StringUtils.isNotEmpty(itemBean.getYhSate())) {
						param.put("yhSate", itemBean.getYhSate());
					} else {
						param.put("yhSate", "0");
					}
					if (itemBean.getYhId() != null) {
						param.put("yhId", String.valueOf(itemBean.getYhId()));
					} else {
						param.put("yhId", "0");
					}
					// The yhType parameter carries the report id when it is positive; for id 42 it
					// is 42 and isDeleFlag is true, otherwise 0 and false.
					if (mZczbBgd == null) {
						param.put("yhType", "0");
					} else {
						param.put("yhType",
								(mZczbBgd != null && mZczbBgd.getId() > 0) ? mZczbBgd
										.getId().toString() : "0");
					}
					param.put("isDeleFlag",
							(mZczbBgd != null && mZczbBgd.getId() > 0) ? "true"
									: "false");
					// bgdId is sent as an empty string when there is no report.
					param.put("bgdId", mZczbBgd != null ? mZczbBgd.getId()
							.toString() : "");
					param.put("mobilePhone", AppContext.user.getMobilePhone()
							+ "");
					VolleyUtil
							.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/zczb/saveYhNo",
									param, new PostCallback() {

								@Override
								public void onResponse(String response) {
									mDialog.stopLoadingDialog();
									Log.i("@@@", "245行infoId的值-->" + response);
									// An item that already had a yhId only gets the success toast.
									// Otherwise the response body is read as the new yhId and
									// stored on the list entry.
									if (itemBean != null
											&& itemBean.getYhId() != null) { // yhId已存在
										Log.w(TAG,
												"yhId 已存在 无需执行更新操作...");
										if (StringUtils.isNotEmpty(response)) {
											Toast.makeText(
													HistorySpecialCheckContinueActivity.this,
													"提交成功", Toast.LENGTH_LONG)
													.show();
										}
									} else {
										if (StringUtils.isNotEmpty(response)) {
											// Position -1 is rejected explicitly. Other positions
											// index mList directly, so the list must still hold
											// that entry when the reply arrives.
											if (position != -1
													&& position >= 0
													&& mList != null
													&& mList.get(position) != null) {
												// 只更新需要更新的yhId
												Integer yhId = null;
												try {
													// The body is trimmed before parsing, so a body of
													// 17 with spaces around it gives 17; a non-numeric
													// body stores null as the yhId.
													yhId = Integer.valueOf(response.trim());
												} catch (NumberFormatException e) {
													// 返回内容不是数字时yhId保持为空
												}
												mList.get(position).setYhId(yhId);
												mAdapter.notifyDataSetChanged();
											}
											Toast.makeText(
													HistorySpecialCheckContinueActivity.this,
													"提交成功", Toast.LENGTH_LONG)
													.show();
										}
									}
								}

								@Override
								public void onErrorResponse(VolleyError error) {
									Toast.makeText(
											HistorySpecialCheckContinueActivity.this,
											"提交失败，请检查网络！",
											Toast.LENGTH_LONG).show();
									mDialog.stopLoadingDialog();
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @param param
	 * @Addr save or update data to bgd table
	 */
	protected void saveRequest(Map<String, String> param) {
		// The dialog is normally set by initView already; this only covers the case where it is
		// still null.
		if (mDialog == null)
			mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		try {
			// Adds the phone number to the caller's map itself rather than to a copy.
			param.put("mobilePhone", AppContext.user.getMobilePhone() + "");
			VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/zczb/saveBgd",
					param, new PostCallback() {
						@Override
						public void onResponse(String response) {
							mDialog.stopLoadingDialog();
							Toast.makeText(HistorySpecialCheckContinueActivity.this,
									"操作成功！", Toast.LENGTH_LONG).show();
							// Any successful HTTP response closes the screen, whatever the body
							// says.
							finish();
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(HistorySpecialCheckContinueActivity.this,
									"保存失败，请验证后重新操作！", Toast.LENGTH_LONG)
									.show();
							mDialog.stopLoadingDialog();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Addr dismiss current popupwindow
	 */
	private void dismissPopWindow() {
		if (mPopWin != null) {
			mPopWin.dismiss();
		}
	}

	/**
	 * @Addr validate bgd && hzd is checked
	 */
	public void validateCheck() {
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			// Without a user id the method does nothing and shows no message.
			if (!StringUtils.isEmpty(AppContext.user.getId())) {
				paramMap.put("corpId", "" + AppContext.user.getCorpId());
				paramMap.put("type", "3");
				if (StringUtils.isEmpty(mBgdId)) {
					paramMap.put("bgdId", "");
				} else {
					paramMap.put("bgdId", mBgdId);
				}
				paramMap.put("cuId", "" + mZczbBgd.getCuId());
				VolleyUtil.post(mRequestQueue,
						"http://203.0.113.1:9000/qhdcorpmobile/zczb/bgdCheck", paramMap, new PostCallback() {
					@Override
					public void onResponse(String response) {
						// The reply is read as an integer that defaults to 0. A positive value
						// such as 3 means every item is checked; 0 or non-numeric text means the
						// check is not complete.
						if (StringUtils.toInt(response, 0) > 0) { // 检查完毕，提交保存数据
							// The checker field is required; when it is empty an inline error is
							// shown and nothing is sent.
							if (TextUtils.isEmpty(mCheckerET.getText())) {
								mCheckerET.setError("该选项为必填项!");
							} else {
								String checker = mCheckerET.getText()
										.toString();
								// btnType 2 marks a save; the reset button sends 3 through the
								// same saveRequest.
								Map<String, String> param = initParams("2");
								param.put("bgdPersonnel", checker);
								param.put("bgdId", mBgdId);
								param.put("hzdId", mHzdId);
								param.put("cuId", ""
										+ mZczbBgd.getCuId());
								saveRequest(param);
							}
						} else { // 检查未完毕
							Toast.makeText(
									HistorySpecialCheckContinueActivity.this,
									"检查情况没有完成！",
									Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(HistorySpecialCheckContinueActivity.this,
								"访问网络验证失败！", Toast.LENGTH_LONG)
								.show();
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
			validateCheck();
			break;
		case R.id.templatespecialcheck_resetbt:
			// Reset reuses saveRequest, so a successful reset also closes the screen.
			Map<String, String> paramMap = initParams("3");
			saveRequest(paramMap);
			dismissPopWindow();
			break;
		case R.id.left_btn:
			finish();
			dismissPopWindow();
			break;
		default:
			break;
		}
	}

	private Map<String, String> initParams(String btnType) {
		Map<String, String> paramMap = new HashMap<String, String>();
		// corpId is left out when there is no user id; type, btnType and cuId are always present.
		if (!StringUtils.isEmpty(AppContext.user.getId())) {
			paramMap.put("corpId", "" + AppContext.user.getCorpId());
		}
		paramMap.put("type", "3");
		paramMap.put("btnType", btnType);
		paramMap.put("cuId", "" + mZczbBgd.getCuId());
		return paramMap;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, final int position,
			long id) {
		// The item comes from the list's adapter, so the popup's setYhType and setYhSate calls
		// change that item directly.
		final ZczbCustomInfo itemBean = (ZczbCustomInfo) ((Adapter) adapter
				.getAdapter()).getItem(position);
		showPopWin(itemBean, position);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The list is cleared first because displayData appends. Returning from a trouble screen
		// this way reloads the items in their latest state.
		if (mList != null && mList.size() >= 0) {
			mList.clear();
			mAdapter.notifyDataSetInvalidated();
		}
		postRequest();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers before the activity goes away.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
