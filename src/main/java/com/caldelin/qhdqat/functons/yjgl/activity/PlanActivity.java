/*
 * Shows a read-only summary of one emergency plan that the launching screen passes in as a
 * serialized EmerPlan under the intent extra "value". onCreate inflates the layout, then
 * initWidgets binds the eight detail views and calls input, which copies each non-empty plan field
 * into its view. No network or storage is used. The back button is the only control, and it just
 * finishes the activity.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerPlan;

public class PlanActivity extends Activity implements View.OnClickListener {
	
	// 设置页面标题
	private TextView mTitleView;
	// 设置页面返回按钮
	private TextView mBack;
	private TextView mTvName;
	private TextView mTvBh;
	private TextView mTvBb;
	private TextView mTvHyLb;
	private TextView mTvYaLb;
	private TextView mTvYaJb;
	private TextView mTvSyLy;
	private TextView mTvDate;
	/**
	 * Plan read from the launching intent in input; the views are filled once from it and it is
	 * not read again.
	 */
	private EmerPlan emerSupplies;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_plan);
		initWidgets();
	}
	
	// 初始化控件
	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("应急预案");
		mTvName = (TextView) findViewById(R.id.plan_name);
		mTvBh = (TextView) findViewById(R.id.plan_bh);
		mTvBb = (TextView) findViewById(R.id.plan_bb);
		mTvHyLb = (TextView) findViewById(R.id.plan_hylb);
		mTvYaLb = (TextView) findViewById(R.id.plan_yalb);
		mTvYaJb = (TextView) findViewById(R.id.plan_yajb);
		mTvSyLy = (TextView) findViewById(R.id.plan_syly);
		mTvDate = (TextView) findViewById(R.id.plan_date);
		input();
	}
	private void input(){
		// The cast assumes the sender put an EmerPlan under "value"; any other Serializable stored
		// there throws ClassCastException here.
		emerSupplies = (EmerPlan) getIntent().getSerializableExtra("value");
		String orgName = emerSupplies.getPlanName();
		// Empty values are skipped rather than written, so the view keeps whatever text the layout
		// gives it; the same rule applies to every field below.
		if(!StringUtils.isEmpty(orgName)){
			mTvName.setText(orgName);
		}
		String planNumber = emerSupplies.getPlanNumber();
		if(!StringUtils.isEmpty(planNumber)){
			mTvBh.setText(planNumber);
		}
		String planVersion = emerSupplies.getPlanVersion();
		if(!StringUtils.isEmpty(planVersion)){
			mTvBb.setText(planVersion);
		}
		String planCategory = emerSupplies.getPlanCategory();
		if(!StringUtils.isEmpty(planCategory)){
			mTvHyLb.setText(planCategory);
		}
		String planCate = emerSupplies.getPlanCate();
		if(!StringUtils.isEmpty(planCate)){
			mTvYaLb.setText(planCate);
		}
		String planGrade = emerSupplies.getPlanGrade();
		if(!StringUtils.isEmpty(planGrade)){
			mTvYaJb.setText(planGrade);
		}
		String planField = emerSupplies.getPlanField();
		if(!StringUtils.isEmpty(planField)){
			mTvSyLy.setText(planField);
		}
		String planIssueDate = emerSupplies.getPlanIssueDate();
					if(!StringUtils.isEmpty(planIssueDate)){
						mTvDate.setText(planIssueDate);
					}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so every other id falls through
		// to default and does nothing.
		switch (v.getId()) {
		// 返回
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
