/*
 * Lists the emergency organisations of the logged-in user's company and offers an optional search
 * by name keyword. initWidgets reuses the menu layout, wires the search button and the list,
 * creates the Volley queue and calls getData once for the initial load. Each tap on the search
 * button calls getData again. handleSuccessResponse replaces the adapter's list with the parsed
 * results, and the list's empty view appears whenever the adapter has no rows.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.yjgl.adapter.OrganizationAdapter;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerOrgan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YjglOrganizationActivity extends Activity implements View.OnClickListener,
AdapterView.OnItemClickListener{
	
	private EditText mInputnameET;
	private ImageButton mSearchView;
	private TextView mBack;
	private TextView mTitleView;
	
	private ListView mListView;
	private OrganizationAdapter adapter;
	/**
	 * Starts empty so the adapter has a list before the first response; each successful response
	 * replaces it with a newly parsed list.
	 */
	List<EmerOrgan> results = new ArrayList<EmerOrgan>();
	
	private RequestQueue mRequestQueue;
	private CaldelinLoadingDialog mDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yhgl_home);
		
		initWidgets();
	}
	
	protected void initWidgets() {
		
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("应急机构");
		
		mInputnameET = (EditText) findViewById(R.id.search_view);
		mInputnameET.setHint("请输入应急机构名称关键字");
		
		mSearchView = (ImageButton) findViewById(R.id.search_btn);
		mSearchView.setOnClickListener(this);
		
		mListView = (ListView) findViewById(R.id.listview);
		adapter = new OrganizationAdapter(this, results);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		// The ListView shows this empty view while the adapter has no items, which includes the
		// time before the first load finishes.
		mListView.setEmptyView(findViewById(R.id.listview_empty));
		
		mRequestQueue = Volley.newRequestQueue(this);
		getData();
		
	}
	
	/**
	 * Reads the search box at call time, so the initial load sends no keyword and later searches
	 * send whatever was typed.
	 */
	private void getData() {
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		
		Map<String, String> param = new HashMap<String, String>();
		// The company id comes from the shared logged-in user and is sent as text in every
		// request.
		param.put("corpId", AppContext.user.getCorpId()+"");
		
		String value = mInputnameET.getText().toString().trim();
		
		// A keyword that is empty after trimming is left out, so the request then carries only
		// corpId.
		if (!StringUtils.isEmpty(value)) {
			param.put("orgName", value);
		}
		
		String url = "http://203.0.113.10:9000/qhdcorpmobile//emer/organ/list";

		VolleyUtil.post(mRequestQueue, url, param,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						handleSuccessResponse(response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// A network error only closes the dialog, and the previous results stay on
						// screen.
						mDialog.stopLoadingDialog();
					}
				});

	}
	
	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView = JSON.parseObject(response,
					JsonView.class);
			String code = jsonView.getReturnCode();
			if ("-100".equals(code)) {
				try {
					// The envelope's data must be a JSON object whose "EmerOrgan" key holds the
					// array of organisations. A missing key raises JSONException, which shows the
					// failure toast and leaves the old rows in place.
					JSONObject jasonObject = new JSONObject(jsonView.getData().toString());
					if(jasonObject != null){
						String zczbYhAllView = jasonObject.getString("EmerOrgan");
						results = JSON.parseArray(zczbYhAllView, EmerOrgan.class);
						adapter.setList(results);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
				mDialog.stopLoadingDialog();
			} else {
				mDialog.stopLoadingDialog();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
		} else {
			// An empty body closes the dialog without a toast, unlike a non-success code.
			mDialog.stopLoadingDialog();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			getData();
			break;
		case R.id.left_btn:
			this.finish();
			break;
		}
	}
}
