/*
 * Shows the details of one graded ledger record. It reads the "id" extra from the launching Intent
 * and posts it through Volley. It then fills the header text views from the reply's
 * riskCustomTable object and fills the list from its riskInfoList array. initView must run before
 * the reply arrives, because the response handler writes into mList and mAdapter, which initView
 * creates. The adapter draws each row by calling back into SetData. The request queue is created
 * in initData and stopped in onDestroy.
 */
package com.caldelin.qhdqat.functons.fxtz.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.fxtz.adapter.FjtzXqListAdapter;
import com.caldelin.qhdqat.functons.fxtz.bean.RiskCustomBean;
import com.caldelin.qhdqat.functons.fxtz.bean.RiskInfoListBean;
import com.caldelin.qhdqat.utils.SetTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 分级台账的详情activity
 *
 */

public class FjtzDetailActivity extends BaseActivity implements View.OnClickListener, FjtzXqListAdapter.DetailViewHolderListener {
	/**
	 * 返回
	 */
	private TextView mBackTV;
	/**
	 * 顶层标题
	 */
	private TextView mTitleTV;
	/**
	 * Null until initData runs, which is why onDestroy checks it before stopping.
	 */
	private RequestQueue mRequestQueue;
	private static final String TAG = "QytzFxgkDetailActivity";
	/**
	 * This same instance is handed to the adapter. The response handler appends to it and SetData
	 * reads it by position, so the field must not be reassigned.
	 */
	private List<RiskInfoListBean> mList;
	private FjtzXqListAdapter mAdapter;
	private boolean mHaveDataFlag = true;
	private SetTextUtils setTextUtils = new SetTextUtils();
	/**
	 * Holds the label last chosen by judgeUtils. An empty or unmatched code returns this value
	 * unchanged, which starts as "".
	 */
	private String hgString = "";
	// 名称
	private TextView mQdmc;
	//单位级别
	private TextView mQdjb;
	// 检查频率
	private TextView mJcpl;
	// 所属厂
	private TextView mFengChang;
	//所属车间
	private TextView mChejian;
	// 所属班组
	private TextView mBz;
	// 所属岗位
	private TextView mGw;
	// 所属人员
	private TextView mPerson;
	private TextView mFfcs;
	private TextView mJcry;
	private TextView mYjclcs;

	private ListView mListView;
	/**
	 * The header record parsed from the most recent successful reply.
	 */
	private RiskCustomBean riskCustomBean;
	@Override
	public void setRootView() {
		setContentView(R.layout.layout_fjtzdetail);
	}

	@Override
	public void initView() {
		mBackTV = (TextView) findViewById(R.id.left_btn);
		mTitleTV = (TextView) findViewById(R.id.title_tv);
		mTitleTV.setText("查看分级台账");
		mBackTV.setOnClickListener(this);
		mQdmc = (TextView) findViewById(R.id.tv_qdmc);
		mQdjb = (TextView) findViewById(R.id.tv_qdjb);
		mJcpl = (TextView) findViewById(R.id.tv_jcpl);
		mFengChang = (TextView) findViewById(R.id.tv_fengchang);
		mChejian = (TextView) findViewById(R.id.tv_chejian);
		mBz = (TextView) findViewById(R.id.tv_bz);
		mGw = (TextView) findViewById(R.id.tv_gw);
		mPerson = (TextView) findViewById(R.id.tv_person);
		mListView = (ListView) findViewById(R.id.listViewData);
		// The list is created before the adapter so that both share one instance.
		mList = new ArrayList<>();
		mAdapter = new FjtzXqListAdapter(mList, this, this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		mRequestQueue = Volley.newRequestQueue(this);
		getData();
	}

	private void getData() {
		try {
			Map<String, String> param = new HashMap<>();
			// A missing extra gives a null id, which is passed into the parameters as-is.
			String id = getIntent().getStringExtra("id");
			param.put("id", id);
			String url = "http://203.0.113.20:9000/qhdcorpmobile/" + "/risk/custom/show";
			Log.e(TAG,"风险详情"+url+"?id="+id);
			VolleyUtil.post(mRequestQueue, url,param,new VolleyUtil.PostCallback() {
				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
					Log.e(TAG, "onResponse");
				}

				@Override
				public void onErrorResponse(VolleyError error){
					Toast.makeText(FjtzDetailActivity.this,"请求失败，请检查网络！",Toast.LENGTH_LONG).show();
					// With a null bean, displayData returns at once, so on failure the header
					// keeps its layout defaults and only the toast reports the error.
					displayData(null,null);
				}
			});
		} catch (Exception e) {
			// Any exception while building the request is only printed, and the screen stays
			// empty.
			e.printStackTrace();
		}
	}

