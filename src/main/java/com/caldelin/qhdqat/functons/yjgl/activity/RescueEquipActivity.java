/*
 * Shows a read-only card for one piece of rescue equipment that the launching screen passes in as
 * a serialized EmerEquipments under the intent extra "value". onCreate inflates the layout, then
 * initWidgets binds the eight detail views and calls input, which writes each non-empty field into
 * its view. The back button finishes the activity.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerEquipments;

public class RescueEquipActivity extends Activity implements View.OnClickListener {
	
	// 设置页面标题
	private TextView mTitleView;
	// 设置页面返回按钮
	private TextView mBack;
	//物资名称
	private TextView mTvName;
	// 项目类别
	private TextView mTvType;
	// 资源
	private TextView mTvZy;
	// 规格
	private TextView mTvGg;
	// 数量
	private TextView mTvNum;
	// 性能
	private TextView mTvXn;
	// 用途
	private TextView mTvYt;
	// 型号
	private TextView mTvXh;
	/**
	 * Equipment read from the intent in input and used only there.
	 */
	private EmerEquipments emerSupplies;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_rescue_equip);
		initWidgets();
	}
	
	// 初始化控件
	protected void initWidgets() {
		// The views must be bound before input runs, since input writes into them directly.
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("应急救援装备");
		mTvName = (TextView) findViewById(R.id.equip_name);
		mTvType = (TextView) findViewById(R.id.equip_type);
		mTvZy = (TextView) findViewById(R.id.equip_zy);
		mTvGg = (TextView) findViewById(R.id.equip_gg);
		mTvNum = (TextView) findViewById(R.id.equip_num);
		mTvXn = (TextView) findViewById(R.id.equip_xn);
		mTvYt = (TextView) findViewById(R.id.equip_yt);
		mTvXh = (TextView) findViewById(R.id.equip_xh);
		input();
	}
	private void input(){
		// The cast assumes an EmerEquipments was stored under "value"; any other Serializable
		// there throws ClassCastException.
		emerSupplies = (EmerEquipments) getIntent().getSerializableExtra("value");
		String orgName = emerSupplies.getEquName();
		// Empty values are skipped, so the view keeps its layout text; each text field below
		// follows this rule.
		if(!StringUtils.isEmpty(orgName)){
			mTvName.setText(orgName);
		}
		String planNumber = emerSupplies.getEquCategoryName();
		if(!StringUtils.isEmpty(planNumber)){
			mTvType.setText(planNumber);
		}
		String planVersion = emerSupplies.getEquResourseName();
		if(!StringUtils.isEmpty(planVersion)){
			mTvZy.setText(planVersion);
		}
		String planCategory = emerSupplies.getEquStandard();
		if(!StringUtils.isEmpty(planCategory)){
			mTvGg.setText(planCategory);
		}
		// The count is the only field built by concatenating with "". If the getter returns null,
		// the result is the text "null", which the extra check keeps out of the view; a count of 5
		// shows "5".
		String planCate = emerSupplies.getEquNumber()+"";
		if(!StringUtils.isEmpty(planCate) && !planCate.equals("null")){
			mTvNum.setText(planCate);
		}
		String planGrade = emerSupplies.getEquProperty();
		if(!StringUtils.isEmpty(planGrade)){
			mTvXn.setText(planGrade);
		}
		String planField = emerSupplies.getEquUse();
		if(!StringUtils.isEmpty(planField)){
			mTvYt.setText(planField);
		}
		String planIssueDate = emerSupplies.getEquModel();
					if(!StringUtils.isEmpty(planIssueDate)){
						mTvXh.setText(planIssueDate);
					}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button is registered here, so other ids do nothing.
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
