/*
 * Shows a two-item menu for risk distribution and opens a detail screen for the tapped item.
 * initView sets up the back button and the title, then builds the list from a fixed list of
 * HomePageItemBean entries; initData does nothing. onItemClick maps list positions 0 and 1 to two
 * activities, so the order of the list in initView must match the cases there.
 */
package com.caldelin.qhdqat.functons.fxfb.activtiy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.adapter.HomePageAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险分布：分布图、统计表
 */
public class FxfbMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private TextView mBack, mTitleView;
	private ListView mListView;
	private List<HomePageItemBean> mList;
	private HomePageAdapter mAdapter;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_fxtz_main);
	}

	@Override
	public void initView() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("风险分布");

		mList = new ArrayList<HomePageItemBean>();
		mList.add(new HomePageItemBean("分布图", R.drawable.icon_home_jc));
		mList.add(new HomePageItemBean("统计表", R.drawable.icon_home_ls));

		mAdapter = new HomePageAdapter(this, mList);
		mListView = (ListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled, and it closes this screen.
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One Intent serves every case; other positions leave it unused and start nothing.
		Intent intent = new Intent();
		switch (position) {
		case 0:
			intent.setClass(this, FxfbFbtListActivity.class);
			startActivity(intent);
			break;
		case 1:
			intent.setClass(this, FxfbTjbActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
