/*
 * First UI step after the account is created. It closes the progress dialog from ChatUtil.register
 * and writes the new name and password into AppContext, the same fields that LoginCallback fills
 * after a login.
 */
package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.caldelin.qhdqat.base.app.AppContext;

class RegisterUiRunnable implements Runnable {
	private final Activity			activity;
	private final String			username;
	private final String			pwd;
	private final ProgressDialog	pd;
	final RegisterRunnable		outer;

	RegisterUiRunnable(RegisterRunnable outer, Activity activity, ProgressDialog pd, String username, String pwd) {
		this.outer = outer;
		this.activity = activity;
		this.pd = pd;
		this.username = username;
		this.pwd = pwd;
	}

	public void run() {
		// Only the dismiss depends on this check. The credentials below are saved even when the
		// activity is finishing.
		if (!activity.isFinishing()) {
			pd.dismiss();
		}
		// 保存用户名
		AppContext.getInstance().setUserName(username);
		AppContext.getInstance().setPassword(pwd);
	}
}
