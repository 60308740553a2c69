/*
 * Backs a list of check items taken from a ZczbCheckInfoVo, one row per entry in its info list,
 * and edits an item through a popup when its link text is tapped. The row's infoType (1, 2 or 3)
 * picks the widget put into the one popup that all rows share, and AppContext.user's appType "1"
 * makes those widgets read-only. Choosing "qualified" goes through postRequest, which sends the
 * item to the server, stores the returned id on the row and redraws the list. Choosing
 * "unqualified" starts another activity instead. The context must be an Activity for the popup
 * anchor, and a DailyCheckBeginActivity for the result-returning paths.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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
import com.caldelin.qhdqat.homepage.activity.DailyCheckBeginActivity;
import com.caldelin.qhdqat.homepage.activity.TroubleListActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCheckInfoVo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.widget.EditTextView;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextView;
import com.caldelin.qhdqat.homepage.widget.RadioButtonView;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class DailyCheckBeginItemAdapter_old extends BaseAdapter implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Used as the log tag in the infoType 2 handler.
	 */
	public static String TAG = "DailyCheckBeginItemAdapter";
	private Context mContext;
	/**
	 * Starts as an empty object so the adapter still works when the constructor receives null.
	 */
	private ZczbCheckInfoVo mDatas = new ZczbCheckInfoVo();
	/**
	 * One popup for all rows; each tap clears mPopView and refills it before showing it.
	 */
	private PopupWindow mPop;
	private LinearLayout mPopView;
	private DefaultLoadingDialog mDialog;
	/**
	 * Created on the first postRequest call and reused after that.
	 */
	private RequestQueue mRequestQueue;
	public ZczbCheckInfoVo getmDatas() {
		return mDatas;
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the caller must refresh
	 * the list itself.
	 */
	public void setmDatas(ZczbCheckInfoVo mDatas) {
		this.mDatas = mDatas;
	}
	private IPreEditText mIPreEditText;
	/**
	 * Source of the yhType, isDeleFlag and bgdId values sent by postRequest; stays null when the
	 * constructor gets null.
	 */
	private ZczbBgd mZczbBgd;
	/**
	 * The popup is built here, before any row is bound, so mPop and mPopView exist by the time any
	 * tap handler runs.
	 */
	public DailyCheckBeginItemAdapter_old(Context context, ZczbCheckInfoVo zczbCheckInfoVo) {
		mContext = context;
		if (zczbCheckInfoVo!=null) {
			mZczbBgd = zczbCheckInfoVo.getBgd();
			mDatas = zczbCheckInfoVo;
		}
		initPopWindow();
	}
	/**
	 * mPopView is the inner container whose children are replaced on every tap; the popup fills
	 * the width and wraps its content's height.
	 */
	protected void initPopWindow() {
		LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.view_dailycheckpopup, null);
		mPopView = (LinearLayout) view.findViewById(R.id.popup_container);
		mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

		@Override
		public int getCount() {
			 // Returns 0 when the data, its list or the list's contents are missing, so an empty
			 // or null list shows no rows.
			 if (mDatas!=null&&mDatas.getInfoList()!=null&&mDatas.getInfoList().size()>0) {
				return mDatas.getInfoList().size();
			}
			 return 0;
		}

		@Override
		public Object getItem(int position) {
			// Assumes the list is non-null; the list view only asks for positions below getCount.
			return mDatas.getInfoList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Captured at bind time and used by the infoType 2 and 3 handlers; the infoType 1
			// handler reads the item again when clicked.
			final ZczbCustomInfo item = (ZczbCustomInfo) mDatas.getInfoList().get(position);
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dailycheckbegin_editarea, null);
				holder = new ViewHolder();
				holder.describeTV = (TextView) convertView.findViewById(R.id.checkbegin_describe);
				holder.elementTV = (TextView) convertView.findViewById(R.id.checkbegin_element);
				holder.linkTV = (TextView)convertView.findViewById(R.id.checkbegin_checklink);
				holder.linkTvLeft = (TextView) convertView.findViewById(R.id.checkbegin_checklink_left);
				holder.linkTvRight = (TextView) convertView.findViewById(R.id.checkbegin_checklink_right);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			setTextViewShow(mDatas.getInfoList().get(position), holder);
			// A new listener is attached on every bind so that a recycled row always acts on its
			// current position.
			holder.linkTV.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					// Reading the item at click time picks up changes made after the row was
					// bound, such as a yhId stored by postRequest.
					final ZczbCustomInfo itemClick = (ZczbCustomInfo) mDatas.getInfoList().get(position);
					if (itemClick!=null&&StringUtils.isNotEmpty(itemClick.getInfoType())) {
						// infoType must be numeric text here; Integer.parseInt throws
						// NumberFormatException on anything else.
						switch (Integer.parseInt(itemClick.getInfoType())) {
						case 1:
							final RadioButtonView radios = new RadioButtonView(mContext);
							
							radios.setText(itemClick.getInfoHege(), itemClick.getInfoBhege());
							//给RadioButton设置是和否的选项
							radios.mQualifyRB.setText(itemClick.getInfoHege());
							radios.mUnQualifyRB.setText(itemClick.getInfoBhege());
							//判断此选项是合格还是不合格，选中对应的按钮
							if ("0".equals(itemClick.getYhType())) {
								radios.mQualifyRB.setChecked(true);
								radios.mUnQualifyRB.setChecked(false);
							}else if ("1".equals(itemClick.getYhType())||"2".equals(itemClick.getYhType())) {
								radios.mUnQualifyRB.setChecked(true);
								radios.mQualifyRB.setChecked(false);
							}
							// A user with appType "1" sees the options with no radio markers and
							// cannot click them.
							String appType = AppContext.user.getAppType();
							if (!StringUtils.isEmpty(appType) && (AppContext.user.getAppType()).equals("1")){
								radios.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
								radios.mUnQualifyRB.setButtonDrawable(R.drawable.null_btn);
								radios.mQualifyRB.setClickable(false);
								radios.mUnQualifyRB.setClickable(false);
							}
							radios.setmOnRadioItemSelectListener(new RadioButtonView.OnRadioItemSelectListener() {
								
								@Override
								public void onItemUnQualifySelect(CompoundButton radio) {
							
									// Unqualified is marked locally without posting; the trouble
									// form receives the item id as a string extra.
									itemClick.setYhType("1");
									Intent intent = new Intent();
									intent.setClass(mContext, CreateTroubleFormActivity.class);
									intent.putExtra("infoId", String.valueOf(itemClick.getId()));
									intent.putExtra("YHTYPEFLAG", "1");
									mContext.startActivity(intent);
								}
								
								@Override
								public void onItemQualifySelect(CompoundButton radio) {
									// Posting with the row position lets the server's reply be
									// stored back on this row.
									if (itemClick!=null) {
										itemClick.setYhType("0");
										postRequest(itemClick,position);
									}
								}
							});
							
							mPopView.removeAllViews();
							mPopView.addView(radios);
							break;
						case 2:
							final EditTextView editTexts = new EditTextView(mContext);
							editTexts.setText( item.getInfoHege(),item.getInfoBhege());
							// Closes the popup before starting the trouble list for result with
							// request code 100, which needs mContext to be a
							// DailyCheckBeginActivity.
							editTexts.setmOnEditViewTextChangedListener(new EditTextView.OnEditViewTextChangedListener() {
								
								@Override
								public void onUnQualifyTextChanged(TextView editText) {
									if (mPop.isShowing()) {
										mPop.dismiss();
									}
									Intent intent = new Intent(mContext,TroubleListActivity.class);
									Integer cuId = mDatas.getInfoList().get(position).getCuId();
									Integer infoId = mDatas.getInfoList().get(position).getId();
									intent.putExtra("cuId", cuId);
									intent.putExtra("infoId", infoId);
									intent.putExtra("YHTYPEFLAG", "1");
									Log.e(TAG, "infoId: "+infoId);
									((DailyCheckBeginActivity)mContext).startActivityForResult(intent, 100);
								}

		
							});
							// yhSate holds "qualified,unqualified" counts; for "5,2" the qualified
							// field gets 5 here.
							if ("0".equals(item.getYhType())) {
								if (StringUtils.isNotEmpty(item.getYhSate())) {
									if (item.getYhSate().contains(",")) {
										String [] yhSate =  item.getYhSate().split(",");
										editTexts.mQualifyCountET.setText(yhSate[0]);
									}else {
										if (StringUtils.isNotEmpty(item.getYhSate())) {
											editTexts.mQualifyCountET.setText(item.getYhSate());
										}
									}
								}
							}else if ("1".equals(item.getYhType())||"2".equals(item.getYhType())) {
								if (StringUtils.isNotEmpty(item.getYhSate())) {
									if (item.getYhSate().contains(",")) {
										// The -1 limit keeps a trailing empty field, so "5,"
										// splits into ["5", ""] and index 1 exists; an empty
										// second part leaves the unqualified field untouched.
										String [] yhSate =  item.getYhSate().split(",", -1);
										editTexts.mQualifyCountET.setText(yhSate[0]);
										if (StringUtils.isNotEmpty(yhSate[1])) {
											editTexts.mUnQualifyCountET.setText(yhSate[1]);
										}
									}else{
										if (StringUtils.isNotEmpty(item.getYhSate())) {
											editTexts.mUnQualifyCountET.setText(item.getYhSate());
										}
									}
								}
							}
							String appType1 = AppContext.user.getAppType();
							// Read-only users get both count fields hidden.
							if (!StringUtils.isEmpty(appType1) && (AppContext.user.getAppType()).equals("1")){
								editTexts.mUnQualifyCountET.setVisibility(View.GONE);
								editTexts.mQualifyCountET.setVisibility(View.GONE);
								editTexts.setClickable(false);
							}
							mPopView.removeAllViews();
							mPopView.addView(editTexts);
							// Only infoType 2 gets a submit button, added after the widget so it
							// sits below it.
							setButton(mPopView,item);
							break;

						case 3:
							final RadioAndEditTextView radioAndEditTextView = new RadioAndEditTextView(mContext);
							radioAndEditTextView.mQualifyRB.setText(item.getInfoHege());
							radioAndEditTextView.mUnQualifyCountTv.setText(item.getInfoBhege());

							radioAndEditTextView.setmOnRadioAndEditTextChagedListener(new RadioAndEditTextView.OnRadioAndEditTextChagedListener() {
								@Override
								public void onItemQualifySelect(CompoundButton radio) {
									// Skips the request when the item is already qualified, so
									// choosing it again sends nothing.
									if (!"0".equals(item.getYhType())) {
										item.setYhType("0");
										postRequest(item,position);
									}
								}

								@Override
								public void onUnQualifyClick(View editText) {
									if (mPop.isShowing()) {
										mPop.dismiss();
									}
									Intent intent = new Intent(mContext, TroubleListActivity.class);
									Integer cuId = mDatas.getInfoList().get(position).getCuId();
									Integer infoId = mDatas.getInfoList().get(position).getId();
									intent.putExtra("cuId", cuId);
									intent.putExtra("infoId", infoId);
									intent.putExtra("YHTYPEFLAG", "1");
									((DailyCheckBeginActivity)mContext).startActivityForResult(intent, 100);
								}
							});
							//设置值
							if (StringUtils.isNotEmpty(item.getYhType())) {
								if ("0".equals(item.getYhType())) {
									radioAndEditTextView.mQualifyRB.setChecked(true);
								}else {
									if (StringUtils.isNotEmpty(item.getYhSate())) {
										radioAndEditTextView.mUnQualifyCountET.setText(item.getYhSate());
									}
								}
							}
							// Also runs when yhType is empty or null, so the count field then
							// shows whatever yhSate holds.
							if (!"0".equals(item.getYhType())) {
								radioAndEditTextView.mUnQualifyCountET.setText(item.getYhSate());
							}
							String appType2 = AppContext.user.getAppType();
							// Read-only users see the qualified option unchecked with no marker
							// and no count field.
							if (!StringUtils.isEmpty(appType2) && (AppContext.user.getAppType()).equals("1")){
								radioAndEditTextView.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
								radioAndEditTextView.mQualifyRB.setChecked(false);
								radioAndEditTextView.mUnQualifyCountET.setVisibility(View.GONE);
								radioAndEditTextView.setClickable(false);
								radioAndEditTextView.mUnQualifyCountET.setClickable(false);
							}
							mPopView.removeAllViews();
							mPopView.addView(radioAndEditTextView);
							break;
						default:
							break;
						}
					}
					// Focusable with a background drawable and touchable outside, so a tap outside
					// the popup closes it.
					mPop.setFocusable(true);
					mPop.setBackgroundDrawable(new PaintDrawable());
					mPop.setOutsideTouchable(true);
					// Anchored below the Activity's title view with a fixed 113-pixel vertical
					// offset; mContext must be an Activity for this cast.
					View location = ((Activity) mContext).findViewById(R.id.title);
					mPop.showAsDropDown(location, 0, 113);
				}
				// Submitting stores only the qualified count field as yhSate, marks the item
				// qualified and posts it; a previous "5,2" becomes "7" when 7 is entered. The
				// popup closes even when the field is empty.
				private void setButton(final LinearLayout popView,final ZczbCustomInfo item) {
					View viewButton = LayoutInflater.from(mContext).inflate(R.layout.layout_button, null);
					TextView tvBtn = (TextView) viewButton.findViewById(R.id.tv_button_tj);
					tvBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// Relies on the widget added before the button containing an EditText
							// with this id.
							EditText countEV = (EditText) popView.findViewById(R.id.beginedittext_qualified_count);
							String count = countEV.getText().toString();
							if (StringUtils.isNotEmpty(count)) {
								item.setYhSate(count);
								item.setYhType("0");
								postRequest(item,position);
							}
	
							mPop.dismiss();
						}
					});
					popView.addView(viewButton);
				}
			});
			holder.elementTV.setText(mDatas.getInfoList().get(position).getInfoType4());
			holder.describeTV.setText(mDatas.getInfoList().get(position).getInfoDesc());
			return convertView;
		}
		/**
		 * Fills the row's left and right markers from the stored answer. Type 1 and type 3 put "√"
		 * on the left when qualified. Type 2 splits yhSate into its two counts: qualified "5,2"
		 * shows 5 and 2, unqualified "5," clears both because the second part is empty, and
		 * unqualified "4" shows 4 on the right. Unknown types clear both sides.
		 */
		private void setTextViewShow(ZczbCustomInfo item, ViewHolder holder) {
			// Like getView, this needs a numeric infoType or parseInt throws.
			if (Integer.parseInt(item.getInfoType())==1) {
				if ("0".equals(item.getYhType())) {
					holder.linkTvLeft.setText("√");
					holder.linkTvRight.setText("");
				}else if ("1".equals(item.getYhType())||"2".equals(item.getYhType())) {
					holder.linkTvLeft.setText("");
					holder.linkTvRight.setText("√");
				}else {
					holder.linkTvLeft.setText("");
					holder.linkTvRight.setText("");
				}
			}else if (Integer.parseInt(item.getInfoType())==2) {
				if ("0".equals(item.getYhType())) {
					if (StringUtils.isNotEmpty(item.getYhSate())) {
						if (item.getYhSate().contains(",")) {
							// A plain split drops trailing empties, so "5," gives one element;
							// reading index 1 then throws, and the catch clears the right marker.
							String [] yhSate =  item.getYhSate().split(",");
							holder.linkTvLeft.setText(yhSate[0]);
							try{
								holder.linkTvRight.setText(yhSate[1]);
							}catch (Exception e){
								holder.linkTvRight.setText("");
							}
							
						}else{
							if (StringUtils.isNotEmpty(item.getYhSate())) {
								holder.linkTvLeft.setText(item.getYhSate());
								holder.linkTvRight.setText("");
							}else{
								holder.linkTvLeft.setText("");
								holder.linkTvRight.setText("");
							}
						} 
					}else{
						holder.linkTvLeft.setText("");
						holder.linkTvRight.setText("");
					}
					
				}else if ("1".equals(item.getYhType())||"2".equals(item.getYhType())) {
					if (StringUtils.isNotEmpty(item.getYhSate())) {
						if (item.getYhSate().contains(",")) {
							String [] yhSate =  item.getYhSate().split(",", -1);
							holder.linkTvLeft.setText(yhSate[0]);
							holder.linkTvRight.setText(yhSate[1]);
							if (StringUtils.isNotEmpty(yhSate[1])) {
								holder.linkTvLeft.setText(yhSate[0]);
								holder.linkTvRight.setText(yhSate[1]);
							}else{
								holder.linkTvLeft.setText("");
								holder.linkTvRight.setText("");
							}
						}else{
							if (StringUtils.isNotEmpty(item.getYhSate())) {
								holder.linkTvLeft.setText("");
								holder.linkTvRight.setText( item.getYhSate());
							}else{
								holder.linkTvLeft.setText("");
								holder.linkTvRight.setText("");
							}
						} 
					}
				}else{
					holder.linkTvLeft.setText("");
					holder.linkTvRight.setText("");
				}
			}else if (Integer.parseInt(item.getInfoType())==3){
				if (StringUtils.isNotEmpty(item.getYhType())) {
					if ("0".equals(item.getYhType())) {
						holder.linkTvLeft.setText("√");
						holder.linkTvRight.setText("");
					}else{
						// A non-qualified type 3 item shows its count on the right, or nothing
						// when no count is stored.
						if (StringUtils.isNotEmpty(item.getYhSate())) {
							holder.linkTvLeft.setText("");
							holder.linkTvRight.setText(item.getYhSate());
						}else{
							holder.linkTvLeft.setText("");
							holder.linkTvRight.setText("");
						}
					}
				}else{
					holder.linkTvLeft.setText("");
					holder.linkTvRight.setText("");
				}
			}
			else{
				
				holder.linkTvLeft.setText("");
				holder.linkTvRight.setText("");
			}
		}

		/**
		 * Caches a row's view lookups so recycled rows skip findViewById.
		 */
		class ViewHolder {
			LinearLayout linearlayout;
			TextView describeTV;
			TextView elementTV;
			TextView linkTV;
			TextView linkTvLeft;
			TextView linkTvRight;
		}

	/**
	 * The qualified case expects the group's first child to carry the ZczbCustomInfo as its tag
	 * and posts with -1, so no reply is stored. The unqualified case opens the trouble form with
	 * no extras.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId) {
		case R.id.dailycheckbegin_qualified:
			ZczbCustomInfo item = (ZczbCustomInfo) group.getChildAt(0).getTag();
			postRequest(item,-1);
			break;
		case R.id.dailycheckbegin_unqualified:
			Intent intent = new Intent();
			intent.setClass(mContext, CreateTroubleFormActivity.class);
			mContext.startActivity(intent);
			break;
		}
	}
/**
 * Requires a corpId on the current user and shows a toast instead of sending when it is empty. The
 * form posts the item with its count and the bgd link, and the reply is handled on the callback.
 */
