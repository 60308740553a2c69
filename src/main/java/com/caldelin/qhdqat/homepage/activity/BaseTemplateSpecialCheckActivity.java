/*
 * Loads the checklist items of one table passed in as the "ITEMBEAN" extra, shows them in a list,
 * lets the user record a result for each item in a popup, and finally checks and saves or resets
 * the whole report through POST requests. initData reads the table bean and calls postRequest,
 * whose reply goes through handleSuccessResponse into displayData and the shared mList. A tap on a
 * row, through onItemClick or the adapter's four-argument onClick, stores mInfoId and opens
 * showPopWin, whose controls call submitRequest or open other activities. Results with request
 * code 100 return through onActivityResult to getYhCount and handleSuccessResponseForYhCount,
 * which use mInfoId to find the row to update. The save button runs validateCheck and then
 * saveRequest with btnType "2", and the reset button runs saveRequest with btnType "3". Users
 * whose app type is "1" get read-only popups and no save or reset bar.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.caldelin.qhdqat.homepage.adapter.BaseTemplateSpecialCheck1Adapter;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTableView;
import com.caldelin.qhdqat.homepage.widget.EditTextView;
import com.caldelin.qhdqat.homepage.widget.ListItemClickHelp;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextView;
import com.caldelin.qhdqat.homepage.widget.RadioButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 基层单位类检查检查表管理
 */
