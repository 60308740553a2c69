package com.caldelin.qhdqat.base.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import aqpt.offlinedata.update.DBUpdateManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.base.entity.TemplateConstants;
import com.caldelin.qhdqat.fragment.MainFourFragment;
import com.caldelin.qhdqat.fragment.MainOneFragment1;
import com.caldelin.qhdqat.fragment.MainThreeFragment;
import com.caldelin.qhdqat.fragment.MainTwoFragment;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.homepage.entity.CheckLevelBean;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	private RadioButton mRbtn1;
	private RadioButton mRbtn2;
	private RadioButton mRbtn3;
	private RadioButton mRbtn4;
	private TextView tvBottombarNum;

	BaseFragment content1 = new MainOneFragment1();
	BaseFragment content2 = new MainTwoFragment();
	
	BaseFragment content3 = new MainThreeFragment();
	BaseFragment content4 = new MainFourFragment();

	private RequestQueue mRequestQueue;
	private MyBroadcastReciver mReceiver;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_main_tab);

		mRbtn1 = (RadioButton) findViewById(R.id.bottombar_content1);
		mRbtn2 = (RadioButton) findViewById(R.id.bottombar_content2);
		mRbtn3 = (RadioButton) findViewById(R.id.bottombar_content3);
		mRbtn4 = (RadioButton) findViewById(R.id.bottombar_content4);
		
		tvBottombarNum = (TextView) findViewById(R.id.bottombar_content2Num);
		
		mRbtn1.setOnClickListener(mClickListener);
		mRbtn2.setOnClickListener(mClickListener);
		mRbtn3.setOnClickListener(mClickListener);
		mRbtn4.setOnClickListener(mClickListener);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mRbtn1.setTextColor(getResources().getColor(R.color.white));
			mRbtn2.setTextColor(getResources().getColor(R.color.white));
			mRbtn3.setTextColor(getResources().getColor(R.color.white));
			mRbtn4.setTextColor(getResources().getColor(R.color.white));
			switch (v.getId()) {
			case R.id.bottombar_content1:
				changeFragment(content1);
				mRbtn1.setTextColor(getResources().getColor(R.color.blue_theme_color));
				break;
			case R.id.bottombar_content2:
				changeFragment(content2);
				mRbtn2.setTextColor(getResources().getColor(R.color.blue_theme_color));
				break;
			case R.id.bottombar_content3:
				changeFragment(content3);
				mRbtn3.setTextColor(getResources().getColor(R.color.blue_theme_color));
				break;
			case R.id.bottombar_content4:
				changeFragment(content4);
				mRbtn4.setTextColor(getResources().getColor(R.color.blue_theme_color));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initView() {
		JPushInterface.setAlias(MainActivity.this, AppContext.user.getId()+"", null);
		initWidget();
	}

	protected void initWidget() {
		mRbtn1.setText(getString(R.string.main_one_homepage));
		mRbtn2.setText(getString(R.string.main_two_inform));
		mRbtn3.setText(getString(R.string.main_three_safetyzs));
		mRbtn4.setText(getString(R.string.main_four_systemsetting));

		setItemDrawable(mRbtn1, R.drawable.navigate_zczb_selector);
		setItemDrawable(mRbtn2, R.drawable.navigate_corp_selector);
		setItemDrawable(mRbtn3, R.drawable.navigate_law_selector);
		setItemDrawable(mRbtn4, R.drawable.navigate_chemical_selector);
		
		mRbtn1.setChecked(true);
		changeFragment(content1);

	}

	/**
	 * 设置Item图片
	 * */
	@SuppressLint("NewApi") private void setItemDrawable(RadioButton rb, int resId) {
		Drawable drawable = getResources().getDrawable(resId);
		rb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
	}

	public void changeFragment(BaseFragment targetFragment) {
		changeFragment(R.id.content, targetFragment);
	}

	protected void changeFragment(int resView, BaseFragment targetFragment) {
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		transaction.replace(resView, targetFragment, targetFragment.getClass().getName());
		transaction.commit();
	}

	private void initDBManager() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String dbXmlURL = "http://203.0.113.20:8080/wjSafetyFile/uploadfile/wjdata/aqpt_db_version.xml";
				Log.e("db_downs", dbXmlURL);

				String dbSavePath = "WJManage/wjdata.db";

				DBUpdateManager.init(MainActivity.this, dbXmlURL, dbSavePath);
				mDBUpdateManager = DBUpdateManager.getInstance();

				handler.sendEmptyMessage(0);
			}
		}).start();

	}

	private DBUpdateManager mDBUpdateManager;

	@SuppressLint("HandlerLeak") final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mDBUpdateManager.checkDBVersion(false);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) // 监听后退键
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && getFragmentManager().getBackStackEntryCount() == 0) // 主界面返回键退出
		{

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出吗？");
			builder.setCancelable(false);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					finish();
				}
			});
			builder.create();
			builder.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	private class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.abel.action.main.notice.num")) {

				String number = intent.getStringExtra("number");
				
				if(!number.equals("0")){
					
					tvBottombarNum.setText(number);
					tvBottombarNum.setVisibility(View.VISIBLE);
				}else{
					tvBottombarNum.setVisibility(View.GONE);
				}

			}
		}
	}

	@Override
	public void initData() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.main.notice.num");

		mReceiver = new MyBroadcastReciver();
		registerReceiver(mReceiver, intentFilter);
		
		mRequestQueue = Volley.newRequestQueue(this);
		this.getSelectCategory();
		this.getSelectZczbResource();
		this.getSpinnerLevelData();
		
		this.getAjjgTypeData();
		this.getCriterionTypeData();
		
		this.getDepartmentData();
		this.getSafetySystemTypeData();
		
		this.getZczbExpertTaskCount();
		this.getNoticeCount();
	}
	
	private void getAjjgTypeData() {

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile//aqpt/ajjgType/list", null,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jb = new JSONObject(value);

									String corpInfoView = jb.getString("AjjgType").toString();

									List<BelongBean> list = JSON.parseArray(corpInfoView, BelongBean.class);
									BelongBean entity = new BelongBean("请选择", null);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									spinnerList.add(entity);

									spinnerList.addAll(list);

									SharedPreferencesUtil sputil = SharedPreferencesUtil
											.getInstance(MainActivity.this);
									sputil.saveSerializable("/aqpt/ajjgType/list", spinnerList);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});
		
	}
	
	private void getCriterionTypeData() {

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile//aqpt/criterionType/list", null,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jb = new JSONObject(value);

									String corpInfoView = jb.getString("CriterionType").toString();

									List<BelongBean> list = JSON.parseArray(corpInfoView, BelongBean.class);
									BelongBean entity = new BelongBean("请选择", null);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									spinnerList.add(entity);

									spinnerList.addAll(list);

									SharedPreferencesUtil sputil = SharedPreferencesUtil
											.getInstance(MainActivity.this);
									sputil.saveSerializable("/aqpt/criterionType/list", spinnerList);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});
		
	}
	
	private void getDepartmentData() {

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile//aqpt/department/list", null,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jb = new JSONObject(value);

									String corpInfoView = jb.getString("Department").toString();

									List<BelongBean> list = JSON.parseArray(corpInfoView, BelongBean.class);
									BelongBean entity = new BelongBean("请选择", null);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									spinnerList.add(entity);

									spinnerList.addAll(list);

									SharedPreferencesUtil sputil = SharedPreferencesUtil
											.getInstance(MainActivity.this);
									sputil.saveSerializable("/aqpt/department/list", spinnerList);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});
		
	}
	
	private void getSafetySystemTypeData() {

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile//aqpt/safetySystemType/list", null,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jb = new JSONObject(value);

									String corpInfoView = jb.getString("SafetySystemType").toString();

									List<BelongBean> list = JSON.parseArray(corpInfoView, BelongBean.class);
									BelongBean entity = new BelongBean("请选择", null);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									spinnerList.add(entity);

									spinnerList.addAll(list);

									SharedPreferencesUtil sputil = SharedPreferencesUtil
											.getInstance(MainActivity.this);
									sputil.saveSerializable("/aqpt/safetySystemType/list", spinnerList);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});
		
	}
	
	private void getNoticeCount() {
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("corpId", AppContext.user.getCorpId()+"");

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile//notice/count", params,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jb = new JSONObject(value);

									String keyName = jb.getString("unreadNumber").toString();
									
									Intent intent = new Intent();
									intent.setAction("cn.abel.action.main.notice.num");
									intent.setPackage(getPackageName());
									intent.putExtra("number", keyName);
									sendBroadcast(intent);
									
									Log.e("----MainActivity--","http://203.0.113.10:9000/qhdcorpmobile//notice/count?corpId=" + AppContext.user.getCorpId());

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});
		
	}
	
	private void getZczbExpertTaskCount() {
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("corpId", AppContext.user.getCorpId()+"");

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile//zczb/expert/task/count", params,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jb = new JSONObject(value);

									String keyName = jb.getString("unreadNumber").toString();
									
									Intent intent = new Intent();
									intent.setAction("cn.abel.action.broadcast");
									intent.setPackage(getPackageName());
									intent.putExtra("number", keyName);
									sendBroadcast(intent);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});
		
	}
	
	private void getSelectCategory() {
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("corpId", AppContext.user.getCorpId()+"");

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/select/category", params,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jb = new JSONObject(value);

									String corpInfoView = jb.getString("dictType").toString();

									List<BelongBean> list = JSON.parseArray(corpInfoView, BelongBean.class);
									BelongBean entity = new BelongBean("请选择", null);

									List<BelongBean> spinnerList = new ArrayList<BelongBean>();
									spinnerList.add(entity);

									spinnerList.addAll(list);

									SharedPreferencesUtil sputil = SharedPreferencesUtil
											.getInstance(MainActivity.this);
									sputil.saveSerializable(TemplateConstants.SELECT_TYPE_CHECK_LIST, spinnerList);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});
		
	}
	
	private void getSelectZczbResource() {

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile//select/zczb/yh/resource", null,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								String value = jsonView.getData().toString();
								try {
									JSONObject jb = new JSONObject(value);

									String corpInfoView = jb.getString("dictType").toString();

									List<CheckLevelBean> list = JSON.parseArray(corpInfoView, CheckLevelBean.class);
									CheckLevelBean entity = new CheckLevelBean(null, "请选择");

									List<CheckLevelBean> spinnerList = new ArrayList<CheckLevelBean>();
									spinnerList.add(entity);

									spinnerList.addAll(list);

									SharedPreferencesUtil sputil = SharedPreferencesUtil
											.getInstance(MainActivity.this);
									sputil.saveSerializable(TemplateConstants.HIDDEN_TYPE_CHECK_LIST, spinnerList);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});
		
	}

	private List<CheckLevelBean> getSpinnerLevelData() {

		VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/select/table/level", null,
				new VolleyUtil.PostCallback() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

					@Override
					public void onResponse(String response) {

						if (response != null) {
							JsonView jsonView = JSON.parseObject(response, JsonView.class);
							if ("-100".equals(jsonView.getReturnCode())) {
								try {
									String value = jsonView.getData().toString();
									JSONObject jb = new JSONObject(value);

									String corpInfoView = jb.getString("dictType").toString();

									List<CheckLevelBean> list = JSON.parseArray(corpInfoView, CheckLevelBean.class);
									CheckLevelBean entity = new CheckLevelBean(null, "请选择");

									List<CheckLevelBean> spinnerList = new ArrayList<CheckLevelBean>();
									spinnerList.add(entity);

									spinnerList.addAll(list);


									SharedPreferencesUtil sputil = SharedPreferencesUtil.getInstance(MainActivity.this);
									sputil.saveSerializable("select/table/level", spinnerList);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

					}

				});

		// the result is only cached asynchronously; nothing is returned
		return null;

	}
}
