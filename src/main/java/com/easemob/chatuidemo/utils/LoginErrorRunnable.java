/*
 * Runs on the UI thread when posted by LoginCallback.onError. It shows a toast with the
 * Login_failed resource text followed by the SDK's error message.
 */
package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.widget.Toast;

import com.caldelin.qhdqat.R;

class LoginErrorRunnable implements Runnable {
	private final Activity	activity;
	private final String	message;
	final LoginCallback	outer;

	LoginErrorRunnable(LoginCallback outer, Activity activity, String message) {
		this.outer = outer;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, activity.getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
	}
}
