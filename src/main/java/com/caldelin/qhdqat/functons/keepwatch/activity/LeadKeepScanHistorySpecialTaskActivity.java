/*
 * Search form for past key-area check records. It collects a keyword and start and end times.
 * Either search control opens KeepScanHistorySpecialTaskActivity with etSearch, startTime and
 * endTime extras and closes the form, and the clear button empties all three fields. initData does
 * nothing.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.utils.DialogDateUtil;

/**
 * 描述:重点区域检查历史作业查询侧边栏
 */

public class LeadKeepScanHistorySpecialTaskActivity extends BaseActivity implements View.OnClickListener {

    private TextView mBackView; // 返回按钮
    private TextView mTitleView;
    // 搜索视图
    private EditText mInputnameET_sliding;
    // 搜索按钮
    private ImageButton mImageBtnSearch;
    private TextView mTvStartTime, mTvEndTime;// 开始时间和完成时间
    private Button btn_search,btn_clear;//查询与清空按钮
    
    @Override
    public void setRootView() {
        setContentView(R.layout.layout_slidingmenu_right_specialtask);
    }
    
    @Override
    public void initView(){
        initWidgets();
    }
    
    @Override
    public void initData(){
        
    }

    /**
     * 描述:初始化控件
     */
    private void initWidgets() {
        mBackView = (TextView) findViewById(R.id.left_btn);// 返回按钮
        mBackView.setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("历史检查记录");
        // 搜索视图
        mImageBtnSearch = (ImageButton) findViewById(R.id.search_btn);
        mImageBtnSearch.setOnClickListener(this);
        mTvStartTime = (TextView) findViewById(R.id.tv_startTime);
        mTvEndTime = (TextView) findViewById(R.id.tv_endtime);

        // Both time fields are set up through DialogDateUtil, which is given the support fragment
        // manager.
        DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
        DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_clear= (Button) findViewById(R.id.btn_clear);
        btn_search.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        // 输入框查询
        mInputnameET_sliding = (EditText) findViewById(R.id.search_view);
        mInputnameET_sliding.setHint("请输入重点区域关键字");
    }

    /**
     * 描述:点击监听器
     */
    @Override
	public void onClick(View v){
        // A fresh Intent is built on every click, but only the two search cases use it.
        Intent intent = new Intent();
        switch (v.getId()) {
        // The search icon and btn_search do the same work.
        case R.id.search_btn:
            // 跳转至查询结果界面
            intent.setClass(this, KeepScanHistorySpecialTaskActivity.class);
            // 传递搜索关键字和起止时间
            intent.putExtra("etSearch", mInputnameET_sliding.getText().toString());
            intent.putExtra("startTime", mTvStartTime.getText().toString());
            // Times are sent as the text shown on screen, so cleared fields arrive as empty
            // strings.
            intent.putExtra("endTime", mTvEndTime.getText().toString());
            startActivity(intent);
            // Finishing the form means going back from the results screen does not return here.
            finish();
            break;
        case R.id.left_btn:
            finish();
            break;
        case R.id.btn_search:
            // 跳转至查询结果界面
            intent.setClass(this, KeepScanHistorySpecialTaskActivity.class);
            // 传递搜索关键字和起止时间
            intent.putExtra("etSearch", mInputnameET_sliding.getText().toString());
            intent.putExtra("startTime", mTvStartTime.getText().toString());
            intent.putExtra("endTime", mTvEndTime.getText().toString());
            startActivity(intent);
            finish();
            break;
        case R.id.btn_clear:
           // Clearing only resets the views; no search is started.
           mInputnameET_sliding.setText("");
           mTvStartTime.setText("");
           mTvEndTime.setText("");
            break;
        }
    }
}
