/*
 * Screen that shows one emergency organisation passed in by the launching intent and lets the user
 * call its numbers. onCreate sets the layout and calls initWidgets, which binds the views and
 * click handlers before input fills them, so the views exist by the time data is written. Tapping
 * one of the four phone fields hands its current text to CallPhoneUtils, and the back button
 * finishes the screen.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerOrgan;
import com.caldelin.qhdqat.utils.CallPhoneUtils;

public class OrganiztionActivity extends Activity implements View.OnClickListener{
	private TextView mBack;// 返回
	private TextView mTitleView;// title
	private TextView mTvName,mTvZhuGuanPhone,mTvFenGuanPhone,mTvTel,mTvZhiBanTel;
	private TextView mTvDanWei,mTvZhuGuan,mTvFenGuan;
	
	/**
	 * Filled once by input from the intent extra; nothing else writes it.
	 */
	private EmerOrgan emerSupplies;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_organiztion);
		initWidgets();
	}

	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("应急机构");
		mTvName = (TextView) findViewById(R.id.organiztion_name);
		mTvDanWei = (TextView) findViewById(R.id.organiztion_danwei);
		mTvZhuGuan = (TextView) findViewById(R.id.organiztion_zhuguan);
		mTvZhuGuanPhone = (TextView) findViewById(R.id.organiztion_zhuguanphone);
		mTvZhuGuanPhone.setOnClickListener(this);
		mTvFenGuan = (TextView) findViewById(R.id.organiztion_fenguan);
		mTvFenGuanPhone = (TextView) findViewById(R.id.organiztion_fenguanphone);
		mTvFenGuanPhone.setOnClickListener(this);
		mTvTel = (TextView) findViewById(R.id.organiztion_tel);
		mTvTel.setOnClickListener(this);
		mTvZhiBanTel = (TextView) findViewById(R.id.organiztion_bangongtel);
		mTvZhiBanTel.setOnClickListener(this);
		// Must run last, after every TextView has been looked up, because it writes into them.
		input();
	}

	private void input() {
		// Requires the intent to carry an EmerOrgan under the key value; a missing extra yields
		// null, and the getter calls below then throw a NullPointerException.
		emerSupplies = (EmerOrgan) getIntent().getSerializableExtra("value");
		String orgName = emerSupplies.getOrgName();
		// Each field is written only when non-empty, so empty or null values leave the layout's
		// own text in place.
		if(!StringUtils.isEmpty(orgName)){
			mTvName.setText(orgName);
		}
		String unit = emerSupplies.getUnitName();
		if(!StringUtils.isEmpty(unit)){
			mTvDanWei.setText(unit);
		}
		String orgChargeLead = emerSupplies.getOrgChargeLead();
		if(!StringUtils.isEmpty(orgChargeLead)){
			mTvZhuGuan.setText(orgChargeLead);
		}
		String orgChargePhone = emerSupplies.getOrgChargePhone();
		if(!StringUtils.isEmpty(orgChargePhone)){
			mTvZhuGuanPhone.setText(orgChargePhone);
		}
		String orgBranchLead = emerSupplies.getOrgBranchLead();
		if(!StringUtils.isEmpty(orgBranchLead)){
			mTvFenGuan.setText(orgBranchLead);
		}
		String orgBranchPhone = emerSupplies.getOrgBranchPhone();
		if(!StringUtils.isEmpty(orgBranchPhone)){
			mTvFenGuanPhone.setText(orgBranchPhone);
		}
		String orgEmerPhone = emerSupplies.getOrgEmerPhone();
		if(!StringUtils.isEmpty(orgEmerPhone)){
			mTvTel.setText(orgEmerPhone);
		}
		String orgOfficePhone = emerSupplies.getOrgOfficePhone();
		if(!StringUtils.isEmpty(orgOfficePhone)){
			mTvZhiBanTel.setText(orgOfficePhone);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.organiztion_zhuguanphone:
			// Dials whatever text the view shows now, which is the layout's own text when the
			// organisation had no number for it.
			new CallPhoneUtils(this, mTvZhuGuanPhone.getText().toString());
			break;
		case R.id.organiztion_fenguanphone:
			new CallPhoneUtils(this, mTvFenGuanPhone.getText().toString());
			break;
		case R.id.organiztion_tel:
			new CallPhoneUtils(this, mTvTel.getText().toString());
			break;
		case R.id.organiztion_bangongtel:
			new CallPhoneUtils(this, mTvZhiBanTel.getText().toString());
			break;
		case R.id.left_btn:// 返回
			finish();
			break;
		default:
			break;
		}
		
	}

}
