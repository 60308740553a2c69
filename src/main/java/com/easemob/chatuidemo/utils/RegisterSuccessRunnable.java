/*
 * Shows the Registered_successfully toast on the UI thread. RegisterRunnable queues it only after
 * the account exists and after RegisterUiRunnable, so it appears once the dialog has closed.
 */
package com.easemob.chatuidemo.utils;

import android.app.Activity;
import android.widget.Toast;

import com.caldelin.qhdqat.R;

class RegisterSuccessRunnable implements Runnable {
	private final Activity	activity;
	final RegisterRunnable		outer;

	RegisterSuccessRunnable(RegisterRunnable outer, Activity activity) {
		this.outer = outer;
		this.activity = activity;
	}

	public void run() {
		// Shown only when isShow was set.
		Toast.makeText(activity, activity.getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
	}
}
