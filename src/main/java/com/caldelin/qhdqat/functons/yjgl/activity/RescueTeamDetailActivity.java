/*
 * Loads and shows the full record of one emergency rescue team, fetched from the server by the id
 * in the launching intent's extras. onCreate calls initWidgets, which sets the title, binds every
 * field view in initView, creates the Volley queue and only then calls getData, because the
 * request needs the queue. getData shows a loading dialog and posts the request, and the success
 * callback goes to handleSuccessResponse. That method parses the JsonView envelope, decodes its
 * data into an EmerTeam and fills the views through inputView. Four phone views pass their text to
 * CallPhoneUtils when tapped, and onDestroy stops the queue.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerTeam;
import com.caldelin.qhdqat.utils.CallPhoneUtils;

public class RescueTeamDetailActivity extends Activity implements View.OnClickListener{
	
	private TextView mBack;
	private TextView mTitleView;
	/**
	 * Created in initWidgets before getData uses it, and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * A new dialog is created on each getData call; every path through handleSuccessResponse and
	 * the error callback stops it.
	 */
	private CaldelinLoadingDialog mDialog;
	private TextView mTvTeamName;
	private TextView mTvTeamBm;
	private TextView mTvTeamBs;
	private TextView mTvTeamNum;
	private TextView mTvTeamType;
	private TextView mTvTeamUnit;
	
	private TextView mTvTeamZz;
	private TextView mTvTeamSx;
	private TextView mTvTeamHy;
	private TextView mTvTeamZy;
	private TextView mTvTeamDz;
	
	private TextView mTvTeamTel;
	private TextView mTvTeamCz;
	
	private TextView mTeamFzr;
	private TextView mTvTeamFzrPhone;
	
	private TextView mTvTeamSex;
	private TextView mTvTeamZw;
	
	private TextView mTvTeamBj;
	private TextView mTvTeamZb;
	
	private TextView mTvJbQk;
	
	private TextView mTvJingDu;
	private TextView mTvWeiDu;
	
	/**
	 * Last successfully parsed team, set in handleSuccessResponse just before inputView reads it.
	 */
	private EmerTeam emerSupplies;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_rescueteam_detail);
		
		initWidgets();
		
	}
	
	protected void initWidgets() {
		
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("应急救援队伍");
		
		initView();
		
		mRequestQueue = Volley.newRequestQueue(this);
		
		getData();
	}
	
	private void initView(){
		mTvTeamName =(TextView) findViewById(R.id.team_name);
		mTvTeamBm =(TextView) findViewById(R.id.team_bianma);
		mTvTeamBs =(TextView) findViewById(R.id.team_biaoshi);
		mTvTeamNum =(TextView) findViewById(R.id.team_num);
		mTvTeamType =(TextView) findViewById(R.id.team_type);
		mTvTeamUnit =(TextView) findViewById(R.id.team_unit);
		
		mTvTeamZz =(TextView) findViewById(R.id.team_zizhi);
		mTvTeamSx =(TextView) findViewById(R.id.team_shuxing);
		mTvTeamHy =(TextView) findViewById(R.id.team_syhy);
		mTvTeamZy =(TextView) findViewById(R.id.team_jyzy);
		mTvTeamDz =(TextView) findViewById(R.id.team_xxdz);
		
		mTvTeamTel =(TextView) findViewById(R.id.team_tel);
		mTvTeamCz =(TextView) findViewById(R.id.team_chuanzhen);
		
		mTeamFzr =(TextView) findViewById(R.id.team_fzr);
		mTvTeamFzrPhone =(TextView) findViewById(R.id.team_fzrphone);
		
		mTvTeamSex =(TextView) findViewById(R.id.team_sex);
		mTvTeamZw =(TextView) findViewById(R.id.team_zhiwu);
		
		mTvTeamBj =(TextView) findViewById(R.id.team_bj);
		mTvTeamZb =(TextView) findViewById(R.id.team_zb);
		
		mTvJbQk =(TextView) findViewById(R.id.team_jbqk);
		
		mTvJingDu =(TextView) findViewById(R.id.team_jd);
		mTvWeiDu =(TextView) findViewById(R.id.team_wd);
		
		// Only the team phone, the leader's mobile and the views holding the alarm and duty phone
		// numbers react to taps.
		mTvTeamTel.setOnClickListener(this);
		mTvTeamFzrPhone.setOnClickListener(this);
		mTvTeamBj.setOnClickListener(this);
		mTvTeamZb.setOnClickListener(this);
	}
	
	private void getData() {
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		
		// The team id from the extra "id" is appended as the last path segment, and the request
		// carries no form parameters.
		String url = "http://203.0.113.10:9000/qhdcorpmobile//emer/team/toshowteam/"
				+getIntent().getExtras().getString("id");
		
		VolleyUtil.post(mRequestQueue, url, null,
				new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						handleSuccessResponse(response);
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the dialog is closed but no message is shown, so the
						// fields keep their layout text.
						mDialog.stopLoadingDialog();
					}
				});

	}
	
	/**
	 * Only the return code "-100" with non-null data counts as success. An empty body, unparseable
	 * JSON or any other code closes the dialog and shows the failure toast.
	 */
	protected void handleSuccessResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			JsonView jsonView;
			try {
				jsonView = JSON.parseObject(response,
						JsonView.class);
			} catch (Exception e) {
				// A parse failure becomes the null case, so it takes the same failure branch as an
				// unknown code.
				jsonView = null;
			}
			String code = jsonView == null ? null : jsonView.getReturnCode();

			// The code is checked first, and a "-100" code can only come from a non-null jsonView,
			// so getData is called here only on a parsed envelope.
			if ("-100".equals(code) && jsonView.getData() != null) {
				// The data object's string form is parsed a second time, this time into an
				// EmerTeam.
				String data = jsonView.getData().toString();
				try {
					emerSupplies = JSON.parseObject(data,
							EmerTeam.class);
					// Exceptions thrown while filling the views are caught by the same handler, so
					// a partly filled screen can appear together with the failure toast.
					inputView(emerSupplies);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
				}
				mDialog.stopLoadingDialog();
			} else {
				mDialog.stopLoadingDialog();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}
		} else {
			mDialog.stopLoadingDialog();
			Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Each value is written only when it is non-empty; otherwise the view keeps its layout text.
	 */
	private void inputView(EmerTeam emerTeam){
		String teamName = emerTeam.getTeamName();
		if (!StringUtils.isEmpty(teamName)) {
			mTvTeamName.setText(teamName);
		}
		String markNum = emerTeam.getMarkNum();
		if (!StringUtils.isEmpty(markNum)) {
			mTvTeamBm.setText(markNum);
		}
		String teamMark = emerTeam.getTeamMark();
		if (!StringUtils.isEmpty(teamMark)) {
			mTvTeamBs.setText(teamMark);
		}
		// A null number becomes the text "null" through concatenation and is skipped by the second
		// check.
		String teamNumber = emerTeam.getTeamNumber()+"";
		if (!StringUtils.isEmpty(teamNumber) && !teamNumber.equals("null")) {
			mTvTeamNum.setText(teamNumber);
		}
		String typeName = emerTeam.getTypeName();
		if (!StringUtils.isEmpty(typeName)) {
			mTvTeamType.setText(typeName);
		}
		String unitName = emerTeam.getUnitName();
		if (!StringUtils.isEmpty(unitName)) {
			mTvTeamUnit.setText(unitName);
		}
		String gradeName = emerTeam.getGradeName();
		if (!StringUtils.isEmpty(gradeName)) {
			mTvTeamZz.setText(gradeName);
		}
		String propertyName = emerTeam.getPropertyName();
		if (!StringUtils.isEmpty(propertyName)) {
			mTvTeamSx.setText(propertyName);
		}
		String industryName = emerTeam.getIndustryName();
		if (!StringUtils.isEmpty(industryName)) {
			mTvTeamHy.setText(industryName);
		}
		String majorName = emerTeam.getMajorName();
		if (!StringUtils.isEmpty(majorName)) {
			mTvTeamZy.setText(majorName);
		}
		String teamAddress = emerTeam.getTeamAddress();
		if (!StringUtils.isEmpty(teamAddress)) {
			mTvTeamDz.setText(teamAddress);
		}
		String teamPhone = emerTeam.getTeamPhone();
		if (!StringUtils.isEmpty(teamPhone)) {
			mTvTeamTel.setText(teamPhone);
		}
		String teamFax = emerTeam.getTeamFax();
		if (!StringUtils.isEmpty(teamFax)) {
			mTvTeamCz.setText(teamFax);
		}
		String teamLeader = emerTeam.getTeamLeader();
		if (!StringUtils.isEmpty(teamLeader)) {
			mTeamFzr.setText(teamLeader);
		}
		String teamMobile = emerTeam.getTeamMobile();
		if (!StringUtils.isEmpty(teamMobile)) {
			mTvTeamFzrPhone.setText(teamMobile);
		}
		String teamSex = emerTeam.getTeamSex();
		if (!StringUtils.isEmpty(teamSex)) {
			// The sex is stored as a code: "01" shows 男 and "02" shows 女. Any other non-empty code
			// leaves the view unchanged.
			if (teamSex.equals("01")) {
				mTvTeamSex.setText("男");
			}else if (teamSex.equals("02")) {
				mTvTeamSex.setText("女");
			}
		}
		String teamDuty = emerTeam.getTeamDuty();
		if (!StringUtils.isEmpty(teamDuty)) {
			mTvTeamZw.setText(teamDuty);
		}
		String teamAlarmPhone = emerTeam.getTeamAlarmPhone();
		if (!StringUtils.isEmpty(teamAlarmPhone)) {
			mTvTeamBj.setText(teamAlarmPhone);
		}
		String teamDutyPhone = emerTeam.getTeamDutyPhone();
		if (!StringUtils.isEmpty(teamDutyPhone)) {
			mTvTeamZb.setText(teamDutyPhone);
		}
		String teamInfo = emerTeam.getTeamInfo();
		if (!StringUtils.isEmpty(teamInfo)) {
			mTvJbQk.setText(teamInfo);
		}
		String teamLongitude = emerTeam.getTeamLongitude();
		if (!StringUtils.isEmpty(teamLongitude)) {
			mTvJingDu.setText(teamLongitude);
		}
		String teamLatitude = emerTeam.getTeamLatitude();
		if (!StringUtils.isEmpty(teamLatitude)) {
			mTvWeiDu.setText(teamLatitude);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// Stops the queue's dispatcher threads so that requests still queued are not processed
		// after the screen is gone; this happens before the framework teardown in super.onDestroy.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.team_tel:
			new CallPhoneUtils(this, mTvTeamTel.getText().toString());
			break;
		case R.id.team_fzrphone:
			new CallPhoneUtils(this, mTvTeamFzrPhone.getText().toString());
			break;
		case R.id.team_bj:
			new CallPhoneUtils(this, mTvTeamBj.getText().toString());
			break;
		case R.id.team_zb:
			new CallPhoneUtils(this, mTvTeamZb.getText().toString());
			break;
		case R.id.left_btn:
			finish();
			break;
		}
	}
	
}
