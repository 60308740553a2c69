/*
 * Shows the details of one chemical that the caller passes in as the "ChemicalView" intent extra.
 * initView reads the bean, and initData fills six text fields from it and POSTs its id for more
 * detail. The reply's list of strings is turned into views in loadView: a marker item makes the
 * next item a section header, and any other item becomes a label/value row. postRequest creates
 * the loading dialog, and each response path stops it.
 */
package com.caldelin.qhdqat.functons.law.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.caldelin.qhdqat.functons.law.bean.ChemicalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 危险化学品详情
 */
public class ChemicalDescActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ChemicalDescActivity";

	private TextView mBack, mTitleView;
	private TextView mTvChinaName,mTvChinaBName,mTvEName,mTvEBName,mTvJs,mTvNo;
	private ChemicalView chemicalView;
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	private LinearLayout mLinearLoadView;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_chemical_desc);
	}

	@Override
	public void initView() {
		// 返回
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);

		// Title
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("化学品详情");
		Intent intent = getIntent();
		// initData dereferences this bean at once, so the caller must supply the extra.
		chemicalView = (ChemicalView) intent.getSerializableExtra("ChemicalView");
	}

	@Override
	public void initData() {
		mTvChinaName = (TextView) findViewById(R.id.tv_chemical_china_name);
		mTvChinaBName = (TextView) findViewById(R.id.tv_chemical_china_bname);
		mTvEName = (TextView) findViewById(R.id.tv_chemical_e_name);
		mTvEBName = (TextView) findViewById(R.id.tv_chemical_e_bname);
		mTvJs = (TextView) findViewById(R.id.tv_chemical_jsbm);
		mTvNo = (TextView) findViewById(R.id.tv_chemical_no);
		mLinearLoadView = (LinearLayout) findViewById(R.id.loadView);
		
		mTvChinaName.setText(chemicalView.getChineseName());
		mTvChinaBName.setText(chemicalView.getTrivialName());
		mTvEName.setText(chemicalView.getEnglishName());
		mTvEBName.setText(chemicalView.getChemicalEnglishName());
		mTvJs.setText(chemicalView.getTechnicalInstructionCoding());
		mTvNo.setText(chemicalView.getCasNo());
		
		mRequestQueue = Volley.newRequestQueue(this);
		// The id from the passed bean is the only parameter of the detail request.
		postRequest(chemicalView.getId());
	}

	/**
	 * 发送请求
	 */
	private void postRequest(Integer id) {
		// A new dialog is made per request; the callbacks and putSubsView all stop this instance.
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		try {
			Map<String, String> param = new HashMap<String, String>();
			// String concatenation turns a null Integer into the text "null".
			param.put("id",""+id);
			String url = "http://203.0.113.10:9000/qhdcorpmobile//aqpt/chemicalDetail";
			VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
				
				@Override
				public void onResponse(String response) {
					handleSuccessResponse(response);
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					mDialog.stopLoadingDialog();
					Toast.makeText(ChemicalDescActivity.this, "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 成功相应数据处理
	 * @param response
	 */
	protected void handleSuccessResponse(String response) {
		if(StringUtils.isEmpty(response)){
			mDialog.stopLoadingDialog();
			Log.i(TAG, "获取数据为空!");
		}else{
			try {
				JSONObject resultJsonObj = JSON.parseObject(response);  
				// Only returnCode "-100" is handled as success; the "list" entry of data is read
				// as a JSON array string.
				if("-100".equals(resultJsonObj.getString("returnCode"))){
					//强转org.json下的JSONObject
					org.json.JSONObject data = new org.json.JSONObject(resultJsonObj.getString("data"));
					//通过value获取对应JSONArray
					JSONArray strJsonArray= new JSONArray(data.getString("list"));
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < strJsonArray.length(); i++) {
						// Each array element is kept as its toString form for putSubsView.
						String aa = strJsonArray.get(i).toString();
						list.add(aa);
					}
					putSubsView(list);
				}else{
					mDialog.stopLoadingDialog();
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				// A parse failure also stops the dialog, so it is never left open.
				e.printStackTrace();
				mDialog.stopLoadingDialog();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}  
		}
	}

	/**
	 * 放入子视图
	 */
	private void putSubsView(List<String> list) {
		// Walks the items in order; for example ["--&&&&--", "A", "x:y"] adds a header "  A" and
		// then one row with "x" on the left and "y" on the right.
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).equals("--&&&&--")){
				// 分隔标记后的一项为分组标题
				i ++;
				View viewParent = LayoutInflater.from(this).inflate(R.layout.include_chemical_parent, null);
				TextView tvTitle = (TextView) viewParent.findViewById(R.id.tv_law_title_name);
				tvTitle.setText("  "+list.get(i));
				mLinearLoadView.addView(viewParent);
			}else{
				//布局中的子视图对象
				View view = LayoutInflater.from(this).inflate(R.layout.include_chemical_child, null);
				TextView mViewL = (TextView) view.findViewById(R.id.include_chemical_left);
				TextView mViewR = (TextView) view.findViewById(R.id.include_chemical_right);
				// Only the first two pieces of the split are shown, so "a:b:c" displays "a" and
				// "b".
				String[] splitView = list.get(i).split(":");
				mViewL.setText(splitView[0]);
				mViewR.setText(splitView[1]);
				mLinearLoadView.addView(view);
			}
		}
		// On the success path the dialog is stopped only after all rows are added.
		mDialog.stopLoadingDialog();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:		//返回按钮
			finish();
			break;

		default:
			break;
		}
	}
	
}
