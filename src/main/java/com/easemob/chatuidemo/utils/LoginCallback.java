/*
 * Receives the chat SDK login result. On success it stores the credentials in AppContext, and for
 * either outcome it posts a toast to the UI thread when isShow is set, then reports a fixed text
 * to the listener. The listener is called directly and not on the UI thread, so callers that touch
 * views must switch threads themselves.
 */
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

	LoginCallback(String username, String password, boolean isShow, Activity activity, OnLoginListener listener) {
		this.username = username;
		this.password = password;
		this.isShow = isShow;
		this.activity = activity;
		this.listener = listener;
	}

	public void onSuccess() {
		// The credentials are stored before the listener runs, so the listener can already read
		// them from AppContext.
		AppContext.getInstance().setUserName(username);
		AppContext.getInstance().setPassword(password);
		if (isShow) {
			activity.runOnUiThread(new LoginSuccessRunnable(this, activity));
		}
		listener.onSuccess("登陆成功");

	}

	public void onProgress(int progress, String status) {
	}

	/**
	 * Only message reaches the toast. The listener gets the same fixed failure text whatever code
	 * or message the SDK gave.
	 */
	public void onError(int code, String message) {
		if (isShow) {
			activity.runOnUiThread(new LoginErrorRunnable(this, activity, message));
		}
		listener.onError("登陆失败");
	}

}
