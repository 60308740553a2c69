/*
 * Adapter that turns the check items of a ZczbCheckInfoVo into list rows, each showing the item's
 * type label, its description and an answer control picked by the item's infoType: 1 gives a
 * qualified/unqualified radio pair, 2 gives two count fields with a popup for the qualified count,
 * and 3 gives a radio plus an unqualified count field. A qualified answer is sent through
 * postRequest as a Volley form POST, and an unqualified answer opens a trouble screen. The judge
 * flag and the EditeUnJudge set carry state from drawing and clicking into the next postRequest,
 * which reads and then clears it. When the user's appType is "1" every control is drawn read-only.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.homepage.activity.CreateTroubleFormActivity;
import com.caldelin.qhdqat.homepage.activity.DailyCheckBegin1Activity;
import com.caldelin.qhdqat.homepage.activity.TroubleListActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCheckInfoVo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.widget.EditTextViewNew;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextView1;
import com.caldelin.qhdqat.homepage.widget.RadioButtonView2;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DailyCheckBeginItemAdapter extends BaseAdapter {
	/**
	 * Log tag, used when the trouble list is opened from a type 2 row.
	 */
	public static String TAG = "DailyCheckBeginItemAdapter";

	/**
	 * Holds the three views looked up once on inflate and kept as the row's tag, so recycled rows
	 * skip findViewById.
	 */
	class ViewHolder {
		TextView describeTV;// 显示问题描述
		TextView tv_hidden_danger;
		LinearLayout mPopView;// 内容View
	}

	private Context mContext;
	/**
	 * Keeps this empty default when the constructor gets null data; mZczbBgd then stays null, and
	 * postRequest sends an empty bgdId.
	 */
	private ZczbCheckInfoVo mDatas = new ZczbCheckInfoVo();
	private ZczbBgd mZczbBgd;// 表格头

	private RequestQueue mRequestQueue;// 网络请求
	private DefaultLoadingDialog mDialog;// 进度条控件
	/**
	 * Set true by the qualify listeners just before postRequest. When the item already has a yhId,
	 * it forces isDeleFlag to "true" and is then reset to false.
	 */
	private boolean judge = false;
	/**
	 * Holds items drawn with a nonzero unqualified count; entries are added in includView and
	 * removed one at a time in postRequest. Membership follows ZczbCustomInfo's own equality.
	 */
	private Set<ZczbCustomInfo> EditeUnJudge = new HashSet<ZczbCustomInfo>(); // 显示了不合格数量的条目
	private IPreEditText mIPreEditText; // 上一个点击事件的实现
	/**
	 * The owning activity, whose postRequest runs after a successful submit; inside getView the
	 * parameter of the same name hides this field.
	 */
	private DailyCheckBegin1Activity convertView;

	public DailyCheckBeginItemAdapter(Context context, ZczbCheckInfoVo datas, DailyCheckBegin1Activity convertView) {
		this.mContext = context;
		this.convertView = convertView;
		if (datas != null) {
			this.mZczbBgd = datas.getBgd();
			this.mDatas = datas;
		}
	}
	public ZczbCheckInfoVo getmDatas() {
		return mDatas;
	}

	/**
	 * Only the item data is replaced; mZczbBgd keeps the header taken in the constructor, so bgdId
	 * still comes from the first data set.
	 */
	public void setmDatas(ZczbCheckInfoVo mDatas) {
		this.mDatas = mDatas;
	}


	@Override
	public int getCount() {
		// Returns 0 when the data or its list is null, so getView and getItem are only reached
		// with a non-null list.
		return (mDatas != null && mDatas.getInfoList() != null && mDatas.getInfoList().size() > 0) ? mDatas.getInfoList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Valid only for positions below getCount; the list is indexed directly.
		return mDatas.getInfoList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ZczbCustomInfo detailBean = mDatas.getInfoList().get(position);
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dailycheckbegin_editarea1, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_hidden_danger = (TextView) convertView.findViewById(R.id.tv_hidden_danger);
			viewHolder.describeTV = (TextView) convertView.findViewById(R.id.checkbegin_describe);
			viewHolder.mPopView = (LinearLayout) convertView.findViewById(R.id.checkbegin_describe_linear);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The row content is rebuilt on every call, because a recycled row may still hold the
		// control of another item.
		includView(position, detailBean, viewHolder.mPopView);
		viewHolder.tv_hidden_danger.setText(mDatas.getInfoList().get(position).getInfoType4());
		viewHolder.describeTV.setText(mDatas.getInfoList().get(position).getInfoDesc());
		return convertView;
	}

	/**
	 * Builds the form parameters from the item's current yhType, yhSate and yhId, shows a loading
	 * dialog and posts them. A successful reply is read as the item's new yhId.
	 */
	private void postRequest(final ZczbCustomInfo itemBean, final int position) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
		// The first test catches a null corpId before string concatenation would turn it into the
		// text "null".
		if (AppContext.user.getCorpId() == null || StringUtils.isEmpty(AppContext.user.getCorpId() + "")) {
			Toast.makeText(mContext, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
		} else {

			mDialog = DefaultLoadingDialog.createDialog(mContext);
			mDialog.startLoadingDialog();
			try {
				Map<String, String> param = new HashMap<String, String>();
				param.put("corpId", AppContext.user.getCorpId()+"");
				param.put("type", "1");
				param.put("flag", "1");
				param.put("id", String.valueOf(itemBean.getId()));
				// The item id is sent twice, as both id and infoId.
				param.put("infoId", itemBean.getId()+"");
				if (!StringUtils.isEmpty(itemBean.getYhSate())) {
					param.put("yhSate", itemBean.getYhSate());
				} else {
					param.put("yhSate", "0");
				}
				// A null Integer yhId concatenates to "null", and "0" is sent in its place.
				if (!(itemBean.getYhId() + "").equals("null")) {
					param.put("yhId", itemBean.getYhId() + "");
				} else {
					param.put("yhId", "0");
				}
				// remove returns true only for an item that was in the set, so the flag applies
				// once per drawing. Example: an item with yhId 12 and yhSate "5,3" is in the set;
				// after the popup saves "7", yhId goes as "" and isDeleFlag as "true".
				boolean unQualifyShown = EditeUnJudge.remove(itemBean);
				if (unQualifyShown) {
					param.put("yhId", "");
				}
				if (!StringUtils.isEmpty(itemBean.getYhType())) {
					param.put("yhType", itemBean.getYhType());
				} else {
					param.put("yhType", "0");
				}
				param.put("isDeleFlag", "false");
				// With a yhId present, isDeleFlag becomes "true" when yhType is anything but "0"
				// (null included), or when judge or unQualifyShown is set; otherwise it stays
				// "false".
				if (!(itemBean.getYhId() + "").equals("null")) {
					if (!"0".equals(itemBean.getYhType())) {
						param.put("isDeleFlag", "true");
					}
					if (judge || unQualifyShown) {
						param.put("isDeleFlag", "true");
					}
					// judge is cleared only on this path; for an item without a yhId the flag
					// carries over to the next submit.
					judge = false;
				}
				param.put("bgdId", mZczbBgd != null && mZczbBgd.getId() != null ? (mZczbBgd.getId()).toString() : "");
				param.put("mobilePhone", String.valueOf(AppContext.user.getMobilePhone()));

				// 提交数据
				VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/saveYhNo", param,
						new VolleyUtil.PostCallback() {

							@Override
							public void onResponse(String response) {
								// The dialog is stopped before the body is checked, so an empty
								// reply also closes it.
								mDialog.stopLoadingDialog();

								Log.i("@@@", "infoId的值-->" + response);
								// Only a non-empty body updates the item or shows the success
								// toast.
								if (StringUtils.isNotEmpty(response)) {
									if (position != -1 & position >= 0) {

										if (mDatas.getInfoList() != null
												&& mDatas.getInfoList().get(position) != null) {

										// The trimmed body is parsed with Integer.valueOf and
										// stored as the item's yhId, so the next submit for this
										// item sends it.
										mDatas.getInfoList().get(position)
												.setYhId(
														Integer.valueOf(response.trim()));
										judge = true;
										judge = false;

											// Resolves to the activity field, not the row view,
											// because the anonymous class sits outside getView.
											convertView.postRequest();
										}
									}

									Toast.makeText(mContext, "提交成功", Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								// A network or server error leaves the item unchanged and only
								// closes the dialog.
								Toast.makeText(mContext, "提交失败，请检查网络！", Toast.LENGTH_LONG).show();
								mDialog.stopLoadingDialog();
							}
						});
			} catch (Exception e) {
				// An exception while building the request still stops the dialog that was already
				// started.
				e.printStackTrace();
				mDialog.stopLoadingDialog();
			}
		}
	}

	/**
	 * 设置View布局
	 * @param position
	 * @param item
	 * @param mPopView
     */
	void includView(final int position, final ZczbCustomInfo item, LinearLayout mPopView) {
		// item and itemClick are the same list entry when called from getView. A null item or
		// empty infoType returns without touching mPopView.
		final ZczbCustomInfo itemClick = mDatas.getInfoList().get(position);
		if (itemClick == null || !StringUtils.isNotEmpty(itemClick.getInfoType())) {
			return;
		}
		String infoType = itemClick.getInfoType();
		// A non-numeric infoType throws from parseInt. Any number other than 1 to 3 matches no
		// case and leaves mPopView unchanged.
		switch (Integer.parseInt(itemClick.getInfoType())) {
			case 1:
				RadioButtonView2 radios = new RadioButtonView2(mContext);
				radios.setText(itemClick.getInfoHege(), itemClick.getInfoBhege());
				radios.mQualifyRB.setText(itemClick.getInfoHege());
				radios.mUnQualifyRB.setText(itemClick.getInfoBhege());
				// yhType "0" means qualified and "1" or "2" unqualified; any other value leaves
				// both buttons unchecked.
				if ("0".equals(itemClick.getYhType())) {   // 合格
					radios.mQualifyRB.setChecked(true);
					radios.mUnQualifyRB.setChecked(false);
				} else if ("1".equals(itemClick.getYhType()) || "2".equals(itemClick.getYhType())) {// 不合格
					radios.mUnQualifyRB.setChecked(true);
					radios.mQualifyRB.setChecked(false);
				}
				String appType = AppContext.user.getAppType();
				// For appType "1" the radio indicators are replaced and clicks are turned off, so
				// the answer is shown but cannot be changed.
				if (!(StringUtils.isEmpty(appType)) && AppContext.user.getAppType().equals("1")) {
					radios.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
					radios.mUnQualifyRB.setButtonDrawable(R.drawable.null_btn);
					radios.mQualifyRB.setClickable(false);
					radios.mUnQualifyRB.setClickable(false);
				}
				radios.setmOnRadioItemSelectListener(new RadioButtonView2.OnRadioItemSelectListener() {
					@Override
					public void onItemQualifySelect(CompoundButton buttonView,
													boolean isChecked) {
						if (itemClick != null) {
							judge = true;
							postRequest(itemClick, position);
							if (isChecked) {
								Log.v("MKG", "boolean isChecked = " + isChecked);
							}
						}
					}

					@Override
					public void onItemUnQualifySelect(CompoundButton buttonView,
													  boolean isChecked) {
						// Marks the item unqualified before the form opens, so the next redraw
						// checks the unqualified button even if no form is saved.
						itemClick.setYhType("1"); //也要设置选择过的状态
						Intent intent = new Intent();
						intent.setClass(mContext, CreateTroubleFormActivity.class);
						intent.putExtra("infoId", itemClick.getId() + "");
						intent.putExtra("YHTYPEFLAG", "1");
						// When the listener reports unchecked, the form also gets isHSCheck and
						// type "1".
						if (!isChecked) {
							intent.putExtra("isHSCheck", true);
							intent.putExtra("type", "1");
						}
						if (itemClick.getYhId() != null) {
							intent.putExtra("yhId", itemClick.getYhId() + "");
						}
						mContext.startActivity(intent);
					}
				});
				mPopView.removeAllViews();
				mPopView.addView(radios);
				break;

			// Type 2 stores yhSate as "qualified,unqualified". The qualified count is entered
			// through showPopWindow, and the unqualified side opens TroubleListActivity for result
			// code 100.
			case 2:
				EditTextViewNew editTexts = new EditTextViewNew(mContext);
				editTexts.setText(item.getInfoHege(), item.getInfoBhege());
				editTexts.setmOnEditViewTextChangedListener(new EditTextViewNew.OnEditViewTextChangedListener() {
					@Override
					public void onItemQualifySelect(View editText) {
						showPopWindow(mContext, editText, item, position);
					}

					@Override
					public void onUnQualifyTextChanged(TextView editText) {
						Intent intent = new Intent(mContext,
								TroubleListActivity.class);
						Integer cuId = mDatas.getInfoList().get(position).getCuId();
						Integer infoId = mDatas.getInfoList().get(position)
								.getId();
						intent.putExtra("cuId", cuId);
						intent.putExtra("infoId", infoId);
						if (itemClick.getYhId() != null) {
							intent.putExtra("yhId", itemClick.getYhId() + "");
						}
						intent.putExtra("YHTYPEFLAG", "1");
						Log.e(TAG, "infoId: " + infoId);
						((DailyCheckBegin1Activity) mContext).startActivityForResult(intent, 100);

					}
				});

				// With yhType "0" only the part before the first comma is shown, as the qualified
				// count.
				if ("0".equals(item.getYhType())) {
					if (StringUtils.isNotEmpty(item.getYhSate())) {
						if (item.getYhSate().contains(",")) {
							String[] yhSate = item.getYhSate().split(",");
							editTexts.mQualifyCountET.setText(yhSate[0]);
						} else if (StringUtils.isNotEmpty(item.getYhSate())) {
							editTexts.mQualifyCountET.setText(item.getYhSate());
						}
					}
				} else {
					if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
						if (StringUtils.isNotEmpty(item.getYhSate())) {
							if (item.getYhSate().contains(",")) {
								// The limit -1 keeps a trailing empty field. For example, "5,"
								// gives ["5",""], so the unqualified field stays empty instead of
								// the index failing.
								String[] yhSate = item.getYhSate().split(",", -1);
								editTexts.mQualifyCountET.setText(yhSate[0]);
								if (StringUtils.isNotEmpty(yhSate[1])) {
									editTexts.mUnQualifyCountET.setText(yhSate[1]);
									if (!yhSate[1].equals("0")) {
										EditeUnJudge.add(item);
									}
								}

							} else if (StringUtils.isNotEmpty(item.getYhSate())) {
								// Without a comma the whole yhSate is read as the unqualified
								// count.
								editTexts.mUnQualifyCountET.setText(item.getYhSate());
								if (!item.getYhSate().equals("0")) {
									EditeUnJudge.add(item);
								}
							}
						}
					}
				}
				String appType1 = AppContext.user.getAppType();
				// Read-only mode hides both count fields and turns off clicks on the container.
				if (!(StringUtils.isEmpty(appType1)) && AppContext.user.getAppType().equals("1")) {
					editTexts.mUnQualifyCountET.setVisibility(View.GONE);
					editTexts.mQualifyCountET.setVisibility(View.GONE);
					editTexts.setClickable(false);
				}
				// 移除之前的View
				mPopView.removeAllViews();
				mPopView.addView(editTexts);
				break;

			// Type 3 keeps yhSate as a single unqualified count.
			case 3:// RadioButton 和 EditView

				final RadioAndEditTextView1 radioAndEditTextView = new RadioAndEditTextView1(mContext);
				radioAndEditTextView.mQualifyRB.setText(item.getInfoHege());
				radioAndEditTextView.mUnQualifyCountTv.setText(item.getInfoBhege());
				// For a non-"0" yhType the count is written here and again below. The second block
				// also runs for yhType "0", so "4" with yhType "0" checks the radio, shows 4 and
				// adds the item to EditeUnJudge.
				if (StringUtils.isNotEmpty(item.getYhType())) {
					if ("0".equals(item.getYhType())) {
						radioAndEditTextView.mQualifyRB.setChecked(true);
					} else if (StringUtils.isNotEmpty(item.getYhSate())) {
						radioAndEditTextView.mUnQualifyCountET.setText(item.getYhSate());
						if (!item.getYhSate().equals("0")) {
							EditeUnJudge.add(item);
						}
					}
				}
				// An empty yhSate shows "0", which never adds the item to the set.
				if (StringUtils.isEmpty(item.getYhSate())) {
					radioAndEditTextView.mUnQualifyCountET.setText("0");
				} else {
					radioAndEditTextView.mUnQualifyCountET.setText(item.getYhSate());
					if (!item.getYhSate().equals("0")) {
						EditeUnJudge.add(item);
					}
				}
				String appType2 = AppContext.user.getAppType();
				// Read-only mode also unchecks the radio, even for an item stored as qualified.
				if (!(StringUtils.isEmpty(appType2)) && AppContext.user.getAppType().equals("1")) {
					radioAndEditTextView.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
					radioAndEditTextView.mQualifyRB.setChecked(false);
					radioAndEditTextView.mUnQualifyCountET.setVisibility(View.GONE);
					radioAndEditTextView.setClickable(false);
					radioAndEditTextView.mUnQualifyCountET.setClickable(false);
				}

				// Qualify sets judge and submits; tapping the unqualified side opens the trouble
				// list for result code 100.
				radioAndEditTextView.setmOnRadioAndEditTextChagedListener(new RadioAndEditTextView1.OnRadioAndEditTextChagedListener() {
					@Override
					public void onItemQualifySelect(
							CompoundButton buttonView, boolean isChecked) {
						judge = true;
						postRequest(item, position);
					}

					@Override
					public void onUnQualifyClick(View editText) {
						Intent intent = new Intent(mContext,
								TroubleListActivity.class);
						Integer cuId = mDatas.getInfoList().get(position).getCuId();
						Integer infoId = mDatas.getInfoList().get(position)
								.getId();
						intent.putExtra("cuId", cuId);
						intent.putExtra("infoId", infoId);
						intent.putExtra("YHTYPEFLAG", "1");
						if (itemClick.getYhId() != null) {
							intent.putExtra("yhId", itemClick.getYhId() + "");
						}
						((DailyCheckBegin1Activity) mContext).startActivityForResult(intent, 100);
					}
				});
				mPopView.removeAllViews();
				mPopView.addView(radioAndEditTextView);
				break;
		}

	}

	// 显示对话框
	private void showPopWindow(Context context, View parent,
							   final ZczbCustomInfo item, final int position) {

		// Opens a full-screen popup that takes focus, labelled with the item's unqualified text
		// and used to enter the qualified count.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopWindow = inflater.inflate(R.layout.pop_edittext, null, false);
		final PopupWindow popWindow = new PopupWindow(vPopWindow,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		TextView tvValue = (TextView) vPopWindow
				.findViewById(R.id.pop_edittext_text);
		tvValue.setText(item.getInfoBhege());
		Button sureButton = (Button) vPopWindow
				.findViewById(R.id.pop_edittext_sure);
		final EditText edValue = (EditText) vPopWindow
				.findViewById(R.id.pop_edittext_ed);
		// Prefills only when yhType is "0", using the part before the comma.
		if ("0".equals(item.getYhType())) {
			if (StringUtils.isNotEmpty(item.getYhSate())) {
				if (item.getYhSate().contains(",")) {
					String[] ss = item.getYhSate().split(",");
					String twoV = "0";
					// yhSate "," splits to an empty array, so ss[0] throws; the catch keeps twoV
					// at "0", and "0" is prefilled.
					try {
						twoV = ss[0];
					} catch (Exception e) {
					}
					if (StringUtils.isNotEmpty(twoV)) {
						edValue.setText(twoV);
					}
				} else if (StringUtils.isNotEmpty(item.getYhSate())) {
					edValue.setText(item.getYhSate());
				}
			}
		}
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String count = edValue.getText().toString();
				// The count must be non-empty and not only zeros: "007" is accepted and "00" is
				// rejected.
				if (StringUtils.isNotEmpty(count) && !count.matches("0+")) {
					// The single count replaces any "a,b" value, yhType becomes "0", and the popup
					// closes without waiting for the reply.
					item.setYhSate(count);
					item.setYhType("0");
					postRequest(item, position);

					popWindow.dismiss();
				} else {
					Toast.makeText(mContext, "请输入大于0的值", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// 退出按钮
		Button colseButton = (Button) vPopWindow
				.findViewById(R.id.pop_edittext_colse);
		// Close dismisses the popup without changing the item.
		colseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// Centred in the window that holds the tapped field.
		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Stores the callback in mIPreEditText.
	 */
	public void setIPreEditText(IPreEditText IPreEditText) {
		this.mIPreEditText = IPreEditText;

	}

	/**
	 * Callback that passes the entered qualified or unqualified text together with the row
	 * position.
	 */
	public interface IPreEditText {
		void setCountValue(CharSequence s, int position);

		void setUnCountValue(CharSequence s, int position);
	}

}
