package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.widget.Toast;

import com.caldelin.qhdqat.R;

class RegisterSuccessRunnable implements Runnable {
	private final Activity	activity;
	final RegisterRunnable		outer;

	RegisterSuccessRunnable(RegisterRunnable o, Activity a) {
		outer = o;
		activity = a;
	}

	public void run() {
		// Shown only when isShow was set; 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity, activity.getResources().getString(R.string.Registered_successfully), 0).show();
	}
}