	private void handleSuccessResponse(String response) {
		List<RiskCustomBean> beansList = new ArrayList<RiskCustomBean>();
		try {
			//处理数据
			JsonView jsonView = JSON.parseObject(response, JsonView.class);
			// The envelope's data field holds a JSON object with two keys, riskCustomTable and
			// riskInfoList, which are parsed separately below. If either key is missing, getString
			// throws and the catch below skips all display.
			String data = jsonView.getData().toString();
			//获取riskCustomTable数据
			String riskCustomTable = new JSONObject(data).getString("riskCustomTable");
			riskCustomBean = com.alibaba.fastjson.JSONObject.parseObject(riskCustomTable, RiskCustomBean.class);
			//获取riskInfoList数据
			String riskInfoList = new JSONObject(data).getString("riskInfoList");
			List<RiskInfoListBean> list = JSON.parseArray(riskInfoList, RiskInfoListBean.class);
			Log.i(TAG, list.size()+"====");
			Log.e(TAG,list.size()+"");
			if (response!=null) {
				displayData(riskCustomBean,list);
				// Rows are appended, not replaced, so each successful reply adds to the rows
				// already shown.
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}else{
				Toast.makeText(this,"数据获取失败！",Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// A parse failure is only printed; the header and the list are left as they were.
			e.printStackTrace();
		}
	}
	/**
	 *
	 * 将数据显示在view上的方法
	 */
	private void displayData(RiskCustomBean riskBean, List<RiskInfoListBean> list) {
		Log.e(TAG,"设置数据");
		// 请求失败时没有数据可显示
		if (riskBean == null) {
			return;
		}
		//名称
		setTextUtils.setText(mQdmc,riskBean.getCuName());
		//单位级别
		String reportonType = riskBean.getReportonType();
		// stringUtil turns null or the text "null" into "", which falls to the default case and
		// blanks the field. Codes "1", "2" and "3" map to factory, workshop and team level.
		switch (stringUtil(reportonType)){
		case "1":
			setTextUtils.setText(mQdjb,"厂级");
			break;
		case "2":
			setTextUtils.setText(mQdjb,"车间级");
			break;
		case "3":
			setTextUtils.setText(mQdjb,"班组级");
			break;
			default:
				setTextUtils.setText(mQdjb,"");
				break;
		}
		//所属厂
		setTextUtils.setText(mFengChang,riskBean.getFactoryName());
		//检查频率
		String cycle = riskBean.getCycle();
		// Codes are two-digit strings: "01" through "06" map to day, week, month, quarter, half
		// year and year. For example, "1" without the leading zero reaches the default case and
		// shows blank.
		switch (stringUtil(cycle)){
		case "01":
			setTextUtils.setText(mJcpl,"日");
			break;
		case "02":
			setTextUtils.setText(mJcpl,"周");
			break;
		case "03":
			setTextUtils.setText(mJcpl,"月");
			break;
		case "04":
			setTextUtils.setText(mJcpl,"季");
			break;
		case "05":
			setTextUtils.setText(mJcpl,"半年");
			break;
		case "06":
			setTextUtils.setText(mJcpl,"年");
			break;
			default:
				setTextUtils.setText(mJcpl,"");
				break;
		}
		//所属车间
		String strhg = stringUtil(String.valueOf(riskBean.getWorkShopName()));
		setTextUtils.setText(mChejian, strhg);
		//所属班组
		setTextUtils.setText(mBz,stringUtil(riskBean.getTeamName()));
		//所属岗位
		setTextUtils.setText(mGw,riskBean.getPositionName());
		//所属人员
		setTextUtils.setText(mPerson,riskBean.getPersonName());
	}


	@Override
	public void SetData(FjtzXqListAdapter.ViewHolder viewHolder, int position) {
		// Called by the adapter for each visible row. position indexes mList, and the serial
		// number shown is one-based, so position 0 shows "1".
		RiskInfoListBean bean = mList.get(position);
		viewHolder.tv_xh.setText(String.valueOf(position + 1));
		viewHolder.tv_dw.setText(bean.getRiskPoint());
		viewHolder.tv_jclx.setText(bean.getRiskType());
		viewHolder.tv_fxys.setText(bean.getRiskName());
		viewHolder.tv_fxms.setText(bean.getFxms());
	}

	/**
	 * Returns the input unchanged except that null or the literal text "null" becomes "". For
	 * example, "01" stays "01" and "null" becomes "".
	 */
	private String stringUtil(String str){
		if (str==null){
			str = "";
		}else if (str=="null"){
			str = "";
		}else if(str.equals(null)){
			str = "";
		}else if(str.equals("null")){
			str = "";
		}

		return str;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Maps accident-type codes "1" through "20" to their labels by storing the label in hgString
	 * and returning that field. For example, "5" gives the electric-shock label.
	 */
	private String judgeUtils(String strhg){
		if (!strhg.equals("")){
			if(strhg.equals("1")){
				hgString = "物体打击";
			}else if(strhg.equals("2")) {
				hgString = "车辆伤害";
			}else if(strhg.equals("3")){
				hgString = "机械伤害";
			}else if(strhg.equals("4")){
				hgString = "起重伤害";
			}else if(strhg.equals("5")){
				hgString = "触电";
			}else if(strhg.equals("6")){
				hgString = "淹溺";
			}else if(strhg.equals("7")){
				hgString = "灼烫";
			}else if(strhg.equals("8")){
				hgString = "火灾";
			}else if(strhg.equals("9")){
				hgString = "高处坠落";
			}else if(strhg.equals("10")){
				hgString = "坍塌";
			}else if(strhg.equals("11")){
				hgString = "冒顶片帮";
			}else if(strhg.equals("12")){
				hgString = "透水";
			}else if(strhg.equals("13")){
				hgString = "放炮";
			}else if(strhg.equals("14")){
				hgString = "火药爆炸";
			}else if(strhg.equals("15")){
				hgString = "瓦斯爆炸";
			}else if(strhg.equals("16")){
				hgString = "锅炉爆炸";
			}else if(strhg.equals("17")){
				hgString = "容器爆炸";
			}else if(strhg.equals("18")){
				hgString = "其他爆炸";
			}else if(strhg.equals("19")){
				hgString = "中毒和窒息";
			}else if(strhg.equals("20")){
				hgString = "其他";
			}
		}
		return hgString;
	}

	@Override
	protected void onDestroy() {
		// The queue exists only if initData ran. Stopping it halts its dispatchers before the
		// activity goes away.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
}
