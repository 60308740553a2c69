/*
 * Shows a filter form for the leader's history-check list and hands the chosen filters to
 * ScanHistoryCheckTabelActivity. initView binds the views and the date pickers. initData restores
 * the check-level list from SharedPreferences and lets SpinnerModule fill the level spinner and
 * chain the three organisation spinners. Spinner choices come back through onClick(Spinner,
 * String), which stores each id in a field. The search buttons copy those fields and the text
 * views into Intent extras, start the list screen and close this one.
 */
package com.caldelin.qhdqat.functons.zczb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.ScanHistoryCheckTabelActivity;
import com.caldelin.qhdqat.homepage.entity.CheckLevelBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;
import com.caldelin.qhdqat.utils.DialogDateUtil;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;
import com.caldelin.qhdqat.widget.ClearEditText;
import com.caldelin.qhdqat.widget.SpinnerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 领导端-历史检查记录
 */
public class LeadScanHistoryCheckTabelActivity extends BaseActivity implements View.OnClickListener, SpinnerItemClickHelp {
	/**
	 * SpinnerLinkage chains these three spinners in the order factory, workshop, team. Their
	 * choices arrive as ids in factoryId, workshopId and teamId.
	 */
	private Spinner mInputC;
	private Spinner mInputJ;
	private Spinner mInputB;
	private Spinner mSpinnerLevel;
	private Button btn_search;
	private Button btn_clear;
	private TextView mTitleView;
	private TextView mTvStartTime;// 开始时间
	private TextView mTvEndTime;// 结束时间
	private ClearEditText mEtSeaerch;// 搜索内容
	private ImageButton mImageBtnSearch;// 搜索
	private TextView mBack;// 返回
	private TextView mRightBtn;// 右上按钮

	private List<CheckLevelBean> listCheckLevel = new ArrayList<>();

	/**
	 * The ids start as empty strings, so a search with nothing selected sends empty extras rather
	 * than leaving them out.
	 */
	private String factoryId = "";// 厂
	private String workshopId = "";// 车间
	private String teamId = "";// 班组
	private String mLevelId = "";// 检查级别

	@Override
	public void setRootView() {

		setContentView(R.layout.layout_slidingmenu_right_lead_scanhistory);
	}

	@Override
	public void initView() {

		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mRightBtn = (TextView) findViewById(R.id.right_btn);
		mRightBtn.setVisibility(View.GONE);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("历史检查记录");
		mImageBtnSearch = (ImageButton) findViewById(R.id.search_btn);
		mImageBtnSearch.setOnClickListener(this);

		mInputC = (Spinner) findViewById(R.id.dailycheck_fenchang);
		mInputJ = (Spinner) findViewById(R.id.dailycheck_chejian);
		mInputB = (Spinner) findViewById(R.id.dailycheck_banzu);
		mSpinnerLevel = (Spinner) findViewById(R.id.dailycheck_inputlevel);

		mEtSeaerch = (ClearEditText) findViewById(R.id.search_view);
		mTvStartTime = (TextView) findViewById(R.id.tv_startTime);
		mTvEndTime = (TextView) findViewById(R.id.tv_endtime);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_clear = (Button) findViewById(R.id.btn_clear);
		// Both date fields get a picker through the support fragment manager. Whatever text the
		// picker leaves is read back as-is when searching.
		DialogDateUtil.initTime(mTvStartTime, getSupportFragmentManager());
		DialogDateUtil.initTime(mTvEndTime, getSupportFragmentManager());
		btn_search.setOnClickListener(this);
		btn_clear.setOnClickListener(this);

	}

	@Override
	public void initData() {

		// Restores the list saved under this key with an unchecked cast. This step needs initView
		// to have run first, because it uses the spinners bound there.
		listCheckLevel = (List<CheckLevelBean>) SharedPreferencesUtil.getInstance(this).restoreSerializable("select/table/level");
		SpinnerModule spinnerModule = new SpinnerModule(this, this);
		spinnerModule.SpinnerHidden(mSpinnerLevel, listCheckLevel);
		spinnerModule.SpinnerLinkage(mInputC, mInputJ, mInputB);
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		// The top search icon passes only the dates and the search text, leaving out the level and
		// organisation ids.
		case R.id.search_btn:
			it.setClass(this, ScanHistoryCheckTabelActivity.class);

			it.putExtra("startTime", mTvStartTime.getText().toString());
			it.putExtra("endTime", mTvEndTime.getText().toString());
			it.putExtra("seaerch", mEtSeaerch.getText().toString());// 搜索信息内容

			startActivity(it);
			finish();

			break;
		case R.id.left_btn:
			// 返回
			finish();

			break;
		case R.id.btn_search:
			// 根据条件搜索
			it.setClass(this, ScanHistoryCheckTabelActivity.class);

			it.putExtra("startTime", mTvStartTime.getText().toString());
			it.putExtra("endTime", mTvEndTime.getText().toString());
			it.putExtra("seaerch", mEtSeaerch.getText().toString());// 搜索信息内容

			it.putExtra("levelId", mLevelId);
			it.putExtra("factoryId", factoryId);
			it.putExtra("workshopId", workshopId);
			it.putExtra("teamId", teamId);

			startActivity(it);
			// Finishing here means the list screen replaces this filter form instead of stacking
			// on top of it.
			finish();

			break;
		case R.id.btn_clear:
			// 清空条件
			mEtSeaerch.setText("");
			// Clearing resets the first spinner of the chain and the level spinner to position 0.
			// The stored ids change only if the spinners report the new selection through the
			// callback below.
			mTvStartTime.setText("");
			mTvEndTime.setText("");

			mInputC.setSelection(0);
			mSpinnerLevel.setSelection(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(Spinner spinner, String id) {
		switch (spinner.getId()) {
		case R.id.dailycheck_fenchang:
			// 分场
			factoryId = id;

			break;
		case R.id.dailycheck_chejian:
			// 车间
			workshopId = id;

			break;
		case R.id.dailycheck_banzu:
			// 班组
			teamId = id;

			break;
		case R.id.dailycheck_inputlevel:
			// 检查级别
			mLevelId = id;

			break;
		default:
			break;
		}

	}

}
