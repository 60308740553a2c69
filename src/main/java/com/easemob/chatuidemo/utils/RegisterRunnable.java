/*
 * Background body of ChatUtil.register. It creates the account on the server, then posts UI
 * follow-up runnables for the outcome and reports a text to the listener.
 */
package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.utils.listener.OnRegisterListener;
import com.easemob.exceptions.EaseMobException;

class RegisterRunnable implements Runnable {

	private final String			username;
	private final String			pwd;
	private final Activity			activity;
	private final boolean			isShow;
	private final OnRegisterListener	listener;
	private final ProgressDialog	pd;

	RegisterRunnable(String username, String pwd, Activity activity, boolean isShow, OnRegisterListener listener, ProgressDialog pd) {
		this.username = username;
		this.pwd = pwd;
		this.activity = activity;
		this.isShow = isShow;
		this.listener = listener;
		this.pd = pd;
	}

	@Override
	public void run() {
		try {
			EMChatManager.getInstance().createAccountOnServer(username, pwd);
			// Runnables posted from this thread run in posting order on the main thread. The
			// dialog therefore closes and the credentials are saved before the optional success
			// toast appears.
			activity.runOnUiThread(new RegisterUiRunnable(this, activity, pd, username, pwd));
			if (isShow) {
				activity.runOnUiThread(new RegisterSuccessRunnable(this, activity));
			}
			// The listener runs on this background thread and may run before the posted runnables
			// have.
			listener.onSuccess("注册成功");
		} catch (final EaseMobException e) {// 注册失败
			activity.runOnUiThread(new RegisterErrorRunnable(this, activity, pd, isShow, e));
			// Failure is also reported through onSuccess, with the failure string, so this class
			// never calls onError. CallActivity tells the two outcomes apart by the text.
			listener.onSuccess("注册失败");
		}
	}
}
