/*
 * Shows one emergency rescue team's summary, taken from the EmerTeam passed in the launching
 * intent under the key "value", and lets three of its phone fields be tapped. onCreate inflates
 * the layout and calls initWidgets, which looks up the views, wires the click handlers and then
 * calls input to fill them. input has to run after the lookups because it writes into those views.
 * A tap on a phone view hands that view's current text to CallPhoneUtils, and the back view closes
 * the screen.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerTeam;
import com.caldelin.qhdqat.utils.CallPhoneUtils;

public class RescueTeamActivity extends Activity implements View.OnClickListener{
	
	private TextView mBack;
	private TextView mTitleView;
	private TextView mTvTeamName;
	private TextView mTvTeamUnit;
	private TextView mTvTeamNum;
	private TextView mTvTeamType;
	private TextView mTvTeamMan;
	private TextView mTvTeamPhone;
	private TextView mTvTeamTel;
	private TextView mTvTeamZhiBan;
	
	/**
	 * Team read from the intent extra; input reads its getters to fill the views.
	 */
	private EmerTeam emerSupplies;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_rescueteam);
		
		initWidgets();
		
	}
	
	protected void initWidgets() {
		
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("应急救援队伍");
		
		mTvTeamName =(TextView) findViewById(R.id.team_name);
		mTvTeamUnit =(TextView) findViewById(R.id.team_unit);
		mTvTeamNum =(TextView) findViewById(R.id.team_num);
		mTvTeamType =(TextView) findViewById(R.id.team_type);
		mTvTeamMan =(TextView) findViewById(R.id.team_man);
		mTvTeamPhone =(TextView) findViewById(R.id.team_phone);
		mTvTeamTel =(TextView) findViewById(R.id.team_tel);
		mTvTeamZhiBan =(TextView) findViewById(R.id.team_zhiban);
		// Only these three contact views and the back view are routed to onClick; the other fields
		// are display-only.
		mTvTeamPhone.setOnClickListener(this);
		mTvTeamTel.setOnClickListener(this);
		mTvTeamZhiBan.setOnClickListener(this);
		
		input();
	}
	
	/**
	 * Each field is written only when its value is non-empty, so an empty or missing value leaves
	 * the text the layout defines.
	 */
	private void input(){
		emerSupplies =(EmerTeam) getIntent().getSerializableExtra("value");
		String teamName = emerSupplies.getTeamName();
		if (!StringUtils.isEmpty(teamName)) {
			mTvTeamName.setText(teamName);
		}
		String unitName = emerSupplies.getUnitName();
		if (!StringUtils.isEmpty(unitName)) {
			mTvTeamUnit.setText(unitName);
		}
		// Concatenation turns the team number into text; a null value becomes the literal "null",
		// which the second check rejects so the view is not filled with that word.
		String teamNumber = emerSupplies.getTeamNumber()+"";
		if (!StringUtils.isEmpty(teamNumber) && !teamNumber.equals("null")) {
			mTvTeamNum.setText(teamNumber);
		}
		String typeName = emerSupplies.getTypeName();
		if (!StringUtils.isEmpty(typeName)) {
			mTvTeamType.setText(typeName);
		}
		String teamLeader = emerSupplies.getTeamLeader();
		if (!StringUtils.isEmpty(teamLeader)) {
			mTvTeamMan.setText(teamLeader);
		}
		String teamMobile = emerSupplies.getTeamMobile();
		if (!StringUtils.isEmpty(teamMobile)) {
			mTvTeamPhone.setText(teamMobile);
		}
		String teamAlarmPhone = emerSupplies.getTeamAlarmPhone();
		if (!StringUtils.isEmpty(teamAlarmPhone)) {
			mTvTeamTel.setText(teamAlarmPhone);
		}
		String teamDutyPhone = emerSupplies.getTeamDutyPhone();
		if (!StringUtils.isEmpty(teamDutyPhone)) {
			mTvTeamZhiBan.setText(teamDutyPhone);
		}
	}
	@Override
	public void onClick(View v) {
		// Picks the action by view id. The text is read at tap time, so a phone field that input
		// left unfilled passes the layout's default text.
		switch (v.getId()) {
		case R.id.team_phone:
			new CallPhoneUtils(this, mTvTeamPhone.getText().toString());
			break;
		case R.id.team_tel:
			new CallPhoneUtils(this, mTvTeamTel.getText().toString());
			break;
		case R.id.team_zhiban:
			new CallPhoneUtils(this, mTvTeamZhiBan.getText().toString());
			break;
		case R.id.left_btn:
			finish();
			break;
		}
	}
	
}
