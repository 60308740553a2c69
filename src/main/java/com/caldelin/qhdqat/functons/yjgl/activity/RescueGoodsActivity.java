/*
 * Displays one emergency supply record that the caller passes in, without any network request.
 * onCreate inflates the layout, and initWidgets binds the back button, title and nine detail views
 * and then calls input. input reads the record from the intent and copies each field that has a
 * value into its view.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerSupplies;

public class RescueGoodsActivity extends Activity implements OnClickListener {

	private TextView mBack;
	private TextView mTitleView;
	private TextView mTvName;
	private TextView mTvLeiBie;
	private TextView mTvLevel;
	private TextView mTvZiYuan;
	private TextView mTvGuiGe;
	private TextView mTvNum;
	private TextView mTvXingNeng;
	private TextView mTvYongTu;
	private TextView mTvXingHao;
	
	/**
	 * Set from the intent's "value" extra in input; the views hold the displayed copy of its
	 * fields.
	 */
	private EmerSupplies emerSupplies;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_rescuegoods);
		initWidgets();
	}
	
	/**
	 * input must run after the findViewById calls, since it writes into the views they return.
	 */
	protected void initWidgets() { 
        mBack = (TextView) findViewById(R.id.left_btn);
        mBack.setOnClickListener(this);
        
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("应急救援物资");
        
        mTvName = (TextView) findViewById(R.id.rescurgoods_name);
        mTvLeiBie = (TextView) findViewById(R.id.rescurgoods_leibie);
        mTvLevel = (TextView) findViewById(R.id.rescurgoods_jibie);
        mTvZiYuan = (TextView) findViewById(R.id.rescurgoods_wuzi);
        mTvGuiGe = (TextView) findViewById(R.id.rescurgoods_guige);
        mTvNum = (TextView) findViewById(R.id.rescurgoods_shuliang);
        mTvXingNeng = (TextView) findViewById(R.id.rescurgoods_xingneng);
        mTvYongTu = (TextView) findViewById(R.id.rescurgoods_yongtu);
        mTvXingHao = (TextView) findViewById(R.id.rescurgoods_xinghao);
        
        input();
	 }
	
	/**
	 * The launching intent must carry an EmerSupplies serialized under the "value" key. Empty
	 * fields are skipped, so the layout's default text stays in those views.
	 */
	private void input() {
		emerSupplies = (EmerSupplies) getIntent().getSerializableExtra("value");
		String supName = emerSupplies.getSupName();
		if(!StringUtils.isEmpty(supName)){
			mTvName.setText(supName);
		}
		String supCategoryName = emerSupplies.getSupCategoryName();
		if(!StringUtils.isEmpty(supCategoryName)){
			mTvLeiBie.setText(supCategoryName);
		}
		String supLevelName = emerSupplies.getSupLevelName();
		if(!StringUtils.isEmpty(supLevelName)){
			mTvLevel.setText(supLevelName);
		}
		String supResourseName = emerSupplies.getSupResourseName();
		if(!StringUtils.isEmpty(supResourseName)){
			mTvZiYuan.setText(supResourseName);
		}
		String supStandard = emerSupplies.getSupStandard();
		if(!StringUtils.isEmpty(supStandard)){
			mTvGuiGe.setText(supStandard);
		}
		// A null count becomes an empty string, so the layout's text is kept.
		Object supNumberValue = emerSupplies.getSupNumber();
		String supNumber = supNumberValue == null ? "" : supNumberValue + "";
		if(!StringUtils.isEmpty(supNumber)){
			mTvNum.setText(supNumber);
		}
		String supProperty = emerSupplies.getSupProperty();
		if(!StringUtils.isEmpty(supProperty)){
			mTvXingNeng.setText(supProperty);
		}
		String supUse = emerSupplies.getSupUse();
		if(!StringUtils.isEmpty(supUse)){
			mTvYongTu.setText(supUse);
		}
		String supModel = emerSupplies.getSupModel();
		if(!StringUtils.isEmpty(supModel)){
			mTvXingHao.setText(supModel);
		}
	}
	
	/**
	 * Only the back button uses this listener, and tapping it finishes the activity.
	 */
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
	
}
