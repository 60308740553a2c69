/*
 * Menu screen with two fixed entries, unrectified and rectified hazards. Each entry opens the same
 * list activity, NotCorrectedTroubleActivity, with a FLAG value and a url extra that tell the two
 * entries apart. onCreate sets the layout and then builds the list in initWidgets. Item clicks are
 * matched by label text rather than by position.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.adapter.GeneralHazardManageAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般隐患管理主页面
 */
public class GeneralHazardManageActivity extends Activity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView mListView;			//列表视图
	private GeneralHazardManageAdapter mAdapter;
	private List<HomePageItemBean> mList;
	private RequestQueue mRequestQueue;
	private TextView mBack;
	private TextView mTitleView;
	private String[]strNums;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dailycheck_main);

		initWidgets();
	}

	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("一般隐患管理");
		mListView = (ListView) findViewById(R.id.listview);

		// The order of these adds fixes the rows to positions 0 and 1, and onItemClick reads them
		// back by position.
		mList = new ArrayList<HomePageItemBean>();
		mList.add(new HomePageItemBean("未整改隐患", R.drawable.icon_home_wzg));
		mList.add(new HomePageItemBean("已整改隐患", R.drawable.icon_home_yzg));

		mAdapter = new GeneralHazardManageAdapter(GeneralHazardManageActivity.this,
				mList);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The clicked row's label picks the branch, so these strings must match the labels added
		// in initWidgets exactly.
		String itemName = mList.get(arg2).getmItemName();
		Intent intent = new Intent();
		if("未整改隐患".equals(itemName)){
			// The two branches differ only in the FLAG value and the url extra; the target
			// activity is the same.
			intent.putExtra("FLAG", "notcorrected");
			intent.setClass(GeneralHazardManageActivity.this, NotCorrectedTroubleActivity.class);
			intent.putExtra("url", "http://203.0.113.10:9000/qhdcorpmobile/wcl/yhList");

		}else if("已整改隐患".equals(itemName)){
			intent.putExtra("FLAG", "havecorrected");
			intent.setClass(GeneralHazardManageActivity.this, NotCorrectedTroubleActivity.class);
			intent.putExtra("url", "http://203.0.113.10:9000/qhdcorpmobile/wcl/yzgList");
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View arg0) {
		// Only the back button is registered with this listener; tapping it closes the menu.
		switch (arg0.getId()) {
			case R.id.left_btn:
				finish();
				break;

			default:
				break;
		}
	}
}
