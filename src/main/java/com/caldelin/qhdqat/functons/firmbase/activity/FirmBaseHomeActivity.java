/*
 * Shows a one-entry menu list built with HomePageAdapter and opens the post responsibility list
 * screen when that entry is tapped.
 */
package com.caldelin.qhdqat.functons.firmbase.activity;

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

public class FirmBaseHomeActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView mBack;
	private TextView mTitleView;

	private ListView mListView;
	private List<HomePageItemBean> mList;
	private HomePageAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firmbase_home);
		initWidgets();
	}

	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("岗位责任制");

		mListView = (ListView) findViewById(R.id.listview);
		mList = new ArrayList<HomePageItemBean>();
		// This label is also the text onItemClick matches on, so changing one means changing the
		// other.
		mList.add(new HomePageItemBean("岗位责任制", R.drawable.icon_home_wzg));

		mAdapter = new HomePageAdapter(this, mList);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The label is read from mList at the tapped position and compared with the menu text; a
		// match targets DutyThiningActivity.
		String itemName = mList.get(position).getmItemName();
		Intent intent = new Intent();
		if ("岗位责任制".equals(itemName)) {
			intent.setClass(this, DutyThiningActivity.class);
		}
		startActivity(intent);
	}

}
