package com.easemob.chatuidemo.utils;

import android.app.Activity;

import com.caldelin.qhdqat.base.app.AppContext;
import com.easemob.EMCallBack;
import com.easemob.chatuidemo.utils.listener.OnLoginListener;

class LoginCallback implements EMCallBack {

	private final String		username;
	private final String		password;
	private final boolean		isShow;
	private final Activity		activity;
	private final OnLoginListener	listener;

	LoginCallback(String s, String s1, boolean z, Activity a, OnLoginListener l) {
		username = s;
		password = s1;
		isShow = z;
		activity = a;
		listener = l;
	}

	/**
	 * Runs on the SDK callback thread; credentials are stored before the listener hears of
	 * success.
	 */
	public void onSuccess() {
		AppContext.getInstance().setUserName(username);
		AppContext.getInstance().setPassword(password);
		if (isShow) {
			activity.runOnUiThread(new LoginSuccessRunnable(this, activity));
		}
		// The listener is called whether or not a toast was shown.
		listener.onSuccess("登陆成功");

	}

	public void onProgress(int i, String s) {
	}

	/**
	 * The error code is dropped; the listener only receives a fixed text.
	 */
	public void onError(int i, String s) {
		if (isShow) {
			activity.runOnUiThread(new LoginErrorRunnable(this, activity, s));
		}
		listener.onError("登陆失败");
	}

}
