/*
 * Offers a two-entry menu for key-area checks. The first entry opens a QR scanner for a result,
 * and the second opens TaskCountActivity with yhCategory "4". A scan result has its first four
 * characters dropped, and the rest is passed as watchId to KeepBaseTemplateSpecialCheckActivity.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.TaskCountActivity;
import com.caldelin.qhdqat.homepage.adapter.HomePageAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:重点区域检查Activity入口页面
 */
public class KeepWatchHomeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private List<HomePageItemBean> mList;
    private ListView mListView;
    private HomePageAdapter mAdapter;
    private TextView mBack, mTitleView;

    // 扫码请求值
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_dailycheck_main);
	initWidgets();
	
    }

    /**
     * 描述:初始化控件
     */
    protected void initWidgets() {
	mBack = (TextView) findViewById(R.id.left_btn);
	mBack.setOnClickListener(this);
	mTitleView = (TextView) findViewById(R.id.title_tv);
	mTitleView.setText("重点区域检查");
	mListView = (ListView) findViewById(R.id.listview);
	mList = new ArrayList<HomePageItemBean>();
	// The menu entries are matched by label text in onItemClick, not by position.
	mList.add(new HomePageItemBean(this.getResources().getString(R.string.keepwatch_createspecialtask),
		R.drawable.icon_home_jc));
	mList.add(new HomePageItemBean(getResources().getString(R.string.keepwatch_scanspecialtask),
		R.drawable.icon_home_ls));
	mAdapter = new HomePageAdapter(this, mList);
	mListView.setOnItemClickListener(this);
	mListView.setAdapter(mAdapter);
    }

    /**
     * 描述:列表监听器
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int postion, long id) {
	String itemName = mList.get(postion).getmItemName();
	Intent intent = new Intent();
	// Items are dispatched by comparing their label with the string resources, so the two labels
	// must stay distinct.
	if (itemName.equals(getResources().getString(R.string.keepwatch_createspecialtask))) {
	    intent.setClass(this, MipcaActivityCapture.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    // The scan's result returns through onActivityResult under SCANNIN_GREQUEST_CODE.
	    startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
	    
	} else if (itemName.equals(getResources().getString(R.string.keepwatch_scanspecialtask))) {
		intent.setClass(this, TaskCountActivity.class);
		intent.putExtra("yhCategory", "4");
		startActivity(intent);
	}

    }

    /**
     * 描述:二维码扫描结果监听器
     */
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	switch (requestCode) {
	case SCANNIN_GREQUEST_CODE:
	    // Cancelled or failed scans are ignored.
	    if (resultCode == RESULT_OK) {
		Bundle bundle = data.getExtras();
		Intent intent = new Intent();
		intent.setClass(this, KeepBaseTemplateSpecialCheckActivity.class);
		String result = bundle != null ? bundle.getString("result") : null;
		// Example: the result "ABCD123" gives the id "123". A missing result, or one shorter than
		// four characters, opens nothing.
		if (result == null || result.length() < 4) {
		    break;
		}
		String id = result.substring(4);
		intent.putExtra("watchId", id);
		startActivity(intent);
	    }
	    break;
	}
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.left_btn:
	    this.finish();
	    break;

	default:
	    break;
	}
    }

}