private void postRequest(ZczbCustomInfo itemBean,final int position) {
		
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
		
		if (StringUtils.isEmpty(AppContext.user.getCorpId())) {
			Toast.makeText(mContext, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
		} else {
			// Stopped in both the error and the success callback.
			mDialog = DefaultLoadingDialog.createDialog(mContext);
			try {
				Map<String, String> param = new HashMap<String, String>();
				param.put("corpId", AppContext.user.getCorpId() + "");
				param.put("type", "1");
				param.put("flag", "1");
				// id and infoId carry the same value, the item's id.
				param.put("id", String.valueOf(itemBean.getId()));
				param.put("infoId", itemBean.getId() + "");
				// An empty count is sent as "0".
				if (StringUtils.isNotEmpty(itemBean.getYhSate())) {
					param.put("yhSate", itemBean.getYhSate());
				}else{
					param.put("yhSate", "0");
				}
				param.put("yhId","0");
				// A bgd with an id above 0 sends its id as yhType and isDeleFlag "true", otherwise
				// "0" and "false"; bgdId is empty text only when there is no bgd.
				param.put("yhType", (mZczbBgd!=null&&mZczbBgd.getId()>0)? mZczbBgd.getId().toString():"0");
				param.put("isDeleFlag", (mZczbBgd!=null&&mZczbBgd.getId()>0)?"true":"false");
				param.put("bgdId", mZczbBgd!=null?mZczbBgd.getId().toString():"");
				param.put("mobilePhone", AppContext.user.getMobilePhone()+"");
				VolleyUtil.post(mRequestQueue,
						"http://203.0.113.10:9000/qhdcorpmobile/zczb/saveYhNo",
						param, new VolleyUtil.PostCallback() {
							@Override
							public void onErrorResponse(
									VolleyError error) {
								Toast.makeText(mContext, "提交失败，请检查网络！",Toast.LENGTH_LONG).show();
								 mDialog.stopLoadingDialog();
							}

							@Override
							public void onResponse(String response) {
								mDialog.stopLoadingDialog();
								Log.i("@@@", "infoId的值-->"+ response);
								// An empty reply gets no success toast; any non-empty reply counts
								// as success.
								if (StringUtils.isNotEmpty(response)) {
								
									// Position -1 comes from onCheckedChanged and means there is
									// no row to update.
									if (position!=-1) {
										if (position>=0&&mDatas.getInfoList()!=null&&mDatas.getInfoList().get(position)!=null) {
											Integer yhId = null;
											try {
												// The trimmed reply is read as the new yhId, so " 42
												// " stores 42; a non-numeric reply stores null.
												yhId = Integer.valueOf(response.trim());
											} catch (NumberFormatException e) {
												e.printStackTrace();
											}
											mDatas.getInfoList().get(position).setYhId(yhId);
											DailyCheckBeginItemAdapter_old.this.notifyDataSetChanged();
										}
										
									}
									Toast.makeText(mContext, "提交成功",Toast.LENGTH_LONG).show();
								}
							}
						});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Callbacks that receive a count and the row position it belongs to; setIPreEditText stores
	 * the implementation.
	 */
	public interface IPreEditText {
		void setCountValue(CharSequence count, int position);
		
		void setUnCountValue(CharSequence count, int position);
	}

	public void setIPreEditText(IPreEditText iPreEditText) {
		mIPreEditText = iPreEditText;
	}
}
