/*
 * Lets the signed-in user change their password. initData fills in the user name from
 * AppContext.user, onClick checks the three password fields locally, and postRequest sends userId,
 * oldPwd and newPwd through Volley. onClick stores the trimmed values in fields, and postRequest
 * and its callback read them later. mDialog is shown before each request and stopped on every
 * callback path. On success the in-memory password is updated, the saved USERNAME and PASSWORD
 * entries in the userinfo preferences are removed, and the screen closes.
 */
package com.caldelin.qhdqat.functons.inform.activity;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.caldelin.qhdqat.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Title: 修改密码
 */

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 用户名
	 */
	private ClearEditText mUserNameET;
	/**
	 * 原始密码
	 */
	private ClearEditText mRawPasswordET;
	/**
	 * 新密码
	 */
	private ClearEditText mNewPasswordET;
	/**
	 * 确定新密码
	 */
	private ClearEditText mNewPasswordAgainET;
	/**
	 * 返回按钮
	 */
	private TextView mBackTV;
	/**
	 * 提交按钮
	 */
	private Button mUpdateBT;
	/**
	 * 请求队列
	 */
	private RequestQueue mRequestQueue;
	/**
	 * 加载提示对话框
	 */
	private DefaultLoadingDialog mDialog;
	/**
	 * 原始密码
	 */
	private String mRawPwd;
	/**
	 * 新密码
	 */
	private String mNewPwd;
	/**
	 * 第二次输入新密码
	 */
	private String mNewPwdAgain;
	/**
	 * 标题栏
	 */
	private TextView mTitleView;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_updatepassword_mian);
	}

	@Override
	public void initView() {
		mUserNameET = (ClearEditText)findViewById(R.id.accountinfo_username);
		mRawPasswordET = (ClearEditText)findViewById(R.id.accountinfo_pwd);
		mNewPasswordET = (ClearEditText)findViewById(R.id.accountinfo_newpwd);
		mNewPasswordAgainET = (ClearEditText)findViewById(R.id.accountinfo_newpwd_again);
		mBackTV = (TextView)findViewById(R.id.left_btn);
		mBackTV.setOnClickListener(this);
		mUpdateBT = (Button)findViewById(R.id.accountinfo_update);
		mUpdateBT.setOnClickListener(this);
		mTitleView = (TextView)findViewById(R.id.title_tv);
		mTitleView.setText("修改密码");
		// One dialog is created here and reused for every submit.
		mDialog = DefaultLoadingDialog.createDialog(this);
	}

	@Override
	public void initData() {

		// initData uses mUserNameET, so initView must already have run. The queue lives until
		// onDestroy stops it.
		mRequestQueue = Volley.newRequestQueue(this);

		// 用户名
		mUserNameET.setText(AppContext.user.getName());
	}

	@Override
	protected void onDestroy() {
		// The null check covers onDestroy running before initData has created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.accountinfo_update:
				mRawPwd = mRawPasswordET.getText().toString().trim();
				mNewPwd = mNewPasswordET.getText().toString().trim();
				mNewPwdAgain = mNewPasswordAgainET.getText().toString().trim();
				// Checks run in order, and the first one that fails shows its message; break then
				// skips postRequest. For example, a correct old password with new "abc" and
				// confirm "abd" reaches the mismatch toast and sends nothing. The old password is
				// compared, after trimming, with the copy held in AppContext.user.
				if(TextUtils.isEmpty(mRawPwd)){
					mRawPasswordET.setError("原始密码不能为空!");
					mNewPasswordET.setText("");
					break;
				} else if(!AppContext.user.getPassword().equals(mRawPwd)) {
					mRawPasswordET.setError("原始密码错误!");
					// A wrong old password clears all three fields, so every value has to be
					// entered again.
					mRawPasswordET.setText("");
					mNewPasswordET.setText("");
					mNewPasswordAgainET.setText("");
					break;
				} else if(TextUtils.isEmpty(mNewPwd)){
					mNewPasswordET.setError("新密码不能为空!");
					break;
				} else if(TextUtils.isEmpty(mNewPwdAgain)) {
					mNewPasswordAgainET.setError("新密码不能为空!");
					break;
				} else if(!mNewPwd.equals(mNewPwdAgain)) {
					Toast.makeText(getApplicationContext(), "密码两次输入不一致", Toast.LENGTH_SHORT).show();
					break;
				}
				// Reached only when every check above has passed.
				postRequest();
				break;
			case R.id.left_btn:
				finish();
				break;
		}

	}

	/**
	 * 发送请求
	 */
	private void postRequest() {
		try {
			// The keys are the form fields that the changepwd endpoint receives.
			Map<String, String> params = new HashMap<>();
			params.put("userId", AppContext.user.getId());
			params.put("oldPwd", mRawPwd);
			params.put("newPwd", mNewPwd);
			mDialog.startLoadingDialog();
			VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/changepwd", params, new VolleyUtil
					.PostCallback() {
				/**
				 * 请求成功
				 */
				@Override
				public void onResponse(String response) {
					JsonView jsonView = JSON.parseObject(response, JsonView.class);
					// Only return code "-100" counts as success. Any other code, such as "0",
					// shows the server's returnInfo and leaves the form open for another try.
					if (!"-100".equals(jsonView.getReturnCode())) {
						Toast.makeText(UpdatePasswordActivity.this, jsonView.getReturnInfo(), Toast.LENGTH_SHORT).show();
						mDialog.stopLoadingDialog();
						return;
					}
					// Updating the in-memory copy makes later old-password checks compare against
					// the new value.
					AppContext.user.setPassword(mNewPwd);
					Toast.makeText(UpdatePasswordActivity.this,"密码修改成功!",Toast.LENGTH_SHORT).show();
					SharedPreferences preference = getSharedPreferences("userinfo", Context
							.MODE_PRIVATE);
					SharedPreferences.Editor editor = preference.edit();
					// putString with null removes the key, so the stored login details are
					// dropped. commit writes the change synchronously.
					editor.putString("USERNAME",null);
					editor.putString("PASSWORD",null);
					editor.commit();
					mDialog.stopLoadingDialog();
					finish();
				}

				/**
				 * 请求失败
				 */
				@Override
				public void onErrorResponse(VolleyError error) {
					// Reached on a network or HTTP error. The fields keep their values, so the
					// user can submit again.
					Toast.makeText(UpdatePasswordActivity.this,"密码修改失败!",Toast.LENGTH_SHORT).show();
					mDialog.stopLoadingDialog();
				}
			});
		} catch (Exception e){
		}
	}
}