public class BaseTemplateSpecialCheckActivity extends BaseActivity 
	 implements AdapterView.OnItemClickListener, View.OnClickListener,ListItemClickHelp{

	/**
	 * Log tag used by handleSuccessResponse, getYhCount and handleSuccessResponseForYhCount.
	 */
	private  static final String TAG="BaseTemplateSpecialCheckActivity"; 
	
	private ListView mListView;//listView控件
	private TextView mTitleView;	//标题栏控件
	private CaldelinLoadingDialog mDialog;//加载对象
	private RequestQueue mRequestQueue; //网络请求队列
	/**
	 * Holds mList by reference and receives this activity as its ListItemClickHelp, so clicks on a
	 * row's check link come back to onClick(View, View, int, int).
	 */
	private BaseTemplateSpecialCheck1Adapter mAdapter; //模板完成定检的适配器
	/**
	 * A new popup is built on each showPopWin call, so this field and dismissPopWindow always
	 * refer to the most recent popup.
	 */
	private PopupWindow mPopWin;//pop弹出窗口
	/**
	 * Shared with mAdapter; displayData only appends to it, and onClick(View, View, int, int)
	 * indexes it by adapter position.
	 */
	private List<ZczbCustomInfo> mList;//模板完成情况的集合
	/**
	 * Set in initData; its id is sent as cuId by postRequest, validateCheck and initParams, so
	 * initData must run before any of them.
	 */
	private ZczbCustomTableView mZczbCustomTableView;//ZczbCustomTableView对象
	/**
	 * mInfoId is set on every row tap and is later read by handleSuccessResponseForYhCount to find
	 * the row whose hazard count changed.
	 */
	private String mInfoId,mBgdId;//项点id,报告单id
	private Button mSaveBT,mResetBT;
	private LinearLayout mLinearBotton;//定检表底部布局
	private TextView mBackTV,mCheckerET;
	/**
	 * Read by submitRequest. When it is null, the request sends yhType "0", isDeleFlag "false" and
	 * an empty bgdId.
	 */
	private     ZczbBgd mZczbBgd;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_basetemplatespecialcheck_main);
	}
	@Override
	public void initView() {
		mListView=(ListView) findViewById(R.id.listview);//列表展示控件
		mBackTV=(TextView) findViewById(R.id.left_btn);//返回按钮
		mCheckerET= (TextView)findViewById(R.id.templatespecialcheck_checker);
		mSaveBT=(Button) findViewById(R.id.templatespecialcheck_savebt);
		mResetBT=(Button) findViewById(R.id.templatespecialcheck_resetbt);
		mLinearBotton= (LinearLayout)findViewById(R.id.linear_zx_botton);//定检表底部布局
		mSaveBT.setOnClickListener(this);
		mResetBT.setOnClickListener(this);
		mBackTV.setOnClickListener(this);
		// Created once here and stopped in onDestroy; every POST in this class goes through it.
		mRequestQueue= Volley.newRequestQueue(this); //网络请求队列
		mDialog=new CaldelinLoadingDialog(this);//等待框
		mTitleView=(TextView) findViewById(R.id.title_tv);//标题
		mList=new ArrayList<ZczbCustomInfo>();//列表数据
		mAdapter=new BaseTemplateSpecialCheck1Adapter(this, mList,this);//适配器
		TextView empty=(TextView) findViewById(R.id.listview_empty);//空布局
		// The empty view stays visible while the adapter has no rows, for example after a failed
		// or empty load.
		mListView.setEmptyView(empty);
		mListView.setAdapter(mAdapter);//为ListView设置适配器
		
		/**
		 * 职业卫生技术人员登录，不能进行检查保存操作
		 */
		String appType = AppContext.user.getAppType();
		// The isEmpty test comes first so a null app type never reaches equals.
		if(!StringUtils.isEmpty(appType) && appType.equals("1")){
			mLinearBotton.setVisibility(View.GONE);
		}
		
	}
	@Override
	public void initData() {
		//获取传递进来的bean对象
		mZczbCustomTableView = (ZczbCustomTableView) getIntent().getExtras().get("ITEMBEAN");
		mTitleView.setText(mZczbCustomTableView.getTabName());
		postRequest();
	}
	
	/**
	 * 
	 * @Title: postRequest 
	 * @Description: 发送数据请求 
	 * @return: void
	 */
	private void postRequest(){
		// Every path below stops this dialog again: displayData on a missing user id or a network
		// error, and onResponse on success.
		mDialog.startLoadingDialog();
		try {
			Map<String, String> paramMap = new HashMap<String, String>();//参数集合
			//如果登录id为空,不发送请求,直接结束加载
			if (StringUtils.isEmpty(AppContext.user.getId())){
				displayData(null);
			}else{
				paramMap.put("cuId", mZczbCustomTableView.getId());//选择表Id
				// String concatenation turns a null corp id into the text "null" rather than
				// leaving it out.
				paramMap.put("corpId",AppContext.user.getCorpId()+"");//企业Id
				String url = "http://203.0.113.1:9000/qhdcorpmobile/zczb/expert/check/add";
				Log.i("url", url+"?corpId="+AppContext.user.getCorpId()+"&cuId="+mZczbCustomTableView.getId());
				//发送请求，获取数据
				VolleyUtil.post(mRequestQueue, url, paramMap, new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						mDialog.stopLoadingDialog();
						// The dialog is stopped before parsing, so it closes even when the body is
						// empty and displayData is never reached.
						handleSuccessResponse(response);
					}
					@Override
					public void onErrorResponse(VolleyError error) {
						// displayData(null) only stops the dialog; the current list is left as it
						// is.
						displayData(null);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 
	 * @Title: displayData 
	 * @Description: 展示数据
	 */
	protected void displayData(List<ZczbCustomInfo> list){
		mDialog.stopLoadingDialog();
		// A null list means the load failed or was skipped, so the rows already shown stay
		// unchanged.
		if(list!=null){
			mList.addAll(list);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 
	 * @Title: handleSuccessResponse 
	 * @Description: 对返回的Json串进行处理
	 * @param responce void
	 */
	protected void handleSuccessResponse(String responce){
		// An empty body is only logged; no toast is shown and the list is left untouched.
		if(StringUtils.isEmpty(responce)){
			Log.i(TAG, "获取数据为空!");
		}else{
			// Stays null on every failure path, so the final displayData call then only stops the
			// dialog.
			List<ZczbCustomInfo> list = null;
			try {
				//初步转换
				JSONObject resultJsonObj = JSON.parseObject(responce);
				//返回码为-100时解析数据
				String returnCode = resultJsonObj.getString("returnCode");
				if("-100".equals(returnCode)){
					// The body is parsed in three steps: the outer object with fastjson, the text
					// of its "data" field again with org.json, and finally the "ZczbCustomInfo"
					// array text into beans.
					org.json.JSONObject dataJsonObj = new org.json.JSONObject(resultJsonObj.getString("data"));
					//获取二次转换的内容
					String listStr = dataJsonObj.optString("ZczbCustomInfo", null);
					if(listStr!=null){
						//最终转换
						list = JSON.parseArray(listStr,ZczbCustomInfo.class);
					}else{
						Toast.makeText(BaseTemplateSpecialCheckActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(BaseTemplateSpecialCheckActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(BaseTemplateSpecialCheckActivity.this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
			displayData(list);
		}
	}
	
	/**
	 * 显示弹出层，按信息类型填写检查情况
	 * 1：单选（符合/不符合）
	 * 2：输入合格、不合格数量
	 * 3：单选加不符合数量
	 */
	protected void showPopWin(ZczbCustomInfo item){
		//获得popwindow弹出层视图试图
		View popupContent=LayoutInflater.from(this).inflate(R.layout.view_popup_content, null);
		// The fourth argument makes the popup focusable, so the count fields inside it can receive
		// keyboard input.
		mPopWin=new PopupWindow(popupContent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		LinearLayout popView = (LinearLayout) popupContent.findViewById(R.id.popup_layout);
		// infoType must be a numeric string, or parseInt throws here. Values other than 1, 2 and 3
		// reach default and show an empty popup.
		switch (Integer.parseInt(item.getInfoType())) {
			case 1:
				final RadioButtonView radios = new RadioButtonView(this);
				// The item is stored as the radio tag, and both listeners read it back through
				// getTag.
				radios.setmQualifyRBTag(item);
				radios.setText(item.getInfoHege(), item.getInfoBhege());
				// yhType "0" checks the qualified radio and "1" or "2" checks the unqualified one;
				// any other value leaves both unchecked.
				if("0".equals(item.getYhType())){
					radios.mQualifyRB.setChecked(true);
					radios.mUnQualifyRB.setChecked(false);
				}else if("1".equals(item.getYhType()) || "2".equals(item.getYhType())){
					radios.mQualifyRB.setChecked(false);
					radios.mUnQualifyRB.setChecked(true);
				}
				String appType = AppContext.user.getAppType();
				// Read-only users see the labels without radio indicators and cannot change the
				// choice.
				if(!StringUtils.isEmpty(appType) && AppContext.user.getAppType().equals("1")){
					radios.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
					radios.mUnQualifyRB.setButtonDrawable(R.drawable.null_btn);
					radios.mQualifyRB.setClickable(false);
					radios.mUnQualifyRB.setClickable(false);
				}
				radios.setmOnRadioItemSelectListener(new RadioButtonView.OnRadioItemSelectListener() {
					
					@Override
					public void onItemUnQualifySelect(CompoundButton buttonView) {
						// The item is marked "1" locally before CreateTroubleFormActivity starts.
						// It is not started for a result, so onResume's notifyDataSetChanged is
						// what redraws the row.
						ZczbCustomInfo itemBean = (ZczbCustomInfo) buttonView.getTag();
						Intent intent = new Intent();
						intent.setClass(BaseTemplateSpecialCheckActivity.this, CreateTroubleFormActivity.class);
						//传递infoId yhId YHTYPEFLAG
						intent.putExtra("infoId", String.valueOf(itemBean.getId()));
						// A null yhId is passed on as the text "null".
						intent.putExtra("yhId", itemBean.getYhId()+"");
						intent.putExtra("YHTYPEFLAG", "3");
						itemBean.setYhType("1");
						startActivity(intent);
					}
					
					@Override
					public void onItemQualifySelect(CompoundButton buttonView) {
						ZczbCustomInfo itemBean = (ZczbCustomInfo) buttonView.getTag();
						//如果检查内容为符合，则不需要生成隐患单
							submitRequest(itemBean, 0);
							// Marked qualified right away, without waiting for the server reply.
							itemBean.setYhType("0");
					}
				});
				
				popView.addView(radios);
				break;
			case 2:
				final EditTextView editTexts = new EditTextView(this);
				editTexts.setText(item.getInfoHege(), item.getInfoBhege());
				// Any change to the unqualified count opens TroubleListActivity for request code
				// 100 and closes the popup; the result comes back through onActivityResult.
				editTexts.setmOnEditViewTextChangedListener(new EditTextView.OnEditViewTextChangedListener() {
					
					@Override
					public void onUnQualifyTextChanged(TextView editText) {
						Intent intent = new Intent(BaseTemplateSpecialCheckActivity.this, TroubleListActivity.class);
						Integer cuId = item.getCuId();
						Integer infoId = item.getId();
						
						intent.putExtra("cuId", cuId);
						intent.putExtra("infoId", infoId);
						intent.putExtra("YHTYPEFLAG", "3");
						startActivityForResult(intent, 100);
						mPopWin.dismiss();
					}
				});
				// yhSate holds "qualified,unqualified". "5,2" fills 5 and 2. "5," splits to one
				// element, so index 1 throws and the unqualified field gets "0". A lone "5" with
				// yhType "0" fills 5 and 0.
				if("0".equals(item.getYhType())){
					if(StringUtils.isNotEmpty(item.getYhSate())){
						if(item.getYhSate().contains(",")){
							String[] yhSate = item.getYhSate().split(",");
							try {
								editTexts.mQualifyCountET.setText(yhSate[0]);
							} catch (Exception e) {
								editTexts.mQualifyCountET.setText("0");
							}
							
							try {
								editTexts.mUnQualifyCountET.setText(yhSate[1]);
							} catch (Exception e) {
								editTexts.mUnQualifyCountET.setText("0");
							}
						}else{
							editTexts.mQualifyCountET.setText(item.getYhSate());
							editTexts.mUnQualifyCountET.setText("0");
						}
						
					}
				}else if("1".equals(item.getYhType()) || "2".equals(item.getYhType())){
						if(StringUtils.isNotEmpty(item.getYhSate())){
							if(item.getYhSate().contains(",")){
								String[] yhSate = item.getYhSate().split(",");
								try {
									editTexts.mQualifyCountET.setText(yhSate[0]);
								} catch (Exception e) {
									editTexts.mQualifyCountET.setText("0");
								}
								try {
									editTexts.mUnQualifyCountET.setText(yhSate[1]);
								} catch (Exception e) {
									editTexts.mUnQualifyCountET.setText("0");
								}
							}else{
								// For yhType "1" or "2", a value without a comma, such as "3", is
								// taken as the unqualified count, and the qualified field is left
								// blank.
								editTexts.mUnQualifyCountET.setText(item.getYhSate());
							}
						}
						
				}
				
				popView.addView(editTexts);
				String appType2 = AppContext.user.getAppType();
				// Read-only users see neither count field.
				if(!StringUtils.isEmpty(appType2) && AppContext.user.getAppType().equals("1")){
					editTexts.mUnQualifyCountET.setVisibility(View.GONE);
					editTexts.mQualifyCountET.setVisibility(View.GONE);
					editTexts.setClickable(false);
				}
				// Only the type 2 popup gets the submit button that stores the typed qualified
				// count.
				setButton(popView, item);
				break;
			case 3:
				final RadioAndEditTextView radioAndEditTextView = new RadioAndEditTextView(this);
				// Tagged so onItemQualifySelect can read the item back from the radio.
				radioAndEditTextView.mQualifyRB.setTag(item);
				radioAndEditTextView.mQualifyRB.setText(item.getInfoHege());
				radioAndEditTextView.mUnQualifyCountTv.setText(item.getInfoBhege());
				// Unlike type 2, opening the hazard list here leaves the popup open.
				radioAndEditTextView.setmOnRadioAndEditTextChagedListener(new RadioAndEditTextView.OnRadioAndEditTextChagedListener() {
					
					@Override
					public void onUnQualifyClick(View editText) {
						Intent intent = new Intent(BaseTemplateSpecialCheckActivity.this, TroubleListActivity.class);
						Integer cuId = item.getCuId();
						Integer infoId = item.getId();
						
						intent.putExtra("cuId", cuId);
						intent.putExtra("infoId", infoId);
						intent.putExtra("YHTYPEFLAG", "3");
						startActivityForResult(intent, 100);
						
					}
					
					@Override
					public void onItemQualifySelect(CompoundButton radio) {
						ZczbCustomInfo itemBean = (ZczbCustomInfo) radio.getTag();
						// Submits only when the item is not already qualified, so checking the
						// radio again sends nothing. Passing 1 keeps the item's own yhId.
						if(!"0".equals(itemBean.getYhType())){
						submitRequest(itemBean, 1);
							itemBean.setYhType("0");
						}
					}
				});
				if("0".equals(item.getYhType())){
					Log.i("@@@", "item.getYhType()-->"+item.getYhSate());
					radioAndEditTextView.mQualifyRB.setChecked(true);
				}else{
					// The unqualified count is the second part of yhSate, for example 2 from
					// "5,2". A null value or one without a comma throws, and the whole value is
					// shown instead.
					try {
						String[] yhSate = item.getYhSate().split(",");
						radioAndEditTextView.mUnQualifyCountET.setText(yhSate[1]);
					} catch (Exception e) {
						radioAndEditTextView.mUnQualifyCountET.setText(item.getYhSate());
					}
				}
				//职业卫生技术人员登录，不能进行符合项录入
				String appType3 = AppContext.user.getAppType();
				// Read-only users lose the radio indicator and the count field, and the view does
				// not respond to clicks.
				if(!StringUtils.isEmpty(appType3) && AppContext.user.getAppType().equals("1")){
					radioAndEditTextView.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
					radioAndEditTextView.mQualifyRB.setChecked(false);
					radioAndEditTextView.mUnQualifyCountET.setVisibility(View.GONE);
					radioAndEditTextView.setClickable(false);
					radioAndEditTextView.mUnQualifyCountET.setClickable(false);
				}
				
				popView.addView(radioAndEditTextView);
				break;
			default:
				break;
			}	
		
			//设置可以点击
			mPopWin.setOutsideTouchable(true); 
			//设置空内容控件，方便点击响应事件
			mPopWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// mTitleView only supplies the window to attach to. The popup is placed at the
			// window's left edge with a fixed y offset of 114 pixels.
			mPopWin.showAtLocation(mTitleView, Gravity.NO_GRAVITY, 0, 114);
	}
	
	/**
	 * Appends a submit button to a type 2 popup. The button writes the typed qualified count into
	 * the item, submits it, and closes the popup.
	 */
	private void setButton(final LinearLayout popView , final ZczbCustomInfo item) {
		View viewButton = LayoutInflater.from(this).inflate(R.layout.layout_button, null);
		TextView tvBtn = (TextView) viewButton.findViewById(R.id.tv_button_tj);
		tvBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Looks up the qualified-count field inside the EditTextView added to popView, so
				// this id must exist in that view's layout.
				EditText countEV = (EditText) popView.findViewById(R.id.beginedittext_qualified_count);
				String count = countEV.getText().toString();
				if(StringUtils.isNotEmpty(count)){
					item.setYhType("0");
					try {
						// Keeps the unqualified part: "3,2" with count "7" becomes "7,2". A null
						// value or one without a comma becomes "7,0".
						String[] yhSate = item.getYhSate().split(",");
						item.setYhSate(count+","+yhSate[1]);
					} catch (Exception e) {
						item.setYhSate(count+",0");
					}
					submitRequest(item, 1);
				}
				// The popup closes even when the count is empty and nothing is submitted.
				mPopWin.dismiss();
			}
		});
		popView.addView(viewButton);		
		
	}
	
	
	/**
	 * 
	 * @Title: submitRequest 
	 * @Description: 提交项点检查情况
	 * @param yhId 为0时表示符合项
	 */
	private void submitRequest(final ZczbCustomInfo itemBean, final int yhId) {
		if(mRequestQueue == null){
			mRequestQueue= Volley.newRequestQueue(this);
		}
		String corpId = AppContext.user.getCorpId()+"";
		if(StringUtils.isEmpty(corpId)){
			Toast.makeText(this, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
		}else{
			mDialog=new CaldelinLoadingDialog(this);//等待框
			try {
				Map<String, String> param = new HashMap<String, String>();
				param.put("corpId", "" +AppContext.user.getCorpId());
				param.put("type", "3");
				param.put("infoId", "" +itemBean.getId());
				if(StringUtils.isNotEmpty(itemBean.getYhSate())){
					// Only the qualified part of yhSate is sent: "7,2" sends 7, and an empty value
					// sends "0".
					param.put("yhSate", "" +itemBean.getYhSate().split(",")[0]);
				}else{
					param.put("yhSate", "0");
				}
				// The bean's yhId is added only when it is not null; the check below can then
				// overwrite it with "0", so the order of these two puts matters.
				if(!(itemBean.getYhId()+"").equals("null")){
					param.put("yhId", itemBean.getYhId()+"");
				}
				if(yhId == 0){
					//如果是符合項,yhId传递为0
					param.put("yhId", "0");
				} 
				if(mZczbBgd == null){
					param.put("yhType", "0");
				}else{
					// A report with a positive id sends that id as yhType, together with
					// isDeleFlag "true". A report with id 0 sends "0" and "false" but still sends
					// "0" as bgdId.
					param.put("yhType", (mZczbBgd!= null && (mZczbBgd.getId().intValue() >0)) ? mZczbBgd.getId().toString() :  "0"   );
				}
				
				param.put("isDeleFlag", (mZczbBgd!= null && (mZczbBgd.getId().intValue() >0)) ?   "true" : "false" );
				param.put("bgdId", (mZczbBgd!=null) ? mZczbBgd.getId().toString() : "" );
				param.put("mobilePhone", AppContext.user.getMobilePhone()+"");
				
				VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/zczb/saveYhNo", param, new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String s) {
						mDialog.stopLoadingDialog();
						Log.i("@@@", "245行infoId的值-->"+s);
						// The reply body must be a plain integer. It becomes the item's new id;
						// any other body throws inside this callback.
						itemBean.setId(Integer.parseInt(s));
						Toast.makeText(BaseTemplateSpecialCheckActivity.this, "提交成功", Toast.LENGTH_LONG).show();
						// Redraws the rows so the changed item shows its new state.
						mAdapter.notifyDataSetChanged();
					}
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(BaseTemplateSpecialCheckActivity.this, "提交失败，请检查网络！", Toast.LENGTH_LONG).show();
						mDialog.stopLoadingDialog();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Adds mobilePhone to the caller's map and posts the report. The activity finishes on both
	 * success and failure.
	 */
	protected void saveRequest(Map<String, String> param){
		if(mDialog == null){
			mDialog=new CaldelinLoadingDialog(this);
		}
		mDialog.startLoadingDialog();
		param.put("mobilePhone", AppContext.user.getMobilePhone()+"");
		try {
			VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/zczb/saveBgd", param, new VolleyUtil.PostCallback() {
				@Override
				public void onResponse(String s) {
					mDialog.stopLoadingDialog();
					Toast.makeText(BaseTemplateSpecialCheckActivity.this , "操作成功！", Toast.LENGTH_LONG).show();
					//关闭当前界面
					finish();
				}
				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(BaseTemplateSpecialCheckActivity.this , "保存失败，请验证后重新操作！", Toast.LENGTH_LONG).show();
					mDialog.stopLoadingDialog();
					//关闭当前界面
					finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void dismissPopWindow(){
	    // The popup exists only after the first row tap, hence the null check.
	    if(mPopWin!= null){
	    	mPopWin.dismiss();
	    }
	}
	
	/**
	 * Does nothing while the user id is empty. Otherwise it asks the server whether the table's
	 * checks are complete, and only a reply above 0 lets the save go ahead.
	 */
	public void validateCheck(){
		try {
			Map<String, String> paramMap = new HashMap<String, String>();//参数集合
			if (!StringUtils.isEmpty(AppContext.user.getId())){
				paramMap.put("corpId", AppContext.user.getCorpId()+"");
				paramMap.put("type", "3");
				if(StringUtils.isEmpty(mBgdId)){
					paramMap.put("bgdId", "");
				}else{
					paramMap.put("bgdId", mBgdId);
				}
				
				paramMap.put("cuId", mZczbCustomTableView.getId());
				VolleyUtil.post(mRequestQueue, "http://203.0.113.1:9000/qhdcorpmobile/zczb/bgdCheck", paramMap, new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						if(StringUtils.toInt(response, 0)>0){
							// An empty checker field shows an inline error, and the report is not
							// saved.
							if(TextUtils.isEmpty(mCheckerET.getText())){
								mCheckerET.setError("该选项为必填项!");
							}else{
								String checker = mCheckerET.getText().toString();
								
								// btnType "2" marks a save, while the reset button sends "3"
								// through the same saveRequest.
								Map<String, String> param = initParams("2");
								param.put("bgdPersonnel", checker);
								saveRequest(param);
								
							}
						}else{
							Toast.makeText(BaseTemplateSpecialCheckActivity.this, "检查情况没有完成！", Toast.LENGTH_LONG).show();
						}
						 
					}
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(BaseTemplateSpecialCheckActivity.this, "访问网络验证失败！", Toast.LENGTH_LONG).show();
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
			// Reset posts at once without validation, and saveRequest finishes the activity when
			// the reply arrives.
			Map<String, String> paramMap = initParams("3");
			saveRequest(paramMap);
			dismissPopWindow();
			break;
		case R.id.left_btn:
			// finish only schedules the close, so the popup is still dismissed on the next line.
			finish();
			dismissPopWindow();
			break;
		default:
			break;
		}	
	}
	
	/**
	 * Shared by the save and reset paths. corpId is added only for a logged-in user, while type,
	 * btnType and cuId are always added.
	 */
	private Map<String, String> initParams(String btnType){
		Map<String, String> paramMap = new HashMap<String, String>(); 
		if (!StringUtils.isEmpty(AppContext.user.getId())){
			paramMap.put("corpId", AppContext.user.getCorpId()+"");
		}
		paramMap.put("type", "3");
		paramMap.put("btnType", btnType);
		paramMap.put("cuId", mZczbCustomTableView.getId());
		
		return paramMap;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		 ZczbCustomInfo itemBean = (ZczbCustomInfo) adapter.getAdapter().getItem(position);
		// mInfoId takes the item's infoId, not its id, because handleSuccessResponseForYhCount
		// matches rows on infoId.
		mInfoId= String.valueOf(itemBean.getInfoId());
		showPopWin(itemBean);
	}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only the hazard list's result code 101 for request 100 triggers a count refresh;
			// every other result is ignored.
			if(requestCode == 100 && resultCode == 101 ){
				Log.i("onActivityResult", "onActivityResult");
				getYhCount(data);
			}
		}
		
		
		/**
		 * 调用此方法表示操作有改变，图标要跟着改变
		 * @param data 可以获取cuId：选择表ID；infoId：项点Id
		 */
		private void getYhCount(Intent data){
			
			try {
				Map<String, String> param = new HashMap<String, String>(); 
				if (StringUtils.isNotEmpty(AppContext.user.getId())){
					param.put("corpId", AppContext.user.getCorpId()+"");
					param.put("type", "3");
					// cuId and infoId are read as String extras from the returned intent.
					param.put("cuId", data.getExtras().getString("cuId"));
					param.put("infoId", data.getExtras().getString("infoId"));
					param.put("bgdId", "");
					
					String url = "http://203.0.113.1:9000/qhdcorpmobile/zczb/getYhCount";
					Log.i(TAG, url+"?type=1&cuId="+data.getExtras().getString("cuId")+"&infoId="+data.getExtras().getString("infoId")+"&bgdId=");
					VolleyUtil.post(mRequestQueue, url , param , new VolleyUtil.PostCallback() {
						@Override
						public void onResponse(String responce) {
							handleSuccessResponseForYhCount(responce);
						}
						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(BaseTemplateSpecialCheckActivity.this , "获取数据失败！", Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * 获取有效隐患数量之后，更新界面图标个数显示
		 * @Title: handleSuccessResponseForYhCount 
		 * @param responce
		 * @return: void
		 */
		protected void handleSuccessResponseForYhCount(String responce) {
			if(!StringUtils.isEmpty(responce)){
				// Walks the adapter's list looking for the row whose infoId equals mInfoId.
				List<ZczbCustomInfo> list = mAdapter.getmList();
				for (int i = 0; i < list.size(); i++) {
					ZczbCustomInfo infoBean  = list.get(i);
					if(infoBean.getInfoId() == Integer.parseInt(mInfoId)){
						try {
							//保留原有的合格数量
							String[] yhSate = infoBean.getYhSate().split(",");
							// Keeps the qualified part: reply "4" turns "6,1" into "6,4", and a
							// null yhSate becomes "0,4".
							infoBean.setYhSate(yhSate[0]+","+responce);
						} catch (Exception e) {
							// 没有原有数量时合格数量记为0
							infoBean.setYhSate("0,"+responce);
						}
						//更改显示类型
						infoBean.setYhType("1");
						// Only the first row with a matching infoId is updated.
						break;
					}
				}
				mAdapter.notifyDataSetChanged();
			}else{
				// An empty reply leaves every row unchanged.
				Log.e(TAG, "response:" + responce);
			}
		}
		
		
		
		@Override
		public void onClick(View view, View itemView, int position, int id) {
			// Only the check-link id opens a popup; position indexes mList, the same list the
			// adapter shows.
			switch (id) {
			// 检查项点击事件
			case R.id.checkbegin_checklink:
				System.out.println(position + "------------------" + id);
				//数据对应position的位置,进行pop窗口点击显示
				ZczbCustomInfo itemBean  = mList.get(position);
				mInfoId= String.valueOf(itemBean.getInfoId());
				showPopWin(itemBean);
				break;
			default:
				break;
			}
			
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// Redraws the rows when returning from another screen, such as after
			// CreateTroubleFormActivity, so changed yhType values show up.
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onDestroy() {
			if (mRequestQueue != null) {
				// Stops the queue created in initView before the activity is torn down.
				mRequestQueue.stop();
			}
			super.onDestroy();
		}
}
