package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.widget.Toast;

import com.caldelin.qhdqat.R;

class LoginErrorRunnable implements Runnable {
	private final Activity	activity;
	private final String	message;
	final LoginCallback	outer;

	LoginErrorRunnable(LoginCallback o, Activity a, String s) {
		outer = o;
		activity = a;
		message = s;
	}

	@Override
	public void run() {
		// The SDK error text is appended directly after the Login_failed string, with no
		// separator.
		Toast.makeText(activity, new StringBuilder(String.valueOf(activity.getString(R.string.Login_failed))).append(message).toString(), 0).show();
	}
}
