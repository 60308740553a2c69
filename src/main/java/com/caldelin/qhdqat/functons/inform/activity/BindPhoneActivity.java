/*
 * Asks for the user's password and posts it, with the user id and the device id, to the binding
 * endpoint. A loading dialog shows while the request runs. An empty password is flagged on the
 * field and nothing is sent. Each activity instance owns its own Volley queue, created in initView
 * and stopped in onDestroy.
 */
package com.caldelin.qhdqat.functons.inform.activity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.CustomBaseActivity;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.caldelin.qhdqat.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends CustomBaseActivity {
	private RequestQueue mRequestQueue;
	private DefaultLoadingDialog mDialog;
	private TextView mTitleView;
	private Button mBtnSubmit;
	private ClearEditText mEtPwd;
	/**
	 * Declared again here, so this private field hides the inherited mBackTV; only this one is set
	 * and used in this class.
	 */
	private TextView mBackTV;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_inform_bindphone);
	}

	@Override
	public void initView() {
		mDialog = DefaultLoadingDialog.createDialog(this);
		// The queue belongs to this activity; it must exist before postRequest runs, and onDestroy
		// stops it.
		mRequestQueue = Volley.newRequestQueue(this);
		mTitleView = (TextView) findViewById(R.id.title_tv);
		mTitleView.setText("绑定手机");
		mBackTV = (TextView) findViewById(R.id.left_btn);
		mBackTV.setOnClickListener(this);
		mBtnSubmit = (Button) findViewById(R.id.btn_inform_bindphone);
		mEtPwd = (ClearEditText) findViewById(R.id.inform_bindphone_pwd);
		mBtnSubmit.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void initData() {

	}

	@Override
	protected void widgetOnClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.btn_inform_bindphone:
			String pwd = mEtPwd.getText().toString();
			// Empty text shows an error on the field and sends nothing; text made only of spaces
			// still counts as filled and is sent.
			if(TextUtils.isEmpty(pwd)){
				mEtPwd.setError("密码不能为空!");
			}else{
				postRequest(pwd);
			}
			break;
		}
	}
	private void postRequest(String pwd){
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppContext.user.getId());
		// The typed text goes under the key oldPwd, while mark carries the device id from getIMEI.
		params.put("oldPwd", pwd);
		params.put("mark", getIMEI());
		mDialog.startLoadingDialog();
	    VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/binding", params,new VolleyUtil.PostCallback() {
					@Override
					public void onResponse(String response) {
						if (response != null) {
							JsonView jsonView = JSON.parseObject(response,JsonView.class);
							// Return code -100 counts as success: the server message is shown and
							// the screen closes. Any other code shows the message and keeps the
							// screen open for another try.
							if("-100".equals(jsonView.getReturnCode())){
								Toast.makeText(BindPhoneActivity.this,jsonView.getReturnInfo(), Toast.LENGTH_LONG).show();
								mDialog.stopLoadingDialog();
								finish();
							}else{
								 Toast.makeText(BindPhoneActivity.this,jsonView.getReturnInfo(), Toast.LENGTH_LONG).show();
								 mDialog.stopLoadingDialog();
							}
						} 
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP errors end here: the dialog stops, a short fixed
						// message is shown and the screen stays open.
						Toast.makeText(BindPhoneActivity.this,"密码修改失败!",Toast.LENGTH_SHORT).show();
						mDialog.stopLoadingDialog();
					}
				});
	}
	/**
	 * Reads the device id from TelephonyManager; String.valueOf turns a null id into the text null
	 * instead of throwing.
	 */
	private String getIMEI() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return String.valueOf(tm.getDeviceId());
	}

}
