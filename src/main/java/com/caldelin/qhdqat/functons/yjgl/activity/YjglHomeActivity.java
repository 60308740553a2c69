/*
 * Shows the emergency management menu as a list of five labelled icons and opens the matching
 * screen when one is tapped. initWidgets builds the item list, hides the search bar included in
 * the layout and hands the list to HomePageAdapter. onItemClick then maps the tapped item's label
 * to an activity class. The labels added to the list and the strings compared in onItemClick must
 * stay identical, because the screen is chosen by label text, not by position.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.adapter.HomePageAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全应急管理
 */
public class YjglHomeActivity extends Activity implements android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView mBack;
	private TextView mTitleView;
	private ListView mListView;
	
	private List<HomePageItemBean> mList;
	private HomePageAdapter mAdapter;
	
	/**
	 * The layout's included search bar, which this menu does not use.
	 */
	private View view;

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
		mTitleView.setText("企业应急管理");
		
		mListView =(ListView) findViewById(R.id.listview);
		
		view =(View) findViewById(R.id.yhgl_include_search);
		view.setVisibility(View.GONE);
		
		// The order of these items is their display order, and onItemClick uses position as an
		// index into this same list.
		mList = new ArrayList<HomePageItemBean>();
		mList.add(new HomePageItemBean("应急机构",
				R.drawable.navigate_corp_n));
		mList.add(new HomePageItemBean("应急预案", R.drawable.icon_home_wzg));
		mList.add(new HomePageItemBean("应急救援队伍", R.drawable.icon_home_reset));
		mList.add(new HomePageItemBean("应急救援物资", R.drawable.navigate_jxkh_n));
		mList.add(new HomePageItemBean("应急救援装备", R.drawable.navigate_xzzf_n));

		mAdapter = new HomePageAdapter(this, mList);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		}

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// The label read back is the one given to HomePageItemBean, so for example position 2
		// yields 应急救援队伍 and opens YjglRescueTeamActivity.
		String itemName = mList.get(position).getmItemName();

		Intent intent = new Intent();
		if ("应急机构".equals(itemName)) {
			intent.setClass(this, YjglOrganizationActivity.class);

		} else if ("应急预案".equals(itemName)) {
			intent.setClass(this, YjglPlanActivity.class);

		} else if ("应急救援队伍".equals(itemName)) {
			intent.setClass(this, YjglRescueTeamActivity.class);
			
		}else if ("应急救援物资".equals(itemName)) {
			intent.setClass(this, YjglRescueGoodsActivity.class);
			
		}else if ("应急救援装备".equals(itemName)) {
			intent.setClass(this, YjglRescueEquipActivity.class);
			
		}

		this.startActivity(intent);
		
	}
}
