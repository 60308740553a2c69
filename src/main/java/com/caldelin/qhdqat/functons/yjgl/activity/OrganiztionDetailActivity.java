/*
 * Screen that loads one emergency organisation's full details from the server by id and shows
 * them, letting the user call its phone numbers. initWidgets binds the views, creates the Volley
 * queue and then starts getData, which shows a loading dialog and posts to a URL ending in the id
 * extra. The response goes through handleSuccessResponse, which unwraps a JsonView envelope,
 * parses its data into an EmerOrgan and passes it to inputView. Every outcome stops the dialog,
 * and onDestroy stops the queue.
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
import com.caldelin.qhdqat.functons.yjgl.bean.EmerOrgan;
import com.caldelin.qhdqat.utils.CallPhoneUtils;

public class OrganiztionDetailActivity extends Activity implements View.OnClickListener{
	private TextView mBack;// 返回
	private TextView mTitleView;// title
	private TextView mTvName,mTvDZ, mTvRq, mTvYb, mTvEmail,mTvTel,mTvZg,mTvZgTel,mTvFg,mTvFgTel,mTvYjTel,
								mTvYjCz,mTvBgTel,mTvBgCz,mTvJingDu,mTvWeiDu;
	/**
	 * Set only when the response parses; until then, and after a failed parse, it stays null.
	 */
	private EmerOrgan emerSupplies;
	private TextView mTvUnit;
	/**
	 * Created in initWidgets and stopped in onDestroy, so requests still queued when the screen
	 * closes are not processed further.
	 */
	private RequestQueue mRequestQueue;
	/**
	 * Created and started by getData; every branch of both callbacks calls stopLoadingDialog on
	 * it.
	 */
	private CaldelinLoadingDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_organiztion_detail);
		initWidgets();
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}
	
	protected void initWidgets() {
		mBack = (TextView) findViewById(R.id.left_btn);
		mBack.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("应急机构详情");
		// Views are looked up first and the queue is created before getData runs, since getData
		// uses both and the response writes into the views.
		initView();
		mRequestQueue = Volley.newRequestQueue(this);
		getData();
	}

	private void initView() {
		mTvName = (TextView) findViewById(R.id.organiztion_detail_name);
		mTvDZ = (TextView) findViewById(R.id.organiztion_detail_dizhi);
		mTvUnit = (TextView) findViewById(R.id.organiztion_detail_unit);
		mTvRq = (TextView) findViewById(R.id.organiztion_detail_riqi);
		mTvYb = (TextView) findViewById(R.id.organiztion_detail_youbian);
		mTvEmail = (TextView) findViewById(R.id.organiztion_detail_email);
		mTvTel = (TextView) findViewById(R.id.organiztion_detail_dianhua);
		mTvTel.setOnClickListener(this);
		mTvZg = (TextView) findViewById(R.id.organiztion_detail_zg);
		mTvZgTel = (TextView) findViewById(R.id.organiztion_detail_zgtel);
		mTvZgTel.setOnClickListener(this);
		mTvFg = (TextView) findViewById(R.id.organiztion_detail_fg);
		mTvFgTel = (TextView) findViewById(R.id.organiztion_detail_fgtel);
		mTvFgTel.setOnClickListener(this);
		mTvYjTel = (TextView) findViewById(R.id.organiztion_detail_yjtel);
		mTvYjTel.setOnClickListener(this);
		mTvYjCz = (TextView) findViewById(R.id.organiztion_detail_yjcz);
		mTvBgTel = (TextView) findViewById(R.id.organiztion_detail_zbtel);
		mTvBgTel.setOnClickListener(this);
		mTvBgCz = (TextView) findViewById(R.id.organiztion_detail_zbcz);
		mTvJingDu = (TextView) findViewById(R.id.organiztion_detail_jingdu);
		mTvWeiDu = (TextView) findViewById(R.id.organiztion_detail_weidu);
	}

	private void getData() {
		mDialog = new CaldelinLoadingDialog(this);
		mDialog.startLoadingDialog();
		String url = "http://203.0.113.10:9000/qhdcorpmobile//emer/organ/toshoworgan/"
				+getIntent().getExtras().getString("id");
		// Sends no parameters; the request runs asynchronously and its callbacks arrive later, so
		// getData returns with the dialog still showing.
		VolleyUtil.post(mRequestQueue, url, null, new VolleyUtil.PostCallback() {

			@Override
			public void onResponse(String result) {
				// 处理返回结果
				handleSuccessResponse(result);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network failures only close the dialog; no message is shown to the user.
				mDialog.stopLoadingDialog();
			}
		});

	}
	
	protected void handleSuccessResponse(String resultString) {
		// An empty or null response string only stops the dialog.
		if (!StringUtils.isEmpty(resultString)) {
			// Left null when the text is not valid JSON for JsonView, which sends control to the
			// failure toast below.
			JsonView jsonView = null;
			try {
				jsonView = (JsonView) JSON.parseObject(resultString,
						JsonView.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String resultCode = jsonView == null ? null : jsonView.getReturnCode();
			// Only return code "-100" with data leads to parsing and display; anything else shows a
			// failure toast.
			if ("-100".equals(resultCode) && jsonView.getData() != null) {
				// The data payload is converted to a string so it can be parsed a second time,
				// into EmerOrgan.
				String codeString = jsonView.getData().toString();
				try {
					emerSupplies = JSON.parseObject(codeString,EmerOrgan.class);
					inputView(emerSupplies);
				} catch (Exception e) {
					e.printStackTrace();
				}

				mDialog.stopLoadingDialog();
			} else {
				mDialog.stopLoadingDialog();
				Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
			}

		} else {
			mDialog.stopLoadingDialog();
		}
	}

	
	private void inputView(EmerOrgan organ) {
		String orgName = organ.getOrgName();
		if(!StringUtils.isEmpty(orgName)){
			mTvName.setText(orgName);
		}
			String orgAddress = organ.getOrgAddress();
		if(!StringUtils.isEmpty(orgAddress)){
			mTvDZ.setText(orgAddress);
		}
		String unitName = organ.getUnitName();
		if(!StringUtils.isEmpty(unitName)){
			mTvUnit.setText(unitName);
		}
		String orgBuildDate = organ.getOrgBuildDate();
		if(!StringUtils.isEmpty(orgBuildDate)){
			// Keeps only the text before the first space; for example, "A B" becomes "A".
			try {
				mTvRq.setText(orgBuildDate.split(" ")[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String orgPostcode = organ.getOrgPostcode();
		if(!StringUtils.isEmpty(orgPostcode)){
			mTvYb.setText(orgPostcode);
		}
		String orgEmail = organ.getOrgEmail();
		if(!StringUtils.isEmpty(orgEmail)){
			mTvEmail.setText(orgEmail);
		}
		String orgPhone = organ.getOrgPhone();
		if(!StringUtils.isEmpty(orgPhone)){
			mTvTel.setText(orgPhone);
		}
		String orgChargeLead = organ.getOrgChargeLead();
		if(!StringUtils.isEmpty(orgChargeLead)){
			mTvZg.setText(orgChargeLead);
		}
		String orgChargePhone = organ.getOrgChargePhone();
		if(!StringUtils.isEmpty(orgChargePhone)){
			mTvZgTel.setText(orgChargePhone);
		}
		String orgBranchLead = organ.getOrgBranchLead();
		if(!StringUtils.isEmpty(orgBranchLead)){
			mTvFg.setText(orgBranchLead);
		}
		String orgBranchPhone = organ.getOrgBranchPhone();
		if(!StringUtils.isEmpty(orgBranchPhone)){
			mTvFgTel.setText(orgBranchPhone);
		}
		String orgEmerPhone = organ.getOrgEmerPhone();
		if(!StringUtils.isEmpty(orgEmerPhone)){
			mTvYjTel.setText(orgEmerPhone);
		}
		String orgEmerfax = organ.getOrgEmerfax();
		if(!StringUtils.isEmpty(orgEmerfax)){
			mTvYjCz.setText(orgEmerfax);
		}
		String orgOfficePhone = organ.getOrgOfficePhone();
		if(!StringUtils.isEmpty(orgOfficePhone)){
			mTvBgTel.setText(orgOfficePhone);
		}
		String orgOfficeFax = organ.getOrgOfficeFax();
		if(!StringUtils.isEmpty(orgOfficeFax)){
			mTvBgCz.setText(orgOfficeFax);
		}
		// Coordinates are shown as the text received, with no parsing or formatting.
		String orgLongitude = organ.getOrgLongitude();
		if(!StringUtils.isEmpty(orgLongitude)){
			mTvJingDu.setText(orgLongitude);
		}
		String supLatitude = organ.getOrgLatitude();
		if(!StringUtils.isEmpty(supLatitude)){
			mTvWeiDu.setText(supLatitude);
		}
		
		
	}
	
	@Override
	public void onClick(View v) {
		// Five number fields are clickable; the fax and coordinate views register no listener and
		// never reach this switch.
		switch (v.getId()) {
		case R.id.organiztion_detail_dianhua:
			// Dials the view's current text, which is the layout's own text if the response gave
			// no number or never arrived.
			new CallPhoneUtils(this, mTvTel.getText().toString());
			break;
		case R.id.organiztion_detail_zgtel:
			new CallPhoneUtils(this, mTvZgTel.getText().toString());
			break;
		case R.id.organiztion_detail_fgtel:
			new CallPhoneUtils(this, mTvFgTel.getText().toString());
			break;
		case R.id.organiztion_detail_yjtel:
			new CallPhoneUtils(this, mTvYjTel.getText().toString());
			break;
		case R.id.organiztion_detail_zbtel:
			new CallPhoneUtils(this, mTvBgTel.getText().toString());
			break;
		case R.id.left_btn:// 返回
			finish();
			break;
		default:
			break;
		}
		
	}


}
